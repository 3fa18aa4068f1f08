package com.zaldetec.scoop.presentation.form;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts FormFieldValueEditViewModel_Factory to the FormFieldValueEditViewModel.Factory interface
 * that the activities receive. The static create wraps one adapter in an InstanceFactory, so that
 * provider returns the same adapter every time.
 */
public final class FormFieldValueEditViewModel_Factory_Impl implements FormFieldValueEditViewModel.Factory {
    private final FormFieldValueEditViewModel_Factory delegateFactory;

    FormFieldValueEditViewModel_Factory_Impl(FormFieldValueEditViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public FormFieldValueEditViewModel create(String fieldId) {
        // Each call yields a new view model built for the given field id.
        return delegateFactory.get(fieldId);
    }

    public static Provider<FormFieldValueEditViewModel.Factory> create(
            FormFieldValueEditViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new FormFieldValueEditViewModel_Factory_Impl(delegateFactory));
    }
}
