/*
 * Assembles a ScoopsLocalDataSource from a ScoopDao, a filter query builder, four mappers
 * (priority, image, scoop and file download), a PersistorContainer, a FileDownloadService and a
 * ChangeEventDao. The providers are stored at construction and only resolved inside get, which
 * passes the results to newInstance and on to the constructor. The priority and image mapper types
 * are the ones that ScoopPriorityMapper_Factory and ScoopImageMapper_Factory build.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterQueryBuilder;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.sync.PersistorContainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopsLocalDataSource_Factory implements Factory<ScoopsLocalDataSource> {
  /**
   * Like the other eight fields, this is set once and never reassigned. Storing a Provider rather
   * than the DAO defers the lookup to each get.
   */
  private final Provider<ScoopDao> scoopDaoProvider;

  private final Provider<ScoopFilterQueryBuilder> scoopFilterQueryBuilderProvider;

  private final Provider<ScoopPriorityMapper> priorityMapperProvider;

  private final Provider<ScoopImageMapper> imageMapperProvider;

  private final Provider<ScoopMapper> scoopMapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  private final Provider<PersistorContainer> persistorContainerProvider;

  private final Provider<FileDownloadService> fileDownloadServiceProvider;

  private final Provider<ChangeEventDao> changeEventDaoProvider;

  /**
   * No argument is checked here, so a null provider fails only later, when get calls it.
   */
  public ScoopsLocalDataSource_Factory(Provider<ScoopDao> scoopDaoProvider,
      Provider<ScoopFilterQueryBuilder> scoopFilterQueryBuilderProvider,
      Provider<ScoopPriorityMapper> priorityMapperProvider,
      Provider<ScoopImageMapper> imageMapperProvider,
      Provider<ScoopMapper> scoopMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<PersistorContainer> persistorContainerProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<ChangeEventDao> changeEventDaoProvider) {
    this.scoopDaoProvider = scoopDaoProvider;
    this.scoopFilterQueryBuilderProvider = scoopFilterQueryBuilderProvider;
    this.priorityMapperProvider = priorityMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.scoopMapperProvider = scoopMapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
    this.persistorContainerProvider = persistorContainerProvider;
    this.fileDownloadServiceProvider = fileDownloadServiceProvider;
    this.changeEventDaoProvider = changeEventDaoProvider;
  }

  @Override
  public ScoopsLocalDataSource get() {
    // Arguments are evaluated left to right, so the DAO is obtained first and the ChangeEventDao
    // last. An exception from any provider stops the rest, and no data source is created. Every
    // get repeats all nine lookups.
    return newInstance(scoopDaoProvider.get(), scoopFilterQueryBuilderProvider.get(), priorityMapperProvider.get(), imageMapperProvider.get(), scoopMapperProvider.get(), fileDownloadMapperProvider.get(), persistorContainerProvider.get(), fileDownloadServiceProvider.get(), changeEventDaoProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the mapper factories' create, which reuses one
   * shared instance.
   */
  public static ScoopsLocalDataSource_Factory create(Provider<ScoopDao> scoopDaoProvider,
      Provider<ScoopFilterQueryBuilder> scoopFilterQueryBuilderProvider,
      Provider<ScoopPriorityMapper> priorityMapperProvider,
      Provider<ScoopImageMapper> imageMapperProvider,
      Provider<ScoopMapper> scoopMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<PersistorContainer> persistorContainerProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<ChangeEventDao> changeEventDaoProvider) {
    return new ScoopsLocalDataSource_Factory(scoopDaoProvider, scoopFilterQueryBuilderProvider, priorityMapperProvider, imageMapperProvider, scoopMapperProvider, fileDownloadMapperProvider, persistorContainerProvider, fileDownloadServiceProvider, changeEventDaoProvider);
  }

  /**
   * Can be called directly with already-built collaborators, bypassing the providers. The argument
   * list must stay in step with the ScoopsLocalDataSource constructor, which receives the
   * arguments in this same order.
   */
  public static ScoopsLocalDataSource newInstance(ScoopDao scoopDao,
      ScoopFilterQueryBuilder scoopFilterQueryBuilder, ScoopPriorityMapper priorityMapper,
      ScoopImageMapper imageMapper, ScoopMapper scoopMapper,
      FileDownloadMapper fileDownloadMapper, PersistorContainer persistorContainer,
      FileDownloadService fileDownloadService, ChangeEventDao changeEventDao) {
    return new ScoopsLocalDataSource(scoopDao, scoopFilterQueryBuilder, priorityMapper, imageMapper, scoopMapper, fileDownloadMapper, persistorContainer, fileDownloadService, changeEventDao);
  }
}
