/*
 * Dagger's member injector for ResetPWActivity. injectMembers fetches an APIConnection and an
 * AutoDisposable from their providers and assigns them to the activity's package-visible fields.
 * The static inject methods each set one field and can be called on their own.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPWActivity_MembersInjector implements MembersInjector<ResetPWActivity> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  public ResetPWActivity_MembersInjector(Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.autoDisposableProvider = autoDisposableProvider;
  }

  public static MembersInjector<ResetPWActivity> create(Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider) {
    return new ResetPWActivity_MembersInjector(apiConnectionProvider, autoDisposableProvider);
  }

  @Override
  public void injectMembers(ResetPWActivity instance) {
    // Each provider is queried at injection time, so both fields hold the values the bindings give
    // for this activity instance.
    injectApiConnection(instance, apiConnectionProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
  }

  public static void injectApiConnection(ResetPWActivity instance, APIConnection apiConnection) {
    instance.apiConnection = apiConnection;
  }

  public static void injectAutoDisposable(ResetPWActivity instance, AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }
}
