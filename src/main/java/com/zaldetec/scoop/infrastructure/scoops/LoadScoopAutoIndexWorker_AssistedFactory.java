/*
 * Creates LoadScoopAutoIndexWorker instances from the Context and WorkerParameters given to
 * create, plus a ScoopFieldsRepository obtained from an injected provider.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import javax.inject.Inject;
import javax.inject.Provider;

// This class implements `Factory` and creates `LoadScoopAutoIndexWorker` with its injected dependencies.
public final class LoadScoopAutoIndexWorker_AssistedFactory implements LoadScoopAutoIndexWorker.Factory {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepository;

  @Inject
  public LoadScoopAutoIndexWorker_AssistedFactory(Provider<ScoopFieldsRepository> scoopFieldsRepository) {
    this.scoopFieldsRepository = scoopFieldsRepository;
  }

  @Override
  public LoadScoopAutoIndexWorker create(Context context, WorkerParameters params) {
    // The repository is fetched from the provider only when a worker is requested, not in the
    // constructor. The declared return type is the concrete worker class.
    return new LoadScoopAutoIndexWorker(context, params, scoopFieldsRepository.get());
  }
}
