/*
 * Creates FormFieldValueEditViewModel objects that need a field id known only at call time, plus
 * three injected collaborators. get takes the id from the caller and resolves the repository,
 * update use case and media use case providers. It then passes all four values to newInstance,
 * which calls the constructor. The class implements no provider interface. Callers reach it
 * through FormFieldValueEditViewModel_Factory_Impl, which forwards create(fieldId) here.
 */
package com.zaldetec.scoop.presentation.form;

import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;

import javax.inject.Provider;

public final class FormFieldValueEditViewModel_Factory {
    private final Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider;

    private final Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private final Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    public FormFieldValueEditViewModel_Factory(Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider,
            Provider<UpdateFieldUseCase> updateFieldUseCaseProvider,
            Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider) {
        this.scoopFieldRepositoryProvider = scoopFieldRepositoryProvider;
        this.updateFieldUseCaseProvider = updateFieldUseCaseProvider;
        this.addMediaToFieldUseCaseProvider = addMediaToFieldUseCaseProvider;
    }

    /**
     * fieldId is passed through unchecked, so a null or empty id reaches the view model
     * constructor as is. All three providers are asked again for every view model.
     */
    public FormFieldValueEditViewModel get(String fieldId) {
        return newInstance(fieldId, scoopFieldRepositoryProvider.get(), updateFieldUseCaseProvider.get(), addMediaToFieldUseCaseProvider.get());
    }

    /**
     * Returns a new factory on each call, unlike the argument-free factories here that hand out
     * one shared instance.
     */
    public static FormFieldValueEditViewModel_Factory create(
            Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider,
            Provider<UpdateFieldUseCase> updateFieldUseCaseProvider,
            Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider) {
        return new FormFieldValueEditViewModel_Factory(scoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
    }

    public static FormFieldValueEditViewModel newInstance(String fieldId,
            ScoopFieldsRepository scoopFieldRepository, UpdateFieldUseCase updateFieldUseCase,
            AddMediaToFieldUseCase addMediaToFieldUseCase) {
        return new FormFieldValueEditViewModel(fieldId, scoopFieldRepository, updateFieldUseCase, addMediaToFieldUseCase);
    }
}
