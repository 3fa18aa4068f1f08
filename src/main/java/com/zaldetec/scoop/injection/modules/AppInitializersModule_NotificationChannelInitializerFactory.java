/*
 * Supplies the AppInitializer built by AppInitializersModule.notificationChannelInitializer from a
 * NotificationManager. The manager comes from notificationManagerProvider at each get(), and that
 * value is passed straight to the static helper, which checks the module result for null.
 */
package com.zaldetec.scoop.injection.modules;

import android.app.NotificationManager;

import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInitializersModule_NotificationChannelInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  /**
   * Queried only inside get(), so constructing this factory does not yet require a
   * NotificationManager.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  public AppInitializersModule_NotificationChannelInitializerFactory(AppInitializersModule module,
      Provider<NotificationManager> notificationManagerProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AppInitializer get() {
    return notificationChannelInitializer(module, notificationManagerProvider.get());
  }

  public static AppInitializersModule_NotificationChannelInitializerFactory create(
      AppInitializersModule module, Provider<NotificationManager> notificationManagerProvider) {
    return new AppInitializersModule_NotificationChannelInitializerFactory(module, notificationManagerProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds a NotificationManager; a null
   * result from the module raises NullPointerException.
   */
  public static AppInitializer notificationChannelInitializer(
      AppInitializersModule instance, NotificationManager notificationManager) {
    return Preconditions.checkNotNullFromProvides(instance.notificationChannelInitializer(notificationManager));
  }
}
