/*
 * Supplies a ConditionalDisplayRuleConditionsEntityDao to a Dagger graph. Both get() and the
 * static provideFormDisplayRuleConditionDao() ask PersistenceModule.INSTANCE for the DAO and
 * reject a null result. create() hands out one shared factory, because the factory holds no state.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory implements Factory<ConditionalDisplayRuleConditionsEntityDao> {
  @Override
  public ConditionalDisplayRuleConditionsEntityDao get() {
    return provideFormDisplayRuleConditionDao();
  }

  public static PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConditionalDisplayRuleConditionsEntityDao provideFormDisplayRuleConditionDao() {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller gets either a DAO or that exception.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.provideFormDisplayRuleConditionDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory INSTANCE =
        new PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory();
  }
}
