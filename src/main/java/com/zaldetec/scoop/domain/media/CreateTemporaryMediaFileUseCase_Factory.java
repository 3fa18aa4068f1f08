/*
 * Builds CreateTemporaryMediaFileUseCase objects from a TemporaryFilesManager and a
 * DateBasedFileNameProvider, each reached through a provider. get() reads both providers and
 * passes the values to newInstance, which calls the constructor. This gives a new use case on
 * every call.
 */
package com.zaldetec.scoop.domain.media;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTemporaryMediaFileUseCase_Factory implements Factory<CreateTemporaryMediaFileUseCase> {
  private final Provider<TemporaryFilesManager> temporaryFilesManagerProvider;

  /**
   * Supplies the file-name source, of the type that DateBasedFileNameProvider_Factory builds, so
   * reading it may in turn need a DateProvider and a DateTimeFormatter.
   */
  private final Provider<DateBasedFileNameProvider> fileNameProvider;

  public CreateTemporaryMediaFileUseCase_Factory(
      Provider<TemporaryFilesManager> temporaryFilesManagerProvider,
      Provider<DateBasedFileNameProvider> fileNameProvider) {
    this.temporaryFilesManagerProvider = temporaryFilesManagerProvider;
    this.fileNameProvider = fileNameProvider;
  }

  @Override
  public CreateTemporaryMediaFileUseCase get() {
    return newInstance(temporaryFilesManagerProvider.get(), fileNameProvider.get());
  }

  public static CreateTemporaryMediaFileUseCase_Factory create(
      Provider<TemporaryFilesManager> temporaryFilesManagerProvider,
      Provider<DateBasedFileNameProvider> fileNameProvider) {
    return new CreateTemporaryMediaFileUseCase_Factory(temporaryFilesManagerProvider, fileNameProvider);
  }

  public static CreateTemporaryMediaFileUseCase newInstance(
      TemporaryFilesManager temporaryFilesManager, DateBasedFileNameProvider fileNameProvider) {
    return new CreateTemporaryMediaFileUseCase(temporaryFilesManager, fileNameProvider);
  }
}
