/*
 * Supplies GroupMembershipDao. get() calls groupMembershipDao(), which obtains the DAO from
 * PersistenceModule.INSTANCE and throws NullPointerException when the module hands back null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.GroupMembershipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_GroupMembershipDaoFactory implements Factory<GroupMembershipDao> {
  @Override
  public GroupMembershipDao get() {
    return groupMembershipDao();
  }

  public static PersistenceModule_GroupMembershipDaoFactory create() {
    // Returns the one stateless factory held by InstanceHolder, which is created on the first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static GroupMembershipDao groupMembershipDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.groupMembershipDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_GroupMembershipDaoFactory INSTANCE = new PersistenceModule_GroupMembershipDaoFactory();
  }
}
