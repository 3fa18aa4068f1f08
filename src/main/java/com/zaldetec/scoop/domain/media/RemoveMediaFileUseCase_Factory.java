/*
 * Builds RemoveMediaFileUseCase objects from providers of the change, media file and user info
 * repositories, the same three dependencies in the same order that CreateMediaFileUseCase_Factory
 * uses. The factory only stores the providers. get() reads each one and passes the values to
 * newInstance, which calls the constructor. Each get() returns a new use case.
 */
package com.zaldetec.scoop.domain.media;

import com.zaldetec.scoop.domain.changes.ChangeRepository;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveMediaFileUseCase_Factory implements Factory<RemoveMediaFileUseCase> {
  private final Provider<ChangeRepository> changeRepositoryProvider;

  private final Provider<MediaFileRepository> mediaFileRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public RemoveMediaFileUseCase_Factory(Provider<ChangeRepository> changeRepositoryProvider,
      Provider<MediaFileRepository> mediaFileRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.changeRepositoryProvider = changeRepositoryProvider;
    this.mediaFileRepositoryProvider = mediaFileRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public RemoveMediaFileUseCase get() {
    // All three providers are queried on every call, so whether the repositories are shared is set
    // by their bindings.
    return newInstance(changeRepositoryProvider.get(), mediaFileRepositoryProvider.get(), userInfoRepositoryProvider.get());
  }

  public static RemoveMediaFileUseCase_Factory create(
      Provider<ChangeRepository> changeRepositoryProvider,
      Provider<MediaFileRepository> mediaFileRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new RemoveMediaFileUseCase_Factory(changeRepositoryProvider, mediaFileRepositoryProvider, userInfoRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly from ready repositories, without any providers.
   */
  public static RemoveMediaFileUseCase newInstance(ChangeRepository changeRepository,
      MediaFileRepository mediaFileRepository, UserInfoRepository userInfoRepository) {
    return new RemoveMediaFileUseCase(changeRepository, mediaFileRepository, userInfoRepository);
  }
}
