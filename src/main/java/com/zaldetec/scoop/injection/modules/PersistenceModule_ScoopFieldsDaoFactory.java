/*
 * Supplies a ScoopFieldEntityDao to a Dagger graph: both get() and the static scoopFieldsDao() end
 * in PersistenceModule.INSTANCE.scoopFieldsDao(), and a null result is rejected.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ScoopFieldEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ScoopFieldsDaoFactory implements Factory<ScoopFieldEntityDao> {
  @Override
  public ScoopFieldEntityDao get() {
    return scoopFieldsDao();
  }

  public static PersistenceModule_ScoopFieldsDaoFactory create() {
    // The factory has no fields, so every caller of create() shares the one instance held by
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static ScoopFieldEntityDao scoopFieldsDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.scoopFieldsDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_ScoopFieldsDaoFactory INSTANCE =
        new PersistenceModule_ScoopFieldsDaoFactory();
  }
}
