/*
 * Supplies MediaMapper instances that take an Android Context. The Context provider is stored in
 * the constructor and consulted on every get() call. newInstance then constructs a new mapper
 * around that Context.
 */
package com.zaldetec.scoop.infrastructure.mediafiles;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaMapper_Factory implements Factory<MediaMapper> {
  private final Provider<Context> contextProvider;

  public MediaMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaMapper get() {
    // Returns a new mapper per call; which Context it receives depends entirely on the provider.
    return newInstance(contextProvider.get());
  }

  public static MediaMapper_Factory create(Provider<Context> contextProvider) {
    return new MediaMapper_Factory(contextProvider);
  }

  public static MediaMapper newInstance(Context context) {
    return new MediaMapper(context);
  }
}
