/*
 * Supplies a NotificationManagerCompat from AppModule.provideNotificationManagerCompat, using the
 * Context fetched from contextProvider at each get(). Control runs from get() to the static
 * provideNotificationManagerCompat and then to the module, and a null return becomes a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final AppModule module;

  /**
   * Deferring the Context lookup to get() means building this factory needs no Context yet.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerCompatFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerCompatFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
  }

  /**
   * Callable directly when a Context is already at hand, skipping the factory object.
   */
  public static NotificationManagerCompat provideNotificationManagerCompat(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManagerCompat(context));
  }
}
