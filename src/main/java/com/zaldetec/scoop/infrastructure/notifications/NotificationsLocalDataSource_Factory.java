/*
 * Builds NotificationsLocalDataSource objects for Dagger from a NotificationDao and a
 * NotificationsMapper. Each get() asks both providers for a value, in that order, and passes them
 * to the constructor through newInstance(). create() only stores the providers, so no dependency
 * is resolved until get() runs.
 */
package com.zaldetec.scoop.infrastructure.notifications;

import com.zaldetec.scoop.models.NotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsLocalDataSource_Factory implements Factory<NotificationsLocalDataSource> {
  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<NotificationsMapper> notificationsMapperProvider;

  public NotificationsLocalDataSource_Factory(
      Provider<NotificationDao> notificationDaoProvider,
      Provider<NotificationsMapper> notificationsMapperProvider) {
    this.notificationDaoProvider = notificationDaoProvider;
    this.notificationsMapperProvider = notificationsMapperProvider;
  }

  @Override
  public NotificationsLocalDataSource get() {
    // Whether the dao and mapper are fresh or shared across calls depends on how their providers
    // are bound, not on this factory; each call returns a new data source.
    return newInstance(notificationDaoProvider.get(), notificationsMapperProvider.get());
  }

  public static NotificationsLocalDataSource_Factory create(
      Provider<NotificationDao> notificationDaoProvider,
      Provider<NotificationsMapper> notificationsMapperProvider) {
    return new NotificationsLocalDataSource_Factory(notificationDaoProvider, notificationsMapperProvider);
  }

  public static NotificationsLocalDataSource newInstance(NotificationDao notificationDao,
      NotificationsMapper notificationsMapper) {
    return new NotificationsLocalDataSource(notificationDao, notificationsMapper);
  }
}
