/*
 * Adapts the delegate factory to the FormFieldValueChangeManager.Factory interface. Callers ask
 * for a manager with only an ActivityResultRegistry, and the navigator and extractor still come
 * from the delegate's providers.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FormFieldValueChangeManager_Factory_Impl implements FormFieldValueChangeManager.Factory {
  private final FormFieldValueChangeManager_Factory delegateFactory;

  FormFieldValueChangeManager_Factory_Impl(FormFieldValueChangeManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FormFieldValueChangeManager create(ActivityResultRegistry registry) {
    return delegateFactory.get(registry);
  }

  public static Provider<FormFieldValueChangeManager.Factory> create(
      FormFieldValueChangeManager_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so every get on the returned provider hands back
    // that same adapter.
    return InstanceFactory.create(new FormFieldValueChangeManager_Factory_Impl(delegateFactory));
  }
}
