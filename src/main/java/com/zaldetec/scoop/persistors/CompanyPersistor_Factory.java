/*
 * Creates CompanyPersistor objects for Dagger from a CompanyDao and a FileDownloadMapper, each
 * taken from its own provider. The providers are stored at construction and only asked for values
 * inside get, so nothing is resolved until a persistor is actually requested.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.CompanyDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyPersistor_Factory implements Factory<CompanyPersistor> {
  private final Provider<CompanyDao> daoProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public CompanyPersistor_Factory(Provider<CompanyDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.daoProvider = daoProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public CompanyPersistor get() {
    return newInstance(daoProvider.get(), fileDownloadMapperProvider.get());
  }

  public static CompanyPersistor_Factory create(Provider<CompanyDao> daoProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new CompanyPersistor_Factory(daoProvider, fileDownloadMapperProvider);
  }

  /**
   * Takes the dependencies directly, letting callers that already hold them skip the providers.
   */
  public static CompanyPersistor newInstance(CompanyDao dao, FileDownloadMapper fileDownloadMapper) {
    return new CompanyPersistor(dao, fileDownloadMapper);
  }
}
