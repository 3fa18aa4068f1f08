/*
 * Adapts a SyncWorker_Factory to the SyncWorker.Factory interface, so a SyncWorker can be built
 * from a context and WorkerParameters through that interface alone.
 */
package com.zaldetec.scoop.infrastructure.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncWorker_Factory_Impl implements SyncWorker.Factory {
  private final SyncWorker_Factory delegateFactory;

  SyncWorker_Factory_Impl(SyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncWorker.Factory> create(SyncWorker_Factory delegateFactory) {
    // InstanceFactory holds one fixed object, so every lookup through this provider returns the
    // same adapter.
    return InstanceFactory.create(new SyncWorker_Factory_Impl(delegateFactory));
  }
}
