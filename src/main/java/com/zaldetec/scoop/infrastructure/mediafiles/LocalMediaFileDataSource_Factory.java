/*
 * Builds LocalMediaFileDataSource objects from a ScoopDao, a MediaFileDao, a MediaFileMapper and a
 * FileDownloadMapper. The constructor only stores the providers. Each get() resolves them in that
 * order and passes the results to newInstance, which calls the data source constructor.
 */
package com.zaldetec.scoop.infrastructure.mediafiles;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.ScoopDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalMediaFileDataSource_Factory implements Factory<LocalMediaFileDataSource> {
  /**
   * Stored without resolving, so the DAOs and mappers are obtained only inside get().
   */
  private final Provider<ScoopDao> scoopsDaoProvider;

  private final Provider<MediaFileDao> mediaFileDaoProvider;

  private final Provider<MediaFileMapper> mediaFileMapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public LocalMediaFileDataSource_Factory(Provider<ScoopDao> scoopsDaoProvider,
      Provider<MediaFileDao> mediaFileDaoProvider,
      Provider<MediaFileMapper> mediaFileMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.scoopsDaoProvider = scoopsDaoProvider;
    this.mediaFileDaoProvider = mediaFileDaoProvider;
    this.mediaFileMapperProvider = mediaFileMapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public LocalMediaFileDataSource get() {
    // Every call fetches all four dependencies again and returns a new data source. This factory
    // does no caching of its own.
    return newInstance(scoopsDaoProvider.get(), mediaFileDaoProvider.get(), mediaFileMapperProvider.get(), fileDownloadMapperProvider.get());
  }

  public static LocalMediaFileDataSource_Factory create(Provider<ScoopDao> scoopsDaoProvider,
      Provider<MediaFileDao> mediaFileDaoProvider,
      Provider<MediaFileMapper> mediaFileMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new LocalMediaFileDataSource_Factory(scoopsDaoProvider, mediaFileDaoProvider, mediaFileMapperProvider, fileDownloadMapperProvider);
  }

  public static LocalMediaFileDataSource newInstance(ScoopDao scoopsDao,
      MediaFileDao mediaFileDao, MediaFileMapper mediaFileMapper,
      FileDownloadMapper fileDownloadMapper) {
    // Arguments go to the constructor in the same order as the provider fields, with the DAOs
    // before the mappers.
    return new LocalMediaFileDataSource(scoopsDao, mediaFileDao, mediaFileMapper, fileDownloadMapper);
  }
}
