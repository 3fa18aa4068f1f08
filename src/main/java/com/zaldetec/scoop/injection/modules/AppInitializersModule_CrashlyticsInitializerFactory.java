/*
 * Supplies one AppInitializer by calling AppInitializersModule.crashlyticsInitializer; the factory
 * needs nothing but the module, and each get() calls the module method again rather than caching a
 * result.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInitializersModule_CrashlyticsInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  public AppInitializersModule_CrashlyticsInitializerFactory(AppInitializersModule module) {
    this.module = module;
  }

  @Override
  public AppInitializer get() {
    return crashlyticsInitializer(module);
  }

  public static AppInitializersModule_CrashlyticsInitializerFactory create(
      AppInitializersModule module) {
    return new AppInitializersModule_CrashlyticsInitializerFactory(module);
  }

  public static AppInitializer crashlyticsInitializer(AppInitializersModule instance) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.crashlyticsInitializer());
  }
}
