/*
 * Supplies the AppInitializer returned by AppInitializersModule.provideFlipperInitializer, feeding
 * it the NetworkFlipperPlugin obtained from networkFlipperPluginProvider. get() resolves the
 * plugin and delegates to the static provideFlipperInitializer, so both entry paths run the same
 * null check on the module's result.
 */
package com.zaldetec.scoop.injection.modules;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInitializersModule_ProvideFlipperInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  /**
   * Read on every get() call, not stored, so each built initializer receives whatever plugin the
   * provider returns at that time.
   */
  private final Provider<NetworkFlipperPlugin> networkFlipperPluginProvider;

  public AppInitializersModule_ProvideFlipperInitializerFactory(AppInitializersModule module,
      Provider<NetworkFlipperPlugin> networkFlipperPluginProvider) {
    this.module = module;
    this.networkFlipperPluginProvider = networkFlipperPluginProvider;
  }

  @Override
  public AppInitializer get() {
    return provideFlipperInitializer(module, networkFlipperPluginProvider.get());
  }

  public static AppInitializersModule_ProvideFlipperInitializerFactory create(
      AppInitializersModule module,
      Provider<NetworkFlipperPlugin> networkFlipperPluginProvider) {
    return new AppInitializersModule_ProvideFlipperInitializerFactory(module, networkFlipperPluginProvider);
  }

  /**
   * Wrapping the module call in checkNotNullFromProvides means a null initializer fails here with
   * NullPointerException instead of later when it is used.
   */
  public static AppInitializer provideFlipperInitializer(AppInitializersModule instance,
      NetworkFlipperPlugin networkFlipperPlugin) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlipperInitializer(networkFlipperPlugin));
  }
}
