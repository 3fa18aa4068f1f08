/*
 * Supplies the AppInitializer returned by AppInitializersModule.provideRxErrorHandlerInitializer;
 * the module method takes no arguments, so the factory holds only the module and calls it afresh
 * on each get().
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInitializersModule_ProvideRxErrorHandlerInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  public AppInitializersModule_ProvideRxErrorHandlerInitializerFactory(AppInitializersModule module) {
    this.module = module;
  }

  @Override
  public AppInitializer get() {
    return provideRxErrorHandlerInitializer(module);
  }

  public static AppInitializersModule_ProvideRxErrorHandlerInitializerFactory create(
      AppInitializersModule module) {
    return new AppInitializersModule_ProvideRxErrorHandlerInitializerFactory(module);
  }

  public static AppInitializer provideRxErrorHandlerInitializer(AppInitializersModule instance) {
    // A null from the module is turned into a NullPointerException here, so callers of get() never
    // see null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxErrorHandlerInitializer());
  }
}
