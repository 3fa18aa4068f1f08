/*
 * Builds AddMediaToFieldUseCase objects for Dagger from a field repository, a media-file creation
 * use case, a media file provider and a local location service. Each dependency sits behind a
 * Provider that is first asked inside get. get passes the four results to newInstance, which calls
 * the use case constructor in the same order.
 */
package com.zaldetec.scoop.domain.scoopfields;

import com.elmevex.app.domain.gpstracking.LocalLocationService;
import com.zaldetec.scoop.domain.media.CreateMediaFileUseCase;
import com.zaldetec.scoop.domain.media.MediaFileProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMediaToFieldUseCase_Factory implements Factory<AddMediaToFieldUseCase> {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  private final Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

  /**
   * Holds a Dagger Provider whose get yields a MediaFileProvider. Despite its name, this field is
   * the wrapper, not the MediaFileProvider itself.
   */
  private final Provider<MediaFileProvider> mediaFileProvider;

  private final Provider<LocalLocationService> locationServiceProvider;

  /**
   * Stores the providers only; no media, repository or location object exists until get is called.
   */
  public AddMediaToFieldUseCase_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider,
      Provider<MediaFileProvider> mediaFileProvider,
      Provider<LocalLocationService> locationServiceProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
    this.createMediaFileUseCaseProvider = createMediaFileUseCaseProvider;
    this.mediaFileProvider = mediaFileProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public AddMediaToFieldUseCase get() {
    return newInstance(scoopFieldsRepositoryProvider.get(), createMediaFileUseCaseProvider.get(), mediaFileProvider.get(), locationServiceProvider.get());
  }

  /**
   * Static alternative to the constructor, returning a new factory every call.
   */
  public static AddMediaToFieldUseCase_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider,
      Provider<MediaFileProvider> mediaFileProvider,
      Provider<LocalLocationService> locationServiceProvider) {
    return new AddMediaToFieldUseCase_Factory(scoopFieldsRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, locationServiceProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold the four
   * dependencies.
   */
  public static AddMediaToFieldUseCase newInstance(ScoopFieldsRepository scoopFieldsRepository,
      CreateMediaFileUseCase createMediaFileUseCase, MediaFileProvider mediaFileProvider,
      LocalLocationService locationService) {
    return new AddMediaToFieldUseCase(scoopFieldsRepository, createMediaFileUseCase, mediaFileProvider, locationService);
  }
}
