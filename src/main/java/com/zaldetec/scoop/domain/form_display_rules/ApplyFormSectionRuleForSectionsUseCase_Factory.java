/*
 * Builds the use case that applies form section rules across sections, giving each new instance a
 * single-section rule use case from its provider. When that provider is
 * ApplyFormSectionRuleForSingleSectionUseCase_Factory, one get here also builds a single-section
 * use case together with its solver and body-elements use case.
 */
package com.zaldetec.scoop.domain.form_display_rules;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyFormSectionRuleForSectionsUseCase_Factory implements Factory<ApplyFormSectionRuleForSectionsUseCase> {
  private final Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider;

  public ApplyFormSectionRuleForSectionsUseCase_Factory(
      Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider) {
    this.applyFormSectionRuleForSingleSectionUseCaseProvider = applyFormSectionRuleForSingleSectionUseCaseProvider;
  }

  /**
   * The provider is called on every invocation, so each sections use case receives whatever
   * instance the provider returns at that moment.
   */
  @Override
  public ApplyFormSectionRuleForSectionsUseCase get() {
    return newInstance(applyFormSectionRuleForSingleSectionUseCaseProvider.get());
  }

  public static ApplyFormSectionRuleForSectionsUseCase_Factory create(
      Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider) {
    return new ApplyFormSectionRuleForSectionsUseCase_Factory(applyFormSectionRuleForSingleSectionUseCaseProvider);
  }

  public static ApplyFormSectionRuleForSectionsUseCase newInstance(
      ApplyFormSectionRuleForSingleSectionUseCase applyFormSectionRuleForSingleSectionUseCase) {
    return new ApplyFormSectionRuleForSectionsUseCase(applyFormSectionRuleForSingleSectionUseCase);
  }
}
