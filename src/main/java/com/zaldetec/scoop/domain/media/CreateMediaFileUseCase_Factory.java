/*
 * Builds CreateMediaFileUseCase objects from providers of the change, media file and user info
 * repositories. The factory only holds the three providers. get() takes one value from each and
 * passes them, in that order, to newInstance, which calls the use case's constructor. Each get()
 * returns a new use case, and newInstance can be called directly with ready repositories, skipping
 * the providers.
 */
package com.zaldetec.scoop.domain.media;

import com.zaldetec.scoop.domain.changes.ChangeRepository;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateMediaFileUseCase_Factory implements Factory<CreateMediaFileUseCase> {
  private final Provider<ChangeRepository> changeRepositoryProvider;

  private final Provider<MediaFileRepository> mediaFileRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public CreateMediaFileUseCase_Factory(Provider<ChangeRepository> changeRepositoryProvider,
      Provider<MediaFileRepository> mediaFileRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.changeRepositoryProvider = changeRepositoryProvider;
    this.mediaFileRepositoryProvider = mediaFileRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public CreateMediaFileUseCase get() {
    // Providers are read on every call, so the repositories are not captured when the factory is
    // created.
    return newInstance(changeRepositoryProvider.get(), mediaFileRepositoryProvider.get(), userInfoRepositoryProvider.get());
  }

  public static CreateMediaFileUseCase_Factory create(
      Provider<ChangeRepository> changeRepositoryProvider,
      Provider<MediaFileRepository> mediaFileRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new CreateMediaFileUseCase_Factory(changeRepositoryProvider, mediaFileRepositoryProvider, userInfoRepositoryProvider);
  }

  /**
   * Takes the same three repositories, in the same order, as
   * RemoveMediaFileUseCase_Factory.newInstance.
   */
  public static CreateMediaFileUseCase newInstance(ChangeRepository changeRepository,
      MediaFileRepository mediaFileRepository, UserInfoRepository userInfoRepository) {
    return new CreateMediaFileUseCase(changeRepository, mediaFileRepository, userInfoRepository);
  }
}
