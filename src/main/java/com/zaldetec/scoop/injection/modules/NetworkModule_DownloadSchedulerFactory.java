/*
 * Provides an RxJava Scheduler by asking NetworkModule.downloadScheduler() on every get(). Nothing
 * is cached here, and a null return from the module becomes a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_DownloadSchedulerFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_DownloadSchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return downloadScheduler(module);
  }

  public static NetworkModule_DownloadSchedulerFactory create(NetworkModule module) {
    return new NetworkModule_DownloadSchedulerFactory(module);
  }

  public static Scheduler downloadScheduler(NetworkModule instance) {
    // Whether callers share one Scheduler depends on what the module method returns on each call,
    // since this helper only forwards it.
    return Preconditions.checkNotNullFromProvides(instance.downloadScheduler());
  }
}
