/*
 * Supplies RemoteFileDownloadService objects to Dagger by holding a Provider for the
 * FileDownloadApi. Each get() resolves the API through that provider and passes it to newInstance,
 * so every call yields a new service; create is a static route to the same constructor.
 */
package com.zaldetec.scoop.infrastructure.filedownloading;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteFileDownloadService_Factory implements Factory<RemoteFileDownloadService> {
  private final Provider<FileDownloadApi> fileDownloadApiProvider;

  public RemoteFileDownloadService_Factory(Provider<FileDownloadApi> fileDownloadApiProvider) {
    this.fileDownloadApiProvider = fileDownloadApiProvider;
  }

  @Override
  public RemoteFileDownloadService get() {
    return newInstance(fileDownloadApiProvider.get());
  }

  public static RemoteFileDownloadService_Factory create(
      Provider<FileDownloadApi> fileDownloadApiProvider) {
    return new RemoteFileDownloadService_Factory(fileDownloadApiProvider);
  }

  public static RemoteFileDownloadService newInstance(FileDownloadApi fileDownloadApi) {
    return new RemoteFileDownloadService(fileDownloadApi);
  }
}
