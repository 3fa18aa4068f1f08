/*
 * Builds LoadInitialDataWorker instances by combining two call-time arguments, the app Context and
 * WorkManager's WorkerParameters, with a LoadInitialDataUseCase and an AuthService drawn from
 * injected providers. It does not implement Factory because the worker cannot be produced without
 * those call-time values; LoadInitialDataWorker_Factory_Impl exposes it through the
 * LoadInitialDataWorker.Factory interface.
 */
package com.zaldetec.scoop.infrastructure.authorization;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;

import javax.inject.Provider;

public final class LoadInitialDataWorker_Factory {
  private final Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider;

  private final Provider<AuthService> authServiceProvider;

  public LoadInitialDataWorker_Factory(
      Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    this.loadInitialDataUseCaseProvider = loadInitialDataUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public LoadInitialDataWorker get(Context appContext, WorkerParameters params) {
    // Context and params pass straight through; only the use case and auth service come from the
    // providers, which are asked again on each call.
    return newInstance(appContext, params, loadInitialDataUseCaseProvider.get(), authServiceProvider.get());
  }

  public static LoadInitialDataWorker_Factory create(
      Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    return new LoadInitialDataWorker_Factory(loadInitialDataUseCaseProvider, authServiceProvider);
  }

  public static LoadInitialDataWorker newInstance(Context appContext, WorkerParameters params,
      LoadInitialDataUseCase loadInitialDataUseCase, AuthService authService) {
    return new LoadInitialDataWorker(appContext, params, loadInitialDataUseCase, authService);
  }
}
