/*
 * Builds DaggerWorkerFactory objects from a provider of a map keyed by ListenableWorker subclass,
 * with each key paired with a provider of a ChildWorkerFactory. get resolves the map at call time
 * and passes it to the constructor through newInstance. create and the constructor only store the
 * outer provider.
 */
package com.zaldetec.scoop.injection;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerWorkerFactory_Factory implements Factory<DaggerWorkerFactory> {
  /**
   * Because the providers are nested, the map is obtained only at get time, and each worker
   * factory in it only when its own provider is asked.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public DaggerWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public DaggerWorkerFactory get() {
    return newInstance(workerFactoriesProvider.get());
  }

  public static DaggerWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new DaggerWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static DaggerWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    return new DaggerWorkerFactory(workerFactories);
  }
}
