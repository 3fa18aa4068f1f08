/*
 * Adapts LoadInitialDataWorker_Factory to the LoadInitialDataWorker.Factory interface by
 * forwarding each create call, with its Context and WorkerParameters, to the delegate's get.
 */
package com.zaldetec.scoop.infrastructure.authorization;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoadInitialDataWorker_Factory_Impl implements LoadInitialDataWorker.Factory {
  private final LoadInitialDataWorker_Factory delegateFactory;

  LoadInitialDataWorker_Factory_Impl(LoadInitialDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoadInitialDataWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<LoadInitialDataWorker.Factory> create(
      LoadInitialDataWorker_Factory delegateFactory) {
    // Wraps the single adapter in an InstanceFactory, so the graph hands out that same object each
    // time it is requested.
    return InstanceFactory.create(new LoadInitialDataWorker_Factory_Impl(delegateFactory));
  }
}
