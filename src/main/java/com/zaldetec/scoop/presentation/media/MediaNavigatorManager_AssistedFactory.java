/*
 * Builds MediaNavigatorManager objects that need an Android Context and an ActivityResultRegistry
 * known only at runtime, together with two injected media use cases. The caller passes the context
 * and registry to create. The use cases come from providers that are read on each call.
 */
package com.zaldetec.scoop.presentation.media;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MediaNavigatorManager_AssistedFactory implements MediaNavigatorManager.Factory {
  private final Provider<CreateTemporaryMediaFileUseCase> tempFileCreator;

  private final Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFile;

  @Inject
  public  MediaNavigatorManager_AssistedFactory(Provider<CreateTemporaryMediaFileUseCase> tempFileCreator,
      Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFile) {
    this.tempFileCreator = tempFileCreator;
    this.createMediaObjectForTempFile = createMediaObjectForTempFile;
  }

  @Override
  public MediaNavigatorManager create(Context context, ActivityResultRegistry activityResultRegistry) {
    // The constructor order is context, registry, temp file use case, then media object use case.
    // Each of the four has a distinct type, so a misordering would not compile.
    return new MediaNavigatorManager(context, activityResultRegistry, tempFileCreator.get(), createMediaObjectForTempFile.get());
  }
}
