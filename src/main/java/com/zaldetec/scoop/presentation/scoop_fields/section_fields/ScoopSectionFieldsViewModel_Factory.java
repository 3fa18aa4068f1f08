/*
 * Creates ScoopSectionFieldsViewModel instances from a ScoopFormSectionInitArguments value given
 * at call time, plus two repositories and three use cases supplied by providers. The factory keeps
 * the five providers and resolves them inside each get. The view model's dependencies are
 * therefore fetched when it is created, not when the factory is built. create and newInstance are
 * static shortcuts to the constructor of this class and of the view model.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;

import javax.inject.Provider;

public final class ScoopSectionFieldsViewModel_Factory {
  private final Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCaseProvider;

  private final Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  private final Provider<ScoopSectionRepository> scoopSectionRepositoryProvider;

  private final Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

  public ScoopSectionFieldsViewModel_Factory(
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

  /**
   * Passes the caller's init arguments first, then one fresh lookup of each provider. For example,
   * two calls with different arguments produce two view models and ten provider lookups in total.
   */
  public ScoopSectionFieldsViewModel get(ScoopFormSectionInitArguments initArguments) {
    return newInstance(initArguments, loadElementsUseCaseProvider.get(), addMediaToFieldUseCaseProvider.get(), scoopFieldsRepositoryProvider.get(), scoopSectionRepositoryProvider.get(), updateFieldUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor; the five providers must be passed in the same order.
   */
  public static ScoopSectionFieldsViewModel_Factory create(
      Provider<LoadScoopFormSectionBodyElementsUseCase> loadElementsUseCaseProvider,
      Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider,
      Provider<UpdateFieldUseCase> updateFieldUseCaseProvider) {
    return new ScoopSectionFieldsViewModel_Factory(loadElementsUseCaseProvider, addMediaToFieldUseCaseProvider, scoopFieldsRepositoryProvider, scoopSectionRepositoryProvider, updateFieldUseCaseProvider);
  }

  /**
   * Values are passed by position, so this parameter order has to match the
   * ScoopSectionFieldsViewModel constructor exactly.
   */
  public static ScoopSectionFieldsViewModel newInstance(ScoopFormSectionInitArguments initArguments,
      LoadScoopFormSectionBodyElementsUseCase loadElementsUseCase,
      AddMediaToFieldUseCase addMediaToFieldUseCase, ScoopFieldsRepository scoopFieldsRepository,
      ScoopSectionRepository scoopSectionRepository, UpdateFieldUseCase updateFieldUseCase) {
    return new ScoopSectionFieldsViewModel(initArguments, loadElementsUseCase, addMediaToFieldUseCase, scoopFieldsRepository, scoopSectionRepository, updateFieldUseCase);
  }
}
