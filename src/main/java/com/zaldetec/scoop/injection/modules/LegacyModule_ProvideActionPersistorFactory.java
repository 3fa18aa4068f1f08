/*
 * Supplies ConditionalDisplayRuleActionPersistor to the graph. It takes a Moshi and a
 * ConditionalDisplayActionEntityDao from their providers and passes both to
 * LegacyModule.INSTANCE.provideActionPersistor. create builds the factory from the providers; get
 * resolves them on each call; the static provideActionPersistor rejects a null result.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleActionPersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideActionPersistorFactory implements Factory<ConditionalDisplayRuleActionPersistor> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<ConditionalDisplayActionEntityDao> actionDaoProvider;

  public LegacyModule_ProvideActionPersistorFactory(Provider<Moshi> moshiProvider,
      Provider<ConditionalDisplayActionEntityDao> actionDaoProvider) {
    this.moshiProvider = moshiProvider;
    this.actionDaoProvider = actionDaoProvider;
  }

  @Override
  public ConditionalDisplayRuleActionPersistor get() {
    // Each call resolves both providers again, Moshi first, and invokes the module method again.
    // Any caching comes from the providers' or the module's scoping, not from this class.
    return provideActionPersistor(moshiProvider.get(), actionDaoProvider.get());
  }

  public static LegacyModule_ProvideActionPersistorFactory create(Provider<Moshi> moshiProvider,
      Provider<ConditionalDisplayActionEntityDao> actionDaoProvider) {
    return new LegacyModule_ProvideActionPersistorFactory(moshiProvider, actionDaoProvider);
  }

  public static ConditionalDisplayRuleActionPersistor provideActionPersistor(Moshi moshi,
      ConditionalDisplayActionEntityDao actionDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideActionPersistor(moshi, actionDao));
  }
}
