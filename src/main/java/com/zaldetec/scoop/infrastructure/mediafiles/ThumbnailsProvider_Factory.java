/*
 * Creates ThumbnailsProvider objects around a Glide RequestManager. The constructor keeps the
 * RequestManager provider, and each get() resolves it and passes it to newInstance, which
 * constructs a new ThumbnailsProvider.
 */
package com.zaldetec.scoop.infrastructure.mediafiles;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailsProvider_Factory implements Factory<ThumbnailsProvider> {
  private final Provider<RequestManager> glideProvider;

  public ThumbnailsProvider_Factory(Provider<RequestManager> glideProvider) {
    this.glideProvider = glideProvider;
  }

  @Override
  public ThumbnailsProvider get() {
    // Nothing is cached, so every call gives a new ThumbnailsProvider. Whether the RequestManager
    // is reused depends on the provider.
    return newInstance(glideProvider.get());
  }

  public static ThumbnailsProvider_Factory create(Provider<RequestManager> glideProvider) {
    return new ThumbnailsProvider_Factory(glideProvider);
  }

  public static ThumbnailsProvider newInstance(RequestManager glide) {
    return new ThumbnailsProvider(glide);
  }
}
