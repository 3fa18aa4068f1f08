/*
 * Adapts MediaNavigatorManager_Factory to MediaNavigatorManager.Factory, so code holding only that
 * interface can build a manager from a context and a result registry.
 */
package com.zaldetec.scoop.presentation.media;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MediaNavigatorManager_Factory_Impl implements MediaNavigatorManager.Factory {
  private final MediaNavigatorManager_Factory delegateFactory;

  MediaNavigatorManager_Factory_Impl(MediaNavigatorManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MediaNavigatorManager create(Context context, ActivityResultRegistry resultRegistry) {
    return delegateFactory.get(context, resultRegistry);
  }

  /**
   * The returned provider hands out this one adapter on every get. Each create call on the adapter
   * still builds a new manager.
   */
  public static Provider<MediaNavigatorManager.Factory> create(
      MediaNavigatorManager_Factory delegateFactory) {
    return InstanceFactory.create(new MediaNavigatorManager_Factory_Impl(delegateFactory));
  }
}
