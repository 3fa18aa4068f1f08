/*
 * Supplies GroupGlobalFieldDao to injection. get() forwards to groupGlobalFieldDao(), which takes
 * the DAO from PersistenceModule.INSTANCE and fails with NullPointerException if the module
 * returns null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.GroupGlobalFieldDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_GroupGlobalFieldDaoFactory implements Factory<GroupGlobalFieldDao> {
  @Override
  public GroupGlobalFieldDao get() {
    // Nothing is cached in the factory, so each call goes back to the module method.
    return groupGlobalFieldDao();
  }

  public static PersistenceModule_GroupGlobalFieldDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupGlobalFieldDao groupGlobalFieldDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.groupGlobalFieldDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_GroupGlobalFieldDaoFactory INSTANCE = new PersistenceModule_GroupGlobalFieldDaoFactory();
  }
}
