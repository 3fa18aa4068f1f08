/*
 * Supplies ConditionalDisplayRuleRoleEntityDao by delegating to conditionalDisplayRuleRoleDao on
 * the PersistenceModule object. The factory has no fields, so create returns one shared instance
 * that the nested holder builds on first use.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ConditionalDisplayRuleRoleDaoFactory implements Factory<ConditionalDisplayRuleRoleEntityDao> {
  @Override
  public ConditionalDisplayRuleRoleEntityDao get() {
    return conditionalDisplayRuleRoleDao();
  }

  public static PersistenceModule_ConditionalDisplayRuleRoleDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConditionalDisplayRuleRoleEntityDao conditionalDisplayRuleRoleDao() {
    // The DAO is requested from the module on each call, and a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.conditionalDisplayRuleRoleDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_ConditionalDisplayRuleRoleDaoFactory INSTANCE = new PersistenceModule_ConditionalDisplayRuleRoleDaoFactory();
  }
}
