/*
 * Supplies a ScoopFieldsRepository to the injection graph. It is assembled from fourteen
 * collaborators: the fields API, group global field and field value DAOs, WorkManager, a global
 * field value mapper, a file download mapper, the field entity DAO, and local data sources for
 * sections, fields, comments, tasks, media and form display rules, plus a field update processor.
 * The factory keeps one Provider per collaborator. Each get() resolves thirteen of them at once
 * but wraps the WorkManager provider in a Dagger Lazy, so WorkManager is looked up only when the
 * repository first asks for it. Everything then goes to the static provideScoopFieldRepository,
 * which delegates to RepositoriesModule.INSTANCE.
 */
package com.zaldetec.scoop.injection.modules;

import androidx.work.WorkManager;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalScoopFieldValueMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsApi;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.models.GroupGlobalFieldDao;
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideScoopFieldRepositoryFactory implements Factory<ScoopFieldsRepository> {
  /**
   * Remote API provider. The two DAO providers after it serve group global field values and group
   * global field definitions.
   */
  private final Provider<ScoopFieldsApi> scoopFieldsApiProvider;

  private final Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider;

  private final Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider;

  /**
   * Held as a plain Provider but never resolved directly in get(). It is only ever wrapped by
   * DoubleCheck.lazy.
   */
  private final Provider<WorkManager> workManagerProvider;

  /**
   * Resolves a GlobalScoopFieldValueMapper; the bare name mapperProvider refers to that type only.
   */
  private final Provider<GlobalScoopFieldValueMapper> mapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldEntityDaoProvider;

  private final Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider;

  private final Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  /**
   * Provider of the ScoopFieldUpdateProcessor passed to the repository alongside the data sources.
   */
  private final Provider<ScoopFieldUpdateProcessor> fieldUpdateProcessorProvider;

  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private final Provider<TasksLocalDataSource> tasksLocalDataSourceProvider;

  /**
   * Despite its name, this yields a LocalMediaFileDataSource, the same type the media files
   * repository factory receives.
   */
  private final Provider<LocalMediaFileDataSource> mediaLocalDataSourceProvider;

  private final Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

  /**
   * The constructor only stores the fourteen providers. No collaborator, WorkManager included, is
   * created until get().
   */
  public RepositoriesModule_ProvideScoopFieldRepositoryFactory(
      Provider<ScoopFieldsApi> scoopFieldsApiProvider,
      Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider,
      Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<GlobalScoopFieldValueMapper> mapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<ScoopFieldEntityDao> scoopFieldEntityDaoProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopFieldUpdateProcessor> fieldUpdateProcessorProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<LocalMediaFileDataSource> mediaLocalDataSourceProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider) {
    this.scoopFieldsApiProvider = scoopFieldsApiProvider;
    this.groupGlobalFieldValueDaoProvider = groupGlobalFieldValueDaoProvider;
    this.groupGlobalFieldDaoProvider = groupGlobalFieldDaoProvider;
    this.workManagerProvider = workManagerProvider;
    this.mapperProvider = mapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
    this.scoopFieldEntityDaoProvider = scoopFieldEntityDaoProvider;
    this.scoopSectionsLocalDataSourceProvider = scoopSectionsLocalDataSourceProvider;
    this.scoopFieldsLocalDataSourceProvider = scoopFieldsLocalDataSourceProvider;
    this.fieldUpdateProcessorProvider = fieldUpdateProcessorProvider;
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
    this.tasksLocalDataSourceProvider = tasksLocalDataSourceProvider;
    this.mediaLocalDataSourceProvider = mediaLocalDataSourceProvider;
    this.formDisplayRulesLocalDataSourceProvider = formDisplayRulesLocalDataSourceProvider;
  }

  @Override
  public ScoopFieldsRepository get() {
    // Arguments resolve left to right, so the API and both DAOs are fetched before the Lazy is
    // built, and the remaining ten providers after it. DoubleCheck.lazy returns the provider
    // itself if it already implements Lazy. Otherwise it returns a new wrapper that calls the
    // provider at most once and caches that WorkManager for later Lazy.get() calls. So two
    // repositories from two get() calls each hold their own wrapper unless the provider is already
    // a Lazy.
    return provideScoopFieldRepository(scoopFieldsApiProvider.get(), groupGlobalFieldValueDaoProvider.get(), groupGlobalFieldDaoProvider.get(), DoubleCheck.lazy(workManagerProvider), mapperProvider.get(), fileDownloadMapperProvider.get(), scoopFieldEntityDaoProvider.get(), scoopSectionsLocalDataSourceProvider.get(), scoopFieldsLocalDataSourceProvider.get(), fieldUpdateProcessorProvider.get(), commentsLocalDataSourceProvider.get(), tasksLocalDataSourceProvider.get(), mediaLocalDataSourceProvider.get(), formDisplayRulesLocalDataSourceProvider.get());
  }

  /**
   * Same as the constructor. The provider order must match the fourteen positional parameters of
   * provideScoopFieldRepository, with the WorkManager provider fourth.
   */
  public static RepositoriesModule_ProvideScoopFieldRepositoryFactory create(
      Provider<ScoopFieldsApi> scoopFieldsApiProvider,
      Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider,
      Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<GlobalScoopFieldValueMapper> mapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<ScoopFieldEntityDao> scoopFieldEntityDaoProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopFieldUpdateProcessor> fieldUpdateProcessorProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<TasksLocalDataSource> tasksLocalDataSourceProvider,
      Provider<LocalMediaFileDataSource> mediaLocalDataSourceProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider) {
    return new RepositoriesModule_ProvideScoopFieldRepositoryFactory(scoopFieldsApiProvider, groupGlobalFieldValueDaoProvider, groupGlobalFieldDaoProvider, workManagerProvider, mapperProvider, fileDownloadMapperProvider, scoopFieldEntityDaoProvider, scoopSectionsLocalDataSourceProvider, scoopFieldsLocalDataSourceProvider, fieldUpdateProcessorProvider, commentsLocalDataSourceProvider, tasksLocalDataSourceProvider, mediaLocalDataSourceProvider, formDisplayRulesLocalDataSourceProvider);
  }

  /**
   * Callers using this method directly must pass a Lazy<WorkManager>, not a WorkManager. The
   * repository, not this factory, decides when WorkManager is first resolved.
   */
  public static ScoopFieldsRepository provideScoopFieldRepository(ScoopFieldsApi scoopFieldsApi,
      GroupGlobalFieldValueDao groupGlobalFieldValueDao,
      GroupGlobalFieldDao groupGlobalFieldDao, Lazy<WorkManager> workManagerLazy,
      GlobalScoopFieldValueMapper mapper, FileDownloadMapper fileDownloadMapper,
      ScoopFieldEntityDao scoopFieldEntityDao,
      ScoopSectionsLocalDataSource scoopSectionsLocalDataSource,
      ScoopFieldsLocalDataSource scoopFieldsLocalDataSource,
      ScoopFieldUpdateProcessor fieldUpdateProcessor,
      CommentsLocalDataSource commentsLocalDataSource, TasksLocalDataSource tasksLocalDataSource,
      LocalMediaFileDataSource mediaLocalDataSource,
      FormDisplayRulesLocalDataSource formDisplayRulesLocalDataSource) {
    // Throws a NullPointerException if the module returns null, so the injection graph never hands
    // out a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideScoopFieldRepository(scoopFieldsApi, groupGlobalFieldValueDao, groupGlobalFieldDao, workManagerLazy, mapper, fileDownloadMapper, scoopFieldEntityDao, scoopSectionsLocalDataSource, scoopFieldsLocalDataSource, fieldUpdateProcessor, commentsLocalDataSource, tasksLocalDataSource, mediaLocalDataSource, formDisplayRulesLocalDataSource));
  }
}
