/*
 * Supplies ChangeEventDao by delegating to PersistenceModule.INSTANCE.changesDao. The factory
 * holds no fields, so create always returns the same lazily built object.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ChangeEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ChangesDaoFactory implements Factory<ChangeEventDao> {
  @Override
  public ChangeEventDao get() {
    return changesDao();
  }

  public static PersistenceModule_ChangesDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChangeEventDao changesDao() {
    // A null from changesDao throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.changesDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_ChangesDaoFactory INSTANCE = new PersistenceModule_ChangesDaoFactory();
  }
}
