/*
 * Exposes the worker factory through the LoadScoopAutoIndexWorker.Factory interface, and create
 * forwards straight to the delegate's get.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoadScoopAutoIndexWorker_Factory_Impl implements
    LoadScoopAutoIndexWorker.Factory {
  private final LoadScoopAutoIndexWorker_Factory delegateFactory;

  LoadScoopAutoIndexWorker_Factory_Impl(LoadScoopAutoIndexWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoadScoopAutoIndexWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Wraps one new Impl in an InstanceFactory, whose get returns that same object each time.
   * Because the constructor is package-private, callers outside the package must come through
   * here.
   */
  public static Provider<LoadScoopAutoIndexWorker.Factory> create(
      LoadScoopAutoIndexWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LoadScoopAutoIndexWorker_Factory_Impl(delegateFactory));
  }
}
