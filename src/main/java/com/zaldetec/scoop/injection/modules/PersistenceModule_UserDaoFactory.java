/*
 * Supplies a UserDao to a Dagger graph by calling PersistenceModule.INSTANCE.userDao() and
 * throwing a NullPointerException if it returns null. create() shares one stateless factory that
 * is built on first use.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_UserDaoFactory implements Factory<UserDao> {
  @Override
  public UserDao get() {
    return userDao();
  }

  public static PersistenceModule_UserDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserDao userDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.userDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_UserDaoFactory INSTANCE = new PersistenceModule_UserDaoFactory();
  }
}
