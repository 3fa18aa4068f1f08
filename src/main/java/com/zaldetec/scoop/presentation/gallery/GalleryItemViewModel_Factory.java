/*
 * Creates GalleryItemViewModel instances for Dagger. get() asks the stored provider for a
 * MediaFileRepository and passes it to newInstance, which calls the constructor.
 */
package com.zaldetec.scoop.presentation.gallery;

import com.zaldetec.scoop.domain.gallery.MediaFileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryItemViewModel_Factory implements Factory<GalleryItemViewModel> {
  private final Provider<MediaFileRepository> mediaFileRepositoryProvider;

  public GalleryItemViewModel_Factory(
      Provider<MediaFileRepository> mediaFileRepositoryProvider) {
    this.mediaFileRepositoryProvider = mediaFileRepositoryProvider;
  }

  @Override
  public GalleryItemViewModel get() {
    // Each call builds a new view model. Whether the repository is shared between view models
    // depends only on how its provider is scoped.
    return newInstance(mediaFileRepositoryProvider.get());
  }

  public static GalleryItemViewModel_Factory create(
      Provider<MediaFileRepository> mediaFileRepositoryProvider) {
    return new GalleryItemViewModel_Factory(mediaFileRepositoryProvider);
  }

  public static GalleryItemViewModel newInstance(MediaFileRepository mediaFileRepository) {
    return new GalleryItemViewModel(mediaFileRepository);
  }
}
