/*
 * Supplies a ConditionalDisplayRuleRolePersistor by taking a Moshi instance, a role DAO and a rule
 * DAO from their providers and passing them to the matching LegacyModule method. Every get() call
 * resolves all three dependencies again and goes through the static provide method, which rejects
 * a null result. The static create and provide methods let callers either keep a reusable factory
 * or build the persistor directly from dependencies they already hold.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleRolePersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideDisplayRolePersistorFactory implements Factory<ConditionalDisplayRuleRolePersistor> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<ConditionalDisplayRuleRoleEntityDao> roleDaoProvider;

  private final Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider;

  public LegacyModule_ProvideDisplayRolePersistorFactory(Provider<Moshi> moshiProvider,
      Provider<ConditionalDisplayRuleRoleEntityDao> roleDaoProvider,
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider) {
    this.moshiProvider = moshiProvider;
    this.roleDaoProvider = roleDaoProvider;
    this.rulesDaoProvider = rulesDaoProvider;
  }

  @Override
  public ConditionalDisplayRuleRolePersistor get() {
    // Java evaluates the three provider calls left to right, so Moshi is obtained first, and their
    // positions must match the parameter order of provideDisplayRolePersistor.
    return provideDisplayRolePersistor(moshiProvider.get(), roleDaoProvider.get(), rulesDaoProvider.get());
  }

  public static LegacyModule_ProvideDisplayRolePersistorFactory create(
      Provider<Moshi> moshiProvider, Provider<ConditionalDisplayRuleRoleEntityDao> roleDaoProvider,
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider) {
    return new LegacyModule_ProvideDisplayRolePersistorFactory(moshiProvider, roleDaoProvider, rulesDaoProvider);
  }

  public static ConditionalDisplayRuleRolePersistor provideDisplayRolePersistor(Moshi moshi,
      ConditionalDisplayRuleRoleEntityDao roleDao, ConditionalDisplayRuleEntityDao rulesDao) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideDisplayRolePersistor(moshi, roleDao, rulesDao));
  }
}
