/*
 * Builds GroupGlobalFieldValuePersistor objects from a GroupGlobalFieldValueDao and a
 * FileDownloadMapper, both held as providers. get resolves the two in that order and forwards them
 * to newInstance, the single place where the persistor constructor is called.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupGlobalFieldValuePersistor_Factory implements Factory<GroupGlobalFieldValuePersistor> {
  private final Provider<GroupGlobalFieldValueDao> daoProvider;

  /**
   * The same FileDownloadMapper type is also injected into the comment, company, media file and
   * global media file persistor factories.
   */
  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public GroupGlobalFieldValuePersistor_Factory(Provider<GroupGlobalFieldValueDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public GroupGlobalFieldValuePersistor get() {
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static GroupGlobalFieldValuePersistor_Factory create(
      Provider<GroupGlobalFieldValueDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new GroupGlobalFieldValuePersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  public static GroupGlobalFieldValuePersistor newInstance(GroupGlobalFieldValueDao dao,
      FileDownloadMapper fileDownloadMapper) {
    // The argument order matches the constructor: dao first, mapper second.
    return new GroupGlobalFieldValuePersistor(dao, fileDownloadMapper);
  }
}
