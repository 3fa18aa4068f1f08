/*
 * Provides GroupGlobalFieldValueDao. The instance get() and the static groupGlobalFieldValueDao()
 * follow one path: they read the DAO from PersistenceModule.INSTANCE and reject a null with
 * NullPointerException through checkNotNullFromProvides.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_GroupGlobalFieldValueDaoFactory implements Factory<GroupGlobalFieldValueDao> {
  @Override
  public GroupGlobalFieldValueDao get() {
    return groupGlobalFieldValueDao();
  }

  public static PersistenceModule_GroupGlobalFieldValueDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupGlobalFieldValueDao groupGlobalFieldValueDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.groupGlobalFieldValueDao());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when create() first touches InstanceHolder, then reused for every later call.
     */
    private static final PersistenceModule_GroupGlobalFieldValueDaoFactory INSTANCE = new PersistenceModule_GroupGlobalFieldValueDaoFactory();
  }
}
