/*
 * Builds ScoopFieldsLocalDataSource objects for Dagger from nine collaborators: a
 * FileDownloadMapper, a FileHelper, a ScoopFieldMapper, and DAOs for form fields, scoop fields,
 * data sources, data source choices, comments and media files. The factory stores nine providers
 * and resolves nothing until get(), which fetches each value once and passes all nine to
 * newInstance() in constructor order. CommentDao and MediaFileDao are also taken by
 * ScoopFieldMapper's constructor; whether both users receive one shared instance depends on how
 * those providers are bound.
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntityDao;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFieldsLocalDataSource_Factory implements Factory<ScoopFieldsLocalDataSource> {
  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<FormFieldEntityDao> formFieldDaoProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldDaoProvider;

  private final Provider<DataSourceEntityDao> dataSourceDaoProvider;

  private final Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;

  /**
   * Supplies a ScoopFieldMapper, which is itself built from comment and media file DAOs as well.
   */
  private final Provider<ScoopFieldMapper> scoopFieldMapperProvider;

  private final Provider<CommentDao> commentsDaoProvider;

  private final Provider<MediaFileDao> mediaFileDaoProvider;

  /**
   * Providers are only stored here; a failing provider surfaces only when get() runs.
   */
  public ScoopFieldsLocalDataSource_Factory(Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<FileHelper> fileHelperProvider, Provider<FormFieldEntityDao> formFieldDaoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldDaoProvider,
      Provider<DataSourceEntityDao> dataSourceDaoProvider,
      Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider,
      Provider<ScoopFieldMapper> scoopFieldMapperProvider, Provider<CommentDao> commentsDaoProvider,
      Provider<MediaFileDao> mediaFileDaoProvider) {
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.formFieldDaoProvider = formFieldDaoProvider;
    this.scoopFieldDaoProvider = scoopFieldDaoProvider;
    this.dataSourceDaoProvider = dataSourceDaoProvider;
    this.dataSourceChoiceDaoProvider = dataSourceChoiceDaoProvider;
    this.scoopFieldMapperProvider = scoopFieldMapperProvider;
    this.commentsDaoProvider = commentsDaoProvider;
    this.mediaFileDaoProvider = mediaFileDaoProvider;
  }

  @Override
  public ScoopFieldsLocalDataSource get() {
    // Resolution runs left to right: file download mapper, file helper, then the form field, scoop
    // field, data source and data source choice DAOs, the field mapper, and finally the comment
    // and media file DAOs. An exception from any provider stops the later ones, and no data source
    // is built.
    return newInstance(fileDownloadMapperProvider.get(), fileHelperProvider.get(), formFieldDaoProvider.get(), scoopFieldDaoProvider.get(), dataSourceDaoProvider.get(), dataSourceChoiceDaoProvider.get(), scoopFieldMapperProvider.get(), commentsDaoProvider.get(), mediaFileDaoProvider.get());
  }

  public static ScoopFieldsLocalDataSource_Factory create(
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<FileHelper> fileHelperProvider, Provider<FormFieldEntityDao> formFieldDaoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldDaoProvider,
      Provider<DataSourceEntityDao> dataSourceDaoProvider,
      Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider,
      Provider<ScoopFieldMapper> scoopFieldMapperProvider, Provider<CommentDao> commentsDaoProvider,
      Provider<MediaFileDao> mediaFileDaoProvider) {
    return new ScoopFieldsLocalDataSource_Factory(fileDownloadMapperProvider, fileHelperProvider, formFieldDaoProvider, scoopFieldDaoProvider, dataSourceDaoProvider, dataSourceChoiceDaoProvider, scoopFieldMapperProvider, commentsDaoProvider, mediaFileDaoProvider);
  }

  public static ScoopFieldsLocalDataSource newInstance(FileDownloadMapper fileDownloadMapper,
      FileHelper fileHelper, FormFieldEntityDao formFieldDao, ScoopFieldEntityDao scoopFieldDao,
      DataSourceEntityDao dataSourceDao, DataSourceChoiceEntityDao dataSourceChoiceDao,
      ScoopFieldMapper scoopFieldMapper, CommentDao commentsDao, MediaFileDao mediaFileDao) {
    // All nine parameter types differ, so reordering the arguments would fail to compile rather
    // than pass a dao into the wrong slot.
    return new ScoopFieldsLocalDataSource(fileDownloadMapper, fileHelper, formFieldDao, scoopFieldDao, dataSourceDao, dataSourceChoiceDao, scoopFieldMapper, commentsDao, mediaFileDao);
  }
}
