/*
 * Builds UsersLocalDataSource objects for the injection framework from three providers: a UserDao,
 * a UserResponseToEntityMapper and a FileDownloadMapper. The constructor and create only store the
 * providers, and get resolves all three at call time. It passes them to newInstance, the single
 * place where the data source constructor is called.
 */
package com.zaldetec.scoop.infrastructure.users;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.synchronization.UserResponseToEntityMapper;
import com.zaldetec.scoop.models.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersLocalDataSource_Factory implements Factory<UsersLocalDataSource> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserResponseToEntityMapper> userMapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public UsersLocalDataSource_Factory(Provider<UserDao> userDaoProvider,
      Provider<UserResponseToEntityMapper> userMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.userDaoProvider = userDaoProvider;
    this.userMapperProvider = userMapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public UsersLocalDataSource get() {
    // Providers are queried in constructor order (DAO, user mapper, download mapper), and every
    // call returns a new data source.
    return newInstance(userDaoProvider.get(), userMapperProvider.get(), fileDownloadMapperProvider.get());
  }

  public static UsersLocalDataSource_Factory create(Provider<UserDao> userDaoProvider,
      Provider<UserResponseToEntityMapper> userMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new UsersLocalDataSource_Factory(userDaoProvider, userMapperProvider, fileDownloadMapperProvider);
  }

  /**
   * Callers that already hold all three dependencies can build a data source here without going
   * through the providers.
   */
  public static UsersLocalDataSource newInstance(UserDao userDao, UserResponseToEntityMapper userMapper,
      FileDownloadMapper fileDownloadMapper) {
    return new UsersLocalDataSource(userDao, userMapper, fileDownloadMapper);
  }
}
