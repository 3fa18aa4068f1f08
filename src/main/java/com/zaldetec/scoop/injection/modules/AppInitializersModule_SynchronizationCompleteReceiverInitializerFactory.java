/*
 * Supplies the AppInitializer from
 * AppInitializersModule.synchronizationCompleteReceiverInitializer. With no dependencies beyond
 * the module, get() forwards to the static helper, which calls the module method and fails with
 * NullPointerException if it returns null; each call produces a fresh module invocation.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  public AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory(
      AppInitializersModule module) {
    this.module = module;
  }

  @Override
  public AppInitializer get() {
    return synchronizationCompleteReceiverInitializer(module);
  }

  /**
   * Only wraps the module; it makes no call into it, so no initializer exists until get() runs.
   */
  public static AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory create(
      AppInitializersModule module) {
    return new AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory(module);
  }

  public static AppInitializer synchronizationCompleteReceiverInitializer(
      AppInitializersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.synchronizationCompleteReceiverInitializer());
  }
}
