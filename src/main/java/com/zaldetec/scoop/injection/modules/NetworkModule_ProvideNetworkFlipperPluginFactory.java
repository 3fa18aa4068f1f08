/*
 * Supplies the NetworkFlipperPlugin built by the module's provideNetworkFlipperPlugin method. get
 * takes no inputs and calls the module every time, so sharing one plugin relies on scoping outside
 * this class.
 */
package com.zaldetec.scoop.injection.modules;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkFlipperPluginFactory implements Factory<NetworkFlipperPlugin> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkFlipperPluginFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkFlipperPlugin get() {
    return provideNetworkFlipperPlugin(module);
  }

  public static NetworkModule_ProvideNetworkFlipperPluginFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkFlipperPluginFactory(module);
  }

  public static NetworkFlipperPlugin provideNetworkFlipperPlugin(NetworkModule instance) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkFlipperPlugin());
  }
}
