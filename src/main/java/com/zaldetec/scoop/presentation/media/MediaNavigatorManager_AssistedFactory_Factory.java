/*
 * Exposes MediaNavigatorManager_AssistedFactory to the graph through the dagger Factory interface.
 * It carries only the temporary file and media object providers. No Context or registry appears at
 * this level, because those are given later to the assisted factory's create.
 */
package com.zaldetec.scoop.presentation.media;

import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaNavigatorManager_AssistedFactory_Factory implements Factory<MediaNavigatorManager_AssistedFactory> {
  private final Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider;

  private final Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider;

  public  MediaNavigatorManager_AssistedFactory_Factory(
      Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    this.tempFileCreatorProvider = tempFileCreatorProvider;
    this.createMediaObjectForTempFileProvider = createMediaObjectForTempFileProvider;
  }

  @Override
  public MediaNavigatorManager_AssistedFactory get() {
    // Each get builds a new assisted factory, and all of them use the same two providers.
    return newInstance(tempFileCreatorProvider, createMediaObjectForTempFileProvider);
  }

  public static MediaNavigatorManager_AssistedFactory_Factory create(
      Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    return new MediaNavigatorManager_AssistedFactory_Factory(tempFileCreatorProvider, createMediaObjectForTempFileProvider);
  }

  /**
   * This static path builds the assisted factory without needing this supplier. Because get
   * delegates here, construction lives in one place.
   */
  public static MediaNavigatorManager_AssistedFactory newInstance(
      Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    return new MediaNavigatorManager_AssistedFactory(tempFileCreatorProvider, createMediaObjectForTempFileProvider);
  }
}
