/*
 * Creates MediaFilePersistor objects for Dagger from a MediaFileDao provider and a
 * FileDownloadMapper provider. get resolves the dao and then the mapper and passes them to
 * newInstance. create and newInstance give static ways to build the factory or the persistor
 * directly.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.MediaFileDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaFilePersistor_Factory implements Factory<MediaFilePersistor> {
  private final Provider<MediaFileDao> daoProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public MediaFilePersistor_Factory(Provider<MediaFileDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public MediaFilePersistor get() {
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static MediaFilePersistor_Factory create(Provider<MediaFileDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new MediaFilePersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  /**
   * Has the same dao-plus-mapper shape as GlobalMediaFilePersistor_Factory, differing only in the
   * dao type.
   */
  public static MediaFilePersistor newInstance(MediaFileDao dao,
      FileDownloadMapper fileDownloadMapper) {
    return new MediaFilePersistor(dao, fileDownloadMapper);
  }
}
