/*
 * Supplies ScoopSectionListViewModel_AssistedFactory objects to Dagger. It holds the two providers
 * and hands each new factory the providers themselves, not their values. Resolving the use case
 * and repository therefore waits until that factory's create is called.
 */
package com.zaldetec.scoop.presentation.scoop_sections;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSectionListViewModel_AssistedFactory_Factory implements Factory<ScoopSectionListViewModel_AssistedFactory> {
  private final Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider;

  private final Provider<ScoopSectionRepository> scoopSectionRepositoryProvider;

  public ScoopSectionListViewModel_AssistedFactory_Factory(
      Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider) {
    this.loadScoopFormSectionsProvider = loadScoopFormSectionsProvider;
    this.scoopSectionRepositoryProvider = scoopSectionRepositoryProvider;
  }

  @Override
  public ScoopSectionListViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory; nothing is cached here, so two calls return two
    // distinct factories sharing the same providers.
    return newInstance(loadScoopFormSectionsProvider, scoopSectionRepositoryProvider);
  }

  /**
   * Only wraps the providers and resolves nothing, so it can be called before those bindings are
   * able to produce values.
   */
  public static ScoopSectionListViewModel_AssistedFactory_Factory create(
      Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider) {
    return new ScoopSectionListViewModel_AssistedFactory_Factory(loadScoopFormSectionsProvider, scoopSectionRepositoryProvider);
  }

  /**
   * Builds the assisted factory directly from providers without this wrapper object; get delegates
   * here, so both paths build it the same way.
   */
  public static ScoopSectionListViewModel_AssistedFactory newInstance(
      Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionsProvider,
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider) {
    return new ScoopSectionListViewModel_AssistedFactory(loadScoopFormSectionsProvider, scoopSectionRepositoryProvider);
  }
}
