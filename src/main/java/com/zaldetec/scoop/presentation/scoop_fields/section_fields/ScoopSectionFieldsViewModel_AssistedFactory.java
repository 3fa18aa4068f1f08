/*
 * Builds ScoopSectionFieldsViewModel instances from a runtime ScoopFormSectionInitArguments value
 * plus five injected collaborators covering element loading, field updates, media and the field
 * and section repositories. The providers are filled once by the injector. Each create call reads
 * every provider again, so whether these objects are shared across view models follows their
 * binding scope, not this class.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ScoopSectionFieldsViewModel_AssistedFactory implements ScoopSectionFieldsViewModel.Factory {
  private final Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCase;

  private final Provider<AddMediaToFieldUseCase> addMediaToFieldUseCase;

  private final Provider<ScoopFieldsRepository> scoopFieldsRepository;

  private final Provider<ScoopSectionRepository> scoopSectionRepository;

  private final Provider<UpdateFieldUseCase> updateFieldUseCase;

  @Inject
  public  ScoopSectionFieldsViewModel_AssistedFactory(
      Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCase,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCase,
      Provider<ScoopFieldsRepository> scoopFieldsRepository, Provider<ScoopSectionRepository> scoopSectionRepository,
      Provider<UpdateFieldUseCase> updateFieldUseCase) {
    this.loadElementsUseCase = loadElementsUseCase;
    this.addMediaToFieldUseCase = addMediaToFieldUseCase;
    this.scoopFieldsRepository = scoopFieldsRepository;
    this.scoopSectionRepository = scoopSectionRepository;
    this.updateFieldUseCase = updateFieldUseCase;
  }

  @Override
  public ScoopSectionFieldsViewModel create(ScoopFormSectionInitArguments initArgs) {
    // The init arguments go first, and the remaining arguments follow the same order as the
    // fields. Each of the five injected types is distinct, so a misordering would fail to compile.
    return new ScoopSectionFieldsViewModel(initArgs, loadElementsUseCase.get(), addMediaToFieldUseCase.get(), scoopFieldsRepository.get(), scoopSectionRepository.get(), updateFieldUseCase.get());
  }
}
