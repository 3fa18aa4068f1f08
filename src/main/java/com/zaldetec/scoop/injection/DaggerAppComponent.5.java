package com.zaldetec.scoop.injection;
import android.content.Context;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.domain.UuidProvider_Factory;
import com.zaldetec.scoop.infrastructure.apps.AppsApi;
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource;
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.apps.AppsMapper;
import com.zaldetec.scoop.infrastructure.apps.AppsMapper_Factory;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource;
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource;
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.filters.FiltersMapper;
import com.zaldetec.scoop.infrastructure.filters.FiltersMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterQueryBuilder_Factory;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterToRequestMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.SearchScoopsRequestMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.SortByRequestMapper_Factory;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource;
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.forms.FormsMapper;
import com.zaldetec.scoop.infrastructure.forms.FormsMapper_Factory;
import com.zaldetec.scoop.infrastructure.forms.ScoringSettingsMapper_Factory;
import com.zaldetec.scoop.infrastructure.groups.GroupsApi;
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource;
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.LocationFileApplier_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileMapper_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.ThumbnailsProvider_Factory;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsMapper_Factory;
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.roles.RoleToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalScoopFieldValueMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker_Factory;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker_Factory_Impl;
import com.zaldetec.scoop.infrastructure.scoops.ScoopImageMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopPriorityMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsRemoteDataSource_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.CompaniesResponseToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.CompaniesResponseToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.CompanyMembershipToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.CompanyMembershipToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceChoicesToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceChoicesToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.GroupMembershipToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.GroupMembershipToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.GroupResponseToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.GroupResponseToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.synchronization.UserResponseToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsMapper_Factory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule;
import com.zaldetec.scoop.injection.modules.AppModule;
import com.zaldetec.scoop.injection.modules.AppModule_ProvideGlideFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideActionPersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideDispalyRulePersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideDisplayRolePersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideDisplayStagePersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvidePersistorContainerFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.injection.modules.NetworkModule_AppsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadHttpClientFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadRetrofitCallAdapterFactoryFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadRetrofitFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_GroupsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_MediaFilesApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ScoopsSearchApiFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_AppsAssignmentFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_AppsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CompanyDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ConditionalDisplayRuleRoleDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ConditionalDisplayStageDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CrewMembersDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_FiltersDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GlobalMediaFileDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupMembershipDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_InstructionViewingStatusDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_NotificationDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_PermissionSchemeDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_RoleAssignmentDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_UserDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_WorkflowStageDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_WorkflowTransitionDaoFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideAppsRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideFileDownloadRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideGroupsRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideMediaFilesRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideScoopFieldRepositoryFactory;
import com.zaldetec.scoop.models.AppAssignmentDao;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.CompanyDao;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao;
import com.zaldetec.scoop.models.CrewMemberDao;
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntityDao;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.GlobalMediaFileDao;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.GroupGlobalFieldDao;
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;
import com.zaldetec.scoop.models.GroupMembershipDao;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.persistors.AppAssignmentPersistor;
import com.zaldetec.scoop.persistors.AppAssignmentPersistor_Factory;
import com.zaldetec.scoop.persistors.AppPersistor;
import com.zaldetec.scoop.persistors.AppPersistor_Factory;
import com.zaldetec.scoop.persistors.CommentPersistor;
import com.zaldetec.scoop.persistors.CommentPersistor_Factory;
import com.zaldetec.scoop.persistors.CompanyMembershipPersistor;
import com.zaldetec.scoop.persistors.CompanyMembershipPersistor_Factory;
import com.zaldetec.scoop.persistors.CompanyPersistor;
import com.zaldetec.scoop.persistors.CompanyPersistor_Factory;
import com.zaldetec.scoop.persistors.CrewMemberPersistor;
import com.zaldetec.scoop.persistors.CrewMemberPersistor_Factory;
import com.zaldetec.scoop.persistors.DataSourceChoicePersistor;
import com.zaldetec.scoop.persistors.DataSourceChoicePersistor_Factory;
import com.zaldetec.scoop.persistors.DataSourcePersistor;
import com.zaldetec.scoop.persistors.DataSourcePersistor_Factory;
import com.zaldetec.scoop.persistors.FormFieldPersistor;
import com.zaldetec.scoop.persistors.FormFieldPersistor_Factory;
import com.zaldetec.scoop.persistors.FormSectionPersistor;
import com.zaldetec.scoop.persistors.FormSectionPersistor_Factory;
import com.zaldetec.scoop.persistors.GlobalMediaFilePersistor;
import com.zaldetec.scoop.persistors.GlobalMediaFilePersistor_Factory;
import com.zaldetec.scoop.persistors.GroupGlobalFieldPersistor;
import com.zaldetec.scoop.persistors.GroupGlobalFieldPersistor_Factory;
import com.zaldetec.scoop.persistors.GroupGlobalFieldValuePersistor;
import com.zaldetec.scoop.persistors.GroupGlobalFieldValuePersistor_Factory;
import com.zaldetec.scoop.persistors.GroupMembershipPersistor;
import com.zaldetec.scoop.persistors.GroupMembershipPersistor_Factory;
import com.zaldetec.scoop.persistors.GroupPersistor;
import com.zaldetec.scoop.persistors.GroupPersistor_Factory;
import com.zaldetec.scoop.persistors.InstructionViewingPersistor_Factory;
import com.zaldetec.scoop.persistors.MediaFilePersistor_Factory;
import com.zaldetec.scoop.persistors.NotificationPersistor_Factory;
import com.zaldetec.scoop.persistors.PermissionSchemePersistor_Factory;
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor_Factory;
import com.zaldetec.scoop.persistors.RolePersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopFilterPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopSectionPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoreSettingsPersistor_Factory;
import com.zaldetec.scoop.persistors.UserPersistor_Factory;
import com.zaldetec.scoop.persistors.WorkflowStagePersistor_Factory;
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import io.reactivex.functions.Function;

import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wires the app's object graph as Provider fields. Each field is assigned once during
 * initialization and read through get() afterwards. A factory's create() stores the Provider
 * reference it is given at that moment. A provider passed in while its field is still null stays
 * null inside that factory and fails only on the first get(). Any field used as an argument must
 * therefore be assigned earlier in the sequence.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AppAssignmentPersistor> appAssignmentPersistorProvider;
    private Provider<AppPersistor> appPersistorProvider;
    private Provider<AppsApi> appsApiProvider;
    private Provider<AppAssignmentDao> appsAssignmentProvider;
    private Provider<AppDao> appsDaoProvider;
    private Provider<AppsLocalDataSource> appsLocalDataSourceProvider;
    private Provider<AppsMapper> appsMapperProvider;
    private Provider<HttpUrl> baseApiUrlProvider;
    private Provider<ChangeEventDao> changesDaoProvider;
    private Provider<CommentDao> commentDaoProvider;
    private Provider<CommentPersistor> commentPersistorProvider;
    private Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;
    private Provider<CompaniesLocalDataSource> companiesLocalDataSourceProvider;
    private Provider<CompaniesResponseToEntityMapper> companiesResponseToEntityMapperProvider;
    private Provider<CompanyDao> companyDaoProvider;
    private Provider<CompanyMembershipDao> companyMembershipDaoProvider;
    private Provider<CompanyMembershipPersistor> companyMembershipPersistorProvider;
    private Provider<CompanyMembershipToEntityMapper> companyMembershipToEntityMapperProvider;
    private Provider<CompanyPersistor> companyPersistorProvider;
    private Provider<ConditionalDisplayRuleRoleEntityDao> conditionalDisplayRuleRoleDaoProvider;
    private Provider<ConditionalDisplayRuleStageEntityDao> conditionalDisplayStageDaoProvider;
    private Provider<Context> contextProvider;
    private Provider<CrewMemberPersistor> crewMemberPersistorProvider;
    private Provider<CrewMemberDao> crewMembersDaoProvider;
    private Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;
    private Provider<DataSourceChoicePersistor> dataSourceChoicePersistorProvider;
    private Provider<DataSourceChoicesToEntityMapper> dataSourceChoicesToEntityMapperProvider;
    private Provider<DataSourceEntityDao> dataSourceDaoProvider;
    private Provider<DataSourcePersistor> dataSourcePersistorProvider;
    private Provider<DataSourceToEntityMapper> dataSourceToEntityMapperProvider;
    private Provider<DataSourcesLocalDataSource> dataSourcesLocalDataSourceProvider;
    private Provider<FileDownloadApi> downloadApiProvider;
    private Provider<OkHttpClient> downloadHttpClientProvider;
    private Provider<CallAdapter.Factory> downloadRetrofitCallAdapterFactoryProvider;
    private Provider<Retrofit> downloadRetrofitProvider;
    /**
     * Converts a Throwable into another Throwable. Here it is passed only to the download call
     * adapter factory, so it shapes the errors FileDownloadApi calls report.
     */
    private Provider<Function<Throwable, Throwable>> errorMapperProvider;
    /**
     * Holds the LoadScoopAutoIndexWorker.Factory, not a general factory; it is built from
     * loadScoopAutoIndexWorkerProvider in initialize2.
     */
    private Provider<LoadScoopAutoIndexWorker.Factory> factoryProvider;
    private Provider<FileDownloadMapper> fileDownloadMapperProvider;
    private Provider<ScoopFilterDao> filtersDaoProvider;
    private Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider;
    private Provider<FiltersMapper> filtersMapperProvider;
    private Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;
    private Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;
    private Provider<FormFieldEntityDao> formFieldDaoProvider;
    private Provider<FormFieldPersistor> formFieldPersistorProvider;
    private Provider<FormSectionEntityDao> formSectionDaoProvider;
    private Provider<FormSectionPersistor> formSectionPersistorProvider;
    private Provider<FormsLocalDataSource> formsLocalDataSourceProvider;
    private Provider<FormsMapper> formsMapperProvider;
    private Provider<GlobalMediaFileDao> globalMediaFileDaoProvider;
    private Provider<GlobalMediaFilePersistor> globalMediaFilePersistorProvider;
    private Provider<GroupEntityDao> groupDaoProvider;
    private Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider;
    private Provider<GroupGlobalFieldPersistor> groupGlobalFieldPersistorProvider;
    private Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider;
    private Provider<GroupGlobalFieldValuePersistor> groupGlobalFieldValuePersistorProvider;
    private Provider<GroupMembershipDao> groupMembershipDaoProvider;
    private Provider<GroupMembershipPersistor> groupMembershipPersistorProvider;
    private Provider<GroupMembershipToEntityMapper> groupMembershipToEntityMapperProvider;
    private Provider<GroupPersistor> groupPersistorProvider;
    private Provider<GroupResponseToEntityMapper> groupResponseToEntityMapperProvider;
    private Provider<GroupsApi> groupsApiProvider;
    private Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider;

    /**
     * Assigns the providers in dependency order. networkModuleParam feeds every NetworkModule
     * factory here and appModuleParam feeds the Glide provider. The wrapper decides instance
     * lifetime: DoubleCheck.provider builds one instance with locking, so concurrent first calls
     * still get the same object. SingleCheck.provider caches without locking and may build more
     * than one instance under concurrent first access. A bare factory builds a new instance on
     * every get().
     */
    private void initialize2(
            AppModule appModuleParam,
            AppInitializersModule appInitializersModuleParam,
            NetworkModule networkModuleParam,
            ScoopApp arg0) {
        // This must stay first: the scoop field repository, the apps repository, both form
        // persistors and the persistor container all take this provider. That is five consumers,
        // and it has no cache, so each get() builds a separate data source over the same three
        // display rule DAO providers.
        this.formDisplayRulesLocalDataSourceProvider =
                FormDisplayRulesLocalDataSource_Factory.create(
                        provideFormDisplayRuleDaoProvider,
                        provideFormDisplayRuleConditionDaoProvider,
                        provideFormDisplayRuleActionDaoProvider,
                        formDisplayRulesMapperProvider);

        // The repository is built once and reused. Every provider listed here must already be
        // non-null, including formDisplayRulesLocalDataSourceProvider from just above.
        // GlobalScoopFieldValueMapper_Factory.create() is inline and uncached, so the mapper it
        // supplies is not shared with any other consumer.
        this.provideScoopFieldRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideScoopFieldRepositoryFactory.create(
                                scoopFieldsApiProvider,
                                groupGlobalFieldValueDaoProvider,
                                groupGlobalFieldDaoProvider,
                                provideWorkManagerProvider,
                                GlobalScoopFieldValueMapper_Factory.create(),
                                fileDownloadMapperProvider,
                                scoopFieldsDaoProvider,
                                scoopSectionsLocalDataSourceProvider,
                                scoopFieldsLocalDataSourceProvider,
                                provideFormValueUpdateProcessorProvider,
                                commentsLocalDataSourceProvider,
                                tasksLocalDataSourceProvider,
                                localMediaFileDataSourceProvider,
                                formDisplayRulesLocalDataSourceProvider));

        // The worker provider depends on the scoop field repository, so it has to follow that
        // assignment.
        this.loadScoopAutoIndexWorkerProvider =
                LoadScoopAutoIndexWorker_Factory.create(provideScoopFieldRepositoryProvider);

        // LoadScoopAutoIndexWorker.Factory is obtained by wrapping the plain worker provider.
        // Reassigning loadScoopAutoIndexWorkerProvider after this line would not reach the
        // factory.
        this.factoryProvider = LoadScoopAutoIndexWorker_Factory_Impl.create(loadScoopAutoIndexWorkerProvider);

        // Built on retrofitProvider2, the same Retrofit used by the media files, apps and scoop
        // search APIs, not on the download Retrofit assigned further down.
        this.groupsApiProvider =
                SingleCheck.provider(NetworkModule_GroupsApiFactory.create(networkModuleParam, retrofitProvider2));

        // PersistenceModule factories take no module instance, unlike the NetworkModule ones that
        // need networkModuleParam.
        this.groupDaoProvider = SingleCheck.provider(PersistenceModule_GroupDaoFactory.create());

        this.groupMembershipDaoProvider = SingleCheck.provider(PersistenceModule_GroupMembershipDaoFactory.create());

        this.groupResponseToEntityMapperProvider = SingleCheck.provider(GroupResponseToEntityMapper_Factory.create());

        this.groupMembershipToEntityMapperProvider =
                SingleCheck.provider(GroupMembershipToEntityMapper_Factory.create());

        // The data source itself is uncached, but the DAO and mapper providers it receives are
        // cached, so every new data source shares those instances.
        this.groupsLocalDataSourceProvider =
                GroupsLocalDataSource_Factory.create(
                        groupDaoProvider,
                        groupMembershipDaoProvider,
                        groupResponseToEntityMapperProvider,
                        groupMembershipToEntityMapperProvider);

        this.userDaoProvider = SingleCheck.provider(PersistenceModule_UserDaoFactory.create());

        // userDaoProvider was assigned just above. It is also used later by the user persistor, so
        // both reach the same cached DAO.
        this.usersLocalDataSourceProvider =
                UsersLocalDataSource_Factory.create(
                        userDaoProvider,
                        UserResponseToEntityMapper_Factory.create(),
                        fileDownloadMapperProvider);

        this.companyDaoProvider = SingleCheck.provider(PersistenceModule_CompanyDaoFactory.create());

        this.companiesResponseToEntityMapperProvider =
                SingleCheck.provider(CompaniesResponseToEntityMapper_Factory.create());

        this.companyMembershipToEntityMapperProvider =
                SingleCheck.provider(CompanyMembershipToEntityMapper_Factory.create());

        // companyMembershipDaoProvider is not assigned in this method but must already be set. It
        // is shared with the company membership persistor below.
        this.companiesLocalDataSourceProvider =
                CompaniesLocalDataSource_Factory.create(
                        companyDaoProvider,
                        companyMembershipDaoProvider,
                        companiesResponseToEntityMapperProvider,
                        companyMembershipToEntityMapperProvider,
                        fileDownloadMapperProvider);

        this.roleAssignmentDaoProvider = SingleCheck.provider(PersistenceModule_RoleAssignmentDaoFactory.create());

        // The role mapper depends on moshiProvider. Several mappers and persistors below take the
        // same provider.
        this.roleToEntityMapperProvider =
                SingleCheck.provider(RoleToEntityMapper_Factory.create(moshiProvider));

        // Cached unlike the group, user and company data sources, so the groups and apps
        // repositories receive the same role data source when access is not concurrent.
        this.rolesLocalDataSourceProvider =
                SingleCheck.provider(
                        RolesLocalDataSource_Factory.create(
                                roleDaoProvider, roleAssignmentDaoProvider, roleToEntityMapperProvider));

        this.dataSourceToEntityMapperProvider = SingleCheck.provider(DataSourceToEntityMapper_Factory.create());

        this.dataSourceChoicesToEntityMapperProvider =
                SingleCheck.provider(DataSourceChoicesToEntityMapper_Factory.create());

        this.dataSourcesLocalDataSourceProvider =
                DataSourcesLocalDataSource_Factory.create(
                        dataSourceDaoProvider,
                        dataSourceChoiceDaoProvider,
                        dataSourceToEntityMapperProvider,
                        dataSourceChoicesToEntityMapperProvider);

        // Combines the groups API with five local data sources. All six providers are assigned
        // earlier in this method, which is what the ordering rule requires.
        this.provideGroupsRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideGroupsRepositoryFactory.create(
                                groupsApiProvider,
                                groupsLocalDataSourceProvider,
                                usersLocalDataSourceProvider,
                                companiesLocalDataSourceProvider,
                                rolesLocalDataSourceProvider,
                                dataSourcesLocalDataSourceProvider));

        // Same shared Retrofit as the groups API.
        this.mediaFilesApiProvider =
                SingleCheck.provider(NetworkModule_MediaFilesApiFactory.create(networkModuleParam, retrofitProvider2));

        this.globalMediaFileDaoProvider = SingleCheck.provider(PersistenceModule_GlobalMediaFileDaoFactory.create());

        // Uncached: each get() calls the AppModule method again with the current context.
        this.provideGlideProvider = AppModule_ProvideGlideFactory.create(appModuleParam, contextProvider);

        // Thumbnails use the Glide provider, so the Glide assignment must come first.
        this.thumbnailsProvider = ThumbnailsProvider_Factory.create(provideGlideProvider);

        // MediaFileMapper, UuidProvider and LocationFileApplier factories are created inline. They
        // are uncached and not visible to any other consumer.
        this.provideMediaFilesRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideMediaFilesRepositoryFactory.create(
                                mediaFilesApiProvider,
                                mediaFileDaoProvider,
                                globalMediaFileDaoProvider,
                                MediaFileMapper_Factory.create(),
                                fileDownloadMapperProvider,
                                mediaMapperProvider,
                                UuidProvider_Factory.create(),
                                thumbnailsProvider,
                                LocationFileApplier_Factory.create(),
                                localMediaFileDataSourceProvider));

        // Third API on the shared Retrofit.
        this.appsApiProvider = SingleCheck.provider(NetworkModule_AppsApiFactory.create(networkModuleParam, retrofitProvider2));

        this.appsDaoProvider = SingleCheck.provider(PersistenceModule_AppsDaoFactory.create());

        this.appsAssignmentProvider = SingleCheck.provider(PersistenceModule_AppsAssignmentFactory.create());

        this.appsMapperProvider = SingleCheck.provider(AppsMapper_Factory.create());

        // The apps local data source and its DAO, assignment DAO and mapper are all cached, unlike
        // the notifications and forms data sources that follow.
        this.appsLocalDataSourceProvider =
                SingleCheck.provider(
                        AppsLocalDataSource_Factory.create(
                                appsDaoProvider, appsAssignmentProvider, appsMapperProvider));

        this.notificationDaoProvider = SingleCheck.provider(PersistenceModule_NotificationDaoFactory.create());

        // The notifications mapper and data source are both uncached, so each apps repository
        // build gets its own pair over the cached notification DAO.
        this.notificationsMapperProvider = NotificationsMapper_Factory.create(moshiProvider);

        this.notificationsLocalDataSourceProvider =
                NotificationsLocalDataSource_Factory.create(
                        notificationDaoProvider, notificationsMapperProvider);

        // The forms mapper is uncached while the scoring settings mapper is cached. Both go into
        // an uncached forms data source.
        this.formsMapperProvider = FormsMapper_Factory.create(moshiProvider);

        this.scoringSettingsMapperProvider = SingleCheck.provider(ScoringSettingsMapper_Factory.create());

        // scoreSettingsDaoProvider, formFieldDaoProvider and formSectionDaoProvider must already
        // be set; they are reused by the persistors below.
        this.formsLocalDataSourceProvider =
                FormsLocalDataSource_Factory.create(
                        formFieldDaoProvider,
                        formSectionDaoProvider,
                        scoreSettingsDaoProvider,
                        formsMapperProvider,
                        scoringSettingsMapperProvider);

        this.permissionSchemeDaoProvider = SingleCheck.provider(PersistenceModule_PermissionSchemeDaoFactory.create());

        // The permissions data source is keyed on the permission scheme DAO, which the permission
        // scheme persistor also uses.
        this.permissionsLocalDataSourceProvider =
                SingleCheck.provider(
                        PermissionsLocalDataSource_Factory.create(permissionSchemeDaoProvider, moshiProvider));

        this.workflowStageDaoProvider = SingleCheck.provider(PersistenceModule_WorkflowStageDaoFactory.create());

        this.workflowTransitionDaoProvider =
                SingleCheck.provider(PersistenceModule_WorkflowTransitionDaoFactory.create());

        this.workflowsMapperProvider = SingleCheck.provider(WorkflowsMapper_Factory.create());

        // Stage and transition DAOs are shared with the two workflow persistors below.
        this.workflowsLocalDataSourceProvider =
                SingleCheck.provider(
                        WorkflowsLocalDataSource_Factory.create(
                                workflowStageDaoProvider, workflowTransitionDaoProvider, workflowsMapperProvider));

        this.filtersDaoProvider = SingleCheck.provider(PersistenceModule_FiltersDaoFactory.create());

        this.filtersMapperProvider = SingleCheck.provider(FiltersMapper_Factory.create(moshiProvider));

        // filtersDaoProvider is also used by the scoop filter persistor, so filtering reads and
        // writes go through the same cached DAO.
        this.filtersLocalDataSourceProvider =
                SingleCheck.provider(
                        FiltersLocalDataSource_Factory.create(filtersDaoProvider, filtersMapperProvider));

        // Both conditional display DAOs are needed by the apps repository and the legacy role and
        // stage persistors, so they are assigned before either.
        this.conditionalDisplayRuleRoleDaoProvider =
                SingleCheck.provider(PersistenceModule_ConditionalDisplayRuleRoleDaoFactory.create());

        this.conditionalDisplayStageDaoProvider =
                SingleCheck.provider(PersistenceModule_ConditionalDisplayStageDaoFactory.create());

        // Takes formDisplayRulesMapperProvider directly as well as the data source built from it,
        // so the repository can hold mapper instances besides the one inside the data source.
        this.provideAppsRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideAppsRepositoryFactory.create(
                                appsApiProvider,
                                appsLocalDataSourceProvider,
                                notificationsLocalDataSourceProvider,
                                formsLocalDataSourceProvider,
                                permissionsLocalDataSourceProvider,
                                commentsLocalDataSourceProvider,
                                workflowsLocalDataSourceProvider,
                                filtersLocalDataSourceProvider,
                                rolesLocalDataSourceProvider,
                                formDisplayRulesLocalDataSourceProvider,
                                formDisplayRulesMapperProvider,
                                conditionalDisplayRuleRoleDaoProvider,
                                conditionalDisplayStageDaoProvider));

        // Uncached: each scoops local data source gets a new query builder over the shared form
        // field DAO.
        this.scoopFilterQueryBuilderProvider =
                ScoopFilterQueryBuilder_Factory.create(
                        formFieldDaoProvider);

        this.scoopMapperProvider = SingleCheck.provider(ScoopMapper_Factory.create());

        // The persistors from here to the container are each cached. Each must be assigned before
        // providePersistorContainerProvider, because the container captures every one of them.
        this.userPersistorProvider =
                SingleCheck.provider(UserPersistor_Factory.create(userDaoProvider, fileDownloadMapperProvider));

        this.companyPersistorProvider =
                SingleCheck.provider(CompanyPersistor_Factory.create(companyDaoProvider, fileDownloadMapperProvider));

        this.companyMembershipPersistorProvider =
                SingleCheck.provider(CompanyMembershipPersistor_Factory.create(companyMembershipDaoProvider));

        this.rolePersistorProvider = SingleCheck.provider(RolePersistor_Factory.create(roleDaoProvider));

        this.groupPersistorProvider = SingleCheck.provider(GroupPersistor_Factory.create(groupDaoProvider));

        this.groupMembershipPersistorProvider =
                SingleCheck.provider(GroupMembershipPersistor_Factory.create(groupMembershipDaoProvider));

        // The data source persistor gets both data source DAOs; the choice persistor below gets
        // only the choice DAO.
        this.dataSourcePersistorProvider =
                SingleCheck.provider(DataSourcePersistor_Factory.create(dataSourceDaoProvider, dataSourceChoiceDaoProvider));

        this.dataSourceChoicePersistorProvider =
                SingleCheck.provider(DataSourceChoicePersistor_Factory.create(dataSourceChoiceDaoProvider));

        this.groupGlobalFieldPersistorProvider =
                SingleCheck.provider(GroupGlobalFieldPersistor_Factory.create(groupGlobalFieldDaoProvider));

        this.groupGlobalFieldValuePersistorProvider =
                SingleCheck.provider(
                        GroupGlobalFieldValuePersistor_Factory.create(
                                groupGlobalFieldValueDaoProvider, fileDownloadMapperProvider));

        this.globalMediaFilePersistorProvider =
                SingleCheck.provider(
                        GlobalMediaFilePersistor_Factory.create(
                                globalMediaFileDaoProvider, fileDownloadMapperProvider));

        this.appPersistorProvider = SingleCheck.provider(AppPersistor_Factory.create(appsDaoProvider));

        // Form section and form field persistors both take the uncached display rules data source,
        // so each gets its own instance.
        this.formSectionPersistorProvider =
                SingleCheck.provider(
                        FormSectionPersistor_Factory.create(
                                formSectionDaoProvider, formDisplayRulesLocalDataSourceProvider));

        this.scoreSettingsPersistorProvider =
                SingleCheck.provider(ScoreSettingsPersistor_Factory.create(scoreSettingsDaoProvider));

        // scoreSettingsPersistorProvider is passed in, so it has to be assigned on the line above,
        // not after.
        this.formFieldPersistorProvider =
                SingleCheck.provider(
                        FormFieldPersistor_Factory.create(
                                formFieldDaoProvider,
                                scoopFieldsDaoProvider,
                                scoreSettingsPersistorProvider,
                                formDisplayRulesLocalDataSourceProvider));

        this.workflowStagePersistorProvider =
                SingleCheck.provider(WorkflowStagePersistor_Factory.create(workflowStageDaoProvider));

        this.workflowTransitionPersistorProvider =
                SingleCheck.provider(WorkflowTransitionPersistor_Factory.create(workflowTransitionDaoProvider));

        this.permissionSchemePersistorProvider =
                SingleCheck.provider(PermissionSchemePersistor_Factory.create(permissionSchemeDaoProvider));

        this.roleAssignmentPersistorProvider =
                SingleCheck.provider(RoleAssignmentPersistor_Factory.create(roleAssignmentDaoProvider));

        this.appAssignmentPersistorProvider =
                SingleCheck.provider(AppAssignmentPersistor_Factory.create(appsAssignmentProvider));

        this.scoopPersistorProvider =
                SingleCheck.provider(ScoopPersistor_Factory.create(scoopsDaoProvider, fileDownloadMapperProvider));

        this.scoopSectionPersistorProvider =
                SingleCheck.provider(ScoopSectionPersistor_Factory.create(scoopSectionDaoProvider));

        this.scoopFieldPersistorProvider =
                SingleCheck.provider(ScoopFieldPersistor_Factory.create(scoopFieldsDaoProvider));

        this.commentPersistorProvider =
                SingleCheck.provider(CommentPersistor_Factory.create(commentDaoProvider, fileDownloadMapperProvider));

        // The crew member DAO is assigned here, immediately before its only consumer in this
        // method.
        this.crewMembersDaoProvider = SingleCheck.provider(PersistenceModule_CrewMembersDaoFactory.create());

        this.crewMemberPersistorProvider =
                SingleCheck.provider(CrewMemberPersistor_Factory.create(crewMembersDaoProvider));

        this.mediaFilePersistorProvider = SingleCheck.provider(MediaFilePersistor_Factory.create(mediaFileDaoProvider, fileDownloadMapperProvider));

        this.scoopFilterPersistorProvider =
                SingleCheck.provider(ScoopFilterPersistor_Factory.create(filtersDaoProvider));

        this.notificationPersistorProvider =
                SingleCheck.provider(NotificationPersistor_Factory.create(notificationDaoProvider));

        // The instruction viewing DAO is shared by the persistor below and the local data source
        // at the end of the method.
        this.instructionViewingStatusDaoProvider =
                SingleCheck.provider(PersistenceModule_InstructionViewingStatusDaoFactory.create());

        this.instructionViewingPersistorProvider =
                SingleCheck.provider(
                        InstructionViewingPersistor_Factory.create(instructionViewingStatusDaoProvider));

        // The four legacy display persistors all take moshiProvider and the form display rule DAO
        // providers. Those DAO providers must already be set, because they are not assigned in
        // this method.
        this.provideDispalyRulePersistorProvider =
                SingleCheck.provider(
                        LegacyModule_ProvideDispalyRulePersistorFactory.create(
                                moshiProvider,
                                provideFormDisplayRuleDaoProvider,
                                provideFormDisplayRuleConditionDaoProvider,
                                provideFormDisplayRuleActionDaoProvider,
                                formDisplayRulesMapperProvider,
                                formFieldDaoProvider));

        this.provideActionPersistorProvider =
                SingleCheck.provider(
                        LegacyModule_ProvideActionPersistorFactory.create(
                                moshiProvider, provideFormDisplayRuleActionDaoProvider));

        this.provideDisplayRolePersistorProvider =
                SingleCheck.provider(
                        LegacyModule_ProvideDisplayRolePersistorFactory.create(
                                moshiProvider,
                                conditionalDisplayRuleRoleDaoProvider,
                                provideFormDisplayRuleDaoProvider));

        this.provideDisplayStagePersistorProvider =
                SingleCheck.provider(
                        LegacyModule_ProvideDisplayStagePersistorFactory.create(
                                moshiProvider,
                                conditionalDisplayStageDaoProvider,
                                provideFormDisplayRuleDaoProvider));

        // The container is built once with locking. The persistor instances it obtains at that
        // point stay with it for the component's lifetime. The last three arguments are data
        // sources: two that must already be set and the uncached display rules one.
        this.providePersistorContainerProvider =
                DoubleCheck.provider(
                        LegacyModule_ProvidePersistorContainerFactory.create(
                                userPersistorProvider,
                                companyPersistorProvider,
                                companyMembershipPersistorProvider,
                                rolePersistorProvider,
                                groupPersistorProvider,
                                groupMembershipPersistorProvider,
                                dataSourcePersistorProvider,
                                dataSourceChoicePersistorProvider,
                                groupGlobalFieldPersistorProvider,
                                groupGlobalFieldValuePersistorProvider,
                                globalMediaFilePersistorProvider,
                                appPersistorProvider,
                                formSectionPersistorProvider,
                                formFieldPersistorProvider,
                                workflowStagePersistorProvider,
                                workflowTransitionPersistorProvider,
                                permissionSchemePersistorProvider,
                                roleAssignmentPersistorProvider,
                                appAssignmentPersistorProvider,
                                scoopPersistorProvider,
                                scoopSectionPersistorProvider,
                                scoopFieldPersistorProvider,
                                commentPersistorProvider,
                                crewMemberPersistorProvider,
                                mediaFilePersistorProvider,
                                scoopFilterPersistorProvider,
                                notificationPersistorProvider,
                                instructionViewingPersistorProvider,
                                provideDispalyRulePersistorProvider,
                                provideActionPersistorProvider,
                                provideDisplayRolePersistorProvider,
                                provideDisplayStagePersistorProvider,
                                scoopFieldsLocalDataSourceProvider,
                                scoopSectionsLocalDataSourceProvider,
                                formDisplayRulesLocalDataSourceProvider));

        // File downloads get their own OkHttpClient from the Flipper and logging interceptors,
        // built once. Requests through retrofitProvider2 do not use this client.
        this.downloadHttpClientProvider =
                DoubleCheck.provider(
                        NetworkModule_DownloadHttpClientFactory.create(
                                networkModuleParam,
                                provideFlipperInterceptorProvider,
                                loggingInterceptorProvider));
        // Uncached, but its only consumer here is the download Retrofit, which is built once, so
        // in practice one call adapter factory is created for downloads.
        this.downloadRetrofitCallAdapterFactoryProvider =
                NetworkModule_DownloadRetrofitCallAdapterFactoryFactory.create(
                        networkModuleParam, errorMapperProvider);

        // Uses baseApiUrlProvider and the JSON converter, together with the download client and
        // call adapter above. The client and call adapter have to be assigned first.
        this.downloadRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_DownloadRetrofitFactory.create(
                                networkModuleParam,
                                baseApiUrlProvider,
                                downloadHttpClientProvider,
                                downloadRetrofitCallAdapterFactoryProvider,
                                retrofitJsonConverterFactoryProvider));

        // Cached API on the download Retrofit.
        this.downloadApiProvider =
                SingleCheck.provider(
                        NetworkModule_DownloadApiFactory.create(
                                networkModuleParam, downloadRetrofitProvider));

        // Must be assigned before the scoops local data source, which captures this provider.
        this.provideFileDownloadRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideFileDownloadRepositoryFactory.create(
                                downloadApiProvider));

        // Uncached: each get() builds a new data source. It shares the cached DAOs, the persistor
        // container and the file download repository. The priority and image mapper factories are
        // created inline, so the remote data source below gets separate ones.
        this.scoopsLocalDataSourceProvider =
                ScoopsLocalDataSource_Factory.create(
                        scoopsDaoProvider,
                        scoopFilterQueryBuilderProvider,
                        ScoopPriorityMapper_Factory.create(),
                        ScoopImageMapper_Factory.create(),
                        scoopMapperProvider,
                        fileDownloadMapperProvider,
                        providePersistorContainerProvider,
                        provideFileDownloadRepositoryProvider,
                        changesDaoProvider);

        // Last API on the shared Retrofit.
        this.scoopsSearchApiProvider =
                SingleCheck.provider(
                        NetworkModule_ScoopsSearchApiFactory.create(
                                networkModuleParam, retrofitProvider2));

        // SortByRequestMapper_Factory.create() is called here and again on the next assignment, so
        // the filter request mapper and the search request mapper never share a sort mapper
        // instance.
        this.scoopFilterToRequestMapperProvider =
                ScoopFilterToRequestMapper_Factory.create(
                        moshiProvider, SortByRequestMapper_Factory.create());

        this.searchScoopsRequestMapperProvider =
                SearchScoopsRequestMapper_Factory.create(
                        scoopFilterToRequestMapperProvider, SortByRequestMapper_Factory.create());

        // Takes the app Context directly along with the search API and request mapper. The
        // priority and image mapper factories here are separate from those given to the local data
        // source.
        this.scoopsRemoteDataSourceProvider =
                ScoopsRemoteDataSource_Factory.create(
                        contextProvider,
                        scoopsSearchApiProvider,
                        ScoopPriorityMapper_Factory.create(),
                        ScoopImageMapper_Factory.create(),
                        searchScoopsRequestMapperProvider);

        // Cached, and reads through the same instruction viewing DAO that the instruction viewing
        // persistor writes through.
        this.instructionViewingLocalDataSourceProvider =
                SingleCheck.provider(
                        InstructionViewingLocalDataSource_Factory.create(
                                instructionViewingStatusDaoProvider));
    }
}
