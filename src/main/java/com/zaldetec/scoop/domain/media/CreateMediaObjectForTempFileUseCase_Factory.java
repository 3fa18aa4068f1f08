/*
 * Builds CreateMediaObjectForTempFileUseCase objects from a SelectedMediaFileValidator and a
 * FileMediaTypeExtractor, each reached through a provider. The constructor and create() store the
 * two providers. get() reads both and passes the results to newInstance, which calls the
 * constructor. No instance is cached, so each get() creates a new use case.
 */
package com.zaldetec.scoop.domain.media;

import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateMediaObjectForTempFileUseCase_Factory implements Factory<CreateMediaObjectForTempFileUseCase> {
  private final Provider<SelectedMediaFileValidator> selectedMediaFileValidatorProvider;

  private final Provider<FileMediaTypeExtractor> fileMediaTypeExtractorProvider;

  public CreateMediaObjectForTempFileUseCase_Factory(
      Provider<SelectedMediaFileValidator> selectedMediaFileValidatorProvider,
      Provider<FileMediaTypeExtractor> fileMediaTypeExtractorProvider) {
    this.selectedMediaFileValidatorProvider = selectedMediaFileValidatorProvider;
    this.fileMediaTypeExtractorProvider = fileMediaTypeExtractorProvider;
  }

  @Override
  public CreateMediaObjectForTempFileUseCase get() {
    // The validator is requested before the extractor, matching the constructor's parameter order.
    return newInstance(selectedMediaFileValidatorProvider.get(), fileMediaTypeExtractorProvider.get());
  }

  public static CreateMediaObjectForTempFileUseCase_Factory create(
      Provider<SelectedMediaFileValidator> selectedMediaFileValidatorProvider,
      Provider<FileMediaTypeExtractor> fileMediaTypeExtractorProvider) {
    return new CreateMediaObjectForTempFileUseCase_Factory(selectedMediaFileValidatorProvider, fileMediaTypeExtractorProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static CreateMediaObjectForTempFileUseCase newInstance(
      SelectedMediaFileValidator selectedMediaFileValidator,
      FileMediaTypeExtractor fileMediaTypeExtractor) {
    return new CreateMediaObjectForTempFileUseCase(selectedMediaFileValidator, fileMediaTypeExtractor);
  }
}
