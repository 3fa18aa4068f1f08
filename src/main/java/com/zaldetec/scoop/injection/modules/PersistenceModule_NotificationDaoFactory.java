/*
 * Provides NotificationDao by having get() call notificationDao(). That method takes the DAO from
 * PersistenceModule.INSTANCE and throws NullPointerException if the module returns null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_NotificationDaoFactory implements Factory<NotificationDao> {
  @Override
  public NotificationDao get() {
    return notificationDao();
  }

  public static PersistenceModule_NotificationDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationDao notificationDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.notificationDao());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first loads this holder class, and shared afterwards.
     */
    private static final PersistenceModule_NotificationDaoFactory INSTANCE = new PersistenceModule_NotificationDaoFactory();
  }
}
