/*
 * Produces CommentPersistor objects for Dagger from two providers, one for CommentDao and one for
 * FileDownloadMapper. get resolves both and passes them to newInstance. create and newInstance are
 * static entry points, so callers can build the factory or the persistor without the instance
 * constructor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.CommentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentPersistor_Factory implements Factory<CommentPersistor> {
  private final Provider<CommentDao> daoProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public CommentPersistor_Factory(Provider<CommentDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public CommentPersistor get() {
    // Java evaluates arguments left to right, so the dao provider is queried before the mapper
    // provider.
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static CommentPersistor_Factory create(Provider<CommentDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new CommentPersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  public static CommentPersistor newInstance(CommentDao dao, FileDownloadMapper fileDownloadMapper) {
    return new CommentPersistor(dao, fileDownloadMapper);
  }
}
