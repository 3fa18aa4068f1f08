/*
 * Exposes NetworkModule.baseApiUrl() as an HttpUrl binding. Each get() asks the module again, and
 * a null return becomes a NullPointerException instead of a null URL.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class NetworkModule_BaseApiUrlFactory implements Factory<HttpUrl> {
  private final NetworkModule module;

  public NetworkModule_BaseApiUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    // The URL needs no inputs, so get() only forwards to the static helper.
    return baseApiUrl(module);
  }

  public static NetworkModule_BaseApiUrlFactory create(NetworkModule module) {
    return new NetworkModule_BaseApiUrlFactory(module);
  }

  public static HttpUrl baseApiUrl(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.baseApiUrl());
  }
}
