/*
 * Dagger's member injector for TemplateSelectorActivity, with the same shape as the one for
 * ResetPWActivity. create and the constructor keep an APIConnection provider and an AutoDisposable
 * provider. injectMembers asks each provider for a value and writes it to the activity's matching
 * field.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateSelectorActivity_MembersInjector implements MembersInjector<TemplateSelectorActivity> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  public TemplateSelectorActivity_MembersInjector(Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.autoDisposableProvider = autoDisposableProvider;
  }

  public static MembersInjector<TemplateSelectorActivity> create(Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider) {
    return new TemplateSelectorActivity_MembersInjector(apiConnectionProvider, autoDisposableProvider);
  }

  @Override
  public void injectMembers(TemplateSelectorActivity instance) {
    // The injector keeps only providers, so each injectMembers call fetches the values again for
    // the instance it injects.
    injectApiConnection(instance, apiConnectionProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
  }

  public static void injectApiConnection(TemplateSelectorActivity instance, APIConnection apiConnection) {
    instance.apiConnection = apiConnection;
  }

  public static void injectAutoDisposable(TemplateSelectorActivity instance, AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }
}
