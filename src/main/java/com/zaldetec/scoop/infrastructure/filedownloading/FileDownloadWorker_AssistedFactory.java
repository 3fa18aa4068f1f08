/*
 * Creates FileDownloadWorker instances from a caller-supplied Context and WorkerParameters, plus a
 * ScoopFieldsRepository taken from an injected provider.
 */
package com.zaldetec.scoop.infrastructure.filedownloading;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import javax.inject.Inject;
import javax.inject.Provider;

// This class implements `Factory` and creates `FileDownloadWorker` with its injected dependencies.
public final class FileDownloadWorker_AssistedFactory implements FileDownloadWorker.Factory {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepository;

  @Inject
  public FileDownloadWorker_AssistedFactory(Provider<ScoopFieldsRepository> scoopFieldsRepository) {
    this.scoopFieldsRepository = scoopFieldsRepository;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters params) {
    // The repository is requested from the provider on each create call. The declared return type
    // is the ListenableWorker base type, not FileDownloadWorker.
    return new FileDownloadWorker(context, params, scoopFieldsRepository.get());
  }
}
