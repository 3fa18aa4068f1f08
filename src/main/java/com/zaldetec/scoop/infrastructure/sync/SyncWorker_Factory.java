/*
 * Creates SyncWorker instances that combine the Context and WorkerParameters known only when a
 * worker starts with a SyncRepository taken from an injected Provider. The static newInstance
 * builds one from all three values directly.
 */
package com.zaldetec.scoop.infrastructure.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.sync.SyncRepository;

import javax.inject.Provider;

public final class SyncWorker_Factory {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public SyncWorker_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public SyncWorker get(Context context, WorkerParameters params) {
    // The provider is queried on each call, so whether workers share one repository depends on how
    // that binding is scoped.
    return newInstance(context, params, syncRepositoryProvider.get());
  }

  public static SyncWorker_Factory create(Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncWorker_Factory(syncRepositoryProvider);
  }

  public static SyncWorker newInstance(Context context, WorkerParameters params,
      SyncRepository syncRepository) {
    return new SyncWorker(context, params, syncRepository);
  }
}
