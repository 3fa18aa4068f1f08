/*
 * Injects two fields into a CommentFeedFragment: a TasksLocalDataSource and a
 * CommentsLocalDataSource. injectMembers resolves each provider once per call and writes the
 * result straight into the fragment's fields, tasks first. Those fields therefore must not be
 * private, and the fragment holds whatever the providers returned.
 */
package com.zaldetec.scoop.fragments;

import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFeedFragment_MembersInjector implements MembersInjector<CommentFeedFragment> {
  private final Provider<TasksLocalDataSource> tasksLocalDataSourceProvider;

  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  public CommentFeedFragment_MembersInjector(
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider) {
    this.tasksLocalDataSourceProvider = tasksLocalDataSourceProvider;
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
  }

  /**
   * Returns a new injector over the given providers; the providers are not called yet.
   */
  public static MembersInjector<CommentFeedFragment> create(
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider) {
    return new CommentFeedFragment_MembersInjector(
        tasksLocalDataSourceProvider, commentsLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(CommentFeedFragment instance) {
    // Nothing here checks for null; whatever each provider returns is stored as is.
    injectTasksLocalDataSource(instance, tasksLocalDataSourceProvider.get());
    injectCommentsLocalDataSource(instance, commentsLocalDataSourceProvider.get());
  }

  /**
   * Static, so code that already holds a data source can assign it without a provider-backed
   * injector.
   */
  public static void injectTasksLocalDataSource(
      CommentFeedFragment instance, TasksLocalDataSource tasksLocalDataSource) {
    instance.tasksLocalDataSource = tasksLocalDataSource;
  }

  public static void injectCommentsLocalDataSource(
      CommentFeedFragment instance, CommentsLocalDataSource commentsLocalDataSource) {
    instance.commentsLocalDataSource = commentsLocalDataSource;
  }
}
