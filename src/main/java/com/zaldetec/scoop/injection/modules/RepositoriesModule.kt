/*
 * Wires the app's domain-facing repository and service interfaces to concrete implementations for
 * Dagger. Each provider takes its collaborators from the object graph, hands them to a constructor
 * and returns the interface type, so injection sites depend only on the abstraction. Several local
 * data sources, such as LocalMediaFileDataSource, FormDisplayRulesLocalDataSource,
 * CommentsLocalDataSource and ScoopsLocalDataSource, are requested by more than one provider, so
 * those repositories read and write through whatever instance the graph supplies for that type.
 * Fourteen providers are scoped @Singleton and two are @Reusable. WorkManager is requested as
 * Lazy, so building a repository does not itself obtain it.
 */
package com.zaldetec.scoop.injection.modules

import android.content.Context

import androidx.work.WorkManager

import com.elmevex.app.domain.gpstracking.LocalLocationService
import com.squareup.moshi.Moshi
import com.zaldetec.scoop.domain.UuidProvider
import com.zaldetec.scoop.domain.apps.AppsRepository
import com.zaldetec.scoop.domain.changes.ChangeRepository
import com.zaldetec.scoop.domain.files.FileDownloadService
import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor
import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.domain.gallery.MediaFileRepository
import com.zaldetec.scoop.domain.groups.GroupsRepository
import com.zaldetec.scoop.domain.media.TemporaryFilesManager
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.domain.scoops.ScoopsRepository
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.domain.synchronization.LocalDataManager
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository
import com.zaldetec.scoop.infrastructure.DatabaseDateFormatter
import com.zaldetec.scoop.infrastructure.apps.AppsApi
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource
import com.zaldetec.scoop.infrastructure.apps.RemoteAppsRepository
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider
import com.zaldetec.scoop.infrastructure.changes.ChangeEntityNameMapper
import com.zaldetec.scoop.infrastructure.changes.LocalChangesRepository
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.filedownloading.RemoteFileDownloadService
import com.zaldetec.scoop.infrastructure.filters.DatabaseFiltersRepository
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DateTimeDisplayConditionProcessor
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DisplayConditionProcessor
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.NumberDisplayConditionProcessor
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.SelectionDisplayConditionProcessor
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.TextDisplayConditionProcessor
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource
import com.zaldetec.scoop.infrastructure.geolocation.LocalAndroidLocationService
import com.zaldetec.scoop.infrastructure.groups.DataGroupsRepository
import com.zaldetec.scoop.infrastructure.groups.GroupsApi
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource
import com.zaldetec.scoop.infrastructure.mediafiles.AndroidFileMediaTypeExtractor
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileRepository
import com.zaldetec.scoop.infrastructure.mediafiles.LocalTemporaryFilesManager
import com.zaldetec.scoop.infrastructure.mediafiles.LocationFileApplier
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileMapper
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFilesApi
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper
import com.zaldetec.scoop.infrastructure.mediafiles.ThumbnailsProvider
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource
import com.zaldetec.scoop.infrastructure.scoop_sections.LocalScoopSectionsRepository
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalScoopFieldValueMapper
import com.zaldetec.scoop.infrastructure.scoopfields.RemoteScoopFieldsRepository
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsApi
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoops.DatabaseWithNetworkScoopsRepository
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.ScoopsRemoteDataSource
import com.zaldetec.scoop.infrastructure.sync.LegacySyncRepository
import com.zaldetec.scoop.infrastructure.sync.SharedPrefsSyncStore
import com.zaldetec.scoop.infrastructure.synchronization.GreendaoLocalDataManager
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource
import com.zaldetec.scoop.infrastructure.userinfo.LocalUserInfoRepository
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource
import com.zaldetec.scoop.injection.qualifiers.TemporaryFilesDir
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.GlobalMediaFileDao
import com.zaldetec.scoop.models.GroupGlobalFieldDao
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.sync.SyncHelper

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.io.File

import javax.inject.Singleton

/**
 * Declared as a Kotlin object, so the component needs no module instance passed in. Adding a
 * binding here means a provider whose return type is the interface consumers inject; two providers
 * for the same unqualified return type in one component would be a duplicate-binding error at
 * build time.
 */
@Module
object RepositoriesModule {
    @Provides
    @Singleton
    fun provideScoopsRepository(
        localDataSource: ScoopsLocalDataSource,
        remoteDataSource: ScoopsRemoteDataSource,
        commentsLocalDataSource: CommentsLocalDataSource,
        mediaLocalDataSource: LocalMediaFileDataSource,
        scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
        scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
        notificationsLocalDataSource: NotificationsLocalDataSource,
        instructionViewingLocalDataSource: InstructionViewingLocalDataSource,
        crewLocalDataSource: CrewLocalDataSource,
        userInfoStore: SharedPrefsUserInfoStore,
    ): ScoopsRepository = DatabaseWithNetworkScoopsRepository(
        localDataSource = localDataSource,
        remoteDataSource = remoteDataSource,
        commentsLocalDataSource = commentsLocalDataSource,
        scoopFieldLocalDataSource = scoopFieldsLocalDataSource,
        scoopSectionsLocalDataSource = scoopSectionsLocalDataSource,
        mediaLocalDataSource = mediaLocalDataSource,
        notificationLocalDataSource = notificationsLocalDataSource,
        instructionViewingLocalDataSource = instructionViewingLocalDataSource,
        crewLocalDataSource = crewLocalDataSource,
        userInfoStore = userInfoStore,
    )

    /**
     * A single-dependency binding; the same FiltersLocalDataSource type is also handed to
     * provideAppsRepository.
     */
    @Provides
    @Singleton
    fun provideFiltersRepository(dataSource: FiltersLocalDataSource): FiltersRepository =
        DatabaseFiltersRepository(dataSource)

    /**
     * Arguments are positional, so their order must follow the LocalMediaFileRepository
     * constructor; here it matches the parameter list one to one. Adding or reordering a
     * collaborator means changing both lists together. LocalMediaFileDataSource given here is the
     * same type given to the scoops, scoop field and scoop section repositories.
     */
    @Provides
    @Singleton
    fun provideMediaFilesRepository(
        mediaFilesApi: MediaFilesApi,
        mediaFileDao: MediaFileDao,
        globalMediaFileDao: GlobalMediaFileDao,
        mediaFileMapper: MediaFileMapper,
        fileDownloadMapper: FileDownloadMapper,
        mediaMapper: MediaMapper,
        uuidProvider: UuidProvider,
        thumbnailsProvider: ThumbnailsProvider,
        locationFileApplier: LocationFileApplier,
        localMediaFileDataSource: LocalMediaFileDataSource,
    ): MediaFileRepository = LocalMediaFileRepository(
        mediaFilesApi,
        mediaFileDao,
        globalMediaFileDao,
        mediaFileMapper,
        fileDownloadMapper,
        mediaMapper,
        uuidProvider,
        thumbnailsProvider,
        locationFileApplier,
        localMediaFileDataSource,
    )

    /**
     * Arguments are positional and follow the RemoteScoopFieldsRepository constructor, not this
     * parameter list: scoopFieldsLocalDataSource and fieldUpdateProcessor are passed before
     * scoopSectionsLocalDataSource. When editing either list, match the constructor order, not the
     * order above. WorkManager comes in as Dagger Lazy, so it is only resolved when the repository
     * calls get(), and later calls return the same instance.
     */
    @Provides
    @Singleton
    fun provideScoopFieldRepository(
        scoopFieldsApi: ScoopFieldsApi,
        groupGlobalFieldValueDao: GroupGlobalFieldValueDao,
        groupGlobalFieldDao: GroupGlobalFieldDao,
        workManager: Lazy<WorkManager>,
        mapper: GlobalScoopFieldValueMapper,
        fileDownloadMapper: FileDownloadMapper,
        scoopFieldEntityDao: ScoopFieldEntityDao,
        scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
        scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
        fieldUpdateProcessor: ScoopFieldUpdateProcessor,
        commentsLocalDataSource: CommentsLocalDataSource,
        tasksLocalDataSource: TasksLocalDataSource,
        mediaLocalDataSource: LocalMediaFileDataSource,
        formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource,
    ): ScoopFieldsRepository = RemoteScoopFieldsRepository(
        scoopFieldsApi,
        groupGlobalFieldValueDao,
        groupGlobalFieldDao,
        workManager,
        mapper,
        fileDownloadMapper,
        scoopFieldEntityDao,
        scoopFieldsLocalDataSource,
        fieldUpdateProcessor,
        scoopSectionsLocalDataSource,
        commentsLocalDataSource,
        tasksLocalDataSource,
        mediaLocalDataSource,
        formDisplayRulesLocalDataSource,
    )

    /**
     * Six collaborators passed by name, one API plus five local data sources; RolesLocalDataSource
     * is the same type also given to the apps repository.
     */
    @Provides
    @Singleton
    fun provideGroupsRepository(
        groupsApi: GroupsApi,
        groupsLocalDataSource: GroupsLocalDataSource,
        usersLocalDataSource: UsersLocalDataSource,
        companiesLocalDataSource: CompaniesLocalDataSource,
        rolesLocalDataSource: RolesLocalDataSource,
        dataSourcesLocalDataSource: DataSourcesLocalDataSource,
    ): GroupsRepository = DataGroupsRepository(
        groupsApi = groupsApi,
        groupsLocalDataSource = groupsLocalDataSource,
        usersLocalDataSource = usersLocalDataSource,
        companiesLocalDataSource = companiesLocalDataSource,
        rolesLocalDataSource = rolesLocalDataSource,
        dataSourcesLocalDataSource = dataSourcesLocalDataSource,
    )

    /**
     * Positional, in the order Moshi, user info store, push token provider, API, which here
     * matches the parameter list. The store is the same SharedPrefsUserInfoStore type the scoops
     * repository receives.
     */
    @Provides
    @Singleton
    fun provideUserInfoRepository(
        moshi: Moshi,
        userInfoStore: SharedPrefsUserInfoStore,
        tokenProvider: PushTokenProvider,
        userInfoApi: UserInfoApi,
    ): UserInfoRepository = LocalUserInfoRepository(moshi, userInfoStore, tokenProvider, userInfoApi)

    /**
     * All thirteen arguments are passed by name, so the argument order may differ from the
     * parameter order, as with notificationsLocalDataSource and formDisplayRulesMapper. It shares
     * FormDisplayRulesLocalDataSource with the scoop field and scoop section repositories, and
     * FiltersLocalDataSource with the filters repository.
     */
    @Provides
    @Singleton
    fun provideAppsRepository(
        appsApi: AppsApi,
        appsLocalDataSource: AppsLocalDataSource,
        notificationsLocalDataSource: NotificationsLocalDataSource,
        formsLocalDataSource: FormsLocalDataSource,
        permissionLocalDataSource: PermissionsLocalDataSource,
        commentsLocalDataSource: CommentsLocalDataSource,
        workflowsLocalDataSource: WorkflowsLocalDataSource,
        filtersLocalDataSource: FiltersLocalDataSource,
        rolesLocalDataSource: RolesLocalDataSource,
        formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource,
        formDisplayRulesMapper: FormDisplayRulesMapper,
        conditionalDisplayRuleRoleEntityDao: ConditionalDisplayRuleRoleEntityDao,
        conditionalDisplayRuleStageEntityDao: ConditionalDisplayRuleStageEntityDao,
    ): AppsRepository = RemoteAppsRepository(
        appsApi = appsApi,
        appsLocalDataSource = appsLocalDataSource,
        formsLocalDataSource = formsLocalDataSource,
        permissionsLocalDataSource = permissionLocalDataSource,
        commentsLocalDataSource = commentsLocalDataSource,
        notificationsLocalDataSource = notificationsLocalDataSource,
        workflowsLocalDataSource = workflowsLocalDataSource,
        filtersLocalDataSource = filtersLocalDataSource,
        rolesLocalDataSource = rolesLocalDataSource,
        formDisplayRulesLocalDataSource = formDisplayRulesLocalDataSource,
        conditionalDisplayRuleRoleEntityDao = conditionalDisplayRuleRoleEntityDao,
        conditionalDisplayRuleStageEntityDao = conditionalDisplayRuleStageEntityDao,
        formDisplayRulesMapper = formDisplayRulesMapper,
    )

    /**
     * Binds FileDownloadService, despite the provider's name, to the remote implementation built
     * over FileDownloadApi; FileDownloadMapper is provided separately and used by the media and
     * scoop field repositories.
     */
    @Provides
    @Singleton
    fun provideFileDownloadRepository(fileDownloadApi: FileDownloadApi): FileDownloadService = RemoteFileDownloadService(fileDownloadApi)

    @Provides
    @Singleton
    fun provideLocalDataManager(): LocalDataManager = GreendaoLocalDataManager()

    /**
     * Positional, and the constructor order is store, helper, work manager, unlike the parameter
     * order here. WorkManager is again Lazy, so it is resolved on first get() rather than when
     * this repository is built.
     */
    @Provides
    @Singleton
    fun provideSyncRepository(
        syncHelper: SyncHelper,
        syncStore: SharedPrefsSyncStore,
        workManager: Lazy<WorkManager>,
    ): SyncRepository = LegacySyncRepository(syncStore, syncHelper, workManager)

    /**
     * Nine positional arguments in the same order as this parameter list, which must track the
     * LocalScoopSectionsRepository constructor. Besides the section DAOs and mapper it receives
     * the progress calculator, the field data source and mapper, the display-rule data source and
     * the media data source.
     */
    @Provides
    @Singleton
    fun provideScoopSectionRepository(
        scoopSectionDao: ScoopSectionEntityDao,
        formSectionEntityDao: FormSectionEntityDao,
        scoopSectionsMapper: ScoopSectionsMapper,
        scoopSectionsProgressCalculator: ScoopSectionsProgressCalculator,
        scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
        scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
        scoopFieldsMapper: ScoopFieldMapper,
        formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource,
        localMediaFileDataSource: LocalMediaFileDataSource,
    ): ScoopSectionRepository = LocalScoopSectionsRepository(
        scoopSectionDao,
        formSectionEntityDao,
        scoopSectionsMapper,
        scoopSectionsProgressCalculator,
        scoopSectionsLocalDataSource,
        scoopFieldsLocalDataSource,
        scoopFieldsMapper,
        formDisplayRulesLocalDataSource,
        localMediaFileDataSource,
    )

    @Provides
    @Reusable
    fun provideConditionProcessor(): DisplayConditionProcessor = TextDisplayConditionProcessor(
        next =
        NumberDisplayConditionProcessor(
            next =
            SelectionDisplayConditionProcessor(
                next =
                DateTimeDisplayConditionProcessor(),
            ),
        ),
    )

    @Provides
    @Singleton
    fun provideLocationService(context: Context): LocalLocationService =
        LocalAndroidLocationService(context)

    @Provides
    @Singleton
    fun provideTemporaryFilesManager(
        @TemporaryFilesDir dir: File,
    ): TemporaryFilesManager = LocalTemporaryFilesManager(dir)

    /**
     * Named arguments, so order is free; the scoopsDao parameter feeds the constructor's scoopDao.
     * Both ScoopDao and ScoopsLocalDataSource are supplied, and ScoopsLocalDataSource is the same
     * type given to the scoops repository.
     */
    @Provides
    @Singleton
    fun provideChangesRepository(
        changeEntityNameMapper: ChangeEntityNameMapper,
        databaseDateFormatter: DatabaseDateFormatter,
        changeEventDao: ChangeEventDao,
        scoopsDao: ScoopDao,
        scoopsLocalDataSource: ScoopsLocalDataSource,
    ): ChangeRepository = LocalChangesRepository(
        changeEntityNameMapper = changeEntityNameMapper,
        databaseDateFormatter = databaseDateFormatter,
        changeEventDao = changeEventDao,
        scoopDao = scoopsDao,
        scoopsLocalDataSource = scoopsLocalDataSource,
    )

    @Provides
    @Reusable
    fun provideMediaTypeMapper(): FileMediaTypeExtractor = AndroidFileMediaTypeExtractor()
}
