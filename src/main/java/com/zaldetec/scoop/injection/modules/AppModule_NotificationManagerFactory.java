/*
 * Supplies a NotificationManager by handing the Context from contextProvider to
 * AppModule.notificationManager. The Context is resolved on each get(), and the static helper
 * fails with NullPointerException if the module returns null, so a missing manager surfaces as an
 * error here rather than at first use.
 */
package com.zaldetec.scoop.injection.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  /**
   * Fetched per call, so the manager is derived from the Context the provider returns at that
   * time.
   */
  private final Provider<Context> contextProvider;

  public AppModule_NotificationManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return notificationManager(module, contextProvider.get());
  }

  public static AppModule_NotificationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_NotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager notificationManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.notificationManager(context));
  }
}
