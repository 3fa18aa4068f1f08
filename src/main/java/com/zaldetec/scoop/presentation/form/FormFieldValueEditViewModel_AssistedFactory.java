/*
 * Builds FormFieldValueEditViewModel instances that pair a caller-supplied field id with injected
 * collaborators. The three providers are filled once at construction. Each create call then calls
 * get() on every provider, so the binding scopes decide whether the repository and use cases are
 * shared across view models.
 */
package com.zaldetec.scoop.presentation.form;

import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FormFieldValueEditViewModel_AssistedFactory implements FormFieldValueEditViewModel.Factory {
  private final Provider<ScoopFieldsRepository> scoopFieldRepository;

  private final Provider<UpdateFieldUseCase> updateFieldUseCase;

  private final Provider<AddMediaToFieldUseCase> addMediaToFieldUseCase;

  @Inject
  public  FormFieldValueEditViewModel_AssistedFactory(
      Provider<ScoopFieldsRepository> scoopFieldRepository,
      Provider<UpdateFieldUseCase> updateFieldUseCase,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCase) {
    this.scoopFieldRepository = scoopFieldRepository;
    this.updateFieldUseCase = updateFieldUseCase;
    this.addMediaToFieldUseCase = addMediaToFieldUseCase;
  }

  @Override
  public FormFieldValueEditViewModel create(String scoopFieldId) {
    // The argument order must match the view model constructor: the id comes first, then the
    // repository, then the update use case, then the media use case.
    return new FormFieldValueEditViewModel(scoopFieldId, scoopFieldRepository.get(), updateFieldUseCase.get(), addMediaToFieldUseCase.get());
  }
}
