/*
 * Supplies a ConditionalDisplayRuleStagePersistor built by LegacyModule from Moshi, a stage DAO
 * and a rule DAO. The constructor only stores the providers. Each get() asks every provider for
 * its value in turn and routes the three through the static provide method. Callers that already
 * hold the dependencies can call that method themselves and skip the factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleStagePersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideDisplayStagePersistorFactory implements Factory<ConditionalDisplayRuleStagePersistor> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<ConditionalDisplayRuleStageEntityDao> stageDaoProvider;

  private final Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider;

  public LegacyModule_ProvideDisplayStagePersistorFactory(Provider<Moshi> moshiProvider,
      Provider<ConditionalDisplayRuleStageEntityDao> stageDaoProvider,
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider) {
    this.moshiProvider = moshiProvider;
    this.stageDaoProvider = stageDaoProvider;
    this.rulesDaoProvider = rulesDaoProvider;
  }

  @Override
  public ConditionalDisplayRuleStagePersistor get() {
    return provideDisplayStagePersistor(moshiProvider.get(), stageDaoProvider.get(), rulesDaoProvider.get());
  }

  public static LegacyModule_ProvideDisplayStagePersistorFactory create(
      Provider<Moshi> moshiProvider, Provider<ConditionalDisplayRuleStageEntityDao> stageDaoProvider,
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider) {
    return new LegacyModule_ProvideDisplayStagePersistorFactory(moshiProvider, stageDaoProvider, rulesDaoProvider);
  }

  public static ConditionalDisplayRuleStagePersistor provideDisplayStagePersistor(Moshi moshi,
      ConditionalDisplayRuleStageEntityDao stageDao, ConditionalDisplayRuleEntityDao rulesDao) {
    // checkNotNullFromProvides throws a NullPointerException if LegacyModule returns null, so a
    // missing persistor fails here rather than at its first use by a consumer.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideDisplayStagePersistor(moshi, stageDao, rulesDao));
  }
}
