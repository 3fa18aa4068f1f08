/*
 * Creates GlobalMediaFilePersistor instances for Dagger by combining a GlobalMediaFileDao with a
 * FileDownloadMapper, each fetched from its own stored provider whenever get runs. The static
 * create builds the factory, and the static newInstance builds the persistor from ready objects,
 * skipping the providers.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.GlobalMediaFileDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalMediaFilePersistor_Factory implements Factory<GlobalMediaFilePersistor> {
  private final Provider<GlobalMediaFileDao> daoProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public GlobalMediaFilePersistor_Factory(Provider<GlobalMediaFileDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public GlobalMediaFilePersistor get() {
    // Every call resolves both providers again and returns a new persistor; this factory keeps no
    // cache of its own.
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static GlobalMediaFilePersistor_Factory create(Provider<GlobalMediaFileDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new GlobalMediaFilePersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  public static GlobalMediaFilePersistor newInstance(GlobalMediaFileDao dao,
      FileDownloadMapper fileDownloadMapper) {
    return new GlobalMediaFilePersistor(dao, fileDownloadMapper);
  }
}
