/*
 * Supplies a ScoopDao to a Dagger graph. get() forwards to scoopsDao(), which calls
 * PersistenceModule.INSTANCE.scoopsDao() and throws on null, and create() returns the single
 * factory kept in InstanceHolder.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ScoopDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ScoopsDaoFactory implements Factory<ScoopDao> {
  @Override
  public ScoopDao get() {
    return scoopsDao();
  }

  public static PersistenceModule_ScoopsDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopDao scoopsDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.scoopsDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_ScoopsDaoFactory INSTANCE =
        new PersistenceModule_ScoopsDaoFactory();
  }
}
