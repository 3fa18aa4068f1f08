/*
 * Builds ScoopSectionListViewModel instances that need three strings known only at run time plus
 * two injected collaborators. get takes the strings, pulls the use case and repository from their
 * providers, and hands everything to newInstance, which calls the constructor.
 * ScoopSectionListViewModel_Factory_Impl adapts this class to the view model's own Factory
 * interface.
 */
package com.zaldetec.scoop.presentation.scoop_sections;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;

import javax.inject.Provider;

public final class ScoopSectionListViewModel_Factory {
  private final Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider;

  private final Provider<ScoopSectionRepository> scoopSectionRepositoryProvider;

  public ScoopSectionListViewModel_Factory(
      Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider) {
    this.loadScoopFormSectionsProvider = loadScoopFormSectionsProvider;
    this.scoopSectionRepositoryProvider = scoopSectionRepositoryProvider;
  }

  /**
   * Arguments are matched by position only: arg1 becomes scoopId, arg2 formName and arg3
   * focusedSection. For example, get("s1", "Intake", "notes") builds a model for scoop s1, form
   * Intake, focused on notes. Swapping two strings still compiles but mixes them up.
   */
  public ScoopSectionListViewModel get(String arg1, String arg2, String arg3) {
    return newInstance(arg1, arg2, arg3, loadScoopFormSectionsProvider.get(), scoopSectionRepositoryProvider.get());
  }

  public static ScoopSectionListViewModel_Factory create(
      Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider) {
    return new ScoopSectionListViewModel_Factory(loadScoopFormSectionsProvider, scoopSectionRepositoryProvider);
  }

  /**
   * Calls the constructor with no checks of its own, so any handling of null or empty strings
   * rests with ScoopSectionListViewModel.
   */
  public static ScoopSectionListViewModel newInstance(String scoopId, String formName,
      String focusedSection, LoadScoopFormSectionListUseCase loadScoopFormSections,
      ScoopSectionRepository scoopSectionRepository) {
    return new ScoopSectionListViewModel(scoopId, formName, focusedSection, loadScoopFormSections, scoopSectionRepository);
  }
}
