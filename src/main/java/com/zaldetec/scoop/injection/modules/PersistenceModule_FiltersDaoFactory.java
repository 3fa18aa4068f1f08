/*
 * Provides ScoopFilterDao by forwarding get() to filtersDao(). That method obtains the DAO from
 * PersistenceModule.INSTANCE and lets checkNotNullFromProvides reject a null with
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ScoopFilterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_FiltersDaoFactory implements Factory<ScoopFilterDao> {
  @Override
  public ScoopFilterDao get() {
    // No state is kept here, so every call reaches the module again.
    return filtersDao();
  }

  public static PersistenceModule_FiltersDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopFilterDao filtersDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.filtersDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_FiltersDaoFactory INSTANCE = new PersistenceModule_FiltersDaoFactory();
  }
}
