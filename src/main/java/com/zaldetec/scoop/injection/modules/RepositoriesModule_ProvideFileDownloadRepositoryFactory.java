/*
 * Supplies a FileDownloadService to the injection graph. get() resolves a FileDownloadApi from the
 * held provider and passes it to the static provideFileDownloadRepository, which has
 * RepositoriesModule.INSTANCE build the service. The static method can also be called directly
 * with an API already in hand.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideFileDownloadRepositoryFactory implements Factory<FileDownloadService> {
  private final Provider<FileDownloadApi> fileDownloadApiProvider;

  public RepositoriesModule_ProvideFileDownloadRepositoryFactory(
      Provider<FileDownloadApi> fileDownloadApiProvider) {
    this.fileDownloadApiProvider = fileDownloadApiProvider;
  }

  @Override
  public FileDownloadService get() {
    // The API is resolved again on every get() call; whether it is a shared instance depends on
    // the provider passed to create().
    return provideFileDownloadRepository(fileDownloadApiProvider.get());
  }

  public static RepositoriesModule_ProvideFileDownloadRepositoryFactory create(
      Provider<FileDownloadApi> fileDownloadApiProvider) {
    return new RepositoriesModule_ProvideFileDownloadRepositoryFactory(fileDownloadApiProvider);
  }

  public static FileDownloadService provideFileDownloadRepository(FileDownloadApi fileDownloadApi) {
    // If the module returns null, the checkNotNullFromProvides wrapper throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideFileDownloadRepository(fileDownloadApi));
  }
}
