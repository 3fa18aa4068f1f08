/*
 * Implements Dagger's Factory for MediaSelectionViewModel, building each view model from a
 * CreateTemporaryMediaFileUseCase and a CreateMediaObjectForTempFileUseCase. The two providers are
 * stored at construction. get reads both and passes them to newInstance, which calls the
 * constructor in that order. It takes no runtime arguments, unlike MediaNavigatorManager_Factory,
 * so it can be used wherever a plain Provider is expected.
 */
package com.zaldetec.scoop.presentation.media;

import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSelectionViewModel_Factory implements Factory<MediaSelectionViewModel> {
  private final Provider<CreateTemporaryMediaFileUseCase> createTemporaryMediaFileProvider;

  private final Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider;

  public MediaSelectionViewModel_Factory(
      Provider<CreateTemporaryMediaFileUseCase> createTemporaryMediaFileProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    this.createTemporaryMediaFileProvider = createTemporaryMediaFileProvider;
    this.createMediaObjectForTempFileProvider = createMediaObjectForTempFileProvider;
  }

  @Override
  public MediaSelectionViewModel get() {
    // A new MediaSelectionViewModel is built on each call, and the temp-file use case is requested
    // before the media-object one.
    return newInstance(createTemporaryMediaFileProvider.get(), createMediaObjectForTempFileProvider.get());
  }

  public static MediaSelectionViewModel_Factory create(
      Provider<CreateTemporaryMediaFileUseCase> createTemporaryMediaFileProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    return new MediaSelectionViewModel_Factory(createTemporaryMediaFileProvider, createMediaObjectForTempFileProvider);
  }

  /**
   * Being static, newInstance lets a component that already holds both use cases build the view
   * model without a factory instance.
   */
  public static MediaSelectionViewModel newInstance(
      CreateTemporaryMediaFileUseCase createTemporaryMediaFile,
      CreateMediaObjectForTempFileUseCase createMediaObjectForTempFile) {
    return new MediaSelectionViewModel(createTemporaryMediaFile, createMediaObjectForTempFile);
  }
}
