/*
 * Fills the three data-source fields of a TextMarkupActivity from providers given at construction.
 * create builds the injector. Each injectMembers call asks every provider once and passes the
 * value to a static setter. The media-file source goes through
 * AttachMediaActivity_MembersInjector's setter, and the tasks and comments sources go through the
 * two setters declared here. The static setters can also be called directly with ready values,
 * without any provider.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextMarkupActivity_MembersInjector implements MembersInjector<TextMarkupActivity> {
  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  private final Provider<TasksLocalDataSource> tasksLocalDataSourceProvider;

  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  public TextMarkupActivity_MembersInjector(Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider,
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider) {
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
    this.tasksLocalDataSourceProvider = tasksLocalDataSourceProvider;
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
  }

  public static MembersInjector<TextMarkupActivity> create(Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider,
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider) {
    return new TextMarkupActivity_MembersInjector(localMediaFileDataSourceProvider, tasksLocalDataSourceProvider, commentsLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(TextMarkupActivity instance) {
    // The media-file field is set through AttachMediaActivity_MembersInjector's setter, which
    // accepts this activity, so that assignment is made by that injector rather than by this
    // class.
    AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, localMediaFileDataSourceProvider.get());
    injectTasksLocalDataSource(instance, tasksLocalDataSourceProvider.get());
    injectCommentsLocalDataSource(instance, commentsLocalDataSourceProvider.get());
  }

  public static void injectTasksLocalDataSource(TextMarkupActivity instance, TasksLocalDataSource tasksLocalDataSource) {
    // Assigns the field directly, so tasksLocalDataSource cannot be private in TextMarkupActivity.
    // A null argument is stored as it is, with no check here.
    instance.tasksLocalDataSource = tasksLocalDataSource;
  }

  public static void injectCommentsLocalDataSource(TextMarkupActivity instance, CommentsLocalDataSource commentsLocalDataSource) {
    instance.commentsLocalDataSource = commentsLocalDataSource;
  }
}
