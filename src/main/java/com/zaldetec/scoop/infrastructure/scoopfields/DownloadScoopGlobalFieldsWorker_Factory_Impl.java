/*
 * Adapts DownloadScoopGlobalFieldsWorker.Factory to the assisted factory: create(context,
 * parameters) forwards straight to delegateFactory.get().
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DownloadScoopGlobalFieldsWorker_Factory_Impl implements DownloadScoopGlobalFieldsWorker.Factory {
  private final DownloadScoopGlobalFieldsWorker_Factory delegateFactory;

  DownloadScoopGlobalFieldsWorker_Factory_Impl(
      DownloadScoopGlobalFieldsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadScoopGlobalFieldsWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DownloadScoopGlobalFieldsWorker.Factory> create(
      DownloadScoopGlobalFieldsWorker_Factory delegateFactory) {
    // The constructor is package-private, so outside code obtains the adapter through this method;
    // InstanceFactory returns the same adapter object from every get().
    return InstanceFactory.create(new DownloadScoopGlobalFieldsWorker_Factory_Impl(delegateFactory));
  }
}
