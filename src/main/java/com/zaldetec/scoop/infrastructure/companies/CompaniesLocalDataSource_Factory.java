/*
 * Produces CompaniesLocalDataSource instances from five collaborators: the company and
 * company-membership DAOs, two mappers from the synchronization package that turn responses and
 * memberships into entities, and a FileDownloadMapper. Each collaborator arrives as a Provider
 * kept in a final field, and nothing is resolved until get, which pulls all five and passes them
 * to newInstance, the only place that invokes the data source constructor. create and the public
 * constructor are equivalent ways to build the factory.
 */
package com.zaldetec.scoop.infrastructure.companies;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.synchronization.CompaniesResponseToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.CompanyMembershipToEntityMapper;
import com.zaldetec.scoop.models.CompanyDao;
import com.zaldetec.scoop.models.CompanyMembershipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompaniesLocalDataSource_Factory implements Factory<CompaniesLocalDataSource> {
  private final Provider<CompanyDao> companyDaoProvider;

  private final Provider<CompanyMembershipDao> companyMembershipDaoProvider;

  /**
   * Named companyMapperProvider although it supplies a CompaniesResponseToEntityMapper; the
   * matching constructor and create parameters use the same name.
   */
  private final Provider<CompaniesResponseToEntityMapper> companyMapperProvider;

  private final Provider<CompanyMembershipToEntityMapper> companyMembershipToEntityMapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public CompaniesLocalDataSource_Factory(Provider<CompanyDao> companyDaoProvider,
      Provider<CompanyMembershipDao> companyMembershipDaoProvider,
      Provider<CompaniesResponseToEntityMapper> companyMapperProvider,
      Provider<CompanyMembershipToEntityMapper> companyMembershipToEntityMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.companyDaoProvider = companyDaoProvider;
    this.companyMembershipDaoProvider = companyMembershipDaoProvider;
    this.companyMapperProvider = companyMapperProvider;
    this.companyMembershipToEntityMapperProvider = companyMembershipToEntityMapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public CompaniesLocalDataSource get() {
    // Each provider is asked once per call, in this order, and the results are passed positionally
    // to newInstance, so every call builds a new data source.
    return newInstance(companyDaoProvider.get(), companyMembershipDaoProvider.get(), companyMapperProvider.get(), companyMembershipToEntityMapperProvider.get(), fileDownloadMapperProvider.get());
  }

  public static CompaniesLocalDataSource_Factory create(Provider<CompanyDao> companyDaoProvider,
      Provider<CompanyMembershipDao> companyMembershipDaoProvider,
      Provider<CompaniesResponseToEntityMapper> companyMapperProvider,
      Provider<CompanyMembershipToEntityMapper> companyMembershipToEntityMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new CompaniesLocalDataSource_Factory(companyDaoProvider, companyMembershipDaoProvider, companyMapperProvider, companyMembershipToEntityMapperProvider, fileDownloadMapperProvider);
  }

  /**
   * Usable without any providers when the caller already holds all five collaborators.
   */
  public static CompaniesLocalDataSource newInstance(CompanyDao companyDao,
      CompanyMembershipDao companyMembershipDao, CompaniesResponseToEntityMapper companyMapper,
      CompanyMembershipToEntityMapper companyMembershipToEntityMapper,
      FileDownloadMapper fileDownloadMapper) {
    return new CompaniesLocalDataSource(companyDao, companyMembershipDao, companyMapper, companyMembershipToEntityMapper, fileDownloadMapper);
  }
}
