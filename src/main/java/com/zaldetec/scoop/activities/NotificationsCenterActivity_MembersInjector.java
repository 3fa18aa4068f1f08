/*
 * Assigns NotificationsCenterActivity's apiConnection and autoDisposable fields from two
 * Providers. injectMembers takes one value from each provider and assigns apiConnection, then
 * autoDisposable, through static helpers that can also be called on their own. The activity binds
 * autoDisposable to its lifecycle right after injection, so both fields must be set by then.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsCenterActivity_MembersInjector implements MembersInjector<NotificationsCenterActivity> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  public NotificationsCenterActivity_MembersInjector(Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.autoDisposableProvider = autoDisposableProvider;
  }

  public static MembersInjector<NotificationsCenterActivity> create(
      Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider) {
    return new NotificationsCenterActivity_MembersInjector(apiConnectionProvider, autoDisposableProvider);
  }

  @Override
  public void injectMembers(NotificationsCenterActivity instance) {
    injectApiConnection(instance, apiConnectionProvider.get());
    // The helper writes the package-visible field directly; the provider is asked for a value on
    // every injectMembers call.
    injectAutoDisposable(instance, autoDisposableProvider.get());
  }

  public static void injectApiConnection(NotificationsCenterActivity instance,
      APIConnection apiConnection) {
    instance.apiConnection = apiConnection;
  }

  public static void injectAutoDisposable(NotificationsCenterActivity instance,
      AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }
}
