/*
 * Builds ScoopPersistor objects for Dagger from two dependencies. get() pulls a ScoopDao and a
 * FileDownloadMapper from their providers, in that order, and newInstance passes both to the
 * constructor, so each get() creates a new persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.ScoopDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopPersistor_Factory implements Factory<ScoopPersistor> {
  private final Provider<ScoopDao> daoProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public ScoopPersistor_Factory(Provider<ScoopDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public ScoopPersistor get() {
    // The DAO provider is called before the mapper provider, and both are queried again on every
    // call.
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static ScoopPersistor_Factory create(Provider<ScoopDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new ScoopPersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  /**
   * Argument order matches the ScoopPersistor constructor: DAO first, mapper second.
   */
  public static ScoopPersistor newInstance(ScoopDao dao, FileDownloadMapper fileDownloadMapper) {
    return new ScoopPersistor(dao, fileDownloadMapper);
  }
}
