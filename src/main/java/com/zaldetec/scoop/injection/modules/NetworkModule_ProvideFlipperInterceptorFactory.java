/*
 * Supplies a FlipperOkhttpInterceptor by giving the module's provideFlipperInterceptor method a
 * NetworkFlipperPlugin taken from its provider. get asks the provider again on each call. Whether
 * the interceptor is tied to the same plugin used elsewhere therefore depends on how that provider
 * is scoped.
 */
package com.zaldetec.scoop.injection.modules;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideFlipperInterceptorFactory implements Factory<FlipperOkhttpInterceptor> {
  private final NetworkModule module;

  private final Provider<NetworkFlipperPlugin> pluginProvider;

  public NetworkModule_ProvideFlipperInterceptorFactory(NetworkModule module,
      Provider<NetworkFlipperPlugin> pluginProvider) {
    this.module = module;
    this.pluginProvider = pluginProvider;
  }

  @Override
  public FlipperOkhttpInterceptor get() {
    // The plugin is resolved before the module method runs, so a failure in the plugin provider
    // stops the interceptor from being built.
    return provideFlipperInterceptor(module, pluginProvider.get());
  }

  public static NetworkModule_ProvideFlipperInterceptorFactory create(NetworkModule module,
      Provider<NetworkFlipperPlugin> pluginProvider) {
    return new NetworkModule_ProvideFlipperInterceptorFactory(module, pluginProvider);
  }

  public static FlipperOkhttpInterceptor provideFlipperInterceptor(NetworkModule instance,
      NetworkFlipperPlugin plugin) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFlipperInterceptor(plugin));
  }
}
