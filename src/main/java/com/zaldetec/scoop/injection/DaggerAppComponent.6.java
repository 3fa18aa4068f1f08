package com.zaldetec.scoop.injection;

import android.content.Context;
import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase;
import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase_Factory;
import com.elmevex.app.domain.gpstracking.LocalLocationService;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.domain.DateProvider_Factory;
import com.zaldetec.scoop.domain.NetworkConnectionStateService;
import com.zaldetec.scoop.domain.apps.AppsRepository;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase;
import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase_Factory;
import com.zaldetec.scoop.domain.changes.ChangeRepository;
import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor;
import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.domain.groups.CreateGroupUseCase;
import com.zaldetec.scoop.domain.groups.CreateGroupUseCase_Factory;
import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase;
import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase_Factory;
import com.zaldetec.scoop.domain.groups.GroupsRepository;
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase_Factory;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase_Factory;
import com.zaldetec.scoop.domain.media.DateBasedFileNameProvider;
import com.zaldetec.scoop.domain.media.DateBasedFileNameProvider_Factory;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.GenerateLabelsForScoopUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.RemoveScoopUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.SearchForScoopsUseCase_Factory;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase_Factory;
import com.zaldetec.scoop.domain.synchronization.LocalDataManager;
import com.zaldetec.scoop.infrastructure.DatabaseDateFormatter_Factory;
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker_Factory;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker_Factory_Impl;
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider;
import com.zaldetec.scoop.infrastructure.changes.ChangeEntityNameMapper_Factory;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource;
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource;
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker_Factory_Impl;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker_Factory;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker_Factory_Impl;
import com.zaldetec.scoop.injection.modules.AppInitializersModule;
import com.zaldetec.scoop.injection.modules.AppModule;
import com.zaldetec.scoop.injection.modules.AppModule_CommentsDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_FileNamingDateFormatterFactory;
import com.zaldetec.scoop.injection.modules.AppModule_GlobalFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvidePushTokenProviderFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ScoopsFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_TasksFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_TemporaryMediaFilesDirFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideApiConnectionFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideCommentSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideCrewMemberSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideGlobalMediaFileSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideInstructionViewingSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideMediaFileSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideNotificationSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideScoopFieldSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideScoopFilterSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideScoopSectionSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideSyncHelperFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.injection.modules.NetworkModule_LegacyGenericApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_NetworkServiceFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_NotificationsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideMapAdapterFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ReportsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_SyncApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_UploadApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_UserInfoApiFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_SyncStoreFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideChangesRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideFiltersRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideLocalDataManagerFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideLocationServiceFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideMediaTypeMapperFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideScoopSectionRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideScoopsRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideSyncRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideTemporaryFilesManagerFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideUserInfoRepositoryFactory;
import com.zaldetec.scoop.injection.modules.ValidatorsModule_SelectMediaFileValidatorFactory;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.CrewMemberDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel;
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel_Factory;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressViewModel_Factory;
import com.zaldetec.scoop.presentation.gallery.GalleryItemViewModel;
import com.zaldetec.scoop.presentation.gallery.GalleryItemViewModel_Factory;
import com.zaldetec.scoop.presentation.groups.AddGroupViewModel;
import com.zaldetec.scoop.presentation.groups.AddGroupViewModel_Factory;
import com.zaldetec.scoop.presentation.groups.ExistingGroupViewModel;
import com.zaldetec.scoop.presentation.groups.ExistingGroupViewModel_Factory;
import com.zaldetec.scoop.presentation.groups.SelectGroupViewModel_Factory;
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel;
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel_Factory;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel_Factory;
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel_Factory;
import com.zaldetec.scoop.presentation.sync.SyncViewModel_Factory;
import com.zaldetec.scoop.serializers.CommentSerializer;
import com.zaldetec.scoop.serializers.CrewMemberSerializer;
import com.zaldetec.scoop.serializers.GroupGlobalMediaFileSerializer;
import com.zaldetec.scoop.serializers.InstructionViewingSerializer;
import com.zaldetec.scoop.serializers.MediaFileSerializer;
import com.zaldetec.scoop.serializers.NotificationSerializer;
import com.zaldetec.scoop.serializers.ScoopFieldSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer_Factory;
import com.zaldetec.scoop.serializers.ScoopSerializer_Factory_Impl;
import com.zaldetec.scoop.sync.PersistorContainer;
import com.zaldetec.scoop.util.FileHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.io.File;
import java.util.Map;

import javax.inject.Provider;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Holds every app-wide provider. Scoped instances live as long as this component object, so a
 * second component would build its own copies of every "singleton".
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each field is assigned once during initialization. Every create() call captures the Provider
     * object the field holds at that moment, so reassigning a field later would not reach
     * providers already built from it.
     */
    private Provider<Context> contextProvider;

    private Provider<AddGroupViewModel> addGroupViewModelProvider;

    private Provider<AuthService> provideAuthServiceProvider;

    private Provider<AuthorizationApi> provideAuthApiProvider;

    private Provider<APIConnection> provideApiConnectionProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<JsonAdapter<Map<String, Object>>> provideMapAdapterProvider;

    private Provider<LocalDataManager> provideLocalDataManagerProvider;

    private Provider<FileHelper> provideFileHelperProvider;

    private Provider<CrewLocalDataSource> crewLocalDataSourceProvider;

    private Provider<CrewMemberDao> crewMembersDaoProvider;

    private Provider<ChangeRepository> provideChangesRepositoryProvider;

    private Provider<ChangeEventDao> changesDaoProvider;

    private Provider<LocalLocationService> provideLocationServiceProvider;

    private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

    private Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider;

    private Provider<LoadInitialDataWorker.Factory> factoryProvider2;

    private Provider<DownloadScoopGlobalFieldsWorker.Factory> factoryProvider3;

    private Provider<File> commentsDirProvider;

    private Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

    private Provider<File> globalFilesDirProvider;

    private Provider<PersistorContainer> providePersistorContainerProvider;

    private Provider<SyncWorker.Factory> factoryProvider5;

    private Provider<GetDayScoopsUseCase> getDayScoopsUseCaseProvider;

    private Provider<CalendarViewModel> calendarViewModelProvider;

    private Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsUseCaseProvider;

    private Provider<FormSectionEntityDao> formSectionDaoProvider;

    private Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

    private Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

    private Provider<MediaFileRepository> provideMediaFilesRepositoryProvider;

    private Provider<GalleryItemViewModel> galleryItemViewModelProvider;

    private Provider<GroupsRepository> provideGroupsRepositoryProvider;

    private Provider<CreateGroupUseCase> createGroupUseCaseProvider;

    private Provider<CreateOrFindSimilarGroupUseCase> createOrFindSimilarGroupUseCaseProvider;

    private Provider<ExistingGroupViewModel> existingGroupViewModelProvider;

    private Provider<DateTimeFormatter> fileNamingDateFormatterProvider;

    private Provider<DateBasedFileNameProvider> dateBasedFileNameProvider;

    private Provider<CreateTemporaryMediaFileUseCase> createTemporaryMediaFileUseCaseProvider;

    private Provider<FileMediaTypeExtractor> provideMediaTypeMapperProvider;

    private Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileUseCaseProvider;

    private Provider<MediaSelectionViewModel> mediaSelectionViewModelProvider;

    private Provider<ScoopFieldsRepository> provideScoopFieldRepositoryProvider;

    private Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider;

    private Provider<InstructionViewingLocalDataSource> instructionViewingLocalDataSourceProvider;

    private Provider<FiltersRepository> provideFiltersRepositoryProvider;

    private Provider<PushTokenProvider> providePushTokenProvider;

    private Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider;

    private Provider<FileDownloadService> provideFileDownloadRepositoryProvider;

    private Provider<AppsRepository> provideAppsRepositoryProvider;

    /**
     * Kept as the concrete factory type because the _Impl wrapper in factoryProvider2 is built
     * from this object, not from a Provider.
     */
    private LoadInitialDataWorker_Factory loadInitialDataWorkerProvider;

    private DownloadScoopGlobalFieldsWorker_Factory downloadScoopGlobalFieldsWorkerProvider;

    private Provider<NetworkConnectionStateService> networkServiceProvider;

    private Provider<NotificationApi> notificationsApiProvider;

    private Provider<LegacyGenericApi> legacyGenericApiProvider;

    private Provider<ScoopFieldSerializer> provideScoopFieldSerializerProvider;

    private Provider<CommentSerializer> provideCommentSerializerProvider;

    private Provider<MediaFileSerializer> provideMediaFileSerializerProvider;

    private Provider<GroupGlobalMediaFileSerializer> provideGlobalMediaFileSerializerProvider;

    private Provider<CrewMemberSerializer> provideCrewMemberSerializerProvider;

    private Provider<ScoopSerializer.Factory> factoryProvider4;

    private Provider<NotificationSerializer> provideNotificationSerializerProvider;

    private Provider<InstructionViewingSerializer> provideInstructionViewingSerializerProvider;

    // Wires repositories, workers, API clients, serializers, sync and view model providers;
    // each provider is created after the providers it depends on.
    private void initialize3(AppModule appModuleParam,
        AppInitializersModule appInitializersModuleParam, NetworkModule networkModuleParam,
        ScoopApp scoopAppParam) {
        // SingleCheck caches the first value but takes no lock. Two threads racing on the first
        // get() may each build one, and only one result is kept. Use it only where a short-lived
        // duplicate is harmless.
        this.crewLocalDataSourceProvider = SingleCheck
            .provider(CrewLocalDataSource_Factory.create(crewMembersDaoProvider));
        // DoubleCheck builds the repository lazily under a lock on the first get(), then returns
        // that same instance for the component's life. It reads crewLocalDataSourceProvider, so
        // the line above must run first.
        this.provideScoopsRepositoryProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideScoopsRepositoryFactory.create(scoopsLocalDataSourceProvider,
                scoopsRemoteDataSourceProvider, commentsLocalDataSourceProvider, localMediaFileDataSourceProvider,
                scoopFieldsLocalDataSourceProvider, scoopSectionsLocalDataSourceProvider,
                notificationsLocalDataSourceProvider, instructionViewingLocalDataSourceProvider,
                crewLocalDataSourceProvider, userInfoStoreProvider));
        // Takes no dependencies. Its only ordering rule is that it runs before the use case below
        // captures it.
        this.provideLocalDataManagerProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideLocalDataManagerFactory.create());
        // Unscoped, so each get() builds a new use case. The repositories inside are still the
        // shared scoped instances. Every field passed here must already be assigned; a field that
        // is still null is captured as null and fails only at the first get().
        this.loadInitialDataUseCaseProvider = LoadInitialDataUseCase_Factory
            .create(provideGroupsRepositoryProvider, provideScoopFieldRepositoryProvider,
                provideMediaFilesRepositoryProvider, provideAppsRepositoryProvider,
                provideScoopsRepositoryProvider, provideAuthServiceProvider,
                provideFileDownloadRepositoryProvider, provideLocalDataManagerProvider);
        // Assisted-injection pair. The _Factory holds the graph-supplied dependencies, and the
        // _Impl below exposes them as LoadInitialDataWorker.Factory, whose create method takes the
        // arguments the graph does not hold.
        this.loadInitialDataWorkerProvider = LoadInitialDataWorker_Factory
            .create(loadInitialDataUseCaseProvider, provideAuthServiceProvider);
        this.factoryProvider2 = LoadInitialDataWorker_Factory_Impl
            .create(loadInitialDataWorkerProvider);
        // Same assisted pair for the global-fields worker. It needs only the scoop field
        // repository.
        this.downloadScoopGlobalFieldsWorkerProvider = DownloadScoopGlobalFieldsWorker_Factory
            .create(provideScoopFieldRepositoryProvider);
        this.factoryProvider3 = DownloadScoopGlobalFieldsWorker_Factory_Impl
            .create(downloadScoopGlobalFieldsWorkerProvider);
        // All API interfaces below come from the same retrofitProvider2 instance. Each is cached
        // with SingleCheck, so a racing first access may build one interface twice.
        this.uploadApiProvider = SingleCheck
            .provider(NetworkModule_UploadApiFactory.create(networkModuleParam, retrofitProvider2));
        this.notificationsApiProvider = SingleCheck
            .provider(NetworkModule_NotificationsApiFactory.create(networkModuleParam, retrofitProvider2));
        this.userInfoApiProvider = SingleCheck
            .provider(NetworkModule_UserInfoApiFactory.create(networkModuleParam, retrofitProvider2));
        // DoubleCheck, so the API connection and the user info repository see one push token
        // provider.
        this.providePushTokenProvider = DoubleCheck
            .provider(AppModule_ProvidePushTokenProviderFactory.create(appModuleParam));
        this.reportsApiProvider = SingleCheck
            .provider(NetworkModule_ReportsApiFactory.create(networkModuleParam, retrofitProvider2));
        this.syncApiProvider = SingleCheck
            .provider(NetworkModule_SyncApiFactory.create(networkModuleParam, retrofitProvider2));
        this.legacyGenericApiProvider = SingleCheck
            .provider(NetworkModule_LegacyGenericApiFactory.create(networkModuleParam, retrofitProvider2));
        // Not scoped: each get() calls the module again to build a map adapter from the shared
        // Moshi instance.
        this.provideMapAdapterProvider = NetworkModule_ProvideMapAdapterFactory
            .create(networkModuleParam, moshiProvider);
        // Needs all ten providers in its argument list assigned. The ones set in this method are
        // above it, so this line cannot move higher. Being DoubleCheck, every serializer and the
        // sync helper share one API connection.
        this.provideApiConnectionProvider = DoubleCheck
            .provider(
                LegacyModule_ProvideApiConnectionFactory.create(uploadApiProvider,
                    notificationsApiProvider, provideAuthApiProvider, userInfoApiProvider,
                    providePushTokenProvider, scoopsSearchApiProvider, reportsApiProvider,
                    syncApiProvider, legacyGenericApiProvider, provideMapAdapterProvider));
        // Serializers that read or write files also get the file helper. The section, crew member,
        // notification, filter and instruction viewing serializers take only the API connection.
        this.provideScoopFieldSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideScoopFieldSerializerFactory
                .create(provideApiConnectionProvider, provideFileHelperProvider));
        this.provideCommentSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideCommentSerializerFactory.create(provideApiConnectionProvider, provideFileHelperProvider));
        this.provideMediaFileSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideMediaFileSerializerFactory.create(provideApiConnectionProvider, provideFileHelperProvider));
        this.provideScoopSectionSerializerProvider = SingleCheck
            .provider(
                LegacyModule_ProvideScoopSectionSerializerFactory.create(provideApiConnectionProvider));
        this.provideGlobalMediaFileSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideGlobalMediaFileSerializerFactory.create(provideApiConnectionProvider, provideFileHelperProvider));
        this.provideCrewMemberSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideCrewMemberSerializerFactory.create(provideApiConnectionProvider));
        // Unscoped factory; nothing calls it directly. It is wrapped below so callers can create a
        // ScoopSerializer and supply the arguments the graph does not hold.
        this.scoopSerializerProvider = ScoopSerializer_Factory
            .create(provideScoopFieldRepositoryProvider, provideApiConnectionProvider,
                provideScoopFieldSerializerProvider, provideCommentSerializerProvider,
                provideMediaFileSerializerProvider, provideScoopSectionSerializerProvider,
                provideGlobalMediaFileSerializerProvider, provideCrewMemberSerializerProvider,
                provideFileHelperProvider);
        // Must follow the serializer lines above, because this factory captures all of their
        // providers.
        this.factoryProvider4 = ScoopSerializer_Factory_Impl.create(scoopSerializerProvider);
        // Unlike its sibling serializers, this one is DoubleCheck, so only it is guaranteed single
        // under concurrent first access.
        this.provideNotificationSerializerProvider = DoubleCheck
            .provider(
                LegacyModule_ProvideNotificationSerializerFactory.create(provideApiConnectionProvider));
        this.provideScoopFilterSerializerProvider = SingleCheck
            .provider(
                LegacyModule_ProvideScoopFilterSerializerFactory.create(provideApiConnectionProvider));
        this.provideInstructionViewingSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideInstructionViewingSerializerFactory
                .create(provideApiConnectionProvider));
        // Receives factoryProvider4, the ScoopSerializer factory, rather than a serializer, so it
        // can make a serializer per use. It must come after every serializer provider and
        // factoryProvider4.
        this.provideSyncHelperProvider = DoubleCheck
            .provider(
                LegacyModule_ProvideSyncHelperFactory.create(factoryProvider4,
                    provideCommentSerializerProvider, provideApiConnectionProvider,
                    provideNotificationSerializerProvider, providePersistorContainerProvider,
                    provideFileDownloadRepositoryProvider, provideScoopFilterSerializerProvider,
                    provideInstructionViewingSerializerProvider, contextProvider));
        // One sync store, built lazily from the context and shared by the sync repository.
        this.syncStoreProvider = DoubleCheck.provider(PersistenceModule_SyncStoreFactory.create(contextProvider));
        // The sync worker, SyncViewModel and the status bar view model all read this DoubleCheck
        // provider, so they observe the same repository instance.
        this.provideSyncRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideSyncRepositoryFactory.create(provideSyncHelperProvider, syncStoreProvider, provideWorkManagerProvider));
        // Wrapped like the other workers: SyncWorker.Factory supplies the non-graph arguments when
        // WorkManager asks for a worker.
        this.syncWorkerProvider = SyncWorker_Factory.create(provideSyncRepositoryProvider);
        this.factoryProvider5 = SyncWorker_Factory_Impl.create(syncWorkerProvider);
        this.provideFiltersRepositoryProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideFiltersRepositoryFactory
                .create(filtersLocalDataSourceProvider));
        this.syncViewModelProvider = SyncViewModel_Factory.create(provideSyncRepositoryProvider);
        // One location service. The address view model receives it both directly and through the
        // use case, so both paths use the same instance.
        this.provideLocationServiceProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideLocationServiceFactory
                .create(contextProvider));
        this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory
            .create(provideLocationServiceProvider);
        this.scoopFieldAddressViewModelProvider = ScoopFieldAddressViewModel_Factory.create(provideLocationServiceProvider, getCurrentLocationUseCaseProvider);
        this.getDayScoopsUseCaseProvider = GetDayScoopsUseCase_Factory.create(provideScoopsRepositoryProvider, provideFiltersRepositoryProvider);
        this.calendarViewModelProvider = CalendarViewModel_Factory.create(getDayScoopsUseCaseProvider, provideFiltersRepositoryProvider);
        // Network state service shared by scoop search and group selection. Cached with
        // SingleCheck.
        this.networkServiceProvider = SingleCheck
            .provider(NetworkModule_NetworkServiceFactory
                .create(networkModuleParam, contextProvider));
        // GenerateLabelsForScoopUseCase_Factory.create() takes no dependencies. Being unscoped,
        // the factory yields a new labels use case on each get() of the search use case.
        this.searchForScoopsUseCaseProvider = SearchForScoopsUseCase_Factory.create(GenerateLabelsForScoopUseCase_Factory.create(), provideScoopsRepositoryProvider, networkServiceProvider, provideFiltersRepositoryProvider);
        // Download and remove use cases are unscoped and each wraps the shared scoops repository.
        this.downloadScoopDetailsUseCaseProvider = DownloadScoopDetailsUseCase_Factory.create(provideScoopsRepositoryProvider);
        this.removeScoopUseCaseProvider = RemoveScoopUseCase_Factory.create(provideScoopsRepositoryProvider);
        this.scoopListViewModelProvider = ScoopListViewModel_Factory.create(searchForScoopsUseCaseProvider, provideFiltersRepositoryProvider, downloadScoopDetailsUseCaseProvider, removeScoopUseCaseProvider);
        this.scoopStatusBarViewModelProvider = ScoopStatusBarViewModel_Factory.create(provideSyncRepositoryProvider);
        this.galleryItemViewModelProvider = GalleryItemViewModel_Factory.create(provideMediaFilesRepositoryProvider);
        // Built from the same Moshi, push token provider and user info API as the API connection,
        // so it must follow those assignments.
        this.provideUserInfoRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideUserInfoRepositoryFactory.create(moshiProvider, userInfoStoreProvider, providePushTokenProvider, userInfoApiProvider));
        this.selectGroupViewModelProvider = SelectGroupViewModel_Factory.create(networkServiceProvider, provideUserInfoRepositoryProvider);
        // Used by both the add-group and existing-group view models. Being unscoped, each view
        // model gets its own use case instance.
        this.createGroupUseCaseProvider = CreateGroupUseCase_Factory.create(provideGroupsRepositoryProvider, provideUserInfoRepositoryProvider, provideScoopFieldRepositoryProvider);
        // Takes createGroupUseCaseProvider, so it must follow the line above.
        this.createOrFindSimilarGroupUseCaseProvider = CreateOrFindSimilarGroupUseCase_Factory.create(provideGroupsRepositoryProvider, createGroupUseCaseProvider);
        this.addGroupViewModelProvider = AddGroupViewModel_Factory
            .create(provideGroupsRepositoryProvider, createOrFindSimilarGroupUseCaseProvider);
        this.existingGroupViewModelProvider = ExistingGroupViewModel_Factory.create(createGroupUseCaseProvider);
        // Unscoped: every get() asks AppModule for the directory again. The temporary files
        // manager below is DoubleCheck, so the manager itself is built only once.
        this.temporaryMediaFilesDirProvider = AppModule_TemporaryMediaFilesDirFactory.create(appModuleParam, contextProvider);
        this.provideTemporaryFilesManagerProvider = DoubleCheck.provider(RepositoriesModule_ProvideTemporaryFilesManagerFactory.create(temporaryMediaFilesDirProvider));
        // Unscoped formatter. File names come from a new DateProvider plus this formatter on each
        // get() of the name provider.
        this.fileNamingDateFormatterProvider = AppModule_FileNamingDateFormatterFactory.create(appModuleParam);
        this.dateBasedFileNameProvider = DateBasedFileNameProvider_Factory.create(DateProvider_Factory.create(), fileNamingDateFormatterProvider);
        this.createTemporaryMediaFileUseCaseProvider = CreateTemporaryMediaFileUseCase_Factory.create(provideTemporaryFilesManagerProvider, dateBasedFileNameProvider);
        // The media type mapper has no dependencies and is cached with SingleCheck. The validator
        // passed next is created inline and is unscoped.
        this.provideMediaTypeMapperProvider = SingleCheck.provider(RepositoriesModule_ProvideMediaTypeMapperFactory.create());
        this.createMediaObjectForTempFileUseCaseProvider = CreateMediaObjectForTempFileUseCase_Factory.create(ValidatorsModule_SelectMediaFileValidatorFactory.create(), provideMediaTypeMapperProvider);
        this.mediaSelectionViewModelProvider = MediaSelectionViewModel_Factory.create(createTemporaryMediaFileUseCaseProvider, createMediaObjectForTempFileUseCaseProvider);
        // One section repository combining section, field, display-rule and media-file sources. It
        // shares the same local data source providers as the scoops repository.
        this.provideScoopSectionRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideScoopSectionRepositoryFactory.create(scoopSectionDaoProvider, formSectionDaoProvider, scoopSectionsMapperProvider, scoopSectionsProgressCalculatorProvider, scoopSectionsLocalDataSourceProvider, scoopFieldsLocalDataSourceProvider, scoopFieldMapperProvider, formDisplayRulesLocalDataSourceProvider, localMediaFileDataSourceProvider));
        // The entity-name mapper and the date formatter have no dependencies, so their factories
        // are created inline. The repository holds them for its whole life.
        this.provideChangesRepositoryProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideChangesRepositoryFactory
                .create(ChangeEntityNameMapper_Factory.create(),
                    DatabaseDateFormatter_Factory.create(), changesDaoProvider, scoopsDaoProvider,
                    scoopsLocalDataSourceProvider));
        // Directory providers are unscoped: each get() asks AppModule for the File again, derived
        // from the context.
        this.tasksFilesDirProvider = AppModule_TasksFilesDirFactory.create(appModuleParam, contextProvider);
        this.commentsDirProvider = AppModule_CommentsDirFactory.create(appModuleParam, contextProvider);
        this.scoopsFilesDirProvider = AppModule_ScoopsFilesDirFactory.create(appModuleParam, contextProvider);
        this.globalFilesDirProvider = AppModule_GlobalFilesDirFactory.create(appModuleParam, contextProvider);
    }
}
