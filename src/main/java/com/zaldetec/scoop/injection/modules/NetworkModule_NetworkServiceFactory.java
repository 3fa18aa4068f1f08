/*
 * Supplies a NetworkConnectionStateService by handing an Android Context to the module's
 * networkService method. The Context is fetched from its provider on every get call. The static
 * networkService method holds both the provision and the null check, so get and direct callers
 * follow one path.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.zaldetec.scoop.domain.NetworkConnectionStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_NetworkServiceFactory implements Factory<NetworkConnectionStateService> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_NetworkServiceFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionStateService get() {
    return networkService(module, contextProvider.get());
  }

  public static NetworkModule_NetworkServiceFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_NetworkServiceFactory(module, contextProvider);
  }

  public static NetworkConnectionStateService networkService(NetworkModule instance,
      Context context) {
    // Fails with a NullPointerException if the module gives back null instead of a service.
    return Preconditions.checkNotNullFromProvides(instance.networkService(context));
  }
}
