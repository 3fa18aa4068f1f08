/*
 * Fills four fields of a CommentListFragment: a ViewModelProvider.Factory, a
 * LoadScoopFormSectionListUseCase, and the tasks and comments local data sources. The constructor
 * and create() only store the providers. injectMembers then resolves each one in that order and
 * passes the value to a static helper that assigns the matching field directly.
 */
package com.zaldetec.scoop.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  /**
   * Provider for the ViewModel factory; each injection asks it for the value stored in vmFactory.
   */
  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private final Provider<LoadScoopFormSectionListUseCase> loadSectionsProvider;

  private final Provider<TasksLocalDataSource> tasksLocalDataSourceProvider;

  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  public CommentListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LoadScoopFormSectionListUseCase> loadSectionsProvider,
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
    this.loadSectionsProvider = loadSectionsProvider;
    this.tasksLocalDataSourceProvider = tasksLocalDataSourceProvider;
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
  }

  /**
   * Typed as MembersInjector so callers depend only on the interface; each call makes a separate
   * injector around the same providers.
   */
  public static MembersInjector<CommentListFragment> create(
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LoadScoopFormSectionListUseCase> loadSectionsProvider,
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider) {
    return new CommentListFragment_MembersInjector(vmFactoryProvider, loadSectionsProvider, tasksLocalDataSourceProvider, commentsLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    // Each field is assigned on its own, so if a provider throws, the fields set before it stay
    // set and the later ones stay unset.
    injectVmFactory(instance, vmFactoryProvider.get());
    injectLoadSections(instance, loadSectionsProvider.get());
    injectTasksLocalDataSource(instance, tasksLocalDataSourceProvider.get());
    injectCommentsLocalDataSource(instance, commentsLocalDataSourceProvider.get());
  }

  /**
   * Each static helper writes one field and can be called alone with a value that is already
   * built, skipping the providers entirely.
   */
  public static void injectVmFactory(CommentListFragment instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectLoadSections(CommentListFragment instance,
      LoadScoopFormSectionListUseCase loadSections) {
    instance.loadSections = loadSections;
  }

  public static void injectTasksLocalDataSource(CommentListFragment instance,
      TasksLocalDataSource tasksLocalDataSource) {
    instance.tasksLocalDataSource = tasksLocalDataSource;
  }

  public static void injectCommentsLocalDataSource(CommentListFragment instance,
      CommentsLocalDataSource commentsLocalDataSource) {
    instance.commentsLocalDataSource = commentsLocalDataSource;
  }
}
