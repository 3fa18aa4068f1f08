/*
 * Builds ScoopSectionsMapper objects for Dagger, each given the FormDisplayRulesMapper that the
 * stored provider yields at get() time.
 */
package com.zaldetec.scoop.infrastructure.scoop_sections;

import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSectionsMapper_Factory implements Factory<ScoopSectionsMapper> {
  private final Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  public ScoopSectionsMapper_Factory(
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider) {
    this.formDisplayRulesMapperProvider = formDisplayRulesMapperProvider;
  }

  @Override
  public ScoopSectionsMapper get() {
    // The provider is asked on every call, so whether section mappers share one rules mapper
    // depends on that provider's binding.
    return newInstance(formDisplayRulesMapperProvider.get());
  }

  public static ScoopSectionsMapper_Factory create(
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider) {
    return new ScoopSectionsMapper_Factory(formDisplayRulesMapperProvider);
  }

  /**
   * Skips the provider for callers that already hold a rules mapper.
   */
  public static ScoopSectionsMapper newInstance(FormDisplayRulesMapper formDisplayRulesMapper) {
    return new ScoopSectionsMapper(formDisplayRulesMapper);
  }
}
