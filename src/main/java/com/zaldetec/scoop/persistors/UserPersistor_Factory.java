/*
 * Creates UserPersistor objects for Dagger. get() resolves a UserDao and then a FileDownloadMapper
 * from the two stored providers and passes both to newInstance, which constructs a new persistor
 * on every call.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPersistor_Factory implements Factory<UserPersistor> {
  private final Provider<UserDao> daoProvider;

  /**
   * Kept as a provider so the mapper is requested on each get() rather than once when the factory
   * is built.
   */
  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public UserPersistor_Factory(Provider<UserDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public UserPersistor get() {
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static UserPersistor_Factory create(Provider<UserDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new UserPersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  /**
   * Parameters follow the UserPersistor constructor order, DAO then mapper.
   */
  public static UserPersistor newInstance(UserDao dao, FileDownloadMapper fileDownloadMapper) {
    return new UserPersistor(dao, fileDownloadMapper);
  }
}
