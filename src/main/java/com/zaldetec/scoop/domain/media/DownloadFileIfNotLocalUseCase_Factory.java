/*
 * Supplies DownloadFileIfNotLocalUseCase objects, which need no dependencies. create() returns a
 * single factory held in a nested class that the JVM loads on first use, while each get() builds a
 * new use case.
 */
package com.zaldetec.scoop.domain.media;

import dagger.internal.Factory;

public final class DownloadFileIfNotLocalUseCase_Factory implements Factory<DownloadFileIfNotLocalUseCase> {
  @Override
  public DownloadFileIfNotLocalUseCase get() {
    return newInstance();
  }

  public static DownloadFileIfNotLocalUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadFileIfNotLocalUseCase newInstance() {
    return new DownloadFileIfNotLocalUseCase();
  }

  private static final class InstanceHolder {
    private static final DownloadFileIfNotLocalUseCase_Factory INSTANCE = new DownloadFileIfNotLocalUseCase_Factory();
  }
}
