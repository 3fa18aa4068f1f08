/*
 * Supplies FormFieldValueEditViewModel_AssistedFactory objects to the dependency graph through the
 * dagger Factory interface. It holds the same three providers that the assisted factory needs and
 * passes them on untouched, so no dependency is resolved until the assisted factory's create runs.
 * The static create builds this supplier, while newInstance builds the assisted factory directly
 * from providers.
 */
package com.zaldetec.scoop.presentation.form;

import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFieldValueEditViewModel_AssistedFactory_Factory implements Factory<FormFieldValueEditViewModel_AssistedFactory> {
  private final Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider;

  private final Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

  private final Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

  public  FormFieldValueEditViewModel_AssistedFactory_Factory(
      Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider) {
    this.scoopFieldRepositoryProvider = scoopFieldRepositoryProvider;
    this.updateFieldUseCaseProvider = updateFieldUseCaseProvider;
    this.addMediaToFieldUseCaseProvider = addMediaToFieldUseCaseProvider;
  }

  @Override
  public FormFieldValueEditViewModel_AssistedFactory get() {
    // Each get returns a new assisted factory, but every one of them shares the provider objects
    // held here.
    return newInstance(scoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
  }

  /**
   * This static entry point wires this supplier into the graph and only stores the providers.
   */
  public static FormFieldValueEditViewModel_AssistedFactory_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider) {
    return new FormFieldValueEditViewModel_AssistedFactory_Factory(scoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
  }

  /**
   * Lets callers build the assisted factory without an instance of this class. Because get
   * delegates here, both paths construct it the same way.
   */
  public static FormFieldValueEditViewModel_AssistedFactory newInstance(
      Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider) {
    return new FormFieldValueEditViewModel_AssistedFactory(scoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
  }
}
