/*
 * Provides GroupEntityDao. get() calls groupDao(), which asks PersistenceModule.INSTANCE for the
 * DAO and turns a null answer into a NullPointerException via checkNotNullFromProvides.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.GroupEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_GroupDaoFactory implements Factory<GroupEntityDao> {
  @Override
  public GroupEntityDao get() {
    return groupDao();
  }

  public static PersistenceModule_GroupDaoFactory create() {
    // Always returns the same instance, created the first time this is called.
    return InstanceHolder.INSTANCE;
  }

  public static GroupEntityDao groupDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.groupDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_GroupDaoFactory INSTANCE = new PersistenceModule_GroupDaoFactory();
  }
}
