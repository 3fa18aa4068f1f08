/*
 * Assembles a CommentsLocalDataSource from a CommentDao, a CommentsMapper and a
 * FileDownloadMapper, each held as a Provider and only resolved when get runs. The constructor and
 * create just store the providers, so building the factory creates no dependencies; newInstance is
 * the one place that calls the data source constructor, and get feeds it values freshly obtained
 * from the providers.
 */
package com.zaldetec.scoop.infrastructure.comments;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.models.CommentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsLocalDataSource_Factory implements Factory<CommentsLocalDataSource> {
  private final Provider<CommentDao> commentDaoProvider;

  private final Provider<CommentsMapper> commentsMapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  public CommentsLocalDataSource_Factory(Provider<CommentDao> commentDaoProvider,
      Provider<CommentsMapper> commentsMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    this.commentDaoProvider = commentDaoProvider;
    this.commentsMapperProvider = commentsMapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
  }

  @Override
  public CommentsLocalDataSource get() {
    // Arguments must follow the CommentsLocalDataSource constructor order: DAO, comments mapper,
    // then file download mapper.
    return newInstance(commentDaoProvider.get(), commentsMapperProvider.get(), fileDownloadMapperProvider.get());
  }

  public static CommentsLocalDataSource_Factory create(Provider<CommentDao> commentDaoProvider,
      Provider<CommentsMapper> commentsMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider) {
    return new CommentsLocalDataSource_Factory(commentDaoProvider, commentsMapperProvider, fileDownloadMapperProvider);
  }

  public static CommentsLocalDataSource newInstance(CommentDao commentDao,
      CommentsMapper commentsMapper, FileDownloadMapper fileDownloadMapper) {
    return new CommentsLocalDataSource(commentDao, commentsMapper, fileDownloadMapper);
  }
}
