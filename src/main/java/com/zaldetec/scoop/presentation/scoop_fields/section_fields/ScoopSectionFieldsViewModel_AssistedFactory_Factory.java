/*
 * Supplies ScoopSectionFieldsViewModel_AssistedFactory to the dependency graph through the dagger
 * Factory interface. It stores the five providers that the assisted factory needs and passes them
 * along without calling get on any of them. As a result, the loader, use cases and repositories
 * are not built until a view model is created. The static create builds this supplier and
 * newInstance builds the assisted factory, with get going through newInstance.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSectionFieldsViewModel_AssistedFactory_Factory implements Factory<ScoopSectionFieldsViewModel_AssistedFactory> {
  private final Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCaseProvider;

  private final Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  private final Provider<ScoopSectionRepository> scoopSectionRepositoryProvider;

  private final Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

  public  ScoopSectionFieldsViewModel_AssistedFactory_Factory(
      Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider) {
    this.loadElementsUseCaseProvider = loadElementsUseCaseProvider;
    this.addMediaToFieldUseCaseProvider = addMediaToFieldUseCaseProvider;
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
    this.scoopSectionRepositoryProvider = scoopSectionRepositoryProvider;
    this.updateFieldUseCaseProvider = updateFieldUseCaseProvider;
  }

  @Override
  public ScoopSectionFieldsViewModel_AssistedFactory get() {
    // Each get yields a fresh assisted factory, and every one shares these same provider objects
    // in the order the assisted factory constructor expects.
    return newInstance(loadElementsUseCaseProvider, addMediaToFieldUseCaseProvider, scoopFieldsRepositoryProvider, scoopSectionRepositoryProvider, updateFieldUseCaseProvider);
  }

  /**
   * This static wrapper wires the supplier into the graph. Its parameter order must match both
   * this class's constructor and newInstance.
   */
  public static ScoopSectionFieldsViewModel_AssistedFactory_Factory create(
      Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider) {
    return new ScoopSectionFieldsViewModel_AssistedFactory_Factory(loadElementsUseCaseProvider, addMediaToFieldUseCaseProvider, scoopFieldsRepositoryProvider, scoopSectionRepositoryProvider, updateFieldUseCaseProvider);
  }

  /**
   * Builds the assisted factory directly from providers, without this supplier. Because get is
   * routed through here, a change to the assisted factory's constructor only needs to be made in
   * one place.
   */
  public static ScoopSectionFieldsViewModel_AssistedFactory newInstance(
      Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider) {
    return new ScoopSectionFieldsViewModel_AssistedFactory(loadElementsUseCaseProvider, addMediaToFieldUseCaseProvider, scoopFieldsRepositoryProvider, scoopSectionRepositoryProvider, updateFieldUseCaseProvider);
  }
}
