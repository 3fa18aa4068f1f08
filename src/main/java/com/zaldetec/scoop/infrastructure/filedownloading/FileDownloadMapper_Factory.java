/*
 * Supplies FileDownloadMapper objects to Dagger: the Context provider is stored at construction
 * and read only inside get(), which passes that Context to newInstance and so builds a new mapper
 * on each call.
 */
package com.zaldetec.scoop.infrastructure.filedownloading;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloadMapper_Factory implements Factory<FileDownloadMapper> {
  private final Provider<Context> contextProvider;

  public FileDownloadMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileDownloadMapper get() {
    return newInstance(contextProvider.get());
  }

  public static FileDownloadMapper_Factory create(Provider<Context> contextProvider) {
    return new FileDownloadMapper_Factory(contextProvider);
  }

  public static FileDownloadMapper newInstance(Context context) {
    return new FileDownloadMapper(context);
  }
}
