/*
 * Supplies NotificationPersistor instances: get asks the NotificationDao provider for a dao and
 * constructs a new persistor with it through newInstance.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.NotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPersistor_Factory implements Factory<NotificationPersistor> {
  private final Provider<NotificationDao> daoProvider;

  public NotificationPersistor_Factory(Provider<NotificationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationPersistor get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Wraps the constructor so callers can create the factory without new; the provider is stored,
   * not called.
   */
  public static NotificationPersistor_Factory create(Provider<NotificationDao> daoProvider) {
    return new NotificationPersistor_Factory(daoProvider);
  }

  public static NotificationPersistor newInstance(NotificationDao dao) {
    return new NotificationPersistor(dao);
  }
}
