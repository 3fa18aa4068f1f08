/*
 * Builds LoadInitialDataWorker instances on demand: the caller supplies the per-run Context and
 * WorkerParameters, and the use case and auth service come from two injected providers. Each
 * create call asks both providers for an instance at that moment, so a worker gets whatever those
 * providers return then.
 */
package com.zaldetec.scoop.infrastructure.authorization;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;

import javax.inject.Inject;
import javax.inject.Provider;

// This class implements `Factory` and creates `LoadInitialDataWorker` with its injected dependencies.
public final class LoadInitialDataWorker_AssistedFactory implements LoadInitialDataWorker.Factory {
  private final Provider<LoadInitialDataUseCase> loadInitialDataUseCase;

  private final Provider<AuthService> authService;

  @Inject
  public LoadInitialDataWorker_AssistedFactory(Provider<LoadInitialDataUseCase> loadInitialDataUseCase,
      Provider<AuthService> authService) {
    this.loadInitialDataUseCase = loadInitialDataUseCase;
    this.authService = authService;
  }

  @Override
  public LoadInitialDataWorker create(Context context, WorkerParameters params) {
    // Provider.get() runs here rather than in the constructor, so both dependencies are resolved
    // when a worker is built, not when this factory is built.
    return new LoadInitialDataWorker(context, params, loadInitialDataUseCase.get(), authService.get());
  }
}
