/*
 * Supplies AppDao by calling appsDao on the PersistenceModule object. The factory has no state, so
 * a single shared instance serves every create call.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.AppDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_AppsDaoFactory implements Factory<AppDao> {
  @Override
  public AppDao get() {
    return appsDao();
  }

  public static PersistenceModule_AppsDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDao appsDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.appsDao());
  }

  private static final class InstanceHolder {
    /**
     * This holder class initializes INSTANCE only on first access.
     */
    private static final PersistenceModule_AppsDaoFactory INSTANCE = new PersistenceModule_AppsDaoFactory();
  }
}
