/*
 * Builds LoadScoopAutoIndexWorker objects from a Context and WorkerParameters that are only known
 * at run time, plus a ScoopFieldsRepository taken from a Dagger Provider. It does not implement
 * Dagger's Factory, because get needs those two run-time arguments.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import javax.inject.Provider;

public final class LoadScoopAutoIndexWorker_Factory {
  /**
   * Resolved inside get, so each worker built triggers a fresh call to this provider.
   */
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  public LoadScoopAutoIndexWorker_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
  }

  public LoadScoopAutoIndexWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, scoopFieldsRepositoryProvider.get());
  }

  public static LoadScoopAutoIndexWorker_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new LoadScoopAutoIndexWorker_Factory(scoopFieldsRepositoryProvider);
  }

  public static LoadScoopAutoIndexWorker newInstance(Context context,
      WorkerParameters workerParameters, ScoopFieldsRepository scoopFieldsRepository) {
    return new LoadScoopAutoIndexWorker(context, workerParameters, scoopFieldsRepository);
  }
}
