/*
 * Builds TasksLocalDataSource objects for the injection framework from a CommentDao supplied
 * through a Provider; create wraps the provider in a new factory, while newInstance builds
 * straight from a DAO.
 */
package com.zaldetec.scoop.infrastructure.tasks;

import com.zaldetec.scoop.models.CommentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksLocalDataSource_Factory implements Factory<TasksLocalDataSource> {
  private final Provider<CommentDao> commentDaoProvider;

  public TasksLocalDataSource_Factory(Provider<CommentDao> commentDaoProvider) {
    this.commentDaoProvider = commentDaoProvider;
  }

  @Override
  public TasksLocalDataSource get() {
    // The DAO is requested from its provider at each get, not when the factory is constructed.
    return newInstance(commentDaoProvider.get());
  }

  public static TasksLocalDataSource_Factory create(Provider<CommentDao> commentDaoProvider) {
    return new TasksLocalDataSource_Factory(commentDaoProvider);
  }

  public static TasksLocalDataSource newInstance(CommentDao commentDao) {
    return new TasksLocalDataSource(commentDao);
  }
}
