/*
 * Creates DownloadScoopGlobalFieldsWorker instances. It combines the Context and WorkerParameters
 * passed to create with a ScoopFieldsRepository that it pulls from an injected provider at that
 * moment.
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import javax.inject.Inject;
import javax.inject.Provider;

// This class implements `Factory` and creates `DownloadScoopGlobalFieldsWorker` with its injected dependencies.
public final class DownloadScoopGlobalFieldsWorker_AssistedFactory implements DownloadScoopGlobalFieldsWorker.Factory {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepository;

  @Inject
  public DownloadScoopGlobalFieldsWorker_AssistedFactory(
      Provider<ScoopFieldsRepository> scoopFieldsRepository) {
    this.scoopFieldsRepository = scoopFieldsRepository;
  }

  @Override
  public DownloadScoopGlobalFieldsWorker create(Context context, WorkerParameters params) {
    // The provider is called per create, so every worker built here gets the repository the
    // provider yields at that time, not one captured when the factory was made.
    return new DownloadScoopGlobalFieldsWorker(context, params, scoopFieldsRepository.get());
  }
}
