/*
 * Builds ScoopSectionListViewModel instances by combining three strings supplied per call with a
 * use case and a repository that are pulled from injected providers only when create runs.
 */
package com.zaldetec.scoop.presentation.scoop_sections;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ScoopSectionListViewModel_AssistedFactory implements ScoopSectionListViewModel.Factory {
  private final Provider<LoadScoopFormSectionListUseCase> loadScoopFormSections;

  private final Provider<ScoopSectionRepository> scoopSectionRepository;

  @Inject
  public ScoopSectionListViewModel_AssistedFactory(
      Provider<LoadScoopFormSectionListUseCase> loadScoopFormSections,
      Provider<ScoopSectionRepository> scoopSectionRepository) {
    this.loadScoopFormSections = loadScoopFormSections;
    this.scoopSectionRepository = scoopSectionRepository;
  }

  @Override
  public ScoopSectionListViewModel create(String scoopId, String userId,
      String sectionTemplateId) {
    // Both providers are asked again on each call. The caller's three strings pass through
    // unchanged and in the same order, ahead of the two resolved dependencies.
    return new ScoopSectionListViewModel(scoopId, userId, sectionTemplateId, loadScoopFormSections.get(), scoopSectionRepository.get());
  }
}
