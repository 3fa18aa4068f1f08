/*
 * Assigns the ScoopFieldsLocalDataSource that BarcodeCaptureActivity notifies after saving a scan;
 * injectMembers fetches one instance from the provider per call and writes it through
 * injectLocalDataSource.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeCaptureActivity_MembersInjector implements MembersInjector<BarcodeCaptureActivity> {
  private final Provider<ScoopFieldsLocalDataSource> localDataSourceProvider;

  public BarcodeCaptureActivity_MembersInjector(
      Provider<ScoopFieldsLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static MembersInjector<BarcodeCaptureActivity> create(
      Provider<ScoopFieldsLocalDataSource> localDataSourceProvider) {
    return new BarcodeCaptureActivity_MembersInjector(localDataSourceProvider);
  }

  /**
   * Reached through AndroidInjection.inject in the activity's onCreate, right after
   * super.onCreate, so localDataSource is set before any scan can be saved.
   */
  @Override
  public void injectMembers(BarcodeCaptureActivity instance) {
    injectLocalDataSource(instance, localDataSourceProvider.get());
  }

  public static void injectLocalDataSource(BarcodeCaptureActivity instance,
      ScoopFieldsLocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }
}
