/*
 * Supplies the ConditionalDisplayRuleStageEntityDao binding. Both get() and the static
 * conditionalDisplayStageDao() ask PersistenceModule.INSTANCE for the DAO, and
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ConditionalDisplayStageDaoFactory implements Factory<ConditionalDisplayRuleStageEntityDao> {
  @Override
  public ConditionalDisplayRuleStageEntityDao get() {
    return conditionalDisplayStageDao();
  }

  public static PersistenceModule_ConditionalDisplayStageDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConditionalDisplayRuleStageEntityDao conditionalDisplayStageDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.conditionalDisplayStageDao());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call, when the JVM initializes this holder class, and shared
     * after that.
     */
    private static final PersistenceModule_ConditionalDisplayStageDaoFactory INSTANCE = new PersistenceModule_ConditionalDisplayStageDaoFactory();
  }
}
