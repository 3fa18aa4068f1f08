/*
 * Provides ConditionalDisplayActionEntityDao from the module method
 * provideFormDisplayRuleActionDao(). get() calls the static method of the same name, which reads
 * from PersistenceModule.INSTANCE and throws NullPointerException through checkNotNullFromProvides
 * if the module returns null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideFormDisplayRuleActionDaoFactory implements Factory<ConditionalDisplayActionEntityDao> {
  @Override
  public ConditionalDisplayActionEntityDao get() {
    return provideFormDisplayRuleActionDao();
  }

  public static PersistenceModule_ProvideFormDisplayRuleActionDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConditionalDisplayActionEntityDao provideFormDisplayRuleActionDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.provideFormDisplayRuleActionDao());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on the first create() call through the holder class, then returned every time.
     */
    private static final PersistenceModule_ProvideFormDisplayRuleActionDaoFactory INSTANCE = new PersistenceModule_ProvideFormDisplayRuleActionDaoFactory();
  }
}
