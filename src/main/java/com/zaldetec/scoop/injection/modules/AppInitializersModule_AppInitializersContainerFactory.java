/*
 * Supplies the AppInitializerContainer by handing the current set of AppInitializer instances to
 * AppInitializersModule.appInitializersContainer. The set is fetched from initializersProvider on
 * every get(), not when the factory is built, so its contents are whatever that provider yields at
 * that moment. A null container from the module stops the lookup with a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.appinitializers.AppInitializer;
import com.zaldetec.scoop.appinitializers.AppInitializerContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AppInitializersModule_AppInitializersContainerFactory implements Factory<AppInitializerContainer> {
  private final AppInitializersModule module;

  /**
   * Resolved only inside get(), so building this factory does not yet require any initializer in
   * the set to exist.
   */
  private final Provider<Set<AppInitializer>> initializersProvider;

  public AppInitializersModule_AppInitializersContainerFactory(AppInitializersModule module,
      Provider<Set<AppInitializer>> initializersProvider) {
    this.module = module;
    this.initializersProvider = initializersProvider;
  }

  @Override
  public AppInitializerContainer get() {
    return appInitializersContainer(module, initializersProvider.get());
  }

  public static AppInitializersModule_AppInitializersContainerFactory create(
      AppInitializersModule module, Provider<Set<AppInitializer>> initializersProvider) {
    return new AppInitializersModule_AppInitializersContainerFactory(module, initializersProvider);
  }

  public static AppInitializerContainer appInitializersContainer(AppInitializersModule instance,
      Set<AppInitializer> initializers) {
    return Preconditions.checkNotNullFromProvides(instance.appInitializersContainer(initializers));
  }
}
