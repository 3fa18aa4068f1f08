/*
 * Puts a LocalMediaFileDataSource into an ImageGalleryActivity's localMediaFileDataSource field.
 * injectMembers fetches a fresh value from the stored provider each time it runs.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGalleryActivity_MembersInjector implements MembersInjector<ImageGalleryActivity> {
  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  public ImageGalleryActivity_MembersInjector(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
  }

  public static MembersInjector<ImageGalleryActivity> create(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    return new ImageGalleryActivity_MembersInjector(localMediaFileDataSourceProvider);
  }

  @Override
  public void injectMembers(ImageGalleryActivity instance) {
    injectLocalMediaFileDataSource(instance, localMediaFileDataSourceProvider.get());
  }

  /**
   * A static helper that writes the field directly, so it works without a provider.
   */
  public static void injectLocalMediaFileDataSource(ImageGalleryActivity instance,
      LocalMediaFileDataSource localMediaFileDataSource) {
    instance.localMediaFileDataSource = localMediaFileDataSource;
  }
}
