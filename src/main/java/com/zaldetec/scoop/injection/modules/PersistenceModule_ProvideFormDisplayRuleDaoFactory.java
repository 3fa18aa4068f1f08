/*
 * Hands a ConditionalDisplayRuleEntityDao to a Dagger graph by delegating to
 * PersistenceModule.INSTANCE.provideFormDisplayRuleDao() and failing fast if that returns null.
 * The factory is stateless, so create() returns one shared instance.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideFormDisplayRuleDaoFactory implements Factory<ConditionalDisplayRuleEntityDao> {
  @Override
  public ConditionalDisplayRuleEntityDao get() {
    return provideFormDisplayRuleDao();
  }

  public static PersistenceModule_ProvideFormDisplayRuleDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConditionalDisplayRuleEntityDao provideFormDisplayRuleDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.provideFormDisplayRuleDao());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this once, on the first create() call, because the holder class is only
     * initialized when it is first touched.
     */
    private static final PersistenceModule_ProvideFormDisplayRuleDaoFactory INSTANCE =
        new PersistenceModule_ProvideFormDisplayRuleDaoFactory();
  }
}
