/*
 * Sets the localMediaFileDataSource field of an AttachMediaActivity from a provider. injectMembers
 * calls get once per injection and passes the value to the static helper, which can also be called
 * directly with a ready instance.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachMediaActivity_MembersInjector implements MembersInjector<AttachMediaActivity> {
  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  public AttachMediaActivity_MembersInjector(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
  }

  public static MembersInjector<AttachMediaActivity> create(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    return new AttachMediaActivity_MembersInjector(localMediaFileDataSourceProvider);
  }

  @Override
  public void injectMembers(AttachMediaActivity instance) {
    injectLocalMediaFileDataSource(instance, localMediaFileDataSourceProvider.get());
  }

  /**
   * Writes the field straight into the activity, so the field must stay visible within this
   * package; a null argument is stored unchanged.
   */
  public static void injectLocalMediaFileDataSource(AttachMediaActivity instance,
      LocalMediaFileDataSource localMediaFileDataSource) {
    instance.localMediaFileDataSource = localMediaFileDataSource;
  }
}
