/*
 * Builds NotificationsMapper objects for Dagger, each from the Moshi instance that the stored
 * provider returns when get() runs.
 */
package com.zaldetec.scoop.infrastructure.notifications;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsMapper_Factory implements Factory<NotificationsMapper> {
  private final Provider<Moshi> moshiProvider;

  public NotificationsMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NotificationsMapper get() {
    return newInstance(moshiProvider.get());
  }

  public static NotificationsMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new NotificationsMapper_Factory(moshiProvider);
  }

  /**
   * Lets callers build the mapper from a Moshi they already hold, without going through the
   * provider.
   */
  public static NotificationsMapper newInstance(Moshi moshi) {
    return new NotificationsMapper(moshi);
  }
}
