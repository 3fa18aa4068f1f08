/*
 * Creates DownloadScoopGlobalFieldsWorker objects from a Context and WorkerParameters that the
 * caller supplies at call time, while the ScoopFieldsRepository comes from a stored provider. It
 * does not implement Dagger's Factory because get() needs those two runtime arguments;
 * DownloadScoopGlobalFieldsWorker_Factory_Impl forwards its calls here.
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import javax.inject.Provider;

public final class DownloadScoopGlobalFieldsWorker_Factory {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  public DownloadScoopGlobalFieldsWorker_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
  }

  public DownloadScoopGlobalFieldsWorker get(Context context, WorkerParameters parameterNameParam) {
    // The repository is resolved on every call; the context and parameters are passed through
    // unchanged.
    return newInstance(context, parameterNameParam, scoopFieldsRepositoryProvider.get());
  }

  public static DownloadScoopGlobalFieldsWorker_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new DownloadScoopGlobalFieldsWorker_Factory(scoopFieldsRepositoryProvider);
  }

  public static DownloadScoopGlobalFieldsWorker newInstance(Context context,
      WorkerParameters parameterNameParam, ScoopFieldsRepository scoopFieldsRepository) {
    return new DownloadScoopGlobalFieldsWorker(context, parameterNameParam, scoopFieldsRepository);
  }
}
