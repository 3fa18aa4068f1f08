/*
 * Supplies a NotificationApi by giving the module's notificationsApi method a Retrofit instance
 * taken from the provider each time get runs. The constructor and create only store the module and
 * the provider, so no Retrofit is requested until the first get.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.notifications.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_NotificationsApiFactory implements Factory<NotificationApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_NotificationsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    return notificationsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_NotificationsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_NotificationsApiFactory(module, retrofitProvider);
  }

  public static NotificationApi notificationsApi(NetworkModule instance, Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.notificationsApi(retrofit));
  }
}
