/*
 * Supplies the AppInitializer from AppInitializersModule.workManagerInitializer, passing it the
 * WorkerFactory obtained from workerFactoryProvider. The WorkerFactory is resolved only when get()
 * runs, then handed to the static helper, which calls the module and throws NullPointerException
 * on a null result.
 */
package com.zaldetec.scoop.injection.modules;

import androidx.work.WorkerFactory;

import com.zaldetec.scoop.appinitializers.AppInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInitializersModule_WorkManagerInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  /**
   * Kept as a provider so no WorkerFactory is requested while this factory is merely constructed.
   */
  private final Provider<WorkerFactory> workerFactoryProvider;

  public AppInitializersModule_WorkManagerInitializerFactory(AppInitializersModule module,
      Provider<WorkerFactory> workerFactoryProvider) {
    this.module = module;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public AppInitializer get() {
    return workManagerInitializer(module, workerFactoryProvider.get());
  }

  public static AppInitializersModule_WorkManagerInitializerFactory create(
      AppInitializersModule module, Provider<WorkerFactory> workerFactoryProvider) {
    return new AppInitializersModule_WorkManagerInitializerFactory(module, workerFactoryProvider);
  }

  public static AppInitializer workManagerInitializer(AppInitializersModule instance,
      WorkerFactory workerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.workManagerInitializer(workerFactory));
  }
}
