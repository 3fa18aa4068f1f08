/*
 * Creates SyncWorker instances by pairing the caller's Context and WorkerParameters with a
 * SyncRepository taken from an injected provider.
 */
package com.zaldetec.scoop.infrastructure.sync;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.sync.SyncRepository;

import javax.inject.Inject;
import javax.inject.Provider;

// This class implements `Factory` and creates `SyncWorker` with its injected dependencies.
public final class SyncWorker_AssistedFactory implements SyncWorker.Factory {
  private final Provider<SyncRepository> syncRepository;

  @Inject
  public SyncWorker_AssistedFactory(Provider<SyncRepository> syncRepository) {
    this.syncRepository = syncRepository;
  }

  @Override
  public SyncWorker create(Context context, WorkerParameters params) {
    // The SyncRepository is requested from its provider on every create call, so it is resolved
    // when each worker is made.
    return new SyncWorker(context, params, syncRepository.get());
  }
}
