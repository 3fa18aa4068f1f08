/*
 * Supplies ScoopDetailsActivity with its DownloadScoopDetailsUseCase. create wraps a provider, and
 * injectMembers asks that provider for a use case each time an activity is injected.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field of ScoopDetailsActivity directly, so that field must not be private.
 */
public final class ScoopDetailsActivity_MembersInjector implements MembersInjector<ScoopDetailsActivity> {
  /**
   * A provider is kept rather than a use case, so each injection obtains its value when it runs,
   * not when the injector is built.
   */
  private final Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsProvider;

  public ScoopDetailsActivity_MembersInjector(Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsProvider) {
    this.downloadScoopDetailsProvider = downloadScoopDetailsProvider;
  }

  public static MembersInjector<ScoopDetailsActivity> create(
      Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsProvider) {
    return new ScoopDetailsActivity_MembersInjector(downloadScoopDetailsProvider);
  }

  @Override
  public void injectMembers(ScoopDetailsActivity instance) {
    injectDownloadScoopDetails(instance, downloadScoopDetailsProvider.get());
  }

  public static void injectDownloadScoopDetails(ScoopDetailsActivity instance,
      DownloadScoopDetailsUseCase downloadScoopDetails) {
    instance.downloadScoopDetails = downloadScoopDetails;
  }
}
