/*
 * Fills the injected fields of a ScoopApp from three providers. injectMembers first hands the
 * Android injector to the base DaggerApplication injection, then assigns appInitializer and
 * apiConnection through the static helpers, which write the fields directly and so need them
 * visible from this package. Each provider's get is called once per injectMembers call.
 */
package com.zaldetec.scoop;

import com.zaldetec.scoop.appinitializers.AppInitializerContainer;
import com.zaldetec.scoop.network.APIConnection;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ScoopApp_MembersInjector implements MembersInjector<ScoopApp> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppInitializerContainer> appInitializerProvider;

  private final Provider<APIConnection> apiConnectionProvider;

  public ScoopApp_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppInitializerContainer> appInitializerProvider,
      Provider<APIConnection> apiConnectionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.apiConnectionProvider = apiConnectionProvider;
  }

  public static MembersInjector<ScoopApp> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppInitializerContainer> appInitializerProvider,
      Provider<APIConnection> apiConnectionProvider) {
    return new ScoopApp_MembersInjector(androidInjectorProvider, appInitializerProvider, apiConnectionProvider);
  }

  /**
   * The base-class injector is set before the app's own fields; each value comes from a fresh get
   * on its provider, so whether instances are shared depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(ScoopApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAppInitializer(instance, appInitializerProvider.get());
    injectApiConnection(instance, apiConnectionProvider.get());
  }

  /**
   * The static helpers set a single field from a value the caller already has, with no provider
   * involved; a null value is stored as is.
   */
  public static void injectAppInitializer(ScoopApp instance,
      AppInitializerContainer appInitializer) {
    instance.appInitializer = appInitializer;
  }

  public static void injectApiConnection(ScoopApp instance, APIConnection apiConnection) {
    instance.apiConnection = apiConnection;
  }
}
