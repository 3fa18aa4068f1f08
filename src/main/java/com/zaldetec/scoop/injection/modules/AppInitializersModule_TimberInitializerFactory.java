/*
 * Supplies the AppInitializer from AppInitializersModule.timberInitializer; get() forwards to the
 * static timberInitializer, which calls the module each time and rejects a null result.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInitializersModule_TimberInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  public AppInitializersModule_TimberInitializerFactory(AppInitializersModule module) {
    this.module = module;
  }

  @Override
  public AppInitializer get() {
    return timberInitializer(module);
  }

  public static AppInitializersModule_TimberInitializerFactory create(AppInitializersModule module) {
    return new AppInitializersModule_TimberInitializerFactory(module);
  }

  /**
   * Callable directly with a module instance when no factory object is wanted; the result is never
   * null, since null raises NullPointerException.
   */
  public static AppInitializer timberInitializer(AppInitializersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.timberInitializer());
  }
}
