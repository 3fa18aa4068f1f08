/*
 * Builds LoadScoopFormSectionListUseCase objects for Dagger from four providers: a section
 * repository, the rule use case for multiple sections, a scoring calculator and a progress
 * calculator. The providers are stored when the factory is built and resolved only inside get. get
 * forwards the resolved objects to newInstance, which invokes the use case constructor. Apart from
 * the rule use case type it takes, the wiring matches the section-body factory.
 */
package com.zaldetec.scoop.domain.scoop_sections;

import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase;
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator;
import com.zaldetec.scoop.util.scoring.ScoringCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadScoopFormSectionListUseCase_Factory implements Factory<LoadScoopFormSectionListUseCase> {
  /**
   * Source of the section repository; it is not queried until get runs.
   */
  private final Provider<ScoopSectionRepository> scoopSectionsRepositoryProvider;

  private final Provider<ApplyFormSectionRuleForSectionsUseCase> applyFormSectionRuleForSectionsUseCaseProvider;

  private final Provider<ScoringCalculator> scoringCalculatorProvider;

  private final Provider<ProgressCalculator> progressCalculatorProvider;

  /**
   * Keeps the providers without calling them; the work of resolving them is deferred to get.
   */
  public LoadScoopFormSectionListUseCase_Factory(
      Provider<ScoopSectionRepository> scoopSectionsRepositoryProvider,
      Provider<ApplyFormSectionRuleForSectionsUseCase> applyFormSectionRuleForSectionsUseCaseProvider,
      Provider<ScoringCalculator> scoringCalculatorProvider,
      Provider<ProgressCalculator> progressCalculatorProvider) {
    this.scoopSectionsRepositoryProvider = scoopSectionsRepositoryProvider;
    this.applyFormSectionRuleForSectionsUseCaseProvider = applyFormSectionRuleForSectionsUseCaseProvider;
    this.scoringCalculatorProvider = scoringCalculatorProvider;
    this.progressCalculatorProvider = progressCalculatorProvider;
  }

  @Override
  public LoadScoopFormSectionListUseCase get() {
    return newInstance(scoopSectionsRepositoryProvider.get(), applyFormSectionRuleForSectionsUseCaseProvider.get(), scoringCalculatorProvider.get(), progressCalculatorProvider.get());
  }

  /**
   * Equivalent to calling the constructor; each call gives a separate factory holding the same
   * providers.
   */
  public static LoadScoopFormSectionListUseCase_Factory create(
      Provider<ScoopSectionRepository> scoopSectionsRepositoryProvider,
      Provider<ApplyFormSectionRuleForSectionsUseCase> applyFormSectionRuleForSectionsUseCaseProvider,
      Provider<ScoringCalculator> scoringCalculatorProvider,
      Provider<ProgressCalculator> progressCalculatorProvider) {
    return new LoadScoopFormSectionListUseCase_Factory(scoopSectionsRepositoryProvider, applyFormSectionRuleForSectionsUseCaseProvider, scoringCalculatorProvider, progressCalculatorProvider);
  }

  /**
   * The argument order here must stay aligned with both get and the
   * LoadScoopFormSectionListUseCase constructor.
   */
  public static LoadScoopFormSectionListUseCase newInstance(
      ScoopSectionRepository scoopSectionsRepository,
      ApplyFormSectionRuleForSectionsUseCase applyFormSectionRuleForSectionsUseCase,
      ScoringCalculator scoringCalculator, ProgressCalculator progressCalculator) {
    return new LoadScoopFormSectionListUseCase(scoopSectionsRepository, applyFormSectionRuleForSectionsUseCase, scoringCalculator, progressCalculator);
  }
}
