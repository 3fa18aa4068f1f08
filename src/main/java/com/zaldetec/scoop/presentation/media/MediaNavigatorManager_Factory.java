/*
 * Creates MediaNavigatorManager objects that need a Context and an ActivityResultRegistry at call
 * time, plus two media use cases taken from providers. get takes the runtime pair and newInstance
 * passes all four values in constructor order. The class implements no factory interface;
 * MediaNavigatorManager_Factory_Impl wraps it as MediaNavigatorManager.Factory for injection.
 */
package com.zaldetec.scoop.presentation.media;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;

import javax.inject.Provider;

public final class MediaNavigatorManager_Factory {
  private final Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider;

  private final Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider;

  public MediaNavigatorManager_Factory(
      Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    this.tempFileCreatorProvider = tempFileCreatorProvider;
    this.createMediaObjectForTempFileProvider = createMediaObjectForTempFileProvider;
  }

  /**
   * The context and the registry do not come from the graph. Only the two use cases come from
   * providers, and they are read again on every call, so two calls with the same context still
   * produce separate managers.
   */
  public MediaNavigatorManager get(Context context, ActivityResultRegistry resultRegistry) {
    return newInstance(context, resultRegistry, tempFileCreatorProvider.get(), createMediaObjectForTempFileProvider.get());
  }

  public static MediaNavigatorManager_Factory create(
      Provider<CreateTemporaryMediaFileUseCase> tempFileCreatorProvider,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileProvider) {
    return new MediaNavigatorManager_Factory(tempFileCreatorProvider, createMediaObjectForTempFileProvider);
  }

  public static MediaNavigatorManager newInstance(Context context,
      ActivityResultRegistry resultRegistry, CreateTemporaryMediaFileUseCase tempFileCreator,
      CreateMediaObjectForTempFileUseCase createMediaObjectForTempFile) {
    // The constructor order is context, registry, temp-file creator, then media-object creator.
    return new MediaNavigatorManager(context, resultRegistry, tempFileCreator, createMediaObjectForTempFile);
  }
}
