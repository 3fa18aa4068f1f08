/*
 * Builds the WorkManager WorkerFactory from a map of worker classes to ChildWorkerFactory
 * providers, delegating to WorkersModule's provideWorkerManager and rejecting a null result.
 */
package com.zaldetec.scoop.injection.modules;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import com.zaldetec.scoop.injection.ChildWorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class WorkersModule_ProvideWorkerManagerFactory implements Factory<WorkerFactory> {
  /**
   * The map values stay Providers, so resolving the map in get() builds no ChildWorkerFactory. A
   * child factory is created only when something calls one of those providers.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> providersProvider;

  public WorkersModule_ProvideWorkerManagerFactory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public WorkerFactory get() {
    return provideWorkerManager(providersProvider.get());
  }

  public static WorkersModule_ProvideWorkerManagerFactory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> providersProvider) {
    return new WorkersModule_ProvideWorkerManagerFactory(providersProvider);
  }

  public static WorkerFactory provideWorkerManager(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> providers) {
    return Preconditions.checkNotNullFromProvides(WorkersModule.INSTANCE.provideWorkerManager(providers));
  }
}
