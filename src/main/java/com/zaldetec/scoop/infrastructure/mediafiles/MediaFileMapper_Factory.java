/*
 * Produces MediaFileMapper objects with no dependencies. create() always returns one shared
 * factory, while get() returns a new mapper each time.
 */
package com.zaldetec.scoop.infrastructure.mediafiles;

import dagger.internal.Factory;

public final class MediaFileMapper_Factory implements Factory<MediaFileMapper> {
  @Override
  public MediaFileMapper get() {
    return newInstance();
  }

  public static MediaFileMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaFileMapper newInstance() {
    return new MediaFileMapper();
  }

  /**
   * Loaded only when create() first touches INSTANCE, so the factory is built once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final MediaFileMapper_Factory INSTANCE = new MediaFileMapper_Factory();
  }
}
