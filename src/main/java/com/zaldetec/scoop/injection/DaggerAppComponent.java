/*
 * Builds the app's object graph for one ScoopApp and hands dependencies to Android classes when
 * they ask for them. The constructor runs initialize, initialize2 and initialize3 in that order.
 * Each step stores Provider fields that later steps, and the nested subcomponents, read.
 * inject(ScoopApp) installs a dispatching injector that maps each activity, fragment, dialog,
 * service or receiver class to a subcomponent factory. Each factory then creates a small
 * per-instance subcomponent that fills that object's fields from the shared providers, plus a few
 * objects it builds itself. Builder is the entry point: build() requires a ScoopApp seed and
 * creates fresh modules before calling the constructor.
 */
package com.zaldetec.scoop.injection;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import com.bumptech.glide.RequestManager;
import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase;
import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase_Factory;
import com.elmevex.app.domain.gpstracking.LocalLocationService;
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.ScoopApp_MembersInjector;
import com.zaldetec.scoop.activities.AttachMediaActivity;
import com.zaldetec.scoop.activities.AttachMediaActivity_MembersInjector;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity_MembersInjector;
import com.zaldetec.scoop.activities.FormFieldAddressActivity;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity_MembersInjector;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.activities.FormSectionActivity_MembersInjector;
import com.zaldetec.scoop.activities.ImageGalleryActivity;
import com.zaldetec.scoop.activities.ImageGalleryActivity_MembersInjector;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.MediaActivity_MembersInjector;
import com.zaldetec.scoop.activities.NewScoopTypeActivity;
import com.zaldetec.scoop.activities.NewScoopTypeActivity_MembersInjector;
import com.zaldetec.scoop.activities.NotificationsCenterActivity;
import com.zaldetec.scoop.activities.NotificationsCenterActivity_MembersInjector;
import com.zaldetec.scoop.activities.ScoopDetailsActivity;
import com.zaldetec.scoop.activities.ScoopDetailsActivity_MembersInjector;
import com.zaldetec.scoop.activities.ResetPWActivity;
import com.zaldetec.scoop.activities.ResetPWActivity_MembersInjector;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity_MembersInjector;
import com.zaldetec.scoop.activities.TemplateSelectorActivity;
import com.zaldetec.scoop.activities.TemplateSelectorActivity_MembersInjector;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity_MembersInjector;
import com.zaldetec.scoop.appinitializers.AppInitializer;
import com.zaldetec.scoop.appinitializers.AppInitializerContainer;
import com.zaldetec.scoop.domain.DateProvider_Factory;
import com.zaldetec.scoop.domain.NetworkConnectionStateService;
import com.zaldetec.scoop.domain.UuidProvider_Factory;
import com.zaldetec.scoop.domain.apps.AppsRepository;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.LoginUseCase;
import com.zaldetec.scoop.domain.authorization.LoginUseCase_Factory;
import com.zaldetec.scoop.domain.authorization.LoginValidator_Factory;
import com.zaldetec.scoop.domain.authorization.LogoutUseCase;
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore;
import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase;
import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase_Factory;
import com.zaldetec.scoop.domain.changes.ChangeRepository;
import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor;
import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase_Factory;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase_Factory;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayConditionSolver;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver_Factory;
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator;
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator_Factory;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.domain.groups.CreateGroupUseCase;
import com.zaldetec.scoop.domain.groups.CreateGroupUseCase_Factory;
import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase;
import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase_Factory;
import com.zaldetec.scoop.domain.groups.GroupsRepository;
import com.zaldetec.scoop.domain.media.CreateMediaFileUseCase;
import com.zaldetec.scoop.domain.media.CreateMediaFileUseCase_Factory;
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase_Factory;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase_Factory;
import com.zaldetec.scoop.domain.media.DateBasedFileNameProvider;
import com.zaldetec.scoop.domain.media.DateBasedFileNameProvider_Factory;
import com.zaldetec.scoop.domain.media.MediaFileProvider;
import com.zaldetec.scoop.domain.media.MediaFileProvider_Factory;
import com.zaldetec.scoop.domain.media.TemporaryFilesManager;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase_Factory;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase_Factory;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase_Factory;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.GenerateLabelsForScoopUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.RemoveScoopUseCase;
import com.zaldetec.scoop.domain.scoops.RemoveScoopUseCase_Factory;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;
import com.zaldetec.scoop.domain.scoops.SearchForScoopsUseCase;
import com.zaldetec.scoop.domain.scoops.SearchForScoopsUseCase_Factory;
import com.zaldetec.scoop.domain.sync.ChangeSyncModeUseCase;
import com.zaldetec.scoop.domain.sync.SyncDataUseCase;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase_Factory;
import com.zaldetec.scoop.domain.synchronization.LocalDataManager;
import com.zaldetec.scoop.domain.synchronization.RefreshDataUseCase;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.fragments.CommentFeedFragment;
import com.zaldetec.scoop.fragments.CommentFeedFragment_MembersInjector;
import com.zaldetec.scoop.fragments.CommentListFragment;
import com.zaldetec.scoop.fragments.CommentListFragment_MembersInjector;
import com.zaldetec.scoop.fragments.CrewListFragment;
import com.zaldetec.scoop.fragments.CrewListFragment_MembersInjector;
import com.zaldetec.scoop.fragments.GroupListFragment;
import com.zaldetec.scoop.fragments.GroupListFragment_MembersInjector;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment_MembersInjector;
import com.zaldetec.scoop.infrastructure.DatabaseDateFormatter_Factory;
import com.zaldetec.scoop.infrastructure.apps.AppsApi;
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource;
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.apps.AppsMapper;
import com.zaldetec.scoop.infrastructure.apps.AppsMapper_Factory;
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker_Factory;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker_Factory_Impl;
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider;
import com.zaldetec.scoop.infrastructure.changes.ChangeEntityNameMapper_Factory;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.comments.CommentsMapper;
import com.zaldetec.scoop.infrastructure.comments.CommentsMapper_Factory;
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource;
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource;
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource;
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.filters.FiltersMapper;
import com.zaldetec.scoop.infrastructure.filters.FiltersMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterQueryBuilder;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterQueryBuilder_Factory;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterToRequestMapper;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterToRequestMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.SearchScoopsRequestMapper;
import com.zaldetec.scoop.infrastructure.filters.SearchScoopsRequestMapper_Factory;
import com.zaldetec.scoop.infrastructure.filters.SortByRequestMapper_Factory;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper_Factory;
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DisplayConditionProcessor;
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource;
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.forms.FormsMapper;
import com.zaldetec.scoop.infrastructure.forms.FormsMapper_Factory;
import com.zaldetec.scoop.infrastructure.forms.ScoringSettingsMapper;
import com.zaldetec.scoop.infrastructure.forms.ScoringSettingsMapper_Factory;
import com.zaldetec.scoop.infrastructure.groups.GroupsApi;
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource;
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource;
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.LocationFileApplier_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileMapper_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFilesApi;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.ThumbnailsProvider;
import com.zaldetec.scoop.infrastructure.mediafiles.ThumbnailsProvider_Factory;
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi;
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsMapper;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsMapper_Factory;
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.reports.ReportsApi;
import com.zaldetec.scoop.infrastructure.roles.RoleToEntityMapper;
import com.zaldetec.scoop.infrastructure.roles.RoleToEntityMapper_Factory;
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource;
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker_Factory_Impl;
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalScoopFieldValueMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsApi;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker_Factory;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker_Factory_Impl;
import com.zaldetec.scoop.infrastructure.scoops.ScoopImageMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopMapper;
import com.zaldetec.scoop.infrastructure.scoops.ScoopMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopPriorityMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsRemoteDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsRemoteDataSource_Factory;
import com.zaldetec.scoop.infrastructure.sync.SharedPrefsSyncStore;
import com.zaldetec.scoop.infrastructure.sync.SyncApi;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker_Factory;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker_Factory_Impl;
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
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore;
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi;
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource;
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsMapper;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsMapper_Factory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_AppInitializersContainerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_CrashlyticsInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_NotificationChannelInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_ProvideFlipperInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_ProvidePeriodicSyncInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_ProvideRxErrorHandlerInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_TimberInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule_WorkManagerInitializerFactory;
import com.zaldetec.scoop.injection.modules.AppModule;
import com.zaldetec.scoop.injection.modules.AppModule_CommentsDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ContextFactory;
import com.zaldetec.scoop.injection.modules.AppModule_FileNamingDateFormatterFactory;
import com.zaldetec.scoop.injection.modules.AppModule_GlobalFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_NotificationManagerFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvideGlideFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvideMainSharedPrefsFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvidePhoneNumberFinderFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvidePushTokenProviderFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvideWorkManagerFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ScoopIconSetFontFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ScoopsFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_TasksFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AppModule_TemporaryMediaFilesDirFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_CompanyIdInterceptorFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_HttpClientFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_LoggingInterceptorFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_ProvideAuthApiFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_ProvideAuthServiceFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_RetrofitFactory;
import com.zaldetec.scoop.injection.modules.AuthModule_VersionInterceptorFactory;
import com.zaldetec.scoop.injection.modules.BroadcastReceiversModule_SyncCompletedReceiver;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_AttachMediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_BarcodeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentFeedFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CrewFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormFieldAddressActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormFieldSignatureActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormSectionActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_GroupListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ImageGalleryActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_MediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NewScoopTypeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopDetailsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NotificationCenterActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ResetPWActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopDetailsFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFilterEditorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TemplateSelectorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TextMarkupActivity;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideActionPersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideApiConnectionFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideCommentSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideCrewMemberSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideDispalyRulePersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideDisplayRolePersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideDisplayStagePersistorFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideFileHelperFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideGlobalMediaFileSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideInstructionViewingSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideMediaFileSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideNotificationSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvidePersistorContainerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideScoopFieldSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideScoopFilterSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideScoopSectionSerializerFactory;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideSyncHelperFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.injection.modules.NetworkModule_AppsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_BaseApiUrlFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_CompanyIdInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DeviceInfoInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadHttpClientFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadRetrofitCallAdapterFactoryFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DownloadRetrofitFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ErrorMapperFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_GroupsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_HttpClientFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_LegacyGenericApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_LoggingInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_LoggingInterceptorToSetFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_MediaFilesApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_MoshiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_NetworkServiceFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_NotificationsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_OAuthInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideAuthenticatorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideFlipperInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideMapAdapterFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideNetworkFlipperPluginFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ReportsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_RetrofitCallAdapterFactoryFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_RetrofitFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_RetrofitJsonConverterFactoryFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ScoopFieldsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ScoopsSearchApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_SyncApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_UploadApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_UserInfoApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_VersionInterceptorFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_AppsAssignmentFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_AppsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_AuthStoreFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ChangesDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CommentDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CompanyDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CompanyMembershipDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ConditionalDisplayRuleRoleDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ConditionalDisplayStageDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CrewMembersDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_DataSourceChoiceDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_DataSourceDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_FiltersDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_FormFieldDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_FormSectionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GlobalMediaFileDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupGlobalFieldDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupGlobalFieldValueDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupMembershipDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_InstructionViewingStatusDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_MediaFileDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_NotificationDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_PermissionSchemeDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ProvideFormDisplayRuleActionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ProvideFormDisplayRuleDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_RoleAssignmentDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_RoleDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoopFieldsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoopSectionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoopsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoreSettingsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_SyncStoreFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_UserDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_UserInfoStoreFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_WorkflowStageDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_WorkflowTransitionDaoFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideAppsRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideChangesRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideConditionProcessorFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideFileDownloadRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideFiltersRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideGroupsRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideLocalDataManagerFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideLocationServiceFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideMediaFilesRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideMediaTypeMapperFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideScoopFieldRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideScoopSectionRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideScoopsRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideSyncRepositoryFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideTemporaryFilesManagerFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideUserInfoRepositoryFactory;
import com.zaldetec.scoop.injection.modules.ServicesModule_MessagingService;
import com.zaldetec.scoop.injection.modules.ValidatorsModule_SelectMediaFileValidatorFactory;
import com.zaldetec.scoop.injection.modules.WorkersModule_ProvideWorkerManagerFactory;
import com.zaldetec.scoop.models.AppAssignmentDao;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.CompanyDao;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;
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
import com.zaldetec.scoop.models.InstructionViewingStatusDao;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.NotificationDao;
import com.zaldetec.scoop.models.PermissionSchemeDao;
import com.zaldetec.scoop.models.RoleAssignmentDao;
import com.zaldetec.scoop.models.RoleDao;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.models.WorkflowStageDao;
import com.zaldetec.scoop.models.WorkflowTransitionDao;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.network.push.ScoopFcmListenerService;
import com.zaldetec.scoop.network.push.ScoopFcmListenerService_MembersInjector;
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
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleActionPersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRulePersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleRolePersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleStagePersistor;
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
import com.zaldetec.scoop.persistors.InstructionViewingPersistor;
import com.zaldetec.scoop.persistors.InstructionViewingPersistor_Factory;
import com.zaldetec.scoop.persistors.MediaFilePersistor;
import com.zaldetec.scoop.persistors.MediaFilePersistor_Factory;
import com.zaldetec.scoop.persistors.NotificationPersistor;
import com.zaldetec.scoop.persistors.NotificationPersistor_Factory;
import com.zaldetec.scoop.persistors.PermissionSchemePersistor;
import com.zaldetec.scoop.persistors.PermissionSchemePersistor_Factory;
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor;
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor_Factory;
import com.zaldetec.scoop.persistors.RolePersistor;
import com.zaldetec.scoop.persistors.RolePersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopFilterPersistor;
import com.zaldetec.scoop.persistors.ScoopFilterPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopPersistor;
import com.zaldetec.scoop.persistors.ScoopPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoopSectionPersistor;
import com.zaldetec.scoop.persistors.ScoopSectionPersistor_Factory;
import com.zaldetec.scoop.persistors.ScoreSettingsPersistor;
import com.zaldetec.scoop.persistors.ScoreSettingsPersistor_Factory;
import com.zaldetec.scoop.persistors.UserPersistor;
import com.zaldetec.scoop.persistors.UserPersistor_Factory;
import com.zaldetec.scoop.persistors.WorkflowStagePersistor;
import com.zaldetec.scoop.persistors.WorkflowStagePersistor_Factory;
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor;
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor_Factory;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment_MembersInjector;
import com.zaldetec.scoop.presentation.calendar.CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarMonthFragment_MembersInjector;
import com.zaldetec.scoop.presentation.calendar.CalendarNavigator;
import com.zaldetec.scoop.presentation.calendar.CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarTimelineFragment_MembersInjector;
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel;
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel_Factory;
import com.zaldetec.scoop.presentation.calendar.EventTextFormatter;
import com.zaldetec.scoop.presentation.calendar.GmtZoneFormatter;
import com.zaldetec.scoop.presentation.calendar.WeekDateFormatter;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity_MembersInjector;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressViewModel;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressViewModel_Factory;
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity_MembersInjector;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity_MembersInjector;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel_Factory;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel_Factory_Impl;
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity;
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity_MembersInjector;
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder_MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.GalleryItemViewModel;
import com.zaldetec.scoop.presentation.gallery.GalleryItemViewModel_Factory;
import com.zaldetec.scoop.presentation.gallery.MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.MediaFileFragment_MembersInjector;
import com.zaldetec.scoop.presentation.geolocation.LocationSettingsManager;
import com.zaldetec.scoop.presentation.groups.AddGroupActivity;
import com.zaldetec.scoop.presentation.groups.AddGroupActivity_MembersInjector;
import com.zaldetec.scoop.presentation.groups.AddGroupViewModel;
import com.zaldetec.scoop.presentation.groups.AddGroupViewModel_Factory;
import com.zaldetec.scoop.presentation.groups.ExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.groups.ExistingGroupFoundActivity_MembersInjector;
import com.zaldetec.scoop.presentation.groups.ExistingGroupViewModel;
import com.zaldetec.scoop.presentation.groups.ExistingGroupViewModel_Factory;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindAddGroupActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.groups.SelectGroupViewModel;
import com.zaldetec.scoop.presentation.groups.SelectGroupViewModel_Factory;
import com.zaldetec.scoop.presentation.login.LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginActivity_MembersInjector;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginDialog;
import com.zaldetec.scoop.presentation.login.LoginNavigator;
import com.zaldetec.scoop.presentation.login.LoginViewModel;
import com.zaldetec.scoop.presentation.login.LoginViewModel_Factory;
import com.zaldetec.scoop.presentation.login.LoginViewModel_Factory_Impl;
import com.zaldetec.scoop.presentation.login.dialog.LoginDialog;
import com.zaldetec.scoop.presentation.login.dialog.LoginDialog_MembersInjector;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager_Factory;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager_Factory_Impl;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_MediaSelecitonDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog_MembersInjector;
import com.zaldetec.scoop.presentation.media.MediaSelectionNavigator;
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel;
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel_Factory;
import com.zaldetec.scoop.presentation.media.TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.media.TakeOneMorePictureDialog_MembersInjector;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity_MembersInjector;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueChangeManager;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueChangeManager_Factory;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueChangeManager_Factory_Impl;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueExtractor_Factory;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueNavigator_Factory;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity_MembersInjector;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopSectionFieldsViewModel;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopSectionFieldsViewModel_Factory;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopSectionFieldsViewModel_Factory_Impl;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity_MembersInjector;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel_Factory;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel_Factory_Impl;
import com.zaldetec.scoop.presentation.scooplist.ScoopLabelSpanBuilder;
import com.zaldetec.scoop.presentation.scooplist.ScoopListBuilder_ScoopListFragment$app_release;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment_MembersInjector;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel_Factory;
import com.zaldetec.scoop.presentation.scooplist.ScoopMoreOptionsDialogBuilder;
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel_Factory;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity_MembersInjector;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.presentation.sync.SyncViewModel_Factory;
import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver;
import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver_MembersInjector;
import com.zaldetec.scoop.serializers.CommentSerializer;
import com.zaldetec.scoop.serializers.CrewMemberSerializer;
import com.zaldetec.scoop.serializers.GroupGlobalMediaFileSerializer;
import com.zaldetec.scoop.serializers.InstructionViewingSerializer;
import com.zaldetec.scoop.serializers.MediaFileSerializer;
import com.zaldetec.scoop.serializers.NotificationSerializer;
import com.zaldetec.scoop.serializers.ScoopFieldSerializer;
import com.zaldetec.scoop.serializers.ScoopFilterSerializer;
import com.zaldetec.scoop.serializers.ScoopSectionSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer_Factory;
import com.zaldetec.scoop.serializers.ScoopSerializer_Factory_Impl;
import com.zaldetec.scoop.sync.PersistorContainer;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.PhoneNumberFinder;
import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator;
import com.zaldetec.scoop.util.scoring.ScoopFieldsScoreCalculator;
import com.zaldetec.scoop.util.scoring.ScoopFieldsScoreCalculator_Factory;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator_Factory;
import com.zaldetec.scoop.util.scoring.ScoringCalculator;
import com.zaldetec.scoop.util.scoring.ScoringCalculator_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import io.reactivex.functions.Function;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.threeten.bp.format.DateTimeFormatter;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds one provider per dependency the app component hands out. Every field is a reference type
 * with no initializer, so each one is null until assigned; calling get() on one that was never set
 * throws NullPointerException. The Provider type does not say whether get() returns a new object
 * or the same one on each call.
 *
 * This is the app-wide implementation of AppComponent, built around one ScoopApp instance. Each
 * dependency is reached through a javax.inject Provider, so obtaining an instance waits until that
 * Provider's get() is called rather than happening when the field is assigned.
 *
 * Root component of the app: it wires the application-wide objects and hands out per-screen
 * injector subcomponents. Most private methods build a new object per call, and only the provider
 * fields can hand back a shared one.
 *
 * Hand-built object graph for the whole app. Each dependency is reached through a Provider field,
 * and initialize() wires them all together. A provider wrapped in DoubleCheck or SingleCheck hands
 * out one cached instance. A bare factory builds a new object on every get(), so moving a binding
 * between these kinds changes how many instances exist.
 *
 * Wires the app's object graph as Provider fields. Each field is assigned once during
 * initialization and read through get() afterwards. A factory's create() stores the Provider
 * reference it is given at that moment. A provider passed in while its field is still null stays
 * null inside that factory and fails only on the first get(). Any field used as an argument must
 * therefore be assigned earlier in the sequence.
 *
 * Holds every app-wide provider. Scoped instances live as long as this component object, so a
 * second component would build its own copies of every "singleton".
 *
 * Wires the app, its activities, fragments and dialogs. Each nested SubcomponentImpl keeps a
 * reference to this component so it can read the app-wide providers, and builds only its own
 * per-screen chains.
 *
 * Root graph for the app. It holds app-wide providers that the nested activity, fragment and
 * service subcomponents below read through their appComponent reference.
 *
 * Root implementation of AppComponent. Each nested subcomponent serves one activity or fragment
 * instance and reaches the shared providers only through its appComponent reference, because the
 * nested classes are static and hold no implicit outer instance.
 *
 * Root of the object graph. Each nested subcomponent and factory holds a reference to this
 * instance. Every activity, fragment, dialog and receiver they inject therefore draws its
 * dependencies from the one set of providers kept here.
 *
 * Unchecked and raw-type warnings are silenced for the whole class because the factory and
 * subcomponent wiring mixes generic interfaces with raw types.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Cached with SingleCheck in initialize2. Its only reader is appsLocalDataSourceProvider, which
  // is also SingleCheck, so in practice one mapper exists per component.
  private Provider<AppsMapper> appsMapperProvider;

  // One cached DAO read by the scoop sections local data source, the scoops local data source and
  // the changes repository, so those three work against the same DAO object.
  private Provider<ChangeEventDao> changesDaoProvider;

  // Lock-guarded single store built from the main shared preferences. The auth service reads it,
  // and the user info store is built from the same preferences provider, so both stores wrap one
  // SharedPreferences object.
  private Provider<SharedPrefsAuthUserStore> authStoreProvider;

  /**
   * Set only types the collection. OkHttp runs interceptors in the order they are added, and a Set
   * by itself fixes no order. If an interceptor must run before another, that order has to come
   * from how this set is built, not from this field.
   *
   * Interceptors for the auth API client only. This set is separate from setOfInterceptorProvider,
   * so auth calls never pass through the OAuth interceptor or the device-info interceptor.
   */
  private Provider<Set<Interceptor>> authApiSetOfInterceptorProvider;

  // SingleCheck mapper read only by the unscoped groups local data source, so every groups data
  // source built shares this mapper.
  private Provider<GroupResponseToEntityMapper> groupResponseToEntityMapperProvider;

  // Created from retrofitProvider2, the Retrofit whose client carries the Authenticator, and
  // cached with SingleCheck. The groups repository is its reader here.
  private Provider<GroupsApi> groupsApiProvider;

  // One Moshi shared by the JSON converter factory, the comment, notification, form, filter and
  // role mappers, the permissions data source, the LegacyModule persistors, the map adapter and
  // the user info repository. SingleCheck takes no lock, so two threads racing on the first get()
  // may each build one, and later calls return whichever was stored.
  private Provider<Moshi> moshiProvider;

  // Factory for LoadInitialDataWorker, stored in the worker map under LoadInitialDataWorker.class.
  // The numeric suffixes on the factoryProvider fields tell nothing about which worker or type
  // each one holds.
  private Provider<LoadInitialDataWorker.Factory> factoryProvider2;

  // Factory for SyncWorker, set near the end of initialize3 after the sync repository it depends
  // on. The worker map reads it under SyncWorker.class.
  private Provider<SyncWorker.Factory> factoryProvider5;

  /**
   * Holds the LoadScoopAutoIndexWorker.Factory, not a general factory; it is built from
   * loadScoopAutoIndexWorkerProvider in initialize2.
   *
   * The three worker factory providers are kept on the root graph rather than in any subcomponent,
   * so they do not depend on an activity or service instance.
   */
  private Provider<LoadScoopAutoIndexWorker.Factory> factoryProvider;

  // Factory for DownloadScoopGlobalFieldsWorker, built in initialize3 from the scoop field
  // repository and read by the worker map.
  private Provider<DownloadScoopGlobalFieldsWorker.Factory> factoryProvider3;

  // Factory for ScoopSerializer. It is not in the worker map; its only reader is the sync helper
  // provider, which receives it as its first argument.
  private Provider<ScoopSerializer.Factory> factoryProvider4;

  // Shared by the groups local data source and the group membership persistor through SingleCheck.
  private Provider<GroupMembershipDao> groupMembershipDaoProvider;

  // Persistor over the group membership DAO; one of the 35 inputs of the persistor container.
  private Provider<GroupMembershipPersistor> groupMembershipPersistorProvider;

  // Unscoped, so each CalendarViewModel built through calendarViewModelProvider gets a new use
  // case. The scoops and filters repositories inside it are the DoubleCheck singletons.
  private Provider<GetDayScoopsUseCase> getDayScoopsUseCaseProvider;

  // Read by the scoop fields local data source, the data sources local data source and the data
  // source persistor.
  private Provider<DataSourceEntityDao> dataSourceDaoProvider;

  // Read by the same three readers as dataSourceDaoProvider, plus the data source choice
  // persistor.
  private Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;

  // SingleCheck mapper passed only to the groups local data source.
  private Provider<GroupMembershipToEntityMapper> groupMembershipToEntityMapperProvider;

  // Shared by the notifications local data source and the notification persistor.
  private Provider<NotificationDao> notificationDaoProvider;

  private Provider<NotificationPersistor> notificationPersistorProvider;

  private Provider<CompanyMembershipDao> companyMembershipDaoProvider;

  // Persistor over the company membership DAO; it feeds the persistor container.
  private Provider<CompanyMembershipPersistor> companyMembershipPersistorProvider;

  // DAO for apps, shared by the apps local data source and the app persistor.
  private Provider<AppDao> appsDaoProvider;

  // Read by the permissions local data source and the permission scheme persistor.
  private Provider<PermissionSchemeDao> permissionSchemeDaoProvider;

  // Read by the scoop field repository and the group global field persistor.
  private Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider;

  // Read by the scoop field repository and the group global field value persistor.
  private Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider;

  private Provider<PermissionSchemePersistor> permissionSchemePersistorProvider;

  // Unscoped, and read only by the LoadInitialDataWorker factory, so each worker created gets a
  // fresh use case. The use case wraps eight providers that are all DoubleCheck singletons.
  private Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider;

  // Unscoped use case read by both CreateOrFindSimilarGroupUseCase and ExistingGroupViewModel, so
  // each of them gets its own instance.
  private Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  // Unscoped; built from the groups repository and createGroupUseCaseProvider, and read only by
  // AddGroupViewModel.
  private Provider<CreateOrFindSimilarGroupUseCase> createOrFindSimilarGroupUseCaseProvider;

  // SingleCheck service created from NetworkModule and the context. Shared by
  // SearchForScoopsUseCase and SelectGroupViewModel.
  private Provider<NetworkConnectionStateService> networkServiceProvider;

  // Like every subcomponent factory field set at the top of initialize, its get() returns a new
  // factory object, which holds nothing but the appComponent reference.
  private Provider<LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  // Unscoped provider listed in the ViewModel map; each get() builds a new AddGroupViewModel.
  private Provider<AddGroupViewModel> addGroupViewModelProvider;

  private Provider<LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory> loginDialogSubcomponentFactoryProvider;

  private Provider<GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory> addGroupActivitySubcomponentFactoryProvider;

  // Unscoped provider in the ViewModel map, built over createGroupUseCaseProvider.
  private Provider<ExistingGroupViewModel> existingGroupViewModelProvider;

  private Provider<GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.Factory> existingGroupFoundActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory> commentListFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory> crewListFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory> groupListFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory> newScoopTypeActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent.Factory> scoopDetailsActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory> notificationsCenterActivitySubcomponentFactoryProvider;

  // Shared by the scoop field mapper, comments and tasks data sources, the scoop fields local data
  // source and the comment persistor.
  private Provider<CommentDao> commentDaoProvider;

  // Read by the crew member persistor and the crew local data source, both in later steps.
  private Provider<CrewMemberDao> crewMembersDaoProvider;

  private Provider<CompanyDao> companyDaoProvider;

  // Read by the groups local data source and the group persistor.
  private Provider<GroupEntityDao> groupDaoProvider;

  private Provider<LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory> imageGalleryActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory> formFieldSignatureActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent.Factory> formFieldAddressActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory> commentFeedFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory> barcodeCaptureActivitySubcomponentFactoryProvider;

  private Provider<CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory> calendarHostFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory> formSectionActivitySubcomponentFactoryProvider;

  private Provider<GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory> mediaFileFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory> mediaActivitySubcomponentFactoryProvider;

  private Provider<CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent.Factory> calendarTimelineFragmentSubcomponentFactoryProvider;

  private Provider<CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory> calendarMonthFragmentSubcomponentFactoryProvider;

  private Provider<MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent.Factory> mediaSelectionDialogSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory> attachMediaActivitySubcomponentFactoryProvider;

  // Read by the scoop fields and sections local data sources, the forms data source, the filter
  // query builder, the form field and display rule persistors, and both legacy scoring
  // calculators. SingleCheck makes them all share one DAO.
  private Provider<FormFieldEntityDao> formFieldDaoProvider;

  // Shared by the instruction viewing persistor and the instruction viewing local data source.
  private Provider<InstructionViewingStatusDao> instructionViewingStatusDaoProvider;

  // Read by the section progress calculator, the sections local data source, the forms data
  // source, the form section persistor, the section repository and the legacy scoring calculators.
  private Provider<FormSectionEntityDao> formSectionDaoProvider;

  // Shared by the scoop field mapper, the scoop fields and local media file data sources, the
  // media files repository and the media file persistor.
  private Provider<MediaFileDao> mediaFileDaoProvider;

  // Shared by the filters local data source and the scoop filter persistor.
  private Provider<ScoopFilterDao> filtersDaoProvider;

  private Provider<GlobalMediaFileDao> globalMediaFileDaoProvider;

  // DoubleCheck instance read by the scoop field, media files, scoops and section repositories. It
  // is also injected straight into several legacy activities, so all of them share one object.
  private Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  // Read by the apps repository and the display role persistor.
  private Provider<ConditionalDisplayRuleRoleEntityDao> conditionalDisplayRuleRoleDaoProvider;

  // Read by the apps repository and the display stage persistor.
  private Provider<ConditionalDisplayRuleStageEntityDao> conditionalDisplayStageDaoProvider;

  private Provider<AppPersistor> appPersistorProvider;

  // SingleCheck data source built from the apps DAO, the assignment DAO and the apps mapper; the
  // apps repository reads it.
  private Provider<AppsLocalDataSource> appsLocalDataSourceProvider;

  private Provider<GroupPersistor> groupPersistorProvider;

  // Unscoped, so each groups repository built would get its own; that repository is DoubleCheck,
  // so one is built in practice.
  private Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider;

  private Provider<CompanyMembershipToEntityMapper> companyMembershipToEntityMapperProvider;

  private Provider<CompaniesResponseToEntityMapper> companiesResponseToEntityMapperProvider;

  private Provider<CompanyPersistor> companyPersistorProvider;

  // Unscoped data source with five inputs, including the file download mapper. The groups
  // repository is its reader.
  private Provider<CompaniesLocalDataSource> companiesLocalDataSourceProvider;

  // SingleCheck data source over the permission scheme DAO and Moshi, read by the apps repository.
  private Provider<PermissionsLocalDataSource> permissionsLocalDataSourceProvider;

  private Provider<NotificationsMapper> notificationsMapperProvider;

  // Unscoped, so the apps repository and the scoops repository each hold a separate notifications
  // data source over the shared DAO.
  private Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider;

  private Provider<DataSourcePersistor> dataSourcePersistorProvider;

  private Provider<DataSourceToEntityMapper> dataSourceToEntityMapperProvider;

  // Unscoped. Each reader builds its own mapper over the shared condition processor and DAOs:
  // scoop field mapper, sections mapper, rules data source, apps repository and display rule
  // persistor.
  private Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  private Provider<DataSourceChoicePersistor> dataSourceChoicePersistorProvider;

  private Provider<DataSourceChoicesToEntityMapper> dataSourceChoicesToEntityMapperProvider;

  // Unscoped mapper built from Moshi and read only by the forms local data source.
  private Provider<FormsMapper> formsMapperProvider;

  // Unscoped data source built from the two data source DAOs and their two mappers; the groups
  // repository reads it.
  private Provider<DataSourcesLocalDataSource> dataSourcesLocalDataSourceProvider;

  private Provider<CrewMemberPersistor> crewMemberPersistorProvider;

  private Provider<InstructionViewingLocalDataSource> instructionViewingLocalDataSourceProvider;

  // SingleCheck over the crew DAO and read by the scoops repository.
  private Provider<CrewLocalDataSource> crewLocalDataSourceProvider;

  private Provider<FormFieldPersistor> formFieldPersistorProvider;

  private Provider<InstructionViewingPersistor> instructionViewingPersistorProvider;

  private Provider<FormSectionPersistor> formSectionPersistorProvider;

  private Provider<MediaFilePersistor> mediaFilePersistorProvider;

  // Unscoped. The scoop field, apps and section repositories, the form section and form field
  // persistors, and the persistor container each get a separate instance. The DAOs inside are
  // shared, but each also gets its own mapper, because formDisplayRulesMapperProvider is unscoped
  // too.
  private Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

  private Provider<FormsLocalDataSource> formsLocalDataSourceProvider;

  private Provider<FiltersMapper> filtersMapperProvider;

  // SingleCheck data source shared by the apps repository and the filters repository.
  private Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider;

  // Unscoped; read only by the date-based file name provider, itself unscoped, so each
  // temporary-file use case gets its own formatter.
  private Provider<DateTimeFormatter> fileNamingDateFormatterProvider;

  // Unscoped: each get() asks AppModule for the File again through contextProvider. The
  // MediaFileProvider chains in the field-editing subcomponents read it.
  private Provider<File> globalFilesDirProvider;

  private Provider<GlobalMediaFilePersistor> globalMediaFilePersistorProvider;

  // Unscoped use case built from a validator created inline and the media type mapper. Read by
  // MediaSelectionViewModel and by every MediaNavigatorManager chain in the dialogs and the
  // section fields activity.
  private Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileUseCaseProvider;

  // Unscoped; combines a DateProvider created inline with the file naming formatter.
  private Provider<DateBasedFileNameProvider> dateBasedFileNameProvider;

  // Unscoped use case over the temporary files manager and the date-based name provider. Shared as
  // a provider with the media selection chains.
  private Provider<CreateTemporaryMediaFileUseCase> createTemporaryMediaFileUseCaseProvider;

  private Provider<CommentPersistor> commentPersistorProvider;

  private Provider<GroupGlobalFieldPersistor> groupGlobalFieldPersistorProvider;

  private Provider<GroupGlobalFieldValuePersistor> groupGlobalFieldValuePersistorProvider;

  // Unscoped; ScoopListViewModel reads it and ScoopDetailsActivity gets a new instance per
  // injection.
  private Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsUseCaseProvider;

  private Provider<MediaSelectionViewModel> mediaSelectionViewModelProvider;

  // Unscoped factory that builds a MediaMapper from contextProvider for the scoop field mapper and
  // the media files repository. mediaMapper() builds the same type directly for MediaActivity.
  private Provider<MediaMapper> mediaMapperProvider;

  private Provider<GalleryItemViewModel> galleryItemViewModelProvider;

  // Unscoped provider in the ViewModel map; each get() builds a CalendarViewModel with a new
  // GetDayScoopsUseCase.
  private Provider<CalendarViewModel> calendarViewModelProvider;

  // Held as the concrete factory class rather than a Provider. The factory in factoryProvider3 is
  // created from it in initialize3.
  private DownloadScoopGlobalFieldsWorker_Factory downloadScoopGlobalFieldsWorkerProvider;

  // Concrete factory taking the scoop field repository; factoryProvider is created from it right
  // after it is assigned.
  private LoadScoopAutoIndexWorker_Factory loadScoopAutoIndexWorkerProvider;

  // Unscoped use case over the DoubleCheck location service; read only by
  // ScoopFieldAddressViewModel.
  private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

  // Concrete factory combining the initial-data use case and the auth service; factoryProvider2 is
  // created from it.
  private LoadInitialDataWorker_Factory loadInitialDataWorkerProvider;

  // Unscoped directory provider from AppModule; like the other three directory providers, only
  // subcomponent chains read it.
  private Provider<File> commentsDirProvider;

  // DoubleCheck data source shared by the scoop field and scoops repositories and injected into
  // several comment screens.
  private Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private Provider<CommentsMapper> commentsMapperProvider;

  private Provider<AppAssignmentPersistor> appAssignmentPersistorProvider;

  // Built on the main Retrofit and cached with SingleCheck; the apps repository reads it.
  private Provider<AppsApi> appsApiProvider;

  // SingleCheck DAO for app assignments; shared by the apps local data source and the app
  // assignment persistor.
  private Provider<AppAssignmentDao> appsAssignmentProvider;

  // Unscoped URL provider shared by all three Retrofit instances (auth, main, download). Each of
  // those is DoubleCheck, so it reads the URL once when first built.
  private Provider<HttpUrl> baseApiUrlProvider;

  // NetworkModule's company-id interceptor, used in the main client's set. The auth client uses
  // AuthModule's own company-id interceptor.
  private Provider<Interceptor> companyIdInterceptorProvider;

  /**
   * Whether this Context is the application or an Activity decides how long objects that keep it
   * stay valid. Holding an Activity context in a long-lived object keeps that Activity in memory.
   *
   * Each field is assigned once during initialization. Every create() call captures the Provider
   * object the field holds at that moment, so reassigning a field later would not reach
   * providers already built from it.
   */
  private Provider<Context> contextProvider;

  // Appears only in the five-interceptor set for the main client, not in the auth or download
  // clients.
  private Provider<Interceptor> deviceInfoInterceptorProvider;

  // SingleCheck API built on downloadRetrofitProvider; the file download repository is its only
  // reader.
  private Provider<FileDownloadApi> downloadApiProvider;

  // Client for file downloads. It takes only the Flipper and logging interceptors, so it gets
  // neither the interceptor set nor the Authenticator of httpClientProvider2.
  private Provider<OkHttpClient> downloadHttpClientProvider;

  // Separate call-adapter factory for the download Retrofit, built from the same error mapper
  // provider as the main one.
  private Provider<CallAdapter.Factory> downloadRetrofitCallAdapterFactoryProvider;

  // Download Retrofit: same base URL and JSON converter factory provider as the others, but over
  // downloadHttpClientProvider.
  private Provider<Retrofit> downloadRetrofitProvider;

  /**
   * Uses RxJava's Function, whose apply() may throw a checked Exception. Callers that map a
   * Throwable to another Throwable here must handle a failure of the mapping itself.
   *
   * Maps every Throwable coming out of a Retrofit call. Both Retrofit instances get it through
   * their own call adapter factory.
   *
   * Converts a Throwable into another Throwable. Here it is passed only to the download call
   * adapter factory, so it shapes the errors FileDownloadApi calls report.
   */
  private Provider<Function<Throwable, Throwable>> errorMapperProvider;

  // SingleCheck mapper from context that many data sources, persistors and repositories share.
  private Provider<FileDownloadMapper> fileDownloadMapperProvider;

  /**
   * Paired with httpClientProvider2 below, which has the same type. The numeric suffix does not
   * say how the two clients differ.
   *
   * Client for the auth API. Unlike httpClientProvider2, it carries no Authenticator.
   */
  private Provider<OkHttpClient> httpClientProvider;

  // Main API client. It combines the five-interceptor set, the Authenticator backed by the auth
  // service, and the Flipper interceptor. Most API interfaces are created from the Retrofit built
  // on it.
  private Provider<OkHttpClient> httpClientProvider2;

  // SingleCheck API on the main Retrofit; the API connection reads it.
  private Provider<LegacyGenericApi> legacyGenericApiProvider;

  // Unscoped, so the main client's set (through loggingInterceptorToSetProvider) and the download
  // client each ask for their own HttpLoggingInterceptor.
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  // Wraps loggingInterceptorProvider as a plain Interceptor so it can sit in the main client's
  // set.
  private Provider<Interceptor> loggingInterceptorToSetProvider;

  // SingleCheck API on the main Retrofit, read by the media files repository.
  private Provider<MediaFilesApi> mediaFilesApiProvider;

  // SingleCheck API on the main Retrofit, read only by the API connection.
  private Provider<NotificationApi> notificationsApiProvider;

  // In the main client's set only; the auth client is built without it.
  private Provider<Interceptor> oAuthInterceptorProvider;

  // SingleCheck persistor for display rule actions, built from Moshi and the action DAO.
  private Provider<ConditionalDisplayRuleActionPersistor> provideActionPersistorProvider;

  // One APIConnection per component, cached with a lock. ScoopApp, the FCM service and several
  // legacy screens read it. Its first get() builds the auth and main Retrofit chains if they do
  // not exist yet.
  private Provider<APIConnection> provideApiConnectionProvider;

  // DoubleCheck repository over 13 inputs; the initial-data use case reads it.
  private Provider<AppsRepository> provideAppsRepositoryProvider;

  // Built on retrofitProvider, the Retrofit over the client without the Authenticator. The auth
  // service and the API connection both use it.
  private Provider<AuthorizationApi> provideAuthApiProvider;

  // Shared by the Authenticator on the main client, the login use cases, the logout use case and
  // the initial-data loader. Its API comes from the auth Retrofit, so requests through that API do
  // not pass through the Authenticator that depends on this service.
  private Provider<AuthService> provideAuthServiceProvider;

  // Unscoped, but read only by the DoubleCheck main client, so one Authenticator is built when
  // that client is first requested.
  private Provider<Authenticator> provideAuthenticatorProvider;

  // DoubleCheck repository read by CreateMediaFileUseCase in the field-editing subcomponents.
  private Provider<ChangeRepository> provideChangesRepositoryProvider;

  private Provider<CommentSerializer> provideCommentSerializerProvider;

  // SingleCheck processor with no inputs; every FormDisplayRulesMapper built shares it.
  private Provider<DisplayConditionProcessor> provideConditionProcessorProvider;

  private Provider<CrewMemberSerializer> provideCrewMemberSerializerProvider;

  // SingleCheck persistor combining Moshi, three rule DAOs, the rules mapper and the form field
  // DAO.
  private Provider<ConditionalDisplayRulePersistor> provideDispalyRulePersistorProvider;

  private Provider<ConditionalDisplayRuleRolePersistor> provideDisplayRolePersistorProvider;

  private Provider<ConditionalDisplayRuleStagePersistor> provideDisplayStagePersistorProvider;

  // DoubleCheck over the download API. Shared by the initial-data use case, the scoops local data
  // source and the sync helper.
  private Provider<FileDownloadService> provideFileDownloadRepositoryProvider;

  // SingleCheck helper from context, shared by the scoop field mapper, the scoop fields data
  // source, several serializers and ScoopSerializer.
  private Provider<FileHelper> provideFileHelperProvider;

  // DoubleCheck over the filters local data source; calendar, search and refresh chains all read
  // this instance.
  private Provider<FiltersRepository> provideFiltersRepositoryProvider;

  // Unscoped interceptor, but built around the DoubleCheck plugin, so every client's Flipper
  // interceptor reports to the same plugin.
  private Provider<FlipperOkhttpInterceptor> provideFlipperInterceptorProvider;

  private Provider<ConditionalDisplayActionEntityDao> provideFormDisplayRuleActionDaoProvider;

  private Provider<ConditionalDisplayRuleConditionsEntityDao> provideFormDisplayRuleConditionDaoProvider;

  private Provider<ConditionalDisplayRuleEntityDao> provideFormDisplayRuleDaoProvider;

  // SingleCheck processor built from the scoop fields local data source; the scoop field
  // repository reads it.
  private Provider<ScoopFieldUpdateProcessor> provideFormValueUpdateProcessorProvider;

  // Unscoped RequestManager from AppModule, fed only to the unscoped ThumbnailsProvider. The media
  // files repository that holds both is DoubleCheck, so in practice one is built.
  private Provider<RequestManager> provideGlideProvider;

  private Provider<GroupGlobalMediaFileSerializer> provideGlobalMediaFileSerializerProvider;

  // DoubleCheck repository over six providers; initial-data and group use cases read it.
  private Provider<GroupsRepository> provideGroupsRepositoryProvider;

  private Provider<InstructionViewingSerializer> provideInstructionViewingSerializerProvider;

  // DoubleCheck with no inputs; read by the initial-data use case and the logout use case.
  private Provider<LocalDataManager> provideLocalDataManagerProvider;

  // DoubleCheck location service from context. The address ViewModel, the current-location use
  // case and AddMediaToFieldUseCase in the field-editing subcomponents share it.
  private Provider<LocalLocationService> provideLocationServiceProvider;

  // One SharedPreferences object shared by the auth store and the user info store.
  private Provider<SharedPreferences> provideMainSharedPrefsProvider;

  // Unscoped adapter from Moshi; the API connection is its only reader.
  private Provider<JsonAdapter<Map<String, Object>>> provideMapAdapterProvider;

  private Provider<MediaFileSerializer> provideMediaFileSerializerProvider;

  // DoubleCheck repository read by the initial-data use case, the gallery ViewModel and
  // CreateMediaFileUseCase.
  private Provider<MediaFileRepository> provideMediaFilesRepositoryProvider;

  // SingleCheck mapper with no inputs, read by the create-media-object use case.
  private Provider<FileMediaTypeExtractor> provideMediaTypeMapperProvider;

  // DoubleCheck so the Flipper plugin is one object per component.
  private Provider<NetworkFlipperPlugin> provideNetworkFlipperPluginProvider;

  private Provider<NotificationSerializer> provideNotificationSerializerProvider;

  // Lock-guarded container; the scoops local data source and the sync helper both read this one
  // instance.
  private Provider<PersistorContainer> providePersistorContainerProvider;

  // DoubleCheck provider built from AppModule alone; the API connection and the user info
  // repository share it.
  private Provider<PushTokenProvider> providePushTokenProvider;

  // DoubleCheck repository read by two workers, the group use case, ScoopSerializer, the
  // field-editing chains and ScoopFormSectionAndFieldsActivity.
  private Provider<ScoopFieldsRepository> provideScoopFieldRepositoryProvider;

  private Provider<ScoopFieldSerializer> provideScoopFieldSerializerProvider;

  private Provider<ScoopFilterSerializer> provideScoopFilterSerializerProvider;

  // DoubleCheck repository read by the section list, section fields and legacy form-loading chains
  // in the subcomponents.
  private Provider<ScoopSectionRepository> provideScoopSectionRepositoryProvider;

  private Provider<ScoopSectionSerializer> provideScoopSectionSerializerProvider;

  // DoubleCheck repository shared by the initial-data, calendar, search, details, remove and
  // refresh chains.
  private Provider<ScoopsRepository> provideScoopsRepositoryProvider;

  // DoubleCheck helper read by the sync repository and injected into ScoopListFragment, the FCM
  // service and the filter editor.
  private Provider<SyncHelper> provideSyncHelperProvider;

  // Read during app injection through the periodic sync initializer, so the sync helper, the API
  // connection and both Retrofit chains are built while ScoopApp is injected.
  private Provider<SyncRepository> provideSyncRepositoryProvider;

  // DoubleCheck manager over the temporary media files directory.
  private Provider<TemporaryFilesManager> provideTemporaryFilesManagerProvider;

  // DoubleCheck repository read by view models, group and login use cases, and logout.
  private Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

  // Unscoped, so each reader asks AppModule for WorkManager separately: the auth service, the
  // scoop field repository and the sync repository.
  private Provider<WorkManager> provideWorkManagerProvider;

  private Provider<BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory> refreshDataBroadcastReceiverSubcomponentFactoryProvider;

  // Unscoped; ScoopListViewModel is its only reader.
  private Provider<RemoveScoopUseCase> removeScoopUseCaseProvider;

  private Provider<ReportsApi> reportsApiProvider;

  private Provider<LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory> resetPWActivitySubcomponentFactoryProvider;

  // Call-adapter factory for both the auth and main Retrofit. It is unscoped, so each of those two
  // gets its own adapter factory object.
  private Provider<CallAdapter.Factory> retrofitCallAdapterFactoryProvider;

  // Moshi-based converter factory shared as a provider by all three Retrofit instances. It is
  // unscoped, so each gets its own converter factory object.
  private Provider<Converter.Factory> retrofitJsonConverterFactoryProvider;

  // Auth Retrofit; only provideAuthApiProvider reads it.
  private Provider<Retrofit> retrofitProvider;

  // Main Retrofit; every NetworkModule API except the download API is created from it.
  private Provider<Retrofit> retrofitProvider2;

  private Provider<RoleAssignmentDao> roleAssignmentDaoProvider;

  private Provider<RoleAssignmentPersistor> roleAssignmentPersistorProvider;

  private Provider<RoleDao> roleDaoProvider;

  private Provider<RolePersistor> rolePersistorProvider;

  // SingleCheck mapper built from Moshi, read by the roles local data source.
  private Provider<RoleToEntityMapper> roleToEntityMapperProvider;

  // SingleCheck data source shared by the groups and apps repositories.
  private Provider<RolesLocalDataSource> rolesLocalDataSourceProvider;

  private Provider<LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory> scoopDetailsFragmentSubcomponentFactoryProvider;

  private Provider<ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory> scoopFcmListenerServiceSubcomponentFactoryProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent.Factory> scoopFieldAddressActivitySubcomponentFactoryProvider;

  // Unscoped provider in the ViewModel map; each get() builds an address ViewModel over the shared
  // location service.
  private Provider<ScoopFieldAddressViewModel> scoopFieldAddressViewModelProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent.Factory> scoopFieldDateTimeActivitySubcomponentFactoryProvider;

  // Unscoped, so the scoop fields local data source, the sections local data source and the
  // section repository each hold their own mapper.
  private Provider<ScoopFieldMapper> scoopFieldMapperProvider;

  private Provider<ScoopFieldPersistor> scoopFieldPersistorProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity.ScoopFieldSelectionActivitySubcomponent.Factory> scoopFieldSelectionActivitySubcomponentFactoryProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent.Factory> scoopFieldTextNumberInputActivitySubcomponentFactoryProvider;

  // First API built on the main Retrofit. The scoop field repository reads it.
  private Provider<ScoopFieldsApi> scoopFieldsApiProvider;

  private Provider<ScoopFieldEntityDao> scoopFieldsDaoProvider;

  // SingleCheck; see initialize for its nine inputs.
  private Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  private Provider<LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.Factory> scoopFilterEditorActivitySubcomponentFactoryProvider;

  private Provider<ScoopFilterPersistor> scoopFilterPersistorProvider;

  // Unscoped; read only by the scoops local data source.
  private Provider<ScoopFilterQueryBuilder> scoopFilterQueryBuilderProvider;

  // Unscoped mapper over Moshi and a sort-by mapper created inline.
  private Provider<ScoopFilterToRequestMapper> scoopFilterToRequestMapperProvider;

  private Provider<LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.Factory> scoopFormSectionAndFieldsActivitySubcomponentFactoryProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.Factory> scoopFormSectionFieldsActivitySubcomponentFactoryProvider;

  private Provider<ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent.Factory> scoopListFragmentSubcomponentFactoryProvider;

  // Unscoped provider in the ViewModel map; each ScoopListViewModel gets new search, details and
  // remove use cases.
  private Provider<ScoopListViewModel> scoopListViewModelProvider;

  private Provider<ScoopMapper> scoopMapperProvider;

  private Provider<ScoopPersistor> scoopPersistorProvider;

  private Provider<ScoopSectionEntityDao> scoopSectionDaoProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.Factory> scoopSectionListActivitySubcomponentFactoryProvider;

  private Provider<ScoopSectionPersistor> scoopSectionPersistorProvider;

  // SingleCheck data source. It reads the scoop fields data source, so that field has to be
  // assigned first.
  private Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider;

  // Unscoped mapper built from the rules mapper provider; the sections data source and the section
  // repository each get one.
  private Provider<ScoopSectionsMapper> scoopSectionsMapperProvider;

  // SingleCheck calculator shared by the sections data source and the section repository.
  private Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider;

  // Concrete factory over nine providers; factoryProvider4 is created from it.
  private ScoopSerializer_Factory scoopSerializerProvider;

  // Unscoped provider in the ViewModel map, reading the sync repository.
  private Provider<ScoopStatusBarViewModel> scoopStatusBarViewModelProvider;

  private Provider<LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.Factory> scoopsActivitySubcomponentFactoryProvider;

  private Provider<ScoopDao> scoopsDaoProvider;

  // Unscoped directory provider from AppModule, read by the MediaFileProvider chains.
  private Provider<File> scoopsFilesDirProvider;

  // Unscoped data source; see initialize2 for why the two repositories that read it each get their
  // own.
  private Provider<ScoopsLocalDataSource> scoopsLocalDataSourceProvider;

  // Unscoped remote data source over the search API and request mappers, read only by the scoops
  // repository.
  private Provider<ScoopsRemoteDataSource> scoopsRemoteDataSourceProvider;

  // SingleCheck search API on the main Retrofit, shared by the remote data source and the API
  // connection.
  private Provider<ScoopsApi> scoopsSearchApiProvider;

  private Provider<ScoreSettingsDao> scoreSettingsDaoProvider;

  private Provider<ScoreSettingsPersistor> scoreSettingsPersistorProvider;

  private Provider<ScoringSettingsMapper> scoringSettingsMapperProvider;

  // Unscoped; rebuilt for each ScoopListViewModel.
  private Provider<SearchForScoopsUseCase> searchForScoopsUseCaseProvider;

  private Provider<SearchScoopsRequestMapper> searchScoopsRequestMapperProvider;

  // Wraps the ScoopApp passed to the constructor so factories can take it as a Provider.
  // contextProvider is its only reader here.
  private Provider<ScoopApp> seedInstanceProvider;

  // Unscoped provider in the ViewModel map, over the network service and the user info repository.
  private Provider<SelectGroupViewModel> selectGroupViewModelProvider;

  // SetFactory builds a new Set from the five providers on each get(). httpClientProvider2 is
  // DoubleCheck, so in practice this is read once.
  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  // SingleCheck API on the main Retrofit, read by the API connection.
  private Provider<SyncApi> syncApiProvider;

  // DoubleCheck store from context; the sync repository reads it.
  private Provider<SharedPrefsSyncStore> syncStoreProvider;

  // Unscoped provider in the ViewModel map, over the sync repository.
  private Provider<SyncViewModel> syncViewModelProvider;

  // Concrete factory over the sync repository; factoryProvider5 is created from it.
  private SyncWorker_Factory syncWorkerProvider;

  private Provider<MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent.Factory> takeOneMorePictureDialogSubcomponentFactoryProvider;

  // Unscoped directory provider from AppModule, read by the MediaFileProvider chains.
  private Provider<File> tasksFilesDirProvider;

  private Provider<TasksLocalDataSource> tasksLocalDataSourceProvider;

  private Provider<LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.Factory> templateSelectorActivitySubcomponentFactoryProvider;

  // Unscoped directory provider; the DoubleCheck temporary files manager is its reader, so the
  // directory is asked for once.
  private Provider<File> temporaryMediaFilesDirProvider;

  private Provider<LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.Factory> textMarkupActivitySubcomponentFactoryProvider;

  // Unscoped thumbnails provider over Glide; the media files repository reads it.
  private Provider<ThumbnailsProvider> thumbnailsProvider;

  // SingleCheck upload API on the main Retrofit, read by the API connection.
  private Provider<UploadFileAPI> uploadApiProvider;

  private Provider<UserDao> userDaoProvider;

  // SingleCheck API shared by the API connection and the user info repository.
  private Provider<UserInfoApi> userInfoApiProvider;

  // Shared by the auth service, the scoops repository and the user info repository.
  private Provider<SharedPrefsUserInfoStore> userInfoStoreProvider;

  private Provider<UserPersistor> userPersistorProvider;

  private Provider<UsersLocalDataSource> usersLocalDataSourceProvider;

  // NetworkModule's version interceptor in the main client's set; the auth client has AuthModule's
  // own.
  private Provider<Interceptor> versionInterceptorProvider;

  private Provider<WorkflowStageDao> workflowStageDaoProvider;

  private Provider<WorkflowStagePersistor> workflowStagePersistorProvider;

  private Provider<WorkflowTransitionDao> workflowTransitionDaoProvider;

  private Provider<WorkflowTransitionPersistor> workflowTransitionPersistorProvider;

  // SingleCheck data source over the two workflow DAOs and their mapper, read by the apps
  // repository.
  private Provider<WorkflowsLocalDataSource> workflowsLocalDataSourceProvider;

  private Provider<WorkflowsMapper> workflowsMapperProvider;

  /**
   * This is set at its declaration, so it is assigned before the constructor body and before any
   * initialize step. Code running during setup can already pass this reference along.
   *
   * Subcomponents receive this reference in their constructors and read the app component's
   * provider fields through it.
   *
   * Self-reference under the same name the nested classes use. Code here and in the subcomponents
   * reads providers the same way, through appComponent.
   */
  // The component keeps a reference to itself so the same root instance can be passed to every
  // subcomponent factory and implementation. It is final and always equals this.
  private final DaggerAppComponent appComponent = this;

  // Kept as a field because the initializer methods run later, at inject(ScoopApp), and each of
  // them calls into this module.
  private final AppInitializersModule appInitializersModule;

  // Kept for context(), notificationManager() and the subcomponents that create the icon font and
  // the phone number finder. NetworkModule is used only during construction and is not stored.
  private final AppModule appModule;

  /**
   * This holds the ScoopApp passed at construction. It is final, so it cannot be replaced once the
   * component is built.
   *
   * The application instance bound into the graph. context() and everything built on it derive
   * from this object.
   */
  // The application instance from the Builder. The checks in seedInstance and build ensure it is
  // never null.
  private final ScoopApp seedInstance;

  // Stores the modules and the seed, then wires the graph in three steps. The steps must keep this
  // order: initialize2 passes providers set in initialize into new factories, and initialize3 does
  // the same with fields from initialize2. For example, the scoops repository in initialize3 is
  // created from scoopsLocalDataSourceProvider, which initialize2 sets.
  private DaggerAppComponent(AppModule appModuleParam,
      AppInitializersModule appInitializersModuleParam, NetworkModule networkModuleParam,
      ScoopApp seedInstanceParam) {
    this.appInitializersModule = appInitializersModuleParam;
    this.appModule = appModuleParam;
    this.seedInstance = seedInstanceParam;
    // Sets the subcomponent factories, the network stack through both main Retrofit instances, and
    // the DAOs, mappers and local data sources that initialize2 takes.
    initialize(appModuleParam, appInitializersModuleParam, networkModuleParam, seedInstanceParam);
    // Builds the repositories for scoop fields, groups, media files and apps, the persistors and
    // their container, the download stack, and the scoops data sources.
    initialize2(appModuleParam, appInitializersModuleParam, networkModuleParam, seedInstanceParam);
    // Builds the remaining repositories, the worker and serializer factories, the sync chain and
    // the ViewModel providers.
    initialize3(appModuleParam, appInitializersModuleParam, networkModuleParam, seedInstanceParam);
  }

  // Returns a new Builder each call; build() on it needs seedInstance first.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a WorkerFactory from the worker map on each call. It is called once per
  // setOfAppInitializer(), so once per ScoopApp injection.
  private AppInitializer workManagerInitializer() {
    return AppInitializersModule_WorkManagerInitializerFactory.workManagerInitializer(appInitializersModule, workerFactory());
  }

  // Passes the class-to-factory map to WorkersModule, which returns the WorkerFactory handed to
  // the WorkManager initializer. A worker class absent from that map has no factory from this
  // component.
  private WorkerFactory workerFactory() {
    return WorkersModule_ProvideWorkerManagerFactory.provideWorkerManager(mapOfClassOfAndProviderOfChildWorkerFactory());
  }

  // Four entries, matching the presize of 4: LoadScoopAutoIndexWorker, LoadInitialDataWorker,
  // DownloadScoopGlobalFieldsWorker and SyncWorker. The raw Provider casts are needed because each
  // field holds a worker-specific Factory type that Java generics will not accept as
  // Provider<ChildWorkerFactory>.
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>newMapBuilder(4).put(LoadScoopAutoIndexWorker.class, (Provider) factoryProvider).put(LoadInitialDataWorker.class, (Provider) factoryProvider2).put(DownloadScoopGlobalFieldsWorker.class, (Provider) factoryProvider3).put(SyncWorker.class, (Provider) factoryProvider5).build();
  }

  // Builds a new dispatching injector from a fresh class map on each call. The empty second map
  // means there are no string-keyed injector bindings. Every subcomponent that sets an
  // AndroidInjector calls this, so each injected screen gets its own dispatcher over the same
  // provider fields.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Builds the notification channel initializer around a NotificationManager looked up at that
  // moment.
  private AppInitializer notificationChannelInitializer() {
    return AppInitializersModule_NotificationChannelInitializerFactory.notificationChannelInitializer(appInitializersModule, notificationManager());
  }

  // Looked up through AppModule on each call, using context().
  private NotificationManager notificationManager() {
    return AppModule_NotificationManagerFactory.notificationManager(appModule, context());
  }

  // Calls the same AppModule method that contextProvider wraps, but directly with the stored seed,
  // for methods that run after construction.
  private Context context() {
    return AppModule_ContextFactory.context(appModule, seedInstance);
  }

  // Reads the DoubleCheck Flipper plugin, the same object the Flipper interceptor in all three
  // HTTP clients reports to.
  private AppInitializer provideFlipperInitializer() {
    return AppInitializersModule_ProvideFlipperInitializerFactory.provideFlipperInitializer(appInitializersModule, provideNetworkFlipperPluginProvider.get());
  }

  // Reads the sync repository twice, once through syncDataUseCase() and once directly. DoubleCheck
  // makes both the same instance, so the use case and the initializer act on one repository.
  private AppInitializer providePeriodicSyncInitializer() {
    return AppInitializersModule_ProvidePeriodicSyncInitializerFactory.providePeriodicSyncInitializer(appInitializersModule, syncDataUseCase(), provideSyncRepositoryProvider.get());
  }

  // New use case per call over the shared sync repository.
  private SyncDataUseCase syncDataUseCase() {
    return new SyncDataUseCase(provideSyncRepositoryProvider.get());
  }

  // Eight initializers, matching the presize of 8. Four are built from the module alone (Timber,
  // sync-complete receiver, Crashlytics, Rx error handler). The other four pull in the
  // notification manager, the worker factory, the Flipper plugin and the sync repository, so
  // calling this builds those objects. A Set promises no iteration order, so the add order here
  // does not fix the order they run.
  private Set<AppInitializer> setOfAppInitializer() {
    return SetBuilder.<AppInitializer>newSetBuilder(8).add(AppInitializersModule_TimberInitializerFactory.timberInitializer(appInitializersModule)).add(notificationChannelInitializer()).add(AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory.synchronizationCompleteReceiverInitializer(appInitializersModule)).add(AppInitializersModule_CrashlyticsInitializerFactory.crashlyticsInitializer(appInitializersModule)).add(workManagerInitializer()).add(provideFlipperInitializer()).add(AppInitializersModule_ProvideRxErrorHandlerInitializerFactory.provideRxErrorHandlerInitializer(appInitializersModule)).add(providePeriodicSyncInitializer()).build();
  }

  // Called from injectScoopApp; each call builds a new container and a new set of initializers.
  private AppInitializerContainer appInitializerContainer() {
    return AppInitializersModule_AppInitializersContainerFactory.appInitializersContainer(appInitializersModule, setOfAppInitializer());
  }

  // Ten entries, matching the presize. Every value is a bare factory, so each lookup builds a new
  // ViewModel. A ViewModel class not listed here has no provider in this map.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(10).put(SyncViewModel.class, (Provider) syncViewModelProvider).put(ScoopFieldAddressViewModel.class, (Provider) scoopFieldAddressViewModelProvider).put(CalendarViewModel.class, (Provider) calendarViewModelProvider).put(ScoopListViewModel.class, (Provider) scoopListViewModelProvider).put(ScoopStatusBarViewModel.class, (Provider) scoopStatusBarViewModelProvider).put(GalleryItemViewModel.class, (Provider) galleryItemViewModelProvider).put(SelectGroupViewModel.class, (Provider) selectGroupViewModelProvider).put(AddGroupViewModel.class, (Provider) addGroupViewModelProvider).put(ExistingGroupViewModel.class, (Provider) existingGroupViewModelProvider).put(MediaSelectionViewModel.class, (Provider) mediaSelectionViewModelProvider).build();
  }

  // New factory and new map on each call. Subcomponents call it during injection, so two screens
  // never share a DaggerViewModelFactory object, though the providers inside are the same fields.
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  // Builds a MediaMapper directly with a fresh context() lookup; MediaActivity injection uses it.
  private MediaMapper mediaMapper() {
    return new MediaMapper(context());
  }

  /**
   * Routes each Android class to the factory for its injector subcomponent; 40 entries, matching
   * the presize given to newMapBuilder. Lookup is by the object's own runtime class, so a subclass
   * of a listed screen has no entry of its own. Any activity, fragment, dialog, service or
   * receiver left out here cannot be injected through the dispatcher. The raw (Provider) casts are
   * needed because each field is typed to one subcomponent's Factory, and Java generics do not
   * treat that as a Provider<AndroidInjector.Factory<?>>.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(40).put(RefreshDataBroadcastReceiver.class, (Provider) refreshDataBroadcastReceiverSubcomponentFactoryProvider).put(AttachMediaActivity.class, (Provider) attachMediaActivitySubcomponentFactoryProvider).put(NewScoopTypeActivity.class, (Provider) newScoopTypeActivitySubcomponentFactoryProvider).put(ScoopDetailsActivity.class, (Provider) scoopDetailsActivitySubcomponentFactoryProvider).put(ScoopFilterEditorActivity.class, (Provider) scoopFilterEditorActivitySubcomponentFactoryProvider).put(ScoopFormSectionAndFieldsActivity.class, (Provider) scoopFormSectionAndFieldsActivitySubcomponentFactoryProvider).put(GroupListFragment.class, (Provider) groupListFragmentSubcomponentFactoryProvider).put(ScoopDetailsFragment.class, (Provider) scoopDetailsFragmentSubcomponentFactoryProvider).put(ScoopsActivity.class, (Provider) scoopsActivitySubcomponentFactoryProvider).put(MediaActivity.class, (Provider) mediaActivitySubcomponentFactoryProvider).put(FormSectionActivity.class, (Provider) formSectionActivitySubcomponentFactoryProvider).put(CrewListFragment.class, (Provider) crewListFragmentSubcomponentFactoryProvider).put(CommentListFragment.class, (Provider) commentListFragmentSubcomponentFactoryProvider).put(TemplateSelectorActivity.class, (Provider) templateSelectorActivitySubcomponentFactoryProvider).put(ResetPWActivity.class, (Provider) resetPWActivitySubcomponentFactoryProvider).put(NotificationsCenterActivity.class, (Provider) notificationsCenterActivitySubcomponentFactoryProvider).put(FormFieldSignatureActivity.class, (Provider) formFieldSignatureActivitySubcomponentFactoryProvider).put(FormFieldAddressActivity.class, (Provider) formFieldAddressActivitySubcomponentFactoryProvider).put(TextMarkupActivity.class, (Provider) textMarkupActivitySubcomponentFactoryProvider).put(CommentFeedFragment.class, (Provider) commentFeedFragmentSubcomponentFactoryProvider).put(ImageGalleryActivity.class, (Provider) imageGalleryActivitySubcomponentFactoryProvider).put(BarcodeCaptureActivity.class, (Provider) barcodeCaptureActivitySubcomponentFactoryProvider).put(ScoopFcmListenerService.class, (Provider) scoopFcmListenerServiceSubcomponentFactoryProvider).put(ScoopFormSectionFieldsActivity.class, (Provider) scoopFormSectionFieldsActivitySubcomponentFactoryProvider).put(ScoopSectionListActivity.class, (Provider) scoopSectionListActivitySubcomponentFactoryProvider).put(ScoopFieldSelectionActivity.class, (Provider) scoopFieldSelectionActivitySubcomponentFactoryProvider).put(ScoopFieldTextNumberInputActivity.class, (Provider) scoopFieldTextNumberInputActivitySubcomponentFactoryProvider).put(ScoopFieldDateTimeActivity.class, (Provider) scoopFieldDateTimeActivitySubcomponentFactoryProvider).put(ScoopFieldAddressActivity.class, (Provider) scoopFieldAddressActivitySubcomponentFactoryProvider).put(CalendarHostFragment.class, (Provider) calendarHostFragmentSubcomponentFactoryProvider).put(CalendarMonthFragment.class, (Provider) calendarMonthFragmentSubcomponentFactoryProvider).put(CalendarTimelineFragment.class, (Provider) calendarTimelineFragmentSubcomponentFactoryProvider).put(ScoopListFragment.class, (Provider) scoopListFragmentSubcomponentFactoryProvider).put(MediaFileFragment.class, (Provider) mediaFileFragmentSubcomponentFactoryProvider).put(AddGroupActivity.class, (Provider) addGroupActivitySubcomponentFactoryProvider).put(ExistingGroupFoundActivity.class, (Provider) existingGroupFoundActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(LoginDialog.class, (Provider) loginDialogSubcomponentFactoryProvider).put(MediaSelectionDialog.class, (Provider) mediaSelectionDialogSubcomponentFactoryProvider).put(TakeOneMorePictureDialog.class, (Provider) takeOneMorePictureDialogSubcomponentFactoryProvider).build();
  }

  // First wiring step. The subcomponent factory providers come first because they capture only
  // appComponent; the network, persistence and mapper providers follow in dependency order.
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final AppInitializersModule appInitializersModuleParam,
      final NetworkModule networkModuleParam,
      final ScoopApp seedInstanceParam) {
    // Each anonymous Provider builds a new subcomponent factory on every get() and reads no other
    // field when it is created, so the order among these statements does not matter.
    this.refreshDataBroadcastReceiverSubcomponentFactoryProvider =
        new Provider<BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory>() {
          @Override
          public BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory get() {
            return new RefreshDataBroadcastReceiverSubcomponentFactory(appComponent);
          }
        };
    this.attachMediaActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory get() {
            return new AttachMediaActivitySubcomponentFactory(appComponent);
          }
        };
    this.newScoopTypeActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory get() {
            return new NewScoopTypeActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopDetailsActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent.Factory get() {
            return new ScoopDetailsActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopFilterEditorActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.Factory get() {
            return new ScoopFilterEditorActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopFormSectionAndFieldsActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.Factory get() {
            return new ScoopFormSectionAndFieldsActivitySubcomponentFactory(appComponent);
          }
        };
    this.groupListFragmentSubcomponentFactoryProvider =
        new Provider<LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory>() {
          @Override
          public LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory get() {
            return new GroupListFragmentSubcomponentFactory(appComponent);
          }
        };
    this.scoopDetailsFragmentSubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory get() {
            return new ScoopDetailsFragmentSubcomponentFactory(appComponent);
          }
        };
    this.scoopsActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.Factory get() {
            return new ScoopsActivitySubcomponentFactory(appComponent);
          }
        };
    this.mediaActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory get() {
            return new MediaActivitySubcomponentFactory(appComponent);
          }
        };
    this.formSectionActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory get() {
            return new FormSectionActivitySubcomponentFactory(appComponent);
          }
        };
    this.crewListFragmentSubcomponentFactoryProvider =
        new Provider<LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory>() {
          @Override
          public LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory get() {
            return new CrewListFragmentSubcomponentFactory(appComponent);
          }
        };
    this.commentListFragmentSubcomponentFactoryProvider =
        new Provider<LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory>() {
          @Override
          public LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory get() {
            return new CommentListFragmentSubcomponentFactory(appComponent);
          }
        };
    this.templateSelectorActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.Factory get() {
            return new TemplateSelectorActivitySubcomponentFactory(appComponent);
          }
        };
    this.resetPWActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory get() {
            return new ResetPWActivitySubcomponentFactory(appComponent);
          }
        };
    this.notificationsCenterActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory get() {
            return new NotificationsCenterActivitySubcomponentFactory(appComponent);
          }
        };
    this.formFieldSignatureActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory get() {
            return new FormFieldSignatureActivitySubcomponentFactory(appComponent);
          }
        };
    this.formFieldAddressActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent.Factory get() {
            return new FormFieldAddressActivitySubcomponentFactory(appComponent);
          }
        };
    this.textMarkupActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.Factory get() {
            return new TextMarkupActivitySubcomponentFactory(appComponent);
          }
        };
    this.commentFeedFragmentSubcomponentFactoryProvider =
        new Provider<LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory>() {
          @Override
          public LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory get() {
            return new CommentFeedFragmentSubcomponentFactory(appComponent);
          }
        };
    this.imageGalleryActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory get() {
            return new ImageGalleryActivitySubcomponentFactory(appComponent);
          }
        };
    this.barcodeCaptureActivitySubcomponentFactoryProvider =
        new Provider<LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory>() {
          @Override
          public LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory get() {
            return new BarcodeCaptureActivitySubcomponentFactory(appComponent);
          }
        };
    // The FCM listener service is a Service, yet its factory goes into the same class map as the
    // activities and fragments, so the dispatcher handles it the same way.
    this.scoopFcmListenerServiceSubcomponentFactoryProvider =
        new Provider<ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory>() {
          @Override
          public ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory get() {
            return new ScoopFcmListenerServiceSubcomponentFactory(appComponent);
          }
        };
    this.scoopFormSectionFieldsActivitySubcomponentFactoryProvider =
        new Provider<ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.Factory>() {
          @Override
          public ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.Factory get() {
            return new ScoopFormSectionFieldsActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopSectionListActivitySubcomponentFactoryProvider =
        new Provider<ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.Factory>() {
          @Override
          public ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.Factory get() {
            return new ScoopSectionListActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopFieldSelectionActivitySubcomponentFactoryProvider =
        new Provider<ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity.ScoopFieldSelectionActivitySubcomponent.Factory>() {
          @Override
          public ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity.ScoopFieldSelectionActivitySubcomponent.Factory get() {
            return new ScoopFieldSelectionActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopFieldTextNumberInputActivitySubcomponentFactoryProvider =
        new Provider<ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent.Factory>() {
          @Override
          public ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent.Factory get() {
            return new ScoopFieldTextNumberInputActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopFieldDateTimeActivitySubcomponentFactoryProvider =
        new Provider<ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent.Factory>() {
          @Override
          public ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent.Factory get() {
            return new ScoopFieldDateTimeActivitySubcomponentFactory(appComponent);
          }
        };
    this.scoopFieldAddressActivitySubcomponentFactoryProvider =
        new Provider<ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent.Factory>() {
          @Override
          public ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent.Factory get() {
            return new ScoopFieldAddressActivitySubcomponentFactory(appComponent);
          }
        };
    this.calendarHostFragmentSubcomponentFactoryProvider =
        new Provider<CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory>() {
          @Override
          public CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory get() {
            return new CalendarHostFragmentSubcomponentFactory(appComponent);
          }
        };
    this.calendarMonthFragmentSubcomponentFactoryProvider =
        new Provider<CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory>() {
          @Override
          public CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory get() {
            return new CalendarMonthFragmentSubcomponentFactory(appComponent);
          }
        };
    this.calendarTimelineFragmentSubcomponentFactoryProvider =
        new Provider<CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent.Factory>() {
          @Override
          public CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent.Factory get() {
            return new CalendarTimelineFragmentSubcomponentFactory(appComponent);
          }
        };
    // The $app_release in the type name is part of the class name as it stands and must be written
    // exactly.
    this.scoopListFragmentSubcomponentFactoryProvider =
        new Provider<ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent.Factory>() {
          @Override
          public ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent.Factory get() {
            return new ScoopListFragmentSubcomponentFactory(appComponent);
          }
        };
    this.mediaFileFragmentSubcomponentFactoryProvider =
        new Provider<GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory>() {
          @Override
          public GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory get() {
            return new MediaFileFragmentSubcomponentFactory(appComponent);
          }
        };
    this.addGroupActivitySubcomponentFactoryProvider =
        new Provider<GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory>() {
          @Override
          public GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory get() {
            return new AddGroupActivitySubcomponentFactory(appComponent);
          }
        };
    this.existingGroupFoundActivitySubcomponentFactoryProvider =
        new Provider<GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.Factory>() {
          @Override
          public GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.Factory get() {
            return new ExistingGroupFoundActivitySubcomponentFactory(appComponent);
          }
        };
    this.loginActivitySubcomponentFactoryProvider =
        new Provider<LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory>() {
          @Override
          public LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory get() {
            return new LoginActivitySubcomponentFactory(appComponent);
          }
        };
    this.loginDialogSubcomponentFactoryProvider =
        new Provider<LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory>() {
          @Override
          public LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory get() {
            return new LoginDialogSubcomponentFactory(appComponent);
          }
        };
    this.mediaSelectionDialogSubcomponentFactoryProvider =
        new Provider<MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent.Factory>() {
          @Override
          public MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent.Factory get() {
            return new MediaSelectionDialogSubcomponentFactory(appComponent);
          }
        };
    this.takeOneMorePictureDialogSubcomponentFactoryProvider =
        new Provider<MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent.Factory>() {
          @Override
          public MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent.Factory get() {
            return new TakeOneMorePictureDialogSubcomponentFactory(appComponent);
          }
        };
    // Network wiring starts here. These NetworkModule factories are unscoped, so readers that are
    // themselves cached read them once.
    this.baseApiUrlProvider = NetworkModule_BaseApiUrlFactory.create(networkModuleParam);
    this.oAuthInterceptorProvider = NetworkModule_OAuthInterceptorFactory.create(networkModuleParam);
    this.deviceInfoInterceptorProvider =
        NetworkModule_DeviceInfoInterceptorFactory.create(networkModuleParam);
    this.versionInterceptorProvider =
        NetworkModule_VersionInterceptorFactory.create(networkModuleParam);
    this.companyIdInterceptorProvider =
        NetworkModule_CompanyIdInterceptorFactory.create(networkModuleParam);
    this.loggingInterceptorProvider =
        NetworkModule_LoggingInterceptorFactory.create(networkModuleParam);
    // Adapts the HttpLoggingInterceptor for the set. It captures loggingInterceptorProvider, so
    // that field must be assigned on the statement above.
    this.loggingInterceptorToSetProvider =
        NetworkModule_LoggingInterceptorToSetFactory.create(
            networkModuleParam, loggingInterceptorProvider);
    // builder(5, 0) declares five single-interceptor providers and no providers of whole
    // collections, matching the five addProvider calls.
    this.setOfInterceptorProvider =
        SetFactory.<Interceptor>builder(5, 0)
            .addProvider(oAuthInterceptorProvider)
            .addProvider(deviceInfoInterceptorProvider)
            .addProvider(versionInterceptorProvider)
            .addProvider(companyIdInterceptorProvider)
            .addProvider(loggingInterceptorToSetProvider)
            .build();
    // The seed has to be wrapped before contextProvider, which is created from it on the next
    // statement. WorkManager, shared preferences, Glide and the file directories all depend on
    // contextProvider in turn.
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    this.contextProvider =
        AppModule_ContextFactory.create(appModuleParam, seedInstanceProvider);
    this.provideWorkManagerProvider =
        AppModule_ProvideWorkManagerFactory.create(appModuleParam, contextProvider);
    // The three AuthModule factories are created inline with no arguments, so no field holds them
    // and nothing else in the graph reads these interceptors.
    this.authApiSetOfInterceptorProvider =
        SetFactory.<Interceptor>builder(3, 0)
            .addProvider(AuthModule_VersionInterceptorFactory.create())
            .addProvider(AuthModule_CompanyIdInterceptorFactory.create())
            .addProvider(AuthModule_LoggingInterceptorFactory.create())
            .build();
    // Wrapped with DoubleCheck so the plugin is created once, no matter how many clients and
    // initializers ask for it.
    this.provideNetworkFlipperPluginProvider =
        DoubleCheck.provider(NetworkModule_ProvideNetworkFlipperPluginFactory.create(networkModuleParam));
    this.provideFlipperInterceptorProvider =
        NetworkModule_ProvideFlipperInterceptorFactory.create(
            networkModuleParam, provideNetworkFlipperPluginProvider);
    // Auth client: the three auth interceptors plus Flipper, cached with DoubleCheck so the auth
    // Retrofit built below reuses it.
    this.httpClientProvider =
        DoubleCheck.provider(
            AuthModule_HttpClientFactory.create(
                authApiSetOfInterceptorProvider, provideFlipperInterceptorProvider));
    // Unscoped; the main and download call-adapter factories each get their own error mapper.
    this.errorMapperProvider = NetworkModule_ErrorMapperFactory.create(networkModuleParam);
    this.retrofitCallAdapterFactoryProvider =
        NetworkModule_RetrofitCallAdapterFactoryFactory.create(
            networkModuleParam, errorMapperProvider);
    // SingleCheck rather than DoubleCheck: caching without a lock.
    this.moshiProvider =
        SingleCheck.provider(NetworkModule_MoshiFactory.create(networkModuleParam));
    this.retrofitJsonConverterFactoryProvider =
        NetworkModule_RetrofitJsonConverterFactoryFactory.create(
            networkModuleParam, moshiProvider);
    // Auth Retrofit over httpClientProvider. It shares the base URL and the adapter and converter
    // factory providers with retrofitProvider2.
    this.retrofitProvider =
        DoubleCheck.provider(
            AuthModule_RetrofitFactory.create(
                baseApiUrlProvider,
                httpClientProvider,
                retrofitCallAdapterFactoryProvider,
                retrofitJsonConverterFactoryProvider));
    // SingleCheck wraps the auth API so the auth service and the API connection see one object.
    this.provideAuthApiProvider =
        SingleCheck.provider(AuthModule_ProvideAuthApiFactory.create(retrofitProvider));
    // Shared preferences come from AppModule with the context, cached with a lock because the two
    // stores built next both read it.
    this.provideMainSharedPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideMainSharedPrefsFactory.create(appModuleParam, contextProvider));
    // The auth store reads the main preferences, which are assigned on the statement above.
    this.authStoreProvider =
        DoubleCheck.provider(PersistenceModule_AuthStoreFactory.create(provideMainSharedPrefsProvider));
    this.userInfoStoreProvider =
        DoubleCheck.provider(
            PersistenceModule_UserInfoStoreFactory.create(provideMainSharedPrefsProvider));
    // The auth service needs WorkManager, the auth API and the two stores, all set above. It must
    // exist before the Authenticator on the next statement captures it.
    this.provideAuthServiceProvider =
        DoubleCheck.provider(
            AuthModule_ProvideAuthServiceFactory.create(
                provideWorkManagerProvider,
                provideAuthApiProvider,
                authStoreProvider,
                userInfoStoreProvider));
    // The Authenticator captures the auth service provider; the main client built next is its only
    // reader.
    this.provideAuthenticatorProvider =
        NetworkModule_ProvideAuthenticatorFactory.create(
            networkModuleParam, provideAuthServiceProvider);
    // Main client built from the interceptor set, the Authenticator and the Flipper interceptor,
    // all assigned above in this method.
    this.httpClientProvider2 =
        DoubleCheck.provider(
            NetworkModule_HttpClientFactory.create(
                networkModuleParam,
                setOfInterceptorProvider,
                provideAuthenticatorProvider,
                provideFlipperInterceptorProvider));
    // Main Retrofit over httpClientProvider2. Every NetworkModule API created below with
    // retrofitProvider2 shares it.
    this.retrofitProvider2 =
        DoubleCheck.provider(
            NetworkModule_RetrofitFactory.create(
                networkModuleParam,
                baseApiUrlProvider,
                httpClientProvider2,
                retrofitCallAdapterFactoryProvider,
                retrofitJsonConverterFactoryProvider));
    // First API on the main Retrofit; SingleCheck keeps one instance per interface.
    this.scoopFieldsApiProvider =
        SingleCheck.provider(
            NetworkModule_ScoopFieldsApiFactory.create(networkModuleParam, retrofitProvider2));
    // The DAO factories take no arguments, so their order among themselves does not matter; each
    // only needs to precede the mappers and data sources that take it.
    this.groupGlobalFieldValueDaoProvider =
        SingleCheck.provider(PersistenceModule_GroupGlobalFieldValueDaoFactory.create());
    this.groupGlobalFieldDaoProvider =
        SingleCheck.provider(PersistenceModule_GroupGlobalFieldDaoFactory.create());
    // Built from context and cached, then passed to many data sources, persistors and repositories
    // below.
    this.fileDownloadMapperProvider =
        SingleCheck.provider(FileDownloadMapper_Factory.create(contextProvider));
    this.scoopFieldsDaoProvider =
        SingleCheck.provider(PersistenceModule_ScoopFieldsDaoFactory.create());
    this.scoopSectionDaoProvider =
        SingleCheck.provider(PersistenceModule_ScoopSectionDaoFactory.create());
    this.formSectionDaoProvider =
        SingleCheck.provider(PersistenceModule_FormSectionDaoFactory.create());
    this.formFieldDaoProvider =
        SingleCheck.provider(PersistenceModule_FormFieldDaoFactory.create());
    // FileHelper from LegacyModule and the context, cached with SingleCheck.
    this.provideFileHelperProvider =
        SingleCheck.provider(LegacyModule_ProvideFileHelperFactory.create(contextProvider));
    this.dataSourceDaoProvider =
        SingleCheck.provider(PersistenceModule_DataSourceDaoFactory.create());
    this.dataSourceChoiceDaoProvider =
        SingleCheck.provider(PersistenceModule_DataSourceChoiceDaoFactory.create());
    // Unscoped, so each reader (the scoop field mapper and the media files repository) builds its
    // own MediaMapper.
    this.mediaMapperProvider = MediaMapper_Factory.create(contextProvider);
    // The condition processor has no inputs; SingleCheck shares it with every display rule mapper.
    this.provideConditionProcessorProvider =
        SingleCheck.provider(RepositoriesModule_ProvideConditionProcessorFactory.create());
    this.roleDaoProvider = SingleCheck.provider(PersistenceModule_RoleDaoFactory.create());
    this.companyMembershipDaoProvider =
        SingleCheck.provider(PersistenceModule_CompanyMembershipDaoFactory.create());
    // Needs the condition processor, scoop field DAO, role DAO and company membership DAO, all
    // assigned above.
    this.formDisplayRulesMapperProvider =
        FormDisplayRulesMapper_Factory.create(
            provideConditionProcessorProvider,
            scoopFieldsDaoProvider,
            roleDaoProvider,
            companyMembershipDaoProvider);
    this.scoreSettingsDaoProvider =
        SingleCheck.provider(PersistenceModule_ScoreSettingsDaoFactory.create());
    this.commentDaoProvider = SingleCheck.provider(PersistenceModule_CommentDaoFactory.create());
    this.mediaFileDaoProvider =
        SingleCheck.provider(PersistenceModule_MediaFileDaoFactory.create());
    // Unscoped mapper over six inputs; it must follow formDisplayRulesMapperProvider and the DAO
    // providers it takes.
    this.scoopFieldMapperProvider =
        ScoopFieldMapper_Factory.create(
            mediaMapperProvider,
            formDisplayRulesMapperProvider,
            scoreSettingsDaoProvider,
            commentDaoProvider,
            mediaFileDaoProvider,
            provideFileHelperProvider);
    // SingleCheck instance with nine inputs. The sections data source, the form-value update
    // processor and the scoop field repository all take this one, and the barcode and signature
    // activities get it injected.
    this.scoopFieldsLocalDataSourceProvider =
        SingleCheck.provider(
            ScoopFieldsLocalDataSource_Factory.create(
                fileDownloadMapperProvider,
                provideFileHelperProvider,
                formFieldDaoProvider,
                scoopFieldsDaoProvider,
                dataSourceDaoProvider,
                dataSourceChoiceDaoProvider,
                scoopFieldMapperProvider,
                commentDaoProvider,
                mediaFileDaoProvider));
    // Unscoped mapper built from the rules mapper provider.
    this.scoopSectionsMapperProvider =
        ScoopSectionsMapper_Factory.create(formDisplayRulesMapperProvider);
    // Calculator from context and three DAOs, cached with SingleCheck.
    this.scoopSectionsProgressCalculatorProvider =
        SingleCheck.provider(
            ScoopSectionsProgressCalculator_Factory.create(
                contextProvider,
                formSectionDaoProvider,
                scoopSectionDaoProvider,
                scoopFieldsDaoProvider));
    // The changes DAO is set here because the sections data source on the next statement takes it.
    this.changesDaoProvider = SingleCheck.provider(PersistenceModule_ChangesDaoFactory.create());
    // Takes nine providers, including scoopFieldsLocalDataSourceProvider, so it has to follow that
    // assignment.
    this.scoopSectionsLocalDataSourceProvider =
        SingleCheck.provider(
            ScoopSectionsLocalDataSource_Factory.create(
                scoopSectionDaoProvider,
                formSectionDaoProvider,
                formFieldDaoProvider,
                scoopFieldsLocalDataSourceProvider,
                scoopSectionsMapperProvider,
                scoopFieldMapperProvider,
                scoopSectionsProgressCalculatorProvider,
                scoopFieldsDaoProvider,
                changesDaoProvider));
    // Reads scoopFieldsLocalDataSourceProvider, so it must stay after that assignment. The scoop
    // field repository in initialize2 is its reader.
    this.provideFormValueUpdateProcessorProvider =
        SingleCheck.provider(
            FormDisplayRuleBuilder_ProvideFormValueUpdateProcessorFactory.create(
                scoopFieldsLocalDataSourceProvider));
    // Unscoped mapper over Moshi, read by the comments local data source.
    this.commentsMapperProvider = CommentsMapper_Factory.create(moshiProvider);
    // DoubleCheck data source over the comment DAO, the comments mapper and the file download
    // mapper.
    this.commentsLocalDataSourceProvider =
        DoubleCheck.provider(
            CommentsLocalDataSource_Factory.create(
                commentDaoProvider, commentsMapperProvider, fileDownloadMapperProvider));
    // DoubleCheck data source built from the comment DAO alone.
    this.tasksLocalDataSourceProvider =
        DoubleCheck.provider(TasksLocalDataSource_Factory.create(commentDaoProvider));
    this.scoopsDaoProvider = SingleCheck.provider(PersistenceModule_ScoopsDaoFactory.create());
    // MediaFileMapper_Factory.create() is called inline, so this data source and the media files
    // repository each take their own mapper provider.
    this.localMediaFileDataSourceProvider =
        DoubleCheck.provider(
            LocalMediaFileDataSource_Factory.create(
                scoopsDaoProvider,
                mediaFileDaoProvider,
                MediaFileMapper_Factory.create(),
                fileDownloadMapperProvider));
    // These three rule DAOs end initialize. initialize2 starts by passing them to the form display
    // rules data source.
    this.provideFormDisplayRuleDaoProvider =
        SingleCheck.provider(PersistenceModule_ProvideFormDisplayRuleDaoFactory.create());
    this.provideFormDisplayRuleConditionDaoProvider =
        SingleCheck.provider(PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory.create());
    this.provideFormDisplayRuleActionDaoProvider =
        SingleCheck.provider(PersistenceModule_ProvideFormDisplayRuleActionDaoFactory.create());
  }

    // Second wiring step. The parameter named arg0 is the seed, which this step does not read; the
    // seed it needs comes through contextProvider.
    private void initialize2(
            AppModule appModuleParam,
            AppInitializersModule appInitializersModuleParam,
            NetworkModule networkModuleParam,
            ScoopApp arg0) {
        // Unscoped data source over the three rule DAOs set at the end of initialize and the rules
        // mapper.
        this.formDisplayRulesLocalDataSourceProvider =
                FormDisplayRulesLocalDataSource_Factory.create(
                        provideFormDisplayRuleDaoProvider,
                        provideFormDisplayRuleConditionDaoProvider,
                        provideFormDisplayRuleActionDaoProvider,
                        formDisplayRulesMapperProvider);

        // One DoubleCheck repository over fourteen inputs, including the WorkManager provider and
        // three data sources from initialize. Two workers, the create-group use case, the
        // field-editing subcomponents and ScoopSerializer all read it.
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

        // The concrete auto-index factory takes the field repository, and the factory on the next
        // statement is created from it and stored in factoryProvider.
        this.loadScoopAutoIndexWorkerProvider =
                LoadScoopAutoIndexWorker_Factory.create(provideScoopFieldRepositoryProvider);

        this.factoryProvider = LoadScoopAutoIndexWorker_Factory_Impl.create(loadScoopAutoIndexWorkerProvider);

        // SingleCheck groups API on the main Retrofit.
        this.groupsApiProvider =
                SingleCheck.provider(NetworkModule_GroupsApiFactory.create(networkModuleParam, retrofitProvider2));

        this.groupDaoProvider = SingleCheck.provider(PersistenceModule_GroupDaoFactory.create());

        this.groupMembershipDaoProvider = SingleCheck.provider(PersistenceModule_GroupMembershipDaoFactory.create());

        this.groupResponseToEntityMapperProvider = SingleCheck.provider(GroupResponseToEntityMapper_Factory.create());

        this.groupMembershipToEntityMapperProvider =
                SingleCheck.provider(GroupMembershipToEntityMapper_Factory.create());

        // Unscoped data source over the group DAOs and their two mappers, all assigned just above.
        this.groupsLocalDataSourceProvider =
                GroupsLocalDataSource_Factory.create(
                        groupDaoProvider,
                        groupMembershipDaoProvider,
                        groupResponseToEntityMapperProvider,
                        groupMembershipToEntityMapperProvider);

        this.userDaoProvider = SingleCheck.provider(PersistenceModule_UserDaoFactory.create());

        // UserResponseToEntityMapper_Factory.create() is called inline, so no other reader shares
        // this mapper provider.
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

        // Unscoped data source over five inputs, two of which were created in initialize.
        this.companiesLocalDataSourceProvider =
                CompaniesLocalDataSource_Factory.create(
                        companyDaoProvider,
                        companyMembershipDaoProvider,
                        companiesResponseToEntityMapperProvider,
                        companyMembershipToEntityMapperProvider,
                        fileDownloadMapperProvider);

        this.roleAssignmentDaoProvider = SingleCheck.provider(PersistenceModule_RoleAssignmentDaoFactory.create());

        // Role mapper built from Moshi, cached with SingleCheck.
        this.roleToEntityMapperProvider =
                SingleCheck.provider(RoleToEntityMapper_Factory.create(moshiProvider));

        // SingleCheck data source shared by the groups and apps repositories.
        this.rolesLocalDataSourceProvider =
                SingleCheck.provider(
                        RolesLocalDataSource_Factory.create(
                                roleDaoProvider, roleAssignmentDaoProvider, roleToEntityMapperProvider));

        this.dataSourceToEntityMapperProvider = SingleCheck.provider(DataSourceToEntityMapper_Factory.create());

        this.dataSourceChoicesToEntityMapperProvider =
                SingleCheck.provider(DataSourceChoicesToEntityMapper_Factory.create());

        // Unscoped data source; it must follow the two data source mappers assigned above.
        this.dataSourcesLocalDataSourceProvider =
                DataSourcesLocalDataSource_Factory.create(
                        dataSourceDaoProvider,
                        dataSourceChoiceDaoProvider,
                        dataSourceToEntityMapperProvider,
                        dataSourceChoicesToEntityMapperProvider);

        // DoubleCheck repository over the groups API and five local data sources, the last of
        // which is assigned on the statement above.
        this.provideGroupsRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideGroupsRepositoryFactory.create(
                                groupsApiProvider,
                                groupsLocalDataSourceProvider,
                                usersLocalDataSourceProvider,
                                companiesLocalDataSourceProvider,
                                rolesLocalDataSourceProvider,
                                dataSourcesLocalDataSourceProvider));

        this.mediaFilesApiProvider =
                SingleCheck.provider(NetworkModule_MediaFilesApiFactory.create(networkModuleParam, retrofitProvider2));

        this.globalMediaFileDaoProvider = SingleCheck.provider(PersistenceModule_GlobalMediaFileDaoFactory.create());

        // Unscoped Glide request manager from AppModule and the context.
        this.provideGlideProvider = AppModule_ProvideGlideFactory.create(appModuleParam, contextProvider);

        this.thumbnailsProvider = ThumbnailsProvider_Factory.create(provideGlideProvider);

        // UuidProvider, LocationFileApplier and MediaFileMapper factories are created inline, so
        // only this repository reads them.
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

        // SingleCheck apps API on the main Retrofit.
        this.appsApiProvider = SingleCheck.provider(NetworkModule_AppsApiFactory.create(networkModuleParam, retrofitProvider2));

        this.appsDaoProvider = SingleCheck.provider(PersistenceModule_AppsDaoFactory.create());

        this.appsAssignmentProvider = SingleCheck.provider(PersistenceModule_AppsAssignmentFactory.create());

        this.appsMapperProvider = SingleCheck.provider(AppsMapper_Factory.create());

        // SingleCheck data source over the apps DAO, the assignment DAO and the apps mapper.
        this.appsLocalDataSourceProvider =
                SingleCheck.provider(
                        AppsLocalDataSource_Factory.create(
                                appsDaoProvider, appsAssignmentProvider, appsMapperProvider));

        this.notificationDaoProvider = SingleCheck.provider(PersistenceModule_NotificationDaoFactory.create());

        // Unscoped mapper from Moshi, read by the notifications data source.
        this.notificationsMapperProvider = NotificationsMapper_Factory.create(moshiProvider);

        // Unscoped, so the apps repository and the scoops repository each hold a separate
        // notifications data source over the shared DAO.
        this.notificationsLocalDataSourceProvider =
                NotificationsLocalDataSource_Factory.create(
                        notificationDaoProvider, notificationsMapperProvider);

        // Unscoped mapper from Moshi, read only by the forms local data source.
        this.formsMapperProvider = FormsMapper_Factory.create(moshiProvider);

        this.scoringSettingsMapperProvider = SingleCheck.provider(ScoringSettingsMapper_Factory.create());

        // Unscoped data source over two form DAOs, the score settings DAO and two mappers.
        this.formsLocalDataSourceProvider =
                FormsLocalDataSource_Factory.create(
                        formFieldDaoProvider,
                        formSectionDaoProvider,
                        scoreSettingsDaoProvider,
                        formsMapperProvider,
                        scoringSettingsMapperProvider);

        this.permissionSchemeDaoProvider = SingleCheck.provider(PersistenceModule_PermissionSchemeDaoFactory.create());

        // SingleCheck data source reading the permission scheme DAO and Moshi.
        this.permissionsLocalDataSourceProvider =
                SingleCheck.provider(
                        PermissionsLocalDataSource_Factory.create(permissionSchemeDaoProvider, moshiProvider));

        this.workflowStageDaoProvider = SingleCheck.provider(PersistenceModule_WorkflowStageDaoFactory.create());

        this.workflowTransitionDaoProvider =
                SingleCheck.provider(PersistenceModule_WorkflowTransitionDaoFactory.create());

        this.workflowsMapperProvider = SingleCheck.provider(WorkflowsMapper_Factory.create());

        // SingleCheck data source over the stage and transition DAOs and their mapper.
        this.workflowsLocalDataSourceProvider =
                SingleCheck.provider(
                        WorkflowsLocalDataSource_Factory.create(
                                workflowStageDaoProvider, workflowTransitionDaoProvider, workflowsMapperProvider));

        this.filtersDaoProvider = SingleCheck.provider(PersistenceModule_FiltersDaoFactory.create());

        this.filtersMapperProvider = SingleCheck.provider(FiltersMapper_Factory.create(moshiProvider));

        // SingleCheck data source; the apps repository here and the filters repository in
        // initialize3 share it.
        this.filtersLocalDataSourceProvider =
                SingleCheck.provider(
                        FiltersLocalDataSource_Factory.create(filtersDaoProvider, filtersMapperProvider));

        this.conditionalDisplayRuleRoleDaoProvider =
                SingleCheck.provider(PersistenceModule_ConditionalDisplayRuleRoleDaoFactory.create());

        this.conditionalDisplayStageDaoProvider =
                SingleCheck.provider(PersistenceModule_ConditionalDisplayStageDaoFactory.create());

        // DoubleCheck repository over thirteen inputs; every data source it takes is set above in
        // this method or in initialize.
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

        // Unscoped query builder over the form field DAO, read only by the scoops local data
        // source.
        this.scoopFilterQueryBuilderProvider =
                ScoopFilterQueryBuilder_Factory.create(
                        formFieldDaoProvider);

        this.scoopMapperProvider = SingleCheck.provider(ScoopMapper_Factory.create());

        // Persistors follow. Each wraps one or two DAOs, some also take the file download mapper,
        // and all are SingleCheck and feed the persistor container below.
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

        // Takes the rules data source as well as the DAO, so it has to follow that assignment at
        // the top of this method.
        this.formSectionPersistorProvider =
                SingleCheck.provider(
                        FormSectionPersistor_Factory.create(
                                formSectionDaoProvider, formDisplayRulesLocalDataSourceProvider));

        this.scoreSettingsPersistorProvider =
                SingleCheck.provider(ScoreSettingsPersistor_Factory.create(scoreSettingsDaoProvider));

        // Takes the score settings persistor assigned on the statement above, so the order of
        // these two statements matters.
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

        this.crewMembersDaoProvider = SingleCheck.provider(PersistenceModule_CrewMembersDaoFactory.create());

        this.crewMemberPersistorProvider =
                SingleCheck.provider(CrewMemberPersistor_Factory.create(crewMembersDaoProvider));

        this.mediaFilePersistorProvider = SingleCheck.provider(MediaFilePersistor_Factory.create(mediaFileDaoProvider, fileDownloadMapperProvider));

        this.scoopFilterPersistorProvider =
                SingleCheck.provider(ScoopFilterPersistor_Factory.create(filtersDaoProvider));

        this.notificationPersistorProvider =
                SingleCheck.provider(NotificationPersistor_Factory.create(notificationDaoProvider));

        this.instructionViewingStatusDaoProvider =
                SingleCheck.provider(PersistenceModule_InstructionViewingStatusDaoFactory.create());

        this.instructionViewingPersistorProvider =
                SingleCheck.provider(
                        InstructionViewingPersistor_Factory.create(instructionViewingStatusDaoProvider));

        // Display rule persistor: Moshi, three rule DAOs, the rules mapper and the form field DAO.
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

        // The role and stage persistors each take Moshi, their own DAO and the shared rule DAO.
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

        // Lock-guarded container over 35 persistors and data sources. The factory takes them by
        // position, so inserting or swapping an argument changes which object lands in which slot.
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

        // Download client: Flipper plus the unscoped logging interceptor, cached with DoubleCheck.
        this.downloadHttpClientProvider =
                DoubleCheck.provider(
                        NetworkModule_DownloadHttpClientFactory.create(
                                networkModuleParam,
                                provideFlipperInterceptorProvider,
                                loggingInterceptorProvider));
        // Separate call-adapter factory for downloads, built from the shared error mapper
        // provider.
        this.downloadRetrofitCallAdapterFactoryProvider =
                NetworkModule_DownloadRetrofitCallAdapterFactoryFactory.create(
                        networkModuleParam, errorMapperProvider);

        // Download Retrofit over the download client and adapter factory, sharing the base URL and
        // converter factory providers with the other two.
        this.downloadRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_DownloadRetrofitFactory.create(
                                networkModuleParam,
                                baseApiUrlProvider,
                                downloadHttpClientProvider,
                                downloadRetrofitCallAdapterFactoryProvider,
                                retrofitJsonConverterFactoryProvider));

        // SingleCheck download API on the download Retrofit.
        this.downloadApiProvider =
                SingleCheck.provider(
                        NetworkModule_DownloadApiFactory.create(
                                networkModuleParam, downloadRetrofitProvider));

        // DoubleCheck repository over the download API; it must be set before the scoops local
        // data source on the next statement.
        this.provideFileDownloadRepositoryProvider =
                DoubleCheck.provider(
                        RepositoriesModule_ProvideFileDownloadRepositoryFactory.create(
                                downloadApiProvider));

        // Unscoped, so the scoops repository and the changes repository in initialize3 each build
        // their own. Both need the persistor container and the file download repository, which are
        // set above.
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

        // SingleCheck search API on the main Retrofit, shared by the remote data source and the
        // API connection.
        this.scoopsSearchApiProvider =
                SingleCheck.provider(
                        NetworkModule_ScoopsSearchApiFactory.create(
                                networkModuleParam, retrofitProvider2));

        // SortByRequestMapper_Factory.create() is called inline here and again in the next
        // statement, so the two request mappers do not share a sort-by mapper provider.
        this.scoopFilterToRequestMapperProvider =
                ScoopFilterToRequestMapper_Factory.create(
                        moshiProvider, SortByRequestMapper_Factory.create());

        this.searchScoopsRequestMapperProvider =
                SearchScoopsRequestMapper_Factory.create(
                        scoopFilterToRequestMapperProvider, SortByRequestMapper_Factory.create());

        // Unscoped remote data source over context, the search API, two inline mappers and the
        // request mapper.
        this.scoopsRemoteDataSourceProvider =
                ScoopsRemoteDataSource_Factory.create(
                        contextProvider,
                        scoopsSearchApiProvider,
                        ScoopPriorityMapper_Factory.create(),
                        ScoopImageMapper_Factory.create(),
                        searchScoopsRequestMapperProvider);

        // SingleCheck data source over the instruction viewing DAO, read by the scoops repository
        // in initialize3.
        this.instructionViewingLocalDataSourceProvider =
                SingleCheck.provider(
                        InstructionViewingLocalDataSource_Factory.create(
                                instructionViewingStatusDaoProvider));
    }

    // Wires repositories, workers, API clients, serializers, sync and view model providers;
    // each provider is created after the providers it depends on.
    private void initialize3(AppModule appModuleParam,
        AppInitializersModule appInitializersModuleParam, NetworkModule networkModuleParam,
        ScoopApp scoopAppParam) {
        // SingleCheck crew data source from the crew DAO set in initialize2.
        this.crewLocalDataSourceProvider = SingleCheck
            .provider(CrewLocalDataSource_Factory.create(crewMembersDaoProvider));
        // DoubleCheck repository over ten inputs, two of them unscoped data sources from
        // initialize2 (scoops local and remote).
        this.provideScoopsRepositoryProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideScoopsRepositoryFactory.create(scoopsLocalDataSourceProvider,
                scoopsRemoteDataSourceProvider, commentsLocalDataSourceProvider, localMediaFileDataSourceProvider,
                scoopFieldsLocalDataSourceProvider, scoopSectionsLocalDataSourceProvider,
                notificationsLocalDataSourceProvider, instructionViewingLocalDataSourceProvider,
                crewLocalDataSourceProvider, userInfoStoreProvider));
        // DoubleCheck manager with no inputs; read by the initial-data use case and the logout use
        // case.
        this.provideLocalDataManagerProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideLocalDataManagerFactory.create());
        // Unscoped use case over eight DoubleCheck providers.
        this.loadInitialDataUseCaseProvider = LoadInitialDataUseCase_Factory
            .create(provideGroupsRepositoryProvider, provideScoopFieldRepositoryProvider,
                provideMediaFilesRepositoryProvider, provideAppsRepositoryProvider,
                provideScoopsRepositoryProvider, provideAuthServiceProvider,
                provideFileDownloadRepositoryProvider, provideLocalDataManagerProvider);
        // Concrete worker factory over the initial-data use case and the auth service.
        this.loadInitialDataWorkerProvider = LoadInitialDataWorker_Factory
            .create(loadInitialDataUseCaseProvider, provideAuthServiceProvider);
        // The worker map reads LoadInitialDataWorker's factory from here.
        this.factoryProvider2 = LoadInitialDataWorker_Factory_Impl
            .create(loadInitialDataWorkerProvider);
        // Concrete worker factory over the scoop field repository from initialize2.
        this.downloadScoopGlobalFieldsWorkerProvider = DownloadScoopGlobalFieldsWorker_Factory
            .create(provideScoopFieldRepositoryProvider);
        this.factoryProvider3 = DownloadScoopGlobalFieldsWorker_Factory_Impl
            .create(downloadScoopGlobalFieldsWorkerProvider);
        // These SingleCheck APIs on the main Retrofit are created just before the API connection
        // that takes them.
        this.uploadApiProvider = SingleCheck
            .provider(NetworkModule_UploadApiFactory.create(networkModuleParam, retrofitProvider2));
        this.notificationsApiProvider = SingleCheck
            .provider(NetworkModule_NotificationsApiFactory.create(networkModuleParam, retrofitProvider2));
        this.userInfoApiProvider = SingleCheck
            .provider(NetworkModule_UserInfoApiFactory.create(networkModuleParam, retrofitProvider2));
        // DoubleCheck push token provider from AppModule alone.
        this.providePushTokenProvider = DoubleCheck
            .provider(AppModule_ProvidePushTokenProviderFactory.create(appModuleParam));
        this.reportsApiProvider = SingleCheck
            .provider(NetworkModule_ReportsApiFactory.create(networkModuleParam, retrofitProvider2));
        this.syncApiProvider = SingleCheck
            .provider(NetworkModule_SyncApiFactory.create(networkModuleParam, retrofitProvider2));
        this.legacyGenericApiProvider = SingleCheck
            .provider(NetworkModule_LegacyGenericApiFactory.create(networkModuleParam, retrofitProvider2));
        // Unscoped adapter built from Moshi; the API connection is its reader.
        this.provideMapAdapterProvider = NetworkModule_ProvideMapAdapterFactory
            .create(networkModuleParam, moshiProvider);
        // Ten inputs: one API on the auth Retrofit, seven on the main Retrofit, the push token
        // provider and the map adapter.
        this.provideApiConnectionProvider = DoubleCheck
            .provider(
                LegacyModule_ProvideApiConnectionFactory.create(uploadApiProvider,
                    notificationsApiProvider, provideAuthApiProvider, userInfoApiProvider,
                    providePushTokenProvider, scoopsSearchApiProvider, reportsApiProvider,
                    syncApiProvider, legacyGenericApiProvider, provideMapAdapterProvider));
        // Serializers: each takes the API connection, and some also take the FileHelper. Most are
        // SingleCheck; the notification serializer below is DoubleCheck.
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
        // ScoopSerializer's factory takes the field repository, the API connection, six
        // serializers and the FileHelper, so all of them must be assigned above.
        this.scoopSerializerProvider = ScoopSerializer_Factory
            .create(provideScoopFieldRepositoryProvider, provideApiConnectionProvider,
                provideScoopFieldSerializerProvider, provideCommentSerializerProvider,
                provideMediaFileSerializerProvider, provideScoopSectionSerializerProvider,
                provideGlobalMediaFileSerializerProvider, provideCrewMemberSerializerProvider,
                provideFileHelperProvider);
        // The factory created from scoopSerializerProvider, passed only to the sync helper.
        this.factoryProvider4 = ScoopSerializer_Factory_Impl.create(scoopSerializerProvider);
        // DoubleCheck rather than SingleCheck, unlike its sibling serializers.
        this.provideNotificationSerializerProvider = DoubleCheck
            .provider(
                LegacyModule_ProvideNotificationSerializerFactory.create(provideApiConnectionProvider));
        this.provideScoopFilterSerializerProvider = SingleCheck
            .provider(
                LegacyModule_ProvideScoopFilterSerializerFactory.create(provideApiConnectionProvider));
        this.provideInstructionViewingSerializerProvider = SingleCheck
            .provider(LegacyModule_ProvideInstructionViewingSerializerFactory
                .create(provideApiConnectionProvider));
        // Sync helper over nine inputs: the ScoopSerializer factory, four serializers, the API
        // connection, the persistor container, the file download repository and the context.
        this.provideSyncHelperProvider = DoubleCheck
            .provider(
                LegacyModule_ProvideSyncHelperFactory.create(factoryProvider4,
                    provideCommentSerializerProvider, provideApiConnectionProvider,
                    provideNotificationSerializerProvider, providePersistorContainerProvider,
                    provideFileDownloadRepositoryProvider, provideScoopFilterSerializerProvider,
                    provideInstructionViewingSerializerProvider, contextProvider));
        // DoubleCheck sync store from context.
        this.syncStoreProvider = DoubleCheck.provider(PersistenceModule_SyncStoreFactory.create(contextProvider));
        // DoubleCheck repository over the sync helper, the sync store and WorkManager.
        this.provideSyncRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideSyncRepositoryFactory.create(provideSyncHelperProvider, syncStoreProvider, provideWorkManagerProvider));
        // The worker factory for SyncWorker takes the sync repository, so it follows it.
        this.syncWorkerProvider = SyncWorker_Factory.create(provideSyncRepositoryProvider);
        // The factory the worker map reads for SyncWorker.
        this.factoryProvider5 = SyncWorker_Factory_Impl.create(syncWorkerProvider);
        // DoubleCheck over the filters data source from initialize2.
        this.provideFiltersRepositoryProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideFiltersRepositoryFactory
                .create(filtersLocalDataSourceProvider));
        // ViewModel providers from here on are unscoped and read through the ViewModel map.
        this.syncViewModelProvider = SyncViewModel_Factory.create(provideSyncRepositoryProvider);
        // DoubleCheck location service from context.
        this.provideLocationServiceProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideLocationServiceFactory
                .create(contextProvider));
        // Unscoped use case over the location service, read by the address ViewModel.
        this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory
            .create(provideLocationServiceProvider);
        // Address ViewModel over the location service and the current-location use case.
        this.scoopFieldAddressViewModelProvider = ScoopFieldAddressViewModel_Factory.create(provideLocationServiceProvider, getCurrentLocationUseCaseProvider);
        // Day-scoops use case over the scoops and filters repositories.
        this.getDayScoopsUseCaseProvider = GetDayScoopsUseCase_Factory.create(provideScoopsRepositoryProvider, provideFiltersRepositoryProvider);
        // Calendar ViewModel over the day-scoops use case and the filters repository.
        this.calendarViewModelProvider = CalendarViewModel_Factory.create(getDayScoopsUseCaseProvider, provideFiltersRepositoryProvider);
        // SingleCheck network state service from NetworkModule and the context.
        this.networkServiceProvider = SingleCheck
            .provider(NetworkModule_NetworkServiceFactory
                .create(networkModuleParam, contextProvider));
        // GenerateLabelsForScoopUseCase is created inline, so the search use case is its only
        // reader.
        this.searchForScoopsUseCaseProvider = SearchForScoopsUseCase_Factory.create(GenerateLabelsForScoopUseCase_Factory.create(), provideScoopsRepositoryProvider, networkServiceProvider, provideFiltersRepositoryProvider);
        this.downloadScoopDetailsUseCaseProvider = DownloadScoopDetailsUseCase_Factory.create(provideScoopsRepositoryProvider);
        this.removeScoopUseCaseProvider = RemoveScoopUseCase_Factory.create(provideScoopsRepositoryProvider);
        // Scoop list ViewModel over the search, details and remove use cases and the filters
        // repository, all assigned just above.
        this.scoopListViewModelProvider = ScoopListViewModel_Factory.create(searchForScoopsUseCaseProvider, provideFiltersRepositoryProvider, downloadScoopDetailsUseCaseProvider, removeScoopUseCaseProvider);
        // Status bar ViewModel over the sync repository.
        this.scoopStatusBarViewModelProvider = ScoopStatusBarViewModel_Factory.create(provideSyncRepositoryProvider);
        // Gallery item ViewModel over the media files repository.
        this.galleryItemViewModelProvider = GalleryItemViewModel_Factory.create(provideMediaFilesRepositoryProvider);
        // DoubleCheck user info repository. It is assigned here, before the two group use cases
        // that take it on the next lines.
        this.provideUserInfoRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideUserInfoRepositoryFactory.create(moshiProvider, userInfoStoreProvider, providePushTokenProvider, userInfoApiProvider));
        // Select-group ViewModel over the network service and the user info repository.
        this.selectGroupViewModelProvider = SelectGroupViewModel_Factory.create(networkServiceProvider, provideUserInfoRepositoryProvider);
        // Create-group use case over the groups, user info and field repositories.
        this.createGroupUseCaseProvider = CreateGroupUseCase_Factory.create(provideGroupsRepositoryProvider, provideUserInfoRepositoryProvider, provideScoopFieldRepositoryProvider);
        // Takes createGroupUseCaseProvider, so it must follow it.
        this.createOrFindSimilarGroupUseCaseProvider = CreateOrFindSimilarGroupUseCase_Factory.create(provideGroupsRepositoryProvider, createGroupUseCaseProvider);
        // Add-group ViewModel over the groups repository and the find-similar use case.
        this.addGroupViewModelProvider = AddGroupViewModel_Factory
            .create(provideGroupsRepositoryProvider, createOrFindSimilarGroupUseCaseProvider);
        // Existing-group ViewModel reads the same unscoped create-group use case provider, so it
        // gets its own instance.
        this.existingGroupViewModelProvider = ExistingGroupViewModel_Factory.create(createGroupUseCaseProvider);
        // Unscoped temporary media directory, asked for once by the DoubleCheck manager below.
        this.temporaryMediaFilesDirProvider = AppModule_TemporaryMediaFilesDirFactory.create(appModuleParam, contextProvider);
        // DoubleCheck temporary files manager over that directory.
        this.provideTemporaryFilesManagerProvider = DoubleCheck.provider(RepositoriesModule_ProvideTemporaryFilesManagerFactory.create(temporaryMediaFilesDirProvider));
        // Unscoped formatter from AppModule for file names.
        this.fileNamingDateFormatterProvider = AppModule_FileNamingDateFormatterFactory.create(appModuleParam);
        // DateProvider is created inline and paired with the file naming formatter.
        this.dateBasedFileNameProvider = DateBasedFileNameProvider_Factory.create(DateProvider_Factory.create(), fileNamingDateFormatterProvider);
        // Temporary file use case over the manager and the name provider.
        this.createTemporaryMediaFileUseCaseProvider = CreateTemporaryMediaFileUseCase_Factory.create(provideTemporaryFilesManagerProvider, dateBasedFileNameProvider);
        // SingleCheck media type mapper with no inputs.
        this.provideMediaTypeMapperProvider = SingleCheck.provider(RepositoriesModule_ProvideMediaTypeMapperFactory.create());
        // The validator factory is created inline; the use case also takes the media type mapper.
        this.createMediaObjectForTempFileUseCaseProvider = CreateMediaObjectForTempFileUseCase_Factory.create(ValidatorsModule_SelectMediaFileValidatorFactory.create(), provideMediaTypeMapperProvider);
        // Media selection ViewModel over the two temporary-media use cases.
        this.mediaSelectionViewModelProvider = MediaSelectionViewModel_Factory.create(createTemporaryMediaFileUseCaseProvider, createMediaObjectForTempFileUseCaseProvider);
        // DoubleCheck section repository over nine inputs, mostly section and field data sources
        // and mappers from initialize.
        this.provideScoopSectionRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideScoopSectionRepositoryFactory.create(scoopSectionDaoProvider, formSectionDaoProvider, scoopSectionsMapperProvider, scoopSectionsProgressCalculatorProvider, scoopSectionsLocalDataSourceProvider, scoopFieldsLocalDataSourceProvider, scoopFieldMapperProvider, formDisplayRulesLocalDataSourceProvider, localMediaFileDataSourceProvider));
        // Name mapper and date formatter are created inline; the unscoped scoops data source makes
        // this repository hold its own instance.
        this.provideChangesRepositoryProvider = DoubleCheck
            .provider(RepositoriesModule_ProvideChangesRepositoryFactory
                .create(ChangeEntityNameMapper_Factory.create(),
                    DatabaseDateFormatter_Factory.create(), changesDaoProvider, scoopsDaoProvider,
                    scoopsLocalDataSourceProvider));
        // The four directory providers come last because only subcomponent chains read them,
        // through MediaFileProvider, and subcomponents are created after construction.
        this.tasksFilesDirProvider = AppModule_TasksFilesDirFactory.create(appModuleParam, contextProvider);
        this.commentsDirProvider = AppModule_CommentsDirFactory.create(appModuleParam, contextProvider);
        this.scoopsFilesDirProvider = AppModule_ScoopsFilesDirFactory.create(appModuleParam, contextProvider);
        this.globalFilesDirProvider = AppModule_GlobalFilesDirFactory.create(appModuleParam, contextProvider);
    }

  // Entry point the application calls on itself; it delegates to injectScoopApp.
  @Override
  public void inject(ScoopApp scoopApp) {
    injectScoopApp(scoopApp);
  }

  // First the dispatching injector, then the initializer container. Building the container builds
  // the sync graph through the periodic sync initializer, which includes the API connection, so
  // the third injection reads an already cached connection.
  private ScoopApp injectScoopApp(ScoopApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, dispatchingAndroidInjectorOfObject());
    ScoopApp_MembersInjector.injectAppInitializer(instance, appInitializerContainer());
    ScoopApp_MembersInjector.injectApiConnection(instance, provideApiConnectionProvider.get());
    return instance;
  }

  // Holds no providers; the fragment passed to the constructor is not kept.
  private static final class MediaFileFragmentSubcomponentImpl
      implements GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent {
    private final MediaFileFragmentSubcomponentImpl mediaFileFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private MediaFileFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, MediaFileFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MediaFileFragment fragment) {
      injectMediaFileFragment(fragment);
    }

    /**
     * Sets the fragment's AndroidInjector and a new ViewModel factory.
     */
    private MediaFileFragment injectMediaFileFragment(MediaFileFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      MediaFileFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Builds a login ViewModel chain for each ScoopListFragment it injects, on top of the shared app
  // providers.
  private static final class ScoopListFragmentSubcomponentImpl
      implements ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent {
    private final ScoopListFragmentSubcomponentImpl scoopListFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<LoginViewModel.Factory> factoryProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private LoginViewModel_Factory loginViewModelProvider;

    private ScoopListFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, ScoopListFragment fragment) {
      this.appComponent = appComponent;
      initialize(fragment);
    }

    /**
     * New dialog builder per call, around the shared API connection.
     */
    private ScoopMoreOptionsDialogBuilder scoopMoreOptionsDialogBuilder() {
      return new ScoopMoreOptionsDialogBuilder(appComponent.provideApiConnectionProvider.get());
    }

    /**
     * The login use case must be set before the ViewModel factory that takes it, and that factory
     * before the _Impl that wraps it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(ScoopListFragment fragment) {
      // Unscoped login use case over the auth service, an inline validator and the user info
      // repository.
      this.loginUseCaseProvider =
          LoginUseCase_Factory.create(
              appComponent.provideAuthServiceProvider,
              LoginValidator_Factory.create(),
              appComponent.provideUserInfoRepositoryProvider);
      this.loginViewModelProvider =
          LoginViewModel_Factory.create(loginUseCaseProvider, appComponent.provideAuthServiceProvider);
      // The factory this subcomponent injects as vmFactory, created from the concrete login
      // ViewModel factory.
      this.factoryProvider = LoginViewModel_Factory_Impl.create(loginViewModelProvider);
    }

    @Override
    public void inject(ScoopListFragment fragment) {
      injectScoopListFragment(fragment);
    }

    /**
     * Injects seven fields. Label span builder, dialog manager and AutoDisposable are new objects;
     * the sync helper is the shared DoubleCheck one.
     */
    private ScoopListFragment injectScoopListFragment(ScoopListFragment instance) {
      ScoopListFragment_MembersInjector.injectLabelSpanBuilder(instance, new ScoopLabelSpanBuilder());
      ScoopListFragment_MembersInjector.injectMoreOptionsDialogBuilder(
          instance, scoopMoreOptionsDialogBuilder());
      ScoopListFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      ScoopListFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
      // DoubleCheck sync helper; the fragment gets the same instance the sync repository holds.
      ScoopListFragment_MembersInjector.injectSyncHelper(
          instance, appComponent.provideSyncHelperProvider.get());
      ScoopListFragment_MembersInjector.injectAutoDisposable(
          instance, new AutoDisposable());
      // Injected as vmFactory, separate from the general viewModelFactory injected above.
      ScoopListFragment_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Injects a calendar timeline fragment, caching the icon font for this subcomponent.
  private static final class CalendarTimelineFragmentSubcomponentImpl
      implements CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent {
    private final CalendarTimelineFragmentSubcomponentImpl
        calendarTimelineFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * SingleCheck inside this subcomponent, so one injection loads the font at most once. Each new
     * subcomponent, one per injected fragment, loads it again.
     */
    private Provider<Typeface> scoopIconSetFontProvider;

    private CalendarTimelineFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, CalendarTimelineFragment fragment) {
      this.appComponent = appComponent;
      initialize(fragment);
    }

    /**
     * New formatter per call around the cached font.
     */
    private EventTextFormatter eventTextFormatter() {
      return new EventTextFormatter(scoopIconSetFontProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(CalendarTimelineFragment fragment) {
      // The font provider takes the app component's module and context provider.
      this.scoopIconSetFontProvider =
          SingleCheck.provider(AppModule_ScoopIconSetFontFactory.create(
              appComponent.appModule, appComponent.contextProvider));
    }

    @Override
    public void inject(CalendarTimelineFragment fragment) {
      injectCalendarTimelineFragment(fragment);
    }

    /**
     * Formatters and navigator are new per injection; the ViewModel factory comes from the app
     * component.
     */
    private CalendarTimelineFragment injectCalendarTimelineFragment(
        CalendarTimelineFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      CalendarTimelineFragment_MembersInjector.injectWeekDayDateFormatter(
          instance, new WeekDateFormatter());
      CalendarTimelineFragment_MembersInjector.injectEventTextFormatter(
          instance, eventTextFormatter());
      CalendarTimelineFragment_MembersInjector.injectCalendarNavigator(
          instance, new CalendarNavigator());
      CalendarTimelineFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      CalendarTimelineFragment_MembersInjector.injectGmtZoneFormatter(
          instance, new GmtZoneFormatter());
      return instance;
    }
  }

  // Same font caching as the timeline subcomponent, for the month fragment.
  private static final class CalendarMonthFragmentSubcomponentImpl
      implements CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent {
    private final CalendarMonthFragmentSubcomponentImpl calendarMonthFragmentSubcomponentImpl =
        this;

    private final DaggerAppComponent appComponent;

    /**
     * SingleCheck per subcomponent; the month and timeline subcomponents do not share a font.
     */
    private Provider<Typeface> scoopIconSetFontProvider;

    private CalendarMonthFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, CalendarMonthFragment fragment) {
      this.appComponent = appComponent;
      initialize(fragment);
    }

    /**
     * New formatter per call around the cached font.
     */
    private EventTextFormatter eventTextFormatter() {
      return new EventTextFormatter(scoopIconSetFontProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(CalendarMonthFragment fragment) {
      this.scoopIconSetFontProvider =
          SingleCheck.provider(AppModule_ScoopIconSetFontFactory.create(
              appComponent.appModule, appComponent.contextProvider));
    }

    @Override
    public void inject(CalendarMonthFragment fragment) {
      injectCalendarMonthFragment(fragment);
    }

    /**
     * Sets the injector, the ViewModel factory, a formatter over the cached font and a new
     * navigator.
     */
    private CalendarMonthFragment injectCalendarMonthFragment(CalendarMonthFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      CalendarMonthFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      CalendarMonthFragment_MembersInjector.injectEventFormatter(
          instance, eventTextFormatter());
      CalendarMonthFragment_MembersInjector.injectCalendarNavigator(
          instance, new CalendarNavigator());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class AddGroupActivitySubcomponentImpl
      implements GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent {
    private final AddGroupActivitySubcomponentImpl addGroupActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private AddGroupActivitySubcomponentImpl(
        DaggerAppComponent appComponent, AddGroupActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AddGroupActivity activity) {
      injectAddGroupActivity(activity);
    }

    /**
     * Sets the injector, the ViewModel factory and a new DialogManager.
     */
    private AddGroupActivity injectAddGroupActivity(AddGroupActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      AddGroupActivity_MembersInjector.injectVmFactory(
          instance, appComponent.daggerViewModelFactory());
      AddGroupActivity_MembersInjector.injectDialogManager(
          instance, new DialogManager());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class ExistingGroupFoundActivitySubcomponentImpl
      implements GroupsBuilder_BindExistingGroupFoundActivity
          .ExistingGroupFoundActivitySubcomponent {
    private final ExistingGroupFoundActivitySubcomponentImpl
        existingGroupFoundActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ExistingGroupFoundActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ExistingGroupFoundActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ExistingGroupFoundActivity activity) {
      injectExistingGroupFoundActivity(activity);
    }

    /**
     * Same fields as AddGroupActivity, in the opposite order.
     */
    private ExistingGroupFoundActivity injectExistingGroupFoundActivity(
        ExistingGroupFoundActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      ExistingGroupFoundActivity_MembersInjector.injectDialogManager(
          instance, new DialogManager());
      ExistingGroupFoundActivity_MembersInjector.injectVmFactory(
          instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Builds the login ViewModel chain for each LoginActivity, from the same app providers the scoop
  // list and dialog chains use.
  private static final class LoginActivitySubcomponentImpl
      implements LoginBuilder_LoginActivity.LoginActivitySubcomponent {
    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<LoginViewModel.Factory> factoryProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private LoginViewModel_Factory loginViewModelProvider;

    private LoginActivitySubcomponentImpl(
        DaggerAppComponent appComponent, LoginActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);
    }

    /**
     * Set in dependency order: use case, concrete ViewModel factory, then the wrapping factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(LoginActivity activity) {
      this.loginUseCaseProvider =
          LoginUseCase_Factory.create(
              appComponent.provideAuthServiceProvider,
              LoginValidator_Factory.create(),
              appComponent.provideUserInfoRepositoryProvider);
      this.loginViewModelProvider =
          LoginViewModel_Factory.create(loginUseCaseProvider, appComponent.provideAuthServiceProvider);
      this.factoryProvider = LoginViewModel_Factory_Impl.create(loginViewModelProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The navigator is a new object; the login ViewModel factory comes from this subcomponent.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      LoginActivity_MembersInjector.injectNavigator(instance, new LoginNavigator());
      LoginActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Same login chain as LoginActivity, for the dialog.
  private static final class LoginDialogSubcomponentImpl
      implements LoginBuilder_LoginDialog.LoginDialogSubcomponent {
    private final LoginDialogSubcomponentImpl loginDialogSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<LoginViewModel.Factory> factoryProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private LoginViewModel_Factory loginViewModelProvider;

    private LoginDialogSubcomponentImpl(
        DaggerAppComponent appComponent, LoginDialog dialog) {
      this.appComponent = appComponent;
      initialize(dialog);
    }

    /**
     * Same order as the other login chains: use case, factory, wrapper.
     */
    @SuppressWarnings("unchecked")
    private void initialize(LoginDialog dialog) {
      this.loginUseCaseProvider =
          LoginUseCase_Factory.create(
              appComponent.provideAuthServiceProvider,
              LoginValidator_Factory.create(),
              appComponent.provideUserInfoRepositoryProvider);
      this.loginViewModelProvider =
          LoginViewModel_Factory.create(loginUseCaseProvider, appComponent.provideAuthServiceProvider);
      this.factoryProvider = LoginViewModel_Factory_Impl.create(loginViewModelProvider);
    }

    @Override
    public void inject(LoginDialog dialog) {
      injectLoginDialog(dialog);
    }

    /**
     * Uses DaggerDialogFragment's injector for the AndroidInjector field.
     */
    private LoginDialog injectLoginDialog(LoginDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      LoginDialog_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Builds a MediaNavigatorManager factory per injected dialog over the shared temporary-media use
  // cases.
  private static final class MediaSelectionDialogSubcomponentImpl
      implements MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent {
    private final MediaSelectionDialogSubcomponentImpl mediaSelectionDialogSubcomponentImpl =
        this;

    private final DaggerAppComponent appComponent;

    private Provider<MediaNavigatorManager.Factory> factoryProvider;

    private MediaNavigatorManager_Factory mediaNavigatorManagerProvider;

    private MediaSelectionDialogSubcomponentImpl(
        DaggerAppComponent appComponent, MediaSelectionDialog dialog) {
      this.appComponent = appComponent;
      initialize(dialog);
    }

    @SuppressWarnings("unchecked")
    private void initialize(MediaSelectionDialog dialog) {
      // The manager takes the two unscoped use case providers from the app component.
      this.mediaNavigatorManagerProvider =
          MediaNavigatorManager_Factory.create(
              appComponent.createTemporaryMediaFileUseCaseProvider,
              appComponent.createMediaObjectForTempFileUseCaseProvider);
      this.factoryProvider = MediaNavigatorManager_Factory_Impl.create(mediaNavigatorManagerProvider);
    }

    @Override
    public void inject(MediaSelectionDialog dialog) {
      injectMediaSelectionDialog(dialog);
    }

    /**
     * Navigator, AutoDisposable and DialogManager are new per injection.
     */
    private MediaSelectionDialog injectMediaSelectionDialog(MediaSelectionDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      MediaSelectionDialog_MembersInjector.injectMediaSelectionNavigator(
          instance, new MediaSelectionNavigator());
      MediaSelectionDialog_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      MediaSelectionDialog_MembersInjector.injectMediaManagerFactory(
          instance, factoryProvider.get());
      MediaSelectionDialog_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      MediaSelectionDialog_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  // Same media chain as the selection dialog, for the take-one-more-picture dialog.
  private static final class TakeOneMorePictureDialogSubcomponentImpl
      implements MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent {
    private final TakeOneMorePictureDialogSubcomponentImpl takeOneMorePictureDialogSubcomponentImpl =
        this;

    private final DaggerAppComponent appComponent;

    private Provider<MediaNavigatorManager.Factory> factoryProvider;

    private MediaNavigatorManager_Factory mediaNavigatorManagerProvider;

    private TakeOneMorePictureDialogSubcomponentImpl(
        DaggerAppComponent appComponent, TakeOneMorePictureDialog dialog) {
      this.appComponent = appComponent;
      initialize(dialog);
    }

    @SuppressWarnings("unchecked")
    private void initialize(TakeOneMorePictureDialog dialog) {
      // Same two use case providers as in the selection dialog.
      this.mediaNavigatorManagerProvider =
          MediaNavigatorManager_Factory.create(
              appComponent.createTemporaryMediaFileUseCaseProvider,
              appComponent.createMediaObjectForTempFileUseCaseProvider);
      this.factoryProvider = MediaNavigatorManager_Factory_Impl.create(mediaNavigatorManagerProvider);
    }

    @Override
    public void inject(TakeOneMorePictureDialog dialog) {
      injectTakeOneMorePictureDialog(dialog);
    }

    /**
     * Five fields; the manager factory is this subcomponent's own.
     */
    private TakeOneMorePictureDialog injectTakeOneMorePictureDialog(
        TakeOneMorePictureDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      TakeOneMorePictureDialog_MembersInjector.injectMediaSelectionNavigator(
          instance, new MediaSelectionNavigator());
      TakeOneMorePictureDialog_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      TakeOneMorePictureDialog_MembersInjector.injectMediaManagerFactory(
          instance, factoryProvider.get());
      TakeOneMorePictureDialog_MembersInjector.injectAutoDisposable(
          instance, new AutoDisposable());
      TakeOneMorePictureDialog_MembersInjector.injectDialogManager(
          instance, new DialogManager());
      return instance;
    }
  }

  /**
   * Carries no bindings of its own. Anything it reaches goes through appComponent.
   *
   * This subcomponent holds no providers of its own. Everything it injects comes from the app
   * component, except the DialogManager, which is new on each injection.
   */
  private static final class CalendarHostFragmentSubcomponentImpl implements CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent {
    private final CalendarHostFragmentSubcomponentImpl calendarHostFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private CalendarHostFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        CalendarHostFragment fragment) {

      this.appComponent = appComponent;

    }

    @Override
    public void inject(CalendarHostFragment fragment) {
      injectCalendarHostFragment(fragment);
    }

    /**
     * The DialogManager is the only object built here; the rest come from the app component.
     */
    private CalendarHostFragment injectCalendarHostFragment(CalendarHostFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      CalendarHostFragment_MembersInjector.injectViewModelFactory(instance, appComponent.daggerViewModelFactory());
      CalendarHostFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  // Builds a field-editing ViewModel factory per address activity over the shared field, media,
  // changes and location providers.
  private static final class ScoopFieldAddressActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent {
    private final ScoopFieldAddressActivitySubcomponentImpl scoopFieldAddressActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * The factory injected as vmFactory.
     */
    private Provider<FormFieldValueEditViewModel.Factory> factoryProvider;

    private FormFieldValueEditViewModel_Factory formFieldValueEditViewModelProvider;

    private Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

    /**
     * Combines the four directory providers from the app component.
     */
    private Provider<MediaFileProvider> mediaFileProvider;

    private Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    private ScoopFieldAddressActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFieldAddressActivity activity) {

      this.appComponent = appComponent;

      initialize(activity);

    }

    /**
     * Each statement reads fields set on the statements above it, ending with the wrapping
     * factory.
     */
    private void initialize(final ScoopFieldAddressActivity activity) {
      // Unscoped update use case over the field repository.
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      // Unscoped use case over the changes, media files and user info repositories.
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      // Directory providers are unscoped, so each MediaFileProvider gets Files looked up anew.
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      // Needs createMediaFileUseCaseProvider and mediaFileProvider, both set above.
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      // The edit ViewModel factory takes the field repository and the two use cases set above.
      this.formFieldValueEditViewModelProvider = FormFieldValueEditViewModel_Factory.create(appComponent.provideScoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
      // Created from the concrete factory on the statement above.
      this.factoryProvider = FormFieldValueEditViewModel_Factory_Impl.create(formFieldValueEditViewModelProvider);
    }

    @Override
    public void inject(ScoopFieldAddressActivity activity) {
      injectScoopFieldAddressActivity(activity);
    }

    /**
     * vmFactory is this subcomponent's; mainVmFactory is the app ViewModel factory; the
     * DialogManager is new.
     */
    private ScoopFieldAddressActivity injectScoopFieldAddressActivity(
        ScoopFieldAddressActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFieldAddressActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldAddressActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      ScoopFieldAddressActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  // Builds the same field-editing chain for the date-time activity.
  private static final class ScoopFieldDateTimeActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent {
    private final ScoopFieldDateTimeActivitySubcomponentImpl scoopFieldDateTimeActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<FormFieldValueEditViewModel.Factory> factoryProvider;

    private FormFieldValueEditViewModel_Factory formFieldValueEditViewModelProvider;

    private Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

    private Provider<MediaFileProvider> mediaFileProvider;

    private Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    private ScoopFieldDateTimeActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFieldDateTimeActivity activity) {

      this.appComponent = appComponent;

      initialize(activity);

    }

    /**
     * Same statement order as the address activity chain.
     */
    private void initialize(final ScoopFieldDateTimeActivity activity) {
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      this.formFieldValueEditViewModelProvider = FormFieldValueEditViewModel_Factory.create(appComponent.provideScoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
      this.factoryProvider = FormFieldValueEditViewModel_Factory_Impl.create(formFieldValueEditViewModelProvider);
    }

    @Override
    public void inject(ScoopFieldDateTimeActivity activity) {
      injectScoopFieldDateTimeActivity(activity);
    }

    /**
     * Same fields as the address activity, in a different order.
     */
    private ScoopFieldDateTimeActivity injectScoopFieldDateTimeActivity(
        ScoopFieldDateTimeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFieldDateTimeActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldDateTimeActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopFieldDateTimeActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Builds the same field-editing chain for the text and number input activity.
  private static final class ScoopFieldTextNumberInputActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent {
    private final ScoopFieldTextNumberInputActivitySubcomponentImpl scoopFieldTextNumberInputActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<FormFieldValueEditViewModel.Factory> factoryProvider;

    private FormFieldValueEditViewModel_Factory formFieldValueEditViewModelProvider;

    private Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

    private Provider<MediaFileProvider> mediaFileProvider;

    private Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    private ScoopFieldTextNumberInputActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFieldTextNumberInputActivity activity) {

      this.appComponent = appComponent;

      initialize(activity);

    }

    /**
     * Same statement order as the other field-editing chains.
     */
    private void initialize(final ScoopFieldTextNumberInputActivity activity) {
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      this.formFieldValueEditViewModelProvider = FormFieldValueEditViewModel_Factory.create(appComponent.provideScoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
      this.factoryProvider = FormFieldValueEditViewModel_Factory_Impl.create(formFieldValueEditViewModelProvider);
    }

    @Override
    public void inject(ScoopFieldTextNumberInputActivity activity) {
      injectScoopFieldTextNumberInputActivity(activity);
    }

    /**
     * Sets the injector, this subcomponent's vmFactory, a new DialogManager and the app ViewModel
     * factory.
     */
    private ScoopFieldTextNumberInputActivity injectScoopFieldTextNumberInputActivity(
        ScoopFieldTextNumberInputActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFieldTextNumberInputActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldTextNumberInputActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopFieldTextNumberInputActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Builds the same field-editing chain for the selection activity.
  private static final class ScoopFieldSelectionActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity.ScoopFieldSelectionActivitySubcomponent {
    private final ScoopFieldSelectionActivitySubcomponentImpl scoopFieldSelectionActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<FormFieldValueEditViewModel.Factory> factoryProvider;

    private FormFieldValueEditViewModel_Factory formFieldValueEditViewModelProvider;

    private Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

    private Provider<MediaFileProvider> mediaFileProvider;

    private Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    private ScoopFieldSelectionActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFieldSelectionActivity activity) {

      this.appComponent = appComponent;

      initialize(activity);

    }

    /**
     * Same statement order as the other field-editing chains.
     */
    private void initialize(final ScoopFieldSelectionActivity activity) {
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      this.formFieldValueEditViewModelProvider = FormFieldValueEditViewModel_Factory.create(appComponent.provideScoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
      this.factoryProvider = FormFieldValueEditViewModel_Factory_Impl.create(formFieldValueEditViewModelProvider);
    }

    @Override
    public void inject(ScoopFieldSelectionActivity activity) {
      injectScoopFieldSelectionActivity(activity);
    }

    /**
     * Same fields and order as the text and number input activity.
     */
    private ScoopFieldSelectionActivity injectScoopFieldSelectionActivity(
        ScoopFieldSelectionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFieldSelectionActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldSelectionActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopFieldSelectionActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * This subcomponent builds the display-rule and scoring chain that feeds
   * LoadScoopFormSectionListUseCase. It reads the section repository, not the field repository.
   *
   * Injects ScoopSectionListActivity. Each call fetches the activity's dependencies fresh from the
   * providers held here and on the root graph.
   */
  private static final class ScoopSectionListActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent {
    private final ScoopSectionListActivitySubcomponentImpl scoopSectionListActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * SingleCheck per subcomponent; both rule use cases below share this one condition solver.
     */
    private Provider<FormDisplayConditionSolver> provideFormDisplayConditionSolverProvider;

    private Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider;

    private Provider<ApplyFormSectionRuleForSectionBodyElementsUseCase> applyFormSectionRuleForSectionBodyElementsUseCaseProvider;

    private Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider;

    private Provider<ApplyFormSectionRuleForSectionsUseCase> applyFormSectionRuleForSectionsUseCaseProvider;

    private Provider<ScoopSubsectionsScoreCalculator> scoopSubsectionsScoreCalculatorProvider;

    private Provider<ScoringCalculator> scoringCalculatorProvider;

    private Provider<LoadScoopFormSectionListUseCase> loadScoopFormSectionListUseCaseProvider;

    private ScoopSectionListViewModel_Factory scoopSectionListViewModelProvider;

    private Provider<ScoopSectionListViewModel.Factory> factoryProvider;

    private ScoopSectionListActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopSectionListActivity activity) {

      this.appComponent = appComponent;

      initialize(activity);

    }

    /**
     * The condition solver comes first because the rule solver takes it, and the rule solver comes
     * before both use cases that read it.
     */
    private void initialize(final ScoopSectionListActivity activity) {
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
      // Unscoped, so each use case built gets its own rule solver over the shared condition
      // solver.
      this.formDisplayRuleSolverProvider = FormDisplayRuleSolver_Factory.create(provideFormDisplayConditionSolverProvider);
      this.applyFormSectionRuleForSectionBodyElementsUseCaseProvider = ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory.create(formDisplayRuleSolverProvider);
      this.applyFormSectionRuleForSingleSectionUseCaseProvider = ApplyFormSectionRuleForSingleSectionUseCase_Factory.create(formDisplayRuleSolverProvider, applyFormSectionRuleForSectionBodyElementsUseCaseProvider);
      this.applyFormSectionRuleForSectionsUseCaseProvider = ApplyFormSectionRuleForSectionsUseCase_Factory.create(applyFormSectionRuleForSingleSectionUseCaseProvider);
      // Score calculators: ScoopFieldsScoreCalculator_Factory.create() is called twice, so the
      // subsection calculator and the scoring calculator take separate providers.
      this.scoopSubsectionsScoreCalculatorProvider = ScoopSubsectionsScoreCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create());
      this.scoringCalculatorProvider = ScoringCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create(), scoopSubsectionsScoreCalculatorProvider);
      // ProgressCalculator_Factory is created inline. The section repository is the app
      // component's DoubleCheck one.
      this.loadScoopFormSectionListUseCaseProvider = LoadScoopFormSectionListUseCase_Factory.create(appComponent.provideScoopSectionRepositoryProvider, applyFormSectionRuleForSectionsUseCaseProvider, scoringCalculatorProvider, ProgressCalculator_Factory.create());
      this.scoopSectionListViewModelProvider = ScoopSectionListViewModel_Factory.create(loadScoopFormSectionListUseCaseProvider, appComponent.provideScoopSectionRepositoryProvider);
      // The factory injected as vmFactory.
      this.factoryProvider = ScoopSectionListViewModel_Factory_Impl.create(scoopSectionListViewModelProvider);
    }

    @Override
    public void inject(ScoopSectionListActivity activity) {
      injectScoopSectionListActivity(activity);
    }

    /**
     * Sets the injector, this subcomponent's vmFactory, the app ViewModel factory and a new
     * DialogManager.
     */
    private ScoopSectionListActivity injectScoopSectionListActivity(ScoopSectionListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopSectionListActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopSectionListActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      ScoopSectionListActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  // Builds three factories for one section fields activity: the ViewModel, the value change
  // manager and the media navigator.
  private static final class ScoopFormSectionFieldsActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent {
    private MediaNavigatorManager_Factory mediaNavigatorManagerProvider;

    private ScoopSectionFieldsViewModel_Factory scoopSectionFieldsViewModelProvider;

    private FormFieldValueChangeManager_Factory formFieldValueChangeManagerProvider;

    /**
     * SingleCheck per subcomponent, from AppModule and the context.
     */
    private Provider<PhoneNumberFinder> providePhoneNumberFinderProvider;

    private Provider<ScoopSectionFieldsViewModel.Factory> factoryProvider;

    private Provider<FormFieldValueChangeManager.Factory> factoryProvider2;

    private Provider<MediaNavigatorManager.Factory> factoryProvider3;

    private Provider<LoadScoopFormSectionBodyElementsUseCase> loadScoopFormSectionBodyElementsUseCaseProvider;

    private Provider<ApplyFormSectionRuleForSectionBodyElementsUseCase> applyFormSectionRuleForSectionBodyElementsUseCaseProvider;

    private Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider;

    private Provider<FormDisplayConditionSolver> provideFormDisplayConditionSolverProvider;

    private Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider;

    private Provider<ScoopSubsectionsScoreCalculator> scoopSubsectionsScoreCalculatorProvider;

    private Provider<ScoringCalculator> scoringCalculatorProvider;

    private Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    private Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

    private Provider<MediaFileProvider> mediaFileProvider;

    private Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private final ScoopFormSectionFieldsActivitySubcomponentImpl scoopFormSectionFieldsActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ScoopFormSectionFieldsActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFormSectionFieldsActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);

    }

    /**
     * Some statements assign a field inside an argument; Java evaluates the inner assignment
     * first, so the field is set before the outer call receives it.
     */
    private void initialize(final ScoopFormSectionFieldsActivity activity) {
      this.providePhoneNumberFinderProvider = SingleCheck.provider(AppModule_ProvidePhoneNumberFinderFactory.create(appComponent.appModule, appComponent.contextProvider));
      // Runs innermost first: the condition solver field is set, then the rule solver field from
      // it, then the body-elements use case from that rule solver.
      this.applyFormSectionRuleForSectionBodyElementsUseCaseProvider = ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory.create(formDisplayRuleSolverProvider = FormDisplayRuleSolver_Factory.create(provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create())));
      // Reads formDisplayRuleSolverProvider, which the previous statement assigned inside its
      // argument.
      this.applyFormSectionRuleForSingleSectionUseCaseProvider = ApplyFormSectionRuleForSingleSectionUseCase_Factory.create(formDisplayRuleSolverProvider, applyFormSectionRuleForSectionBodyElementsUseCaseProvider);
      this.scoopSubsectionsScoreCalculatorProvider = ScoopSubsectionsScoreCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create());
      this.scoringCalculatorProvider = ScoringCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create(), scoopSubsectionsScoreCalculatorProvider);
      // Load use case over the section repository, the single-section rule use case, the scoring
      // calculator and an inline progress calculator.
      this.loadScoopFormSectionBodyElementsUseCaseProvider = LoadScoopFormSectionBodyElementsUseCase_Factory.create(appComponent.provideScoopSectionRepositoryProvider, applyFormSectionRuleForSingleSectionUseCaseProvider, scoringCalculatorProvider, ProgressCalculator_Factory.create());
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      // Needs the two media providers set on the statements above.
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      // Sets scoopSectionFieldsViewModelProvider inside the argument, then creates the ViewModel
      // factory from it. All five inputs are set above.
      this.factoryProvider = ScoopSectionFieldsViewModel_Factory_Impl.create(scoopSectionFieldsViewModelProvider = ScoopSectionFieldsViewModel_Factory.create(loadScoopFormSectionBodyElementsUseCaseProvider, addMediaToFieldUseCaseProvider, appComponent.provideScoopFieldRepositoryProvider, appComponent.provideScoopSectionRepositoryProvider, updateFieldUseCaseProvider));
      // Navigator and extractor factories are created inline; the value change manager's concrete
      // factory is stored in the inner assignment.
      this.factoryProvider2 = FormFieldValueChangeManager_Factory_Impl.create(formFieldValueChangeManagerProvider = FormFieldValueChangeManager_Factory.create(FormFieldValueNavigator_Factory.create(), FormFieldValueExtractor_Factory.create()));
      // Same media manager chain as the dialogs, over the app component's temporary-media use
      // cases.
      this.factoryProvider3 = MediaNavigatorManager_Factory_Impl.create(mediaNavigatorManagerProvider = MediaNavigatorManager_Factory.create(appComponent.createTemporaryMediaFileUseCaseProvider, appComponent.createMediaObjectForTempFileUseCaseProvider));
    }

    @Override
    public void inject(ScoopFormSectionFieldsActivity activity) {
      injectScoopFormSectionFieldsActivity(activity);
    }

    /**
     * Ten fields. Message provider, DialogManager, AutoDisposable and LocationSettingsManager are
     * new; the phone finder is this subcomponent's cached one.
     */
    private ScoopFormSectionFieldsActivity injectScoopFormSectionFieldsActivity(ScoopFormSectionFieldsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFormSectionFieldsActivity_MembersInjector.injectFailMessageProvider(instance, new ScoopFieldFailMessageProvider());
      ScoopFormSectionFieldsActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopFormSectionFieldsActivity_MembersInjector.injectPhoneNumberFinder(instance, providePhoneNumberFinderProvider.get());
      ScoopFormSectionFieldsActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      ScoopFormSectionFieldsActivity_MembersInjector.injectMainFactory(instance, appComponent.daggerViewModelFactory());
      ScoopFormSectionFieldsActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFormSectionFieldsActivity_MembersInjector.injectValueChangeManagerFactory(instance, factoryProvider2.get());
      ScoopFormSectionFieldsActivity_MembersInjector.injectMediaManagerFactory(instance, factoryProvider3.get());
      ScoopFormSectionFieldsActivity_MembersInjector.injectLocationSettingsManager(instance, new LocationSettingsManager());
      return instance;
    }
  }

  // Holds no providers; the service argument is not kept.
  private static final class ScoopFcmListenerServiceSubcomponentImpl implements ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent {
    private final ScoopFcmListenerServiceSubcomponentImpl scoopFcmListenerServiceSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ScoopFcmListenerServiceSubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFcmListenerService service) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(ScoopFcmListenerService service) {
      injectScoopFcmListenerService(service);
    }

    /**
     * No AndroidInjector is set here; the service gets the API connection and the sync helper,
     * both DoubleCheck singletons.
     */
    private ScoopFcmListenerService injectScoopFcmListenerService(ScoopFcmListenerService instance) {
      ScoopFcmListenerService_MembersInjector.injectApiConnection(instance, appComponent.provideApiConnectionProvider.get());
      ScoopFcmListenerService_MembersInjector.injectSyncHelper(instance, appComponent.provideSyncHelperProvider.get());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class BarcodeCaptureActivitySubcomponentImpl implements LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent {
    private final BarcodeCaptureActivitySubcomponentImpl barcodeCaptureActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private BarcodeCaptureActivitySubcomponentImpl(DaggerAppComponent appComponent,
        BarcodeCaptureActivity activity) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(BarcodeCaptureActivity activity) {
      injectBarcodeCaptureActivity(activity);
    }

    /**
     * The only field is the SingleCheck scoop fields data source.
     */
    private BarcodeCaptureActivity injectBarcodeCaptureActivity(BarcodeCaptureActivity instance) {
      BarcodeCaptureActivity_MembersInjector.injectLocalDataSource(instance, appComponent.scoopFieldsLocalDataSourceProvider.get());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class ImageGalleryActivitySubcomponentImpl implements LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent {
    private final ImageGalleryActivitySubcomponentImpl imageGalleryActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ImageGalleryActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ImageGalleryActivity activity) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(ImageGalleryActivity activity) {
      injectImageGalleryActivity(activity);
    }

    /**
     * The only field is the DoubleCheck local media file data source.
     */
    private ImageGalleryActivity injectImageGalleryActivity(ImageGalleryActivity instance) {
      ImageGalleryActivity_MembersInjector.injectLocalMediaFileDataSource(instance, appComponent.localMediaFileDataSourceProvider.get());
      return instance;
    }
  }

  // Holds no providers; the fragment argument is not kept.
  private static final class CommentFeedFragmentSubcomponentImpl implements LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent {
    private final CommentFeedFragmentSubcomponentImpl commentFeedFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private CommentFeedFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        CommentFeedFragment fragment) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(CommentFeedFragment fragment) {
      injectCommentFeedFragment(fragment);
    }

    /**
     * Both data sources are DoubleCheck, so this fragment shares them with the repositories and
     * the other comment screens.
     */
    private CommentFeedFragment injectCommentFeedFragment(CommentFeedFragment instance) {
      CommentFeedFragment_MembersInjector.injectTasksLocalDataSource(instance, appComponent.tasksLocalDataSourceProvider.get());
      CommentFeedFragment_MembersInjector.injectCommentsLocalDataSource(instance, appComponent.commentsLocalDataSourceProvider.get());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class TextMarkupActivitySubcomponentImpl implements LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent {
    private final TextMarkupActivitySubcomponentImpl textMarkupActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private TextMarkupActivitySubcomponentImpl(DaggerAppComponent appComponent,
        TextMarkupActivity activity) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(TextMarkupActivity activity) {
      injectTextMarkupActivity(activity);
    }

    private TextMarkupActivity injectTextMarkupActivity(TextMarkupActivity instance) {
      // AttachMediaActivity's member injector sets the field that class declares. Lookup is by
      // exact class, so this subcomponent has to set that inherited field itself.
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, appComponent.localMediaFileDataSourceProvider.get());
      TextMarkupActivity_MembersInjector.injectTasksLocalDataSource(instance, appComponent.tasksLocalDataSourceProvider.get());
      TextMarkupActivity_MembersInjector.injectCommentsLocalDataSource(instance, appComponent.commentsLocalDataSourceProvider.get());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class FormFieldSignatureActivitySubcomponentImpl implements LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent {
    private final FormFieldSignatureActivitySubcomponentImpl formFieldSignatureActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private FormFieldSignatureActivitySubcomponentImpl(DaggerAppComponent appComponent,
        FormFieldSignatureActivity activity) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(FormFieldSignatureActivity activity) {
      injectFormFieldSignatureActivity(activity);
    }

    private FormFieldSignatureActivity injectFormFieldSignatureActivity(
        FormFieldSignatureActivity instance) {
      // The only field is the SingleCheck scoop fields data source.
      FormFieldSignatureActivity_MembersInjector.injectScoopFieldsLocalDataSource(instance, appComponent.scoopFieldsLocalDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Injects FormFieldAddressActivity, whose only injected field is the one AttachMediaActivity
   * declares.
   */
  private static final class FormFieldAddressActivitySubcomponentImpl implements LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private FormFieldAddressActivitySubcomponentImpl(DaggerAppComponent appComponent,
        FormFieldAddressActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FormFieldAddressActivity activity) {
      // The member injector of AttachMediaActivity sets the data source field; nothing else is
      // set.
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(activity, appComponent.localMediaFileDataSourceProvider.get());
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class NotificationsCenterActivitySubcomponentImpl implements LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent {
    private final NotificationsCenterActivitySubcomponentImpl notificationsCenterActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private NotificationsCenterActivitySubcomponentImpl(DaggerAppComponent appComponent,
        NotificationsCenterActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationsCenterActivity activity) {
      injectNotificationsCenterActivity(activity);
    }

    private NotificationsCenterActivity injectNotificationsCenterActivity(
        NotificationsCenterActivity instance) {
      // Shared API connection plus a new AutoDisposable.
      NotificationsCenterActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      NotificationsCenterActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class ResetPWActivitySubcomponentImpl implements LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final ResetPWActivitySubcomponentImpl resetPWActivitySubcomponentImpl = this;

    private ResetPWActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ResetPWActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ResetPWActivity activity) {
      injectResetPWActivity(activity);
    }

    private ResetPWActivity injectResetPWActivity(ResetPWActivity instance) {
      // Same two fields as the notifications center.
      ResetPWActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      ResetPWActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class TemplateSelectorActivitySubcomponentImpl implements LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final TemplateSelectorActivitySubcomponentImpl templateSelectorActivitySubcomponentImpl =
        this;

    private TemplateSelectorActivitySubcomponentImpl(DaggerAppComponent appComponent,
        TemplateSelectorActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TemplateSelectorActivity activity) {
      injectTemplateSelectorActivity(activity);
    }

    private TemplateSelectorActivity injectTemplateSelectorActivity(TemplateSelectorActivity instance) {
      // Same two fields as the notifications center.
      TemplateSelectorActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      TemplateSelectorActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      return instance;
    }
  }

  // Builds a section-list use case per injection, from plain constructors instead of provider
  // fields.
  private static final class CommentListFragmentSubcomponentImpl implements LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final CommentListFragmentSubcomponentImpl commentListFragmentSubcomponentImpl = this;

    /**
     * SingleCheck per subcomponent; every rule solver built here shares it.
     */
    private Provider<FormDisplayConditionSolver> provideFormDisplayConditionSolverProvider;

    private CommentListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        CommentListFragment fragment) {
      this.appComponent = appComponent;

      initialize(fragment);
    }

    /**
     * New rule solver per call.
     */
    private FormDisplayRuleSolver formDisplayRuleSolver() {
      return new FormDisplayRuleSolver(provideFormDisplayConditionSolverProvider.get());
    }

    /**
     * New use case with its own rule solver.
     */
    private ApplyFormSectionRuleForSectionBodyElementsUseCase applyFormSectionRuleForSectionBodyElementsUseCase(
        ) {
      return new ApplyFormSectionRuleForSectionBodyElementsUseCase(formDisplayRuleSolver());
    }

    /**
     * Calls formDisplayRuleSolver() twice, directly and through the body-elements use case, so one
     * single-section use case holds two rule solvers over one condition solver.
     */
    private ApplyFormSectionRuleForSingleSectionUseCase applyFormSectionRuleForSingleSectionUseCase(
        ) {
      return new ApplyFormSectionRuleForSingleSectionUseCase(formDisplayRuleSolver(), applyFormSectionRuleForSectionBodyElementsUseCase());
    }

    /**
     * Wraps a new single-section use case.
     */
    private ApplyFormSectionRuleForSectionsUseCase applyFormSectionRuleForSectionsUseCase() {
      return new ApplyFormSectionRuleForSectionsUseCase(applyFormSectionRuleForSingleSectionUseCase());
    }

    /**
     * New subsection calculator over a new field calculator.
     */
    private ScoopSubsectionsScoreCalculator scoopSubsectionsScoreCalculator() {
      return new ScoopSubsectionsScoreCalculator(new ScoopFieldsScoreCalculator());
    }

    /**
     * Builds two ScoopFieldsScoreCalculator objects: one here, one inside
     * scoopSubsectionsScoreCalculator().
     */
    private ScoringCalculator scoringCalculator() {
      return new ScoringCalculator(new ScoopFieldsScoreCalculator(), scoopSubsectionsScoreCalculator());
    }

    /**
     * One call builds two rule solvers, two field score calculators, a subsection calculator, a
     * scoring calculator and a progress calculator. Only the section repository is shared.
     */
    private LoadScoopFormSectionListUseCase loadScoopFormSectionListUseCase() {
      return new LoadScoopFormSectionListUseCase((ScoopSectionRepository) appComponent.provideScoopSectionRepositoryProvider.get(), applyFormSectionRuleForSectionsUseCase(), scoringCalculator(), new ProgressCalculator());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommentListFragment fragment) {
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
    }

    @Override
    public void inject(CommentListFragment fragment) {
      injectCommentListFragment(fragment);
    }

    /**
     * The load use case is built fresh; the two data sources are the app component's DoubleCheck
     * ones.
     */
    private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
      CommentListFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      CommentListFragment_MembersInjector.injectLoadSections(instance, loadScoopFormSectionListUseCase());
      CommentListFragment_MembersInjector.injectTasksLocalDataSource(instance, (TasksLocalDataSource) appComponent.tasksLocalDataSourceProvider.get());
      CommentListFragment_MembersInjector.injectCommentsLocalDataSource(instance, (CommentsLocalDataSource) appComponent.commentsLocalDataSourceProvider.get());
      return instance;
    }
  }

  // Holds no providers; the fragment argument is not kept.
  private static final class CrewListFragmentSubcomponentImpl implements LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final CrewListFragmentSubcomponentImpl crewListFragmentSubcomponentImpl = this;

    private CrewListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        CrewListFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CrewListFragment fragment) {
      injectCrewListFragment(fragment);
    }

    /**
     * The only field is a new ViewModel factory.
     */
    private CrewListFragment injectCrewListFragment(CrewListFragment instance) {
      CrewListFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class FormSectionActivitySubcomponentImpl implements LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final FormSectionActivitySubcomponentImpl formSectionActivitySubcomponentImpl = this;

    private FormSectionActivitySubcomponentImpl(DaggerAppComponent appComponent,
        FormSectionActivity activity) {
      this.appComponent = appComponent;
    }

    /**
     * New calculator per call over five SingleCheck DAOs.
     */
    private LegacyScoringCalculator legacyScoringCalculator() {
      return new LegacyScoringCalculator((FormSectionEntityDao) appComponent.formSectionDaoProvider.get(), (ScoopSectionEntityDao) appComponent.scoopSectionDaoProvider.get(), (ScoopFieldEntityDao) appComponent.scoopFieldsDaoProvider.get(), (FormFieldEntityDao) appComponent.formFieldDaoProvider.get(), (ScoreSettingsDao) appComponent.scoreSettingsDaoProvider.get());
    }

    @Override
    public void inject(FormSectionActivity activity) {
      injectFormSectionActivity(activity);
    }

    /**
     * The ViewModel factory and a fresh legacy calculator.
     */
    private FormSectionActivity injectFormSectionActivity(FormSectionActivity instance) {
      FormSectionActivity_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      FormSectionActivity_MembersInjector.injectScoringCalculator(instance, legacyScoringCalculator());
      return instance;
    }
  }

  // Builds a section-list use case per injection, as the comment list subcomponent does.
  private static final class MediaActivitySubcomponentImpl implements LegacyBindModule_MediaActivity.MediaActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final MediaActivitySubcomponentImpl mediaActivitySubcomponentImpl = this;

    /**
     * SingleCheck per subcomponent; shared by the rule solvers built in this class.
     */
    private Provider<FormDisplayConditionSolver> provideFormDisplayConditionSolverProvider;

    private MediaActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MediaActivity activity) {
      this.appComponent = appComponent;

      initialize(activity);
    }

    private FormDisplayRuleSolver formDisplayRuleSolver() {
      return new FormDisplayRuleSolver(provideFormDisplayConditionSolverProvider.get());
    }

    private ApplyFormSectionRuleForSectionBodyElementsUseCase applyFormSectionRuleForSectionBodyElementsUseCase(
        ) {
      return new ApplyFormSectionRuleForSectionBodyElementsUseCase(formDisplayRuleSolver());
    }

    private ApplyFormSectionRuleForSingleSectionUseCase applyFormSectionRuleForSingleSectionUseCase(
        ) {
      return new ApplyFormSectionRuleForSingleSectionUseCase(formDisplayRuleSolver(), applyFormSectionRuleForSectionBodyElementsUseCase());
    }

    private ApplyFormSectionRuleForSectionsUseCase applyFormSectionRuleForSectionsUseCase() {
      return new ApplyFormSectionRuleForSectionsUseCase(applyFormSectionRuleForSingleSectionUseCase());
    }

    private ScoopSubsectionsScoreCalculator scoopSubsectionsScoreCalculator() {
      return new ScoopSubsectionsScoreCalculator(new ScoopFieldsScoreCalculator());
    }

    private ScoringCalculator scoringCalculator() {
      return new ScoringCalculator(new ScoopFieldsScoreCalculator(), scoopSubsectionsScoreCalculator());
    }

    /**
     * Same object count per call as in the comment list subcomponent.
     */
    private LoadScoopFormSectionListUseCase loadScoopFormSectionListUseCase() {
      return new LoadScoopFormSectionListUseCase((ScoopSectionRepository) appComponent.provideScoopSectionRepositoryProvider.get(), applyFormSectionRuleForSectionsUseCase(), scoringCalculator(), new ProgressCalculator());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MediaActivity activity) {
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
    }

    @Override
    public void inject(MediaActivity activity) {
      injectMediaActivity(activity);
    }

    /**
     * Sets the local media file data source twice, through the parent's injector and
     * MediaActivity's own. Both calls return the same DoubleCheck instance.
     */
    private MediaActivity injectMediaActivity(MediaActivity instance) {
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      MediaActivity_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      MediaActivity_MembersInjector.injectLoadFormSections(instance, loadScoopFormSectionListUseCase());
      MediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      // mediaMapper() builds a new mapper from the context.
      MediaActivity_MembersInjector.injectMediaMapper(instance, appComponent.mediaMapper());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class ScoopsActivitySubcomponentImpl implements LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final ScoopsActivitySubcomponentImpl scoopsActivitySubcomponentImpl = this;

    private ScoopsActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopsActivity activity) {
      this.appComponent = appComponent;
    }

    /**
     * New logout use case over four DoubleCheck singletons: auth service, local data manager, user
     * info and sync repositories.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase((AuthService) appComponent.provideAuthServiceProvider.get(), (LocalDataManager) appComponent.provideLocalDataManagerProvider.get(), (UserInfoRepository) appComponent.provideUserInfoRepositoryProvider.get(), (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
    }

    /**
     * New use case over the shared sync repository.
     */
    private ChangeSyncModeUseCase changeSyncModeUseCase() {
      return new ChangeSyncModeUseCase((SyncRepository) appComponent.provideSyncRepositoryProvider.get());
    }

    @Override
    public void inject(ScoopsActivity activity) {
      injectScoopsActivity(activity);
    }

    /**
     * The two use cases and the AutoDisposable are new; the API connection and the sync repository
     * are shared.
     */
    private ScoopsActivity injectScoopsActivity(ScoopsActivity instance) {
      ScoopsActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      ScoopsActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      ScoopsActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      ScoopsActivity_MembersInjector.injectChangeSyncModeUseCase(instance, changeSyncModeUseCase());
      ScoopsActivity_MembersInjector.injectSyncRepository(instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      ScoopsActivity_MembersInjector.injectViewModelFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Builds a section-list use case per injection, as the comment list and media subcomponents do.
  private static final class ScoopDetailsFragmentSubcomponentImpl implements LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final ScoopDetailsFragmentSubcomponentImpl scoopDetailsFragmentSubcomponentImpl = this;

    /**
     * SingleCheck per subcomponent.
     */
    private Provider<FormDisplayConditionSolver> provideFormDisplayConditionSolverProvider;

    private ScoopDetailsFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        ScoopDetailsFragment fragment) {
      this.appComponent = appComponent;

      initialize(fragment);
    }

    private FormDisplayRuleSolver formDisplayRuleSolver() {
      return new FormDisplayRuleSolver(provideFormDisplayConditionSolverProvider.get());
    }

    private ApplyFormSectionRuleForSectionBodyElementsUseCase applyFormSectionRuleForSectionBodyElementsUseCase(
        ) {
      return new ApplyFormSectionRuleForSectionBodyElementsUseCase(formDisplayRuleSolver());
    }

    private ApplyFormSectionRuleForSingleSectionUseCase applyFormSectionRuleForSingleSectionUseCase(
        ) {
      return new ApplyFormSectionRuleForSingleSectionUseCase(formDisplayRuleSolver(), applyFormSectionRuleForSectionBodyElementsUseCase());
    }

    private ApplyFormSectionRuleForSectionsUseCase applyFormSectionRuleForSectionsUseCase() {
      return new ApplyFormSectionRuleForSectionsUseCase(applyFormSectionRuleForSingleSectionUseCase());
    }

    private ScoopSubsectionsScoreCalculator scoopSubsectionsScoreCalculator() {
      return new ScoopSubsectionsScoreCalculator(new ScoopFieldsScoreCalculator());
    }

    private ScoringCalculator scoringCalculator() {
      return new ScoringCalculator(new ScoopFieldsScoreCalculator(), scoopSubsectionsScoreCalculator());
    }

    /**
     * Same object count per call as in the comment list subcomponent.
     */
    private LoadScoopFormSectionListUseCase loadScoopFormSectionListUseCase() {
      return new LoadScoopFormSectionListUseCase((ScoopSectionRepository) appComponent.provideScoopSectionRepositoryProvider.get(), applyFormSectionRuleForSectionsUseCase(), scoringCalculator(), new ProgressCalculator());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScoopDetailsFragment fragment) {
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
    }

    @Override
    public void inject(ScoopDetailsFragment fragment) {
      injectScoopDetailsFragment(fragment);
    }

    /**
     * The use case and AutoDisposable are new; the API connection and the sync repository are
     * shared.
     */
    private ScoopDetailsFragment injectScoopDetailsFragment(ScoopDetailsFragment instance) {
      ScoopDetailsFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      ScoopDetailsFragment_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      ScoopDetailsFragment_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      ScoopDetailsFragment_MembersInjector.injectScoopFormUseCase(instance, loadScoopFormSectionListUseCase());
      ScoopDetailsFragment_MembersInjector.injectSyncRepository(instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  // Holds no providers; the fragment argument is not kept.
  private static final class GroupListFragmentSubcomponentImpl implements LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final GroupListFragmentSubcomponentImpl groupListFragmentSubcomponentImpl = this;

    private GroupListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        GroupListFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(GroupListFragment fragment) {
      injectGroupListFragment(fragment);
    }

    /**
     * A new DialogManager and a new ViewModel factory.
     */
    private GroupListFragment injectGroupListFragment(GroupListFragment instance) {
      GroupListFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
      GroupListFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class ScoopFormSectionAndFieldsActivitySubcomponentImpl
      implements LegacyBindModule_ScoopFormSectionAndFieldsActivity
          .ScoopFormSectionAndFieldsActivitySubcomponent {
    private final ScoopFormSectionAndFieldsActivitySubcomponentImpl
        scoopFormSectionAndFieldsActivitySubcomponentImpl = this;
    private final DaggerAppComponent appComponent;

    private ScoopFormSectionAndFieldsActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ScoopFormSectionAndFieldsActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Same five DAOs as FormSectionActivity's calculator, new per call.
     */
    private LegacyScoringCalculator legacyScoringCalculator() {
      return new LegacyScoringCalculator(
          (FormSectionEntityDao) appComponent.formSectionDaoProvider.get(),
          (ScoopSectionEntityDao) appComponent.scoopSectionDaoProvider.get(),
          (ScoopFieldEntityDao) appComponent.scoopFieldsDaoProvider.get(),
          (FormFieldEntityDao) appComponent.formFieldDaoProvider.get(),
          (ScoreSettingsDao) appComponent.scoreSettingsDaoProvider.get());
    }

    @Override
    public void inject(ScoopFormSectionAndFieldsActivity activity) {
      injectScoopFormSectionAndFieldsActivity(activity);
    }

    /**
     * The parent's data source field, the field repository, the ViewModel factory and a new legacy
     * calculator.
     */
    private ScoopFormSectionAndFieldsActivity injectScoopFormSectionAndFieldsActivity(
        ScoopFormSectionAndFieldsActivity instance) {
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(
          instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      ScoopFormSectionAndFieldsActivity_MembersInjector.injectScoopFieldsRepository(
          instance, (ScoopFieldsRepository) appComponent.provideScoopFieldRepositoryProvider.get());
      ScoopFormSectionAndFieldsActivity_MembersInjector.injectVmFactory(
          instance, appComponent.daggerViewModelFactory());
      ScoopFormSectionAndFieldsActivity_MembersInjector.injectScoringCalculator(
          instance, legacyScoringCalculator());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class ScoopFilterEditorActivitySubcomponentImpl
      implements LegacyBindModule_ScoopFilterEditorActivity
          .ScoopFilterEditorActivitySubcomponent {
    private final ScoopFilterEditorActivitySubcomponentImpl
        scoopFilterEditorActivitySubcomponentImpl = this;
    private final DaggerAppComponent appComponent;

    private ScoopFilterEditorActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ScoopFilterEditorActivity instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ScoopFilterEditorActivity activity) {
      injectScoopFilterEditorActivity(activity);
    }

    /**
     * The only field is the DoubleCheck sync helper.
     */
    private ScoopFilterEditorActivity injectScoopFilterEditorActivity(
        ScoopFilterEditorActivity instance) {
      ScoopFilterEditorActivity_MembersInjector.injectSyncHelper(
          instance, (SyncHelper) appComponent.provideSyncHelperProvider.get());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class NewScoopTypeActivitySubcomponentImpl
      implements LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent {
    private final NewScoopTypeActivitySubcomponentImpl newScoopTypeActivitySubcomponentImpl = this;
    private final DaggerAppComponent appComponent;

    private NewScoopTypeActivitySubcomponentImpl(
        DaggerAppComponent appComponent, NewScoopTypeActivity instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NewScoopTypeActivity activity) {
      injectNewScoopTypeActivity(activity);
    }

    /**
     * The only field is the DoubleCheck sync repository.
     */
    private NewScoopTypeActivity injectNewScoopTypeActivity(NewScoopTypeActivity instance) {
      NewScoopTypeActivity_MembersInjector.injectSyncRepository(
          instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects ScoopDetailsActivity with the use case that downloads a scoop it pages to.
   */
  private static final class ScoopDetailsActivitySubcomponentImpl
      implements LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent {
    private final ScoopDetailsActivitySubcomponentImpl scoopDetailsActivitySubcomponentImpl = this;
    private final DaggerAppComponent appComponent;

    private ScoopDetailsActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ScoopDetailsActivity instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ScoopDetailsActivity activity) {
      injectScoopDetailsActivity(activity);
    }

    /**
     * The use case provider is unscoped, so each injection gets a new use case over the shared
     * scoops repository.
     */
    private ScoopDetailsActivity injectScoopDetailsActivity(ScoopDetailsActivity instance) {
      ScoopDetailsActivity_MembersInjector.injectDownloadScoopDetails(
          instance, (DownloadScoopDetailsUseCase) appComponent.downloadScoopDetailsUseCaseProvider.get());
      return instance;
    }
  }

  // Holds no providers; the activity argument is not kept.
  private static final class AttachMediaActivitySubcomponentImpl
      implements LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent {
    private final AttachMediaActivitySubcomponentImpl attachMediaActivitySubcomponentImpl = this;
    private final DaggerAppComponent appComponent;

    private AttachMediaActivitySubcomponentImpl(
        DaggerAppComponent appComponent, AttachMediaActivity instance) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AttachMediaActivity activity) {
      injectAttachMediaActivity(activity);
    }

    /**
     * The only field is the DoubleCheck local media file data source.
     */
    private AttachMediaActivity injectAttachMediaActivity(AttachMediaActivity instance) {
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(
          instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      return instance;
    }
  }

  // Holds no providers; the receiver argument is not kept.
  private static final class RefreshDataBroadcastReceiverSubcomponentImpl
      implements BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent {
    private final RefreshDataBroadcastReceiverSubcomponentImpl
        refreshDataBroadcastReceiverSubcomponentImpl = this;
    private final DaggerAppComponent appComponent;

    private RefreshDataBroadcastReceiverSubcomponentImpl(
        DaggerAppComponent appComponent, RefreshDataBroadcastReceiver instance) {
      this.appComponent = appComponent;
    }

    /**
     * New use case per call over the scoops and filters repositories.
     */
    private RefreshDataUseCase refreshDataUseCase() {
      return new RefreshDataUseCase(
          (ScoopsRepository) appComponent.provideScoopsRepositoryProvider.get(),
          (FiltersRepository) appComponent.provideFiltersRepositoryProvider.get());
    }

    @Override
    public void inject(RefreshDataBroadcastReceiver receiver) {
      injectRefreshDataBroadcastReceiver(receiver);
    }

    /**
     * The receiver gets a new refresh use case and the shared sync repository.
     */
    private RefreshDataBroadcastReceiver injectRefreshDataBroadcastReceiver(
        RefreshDataBroadcastReceiver instance) {
      RefreshDataBroadcastReceiver_MembersInjector.injectRefreshData(instance, refreshDataUseCase());
      RefreshDataBroadcastReceiver_MembersInjector.injectSyncRepository(
          instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  // Factory behind takeOneMorePictureDialogSubcomponentFactoryProvider. Each create() builds a new
  // subcomponent, and with it a new media manager chain.
  private static final class TakeOneMorePictureDialogSubcomponentFactory
      implements MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private TakeOneMorePictureDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent
        create(TakeOneMorePictureDialog dialog) {
      // Preconditions.checkNotNull throws NullPointerException for a null dialog before any
      // subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new TakeOneMorePictureDialogSubcomponentImpl(appComponent, dialog);
    }
  }

  // Factory behind the media selection dialog entry in the injector map.
  private static final class MediaSelectionDialogSubcomponentFactory
      implements MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private MediaSelectionDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent create(
        MediaSelectionDialog dialog) {
      // Rejects a null dialog, then builds a subcomponent whose initialize runs in the
      // constructor.
      Preconditions.checkNotNull(dialog);
      return new MediaSelectionDialogSubcomponentImpl(appComponent, dialog);
    }
  }

  // Factory for the login dialog's subcomponent.
  private static final class LoginDialogSubcomponentFactory
      implements LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LoginDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginBuilder_LoginDialog.LoginDialogSubcomponent create(LoginDialog dialog) {
      // Rejects null; each dialog gets its own login chain.
      Preconditions.checkNotNull(dialog);
      return new LoginDialogSubcomponentImpl(appComponent, dialog);
    }
  }

  // Factory for LoginActivity's subcomponent.
  private static final class LoginActivitySubcomponentFactory
      implements LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LoginActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginBuilder_LoginActivity.LoginActivitySubcomponent create(LoginActivity activity) {
      // Rejects null; each activity gets its own login chain.
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ExistingGroupFoundActivity's subcomponent.
  private static final class ExistingGroupFoundActivitySubcomponentFactory
      implements GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private ExistingGroupFoundActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent
        create(ExistingGroupFoundActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ExistingGroupFoundActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for AddGroupActivity's subcomponent.
  private static final class AddGroupActivitySubcomponentFactory
      implements GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AddGroupActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent create(
        AddGroupActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new AddGroupActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for MediaFileFragment's subcomponent.
  private static final class MediaFileFragmentSubcomponentFactory
      implements GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MediaFileFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent create(
        MediaFileFragment fragment) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(fragment);
      return new MediaFileFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for ScoopListFragment's subcomponent.
  private static final class ScoopListFragmentSubcomponentFactory
      implements ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private ScoopListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent create(
        ScoopListFragment fragment) {
      // Rejects null; the new subcomponent builds its login chain in its constructor.
      Preconditions.checkNotNull(fragment);
      return new ScoopListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for the timeline fragment; each create() gives a new font cache.
  private static final class CalendarTimelineFragmentSubcomponentFactory
      implements CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private CalendarTimelineFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent create(
        CalendarTimelineFragment fragment) {
      // Rejects null, then builds a subcomponent with its own SingleCheck font provider.
      Preconditions.checkNotNull(fragment);
      return new CalendarTimelineFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for the month fragment; each create() gives a new font cache.
  private static final class CalendarMonthFragmentSubcomponentFactory
      implements CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CalendarMonthFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent create(
        CalendarMonthFragment fragment) {
      // Rejects null, then builds a subcomponent with its own SingleCheck font provider.
      Preconditions.checkNotNull(fragment);
      return new CalendarMonthFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for CalendarHostFragment's subcomponent.
  private static final class CalendarHostFragmentSubcomponentFactory
      implements CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CalendarHostFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent create(
        CalendarHostFragment fragment) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(fragment);
      return new CalendarHostFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for the address activity; each create() builds a new field-editing chain.
  private static final class ScoopFieldAddressActivitySubcomponentFactory
      implements ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker
          .ScoopFieldAddressActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFieldAddressActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent
        create(ScoopFieldAddressActivity activity) {
      // Rejects null before the subcomponent's initialize runs.
      Preconditions.checkNotNull(activity);
      return new ScoopFieldAddressActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for the date-time activity; each create() builds a new field-editing chain.
  private static final class ScoopFieldDateTimeActivitySubcomponentFactory
      implements ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker
          .ScoopFieldDateTimeActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFieldDateTimeActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent
        create(ScoopFieldDateTimeActivity activity) {
      // Rejects null before the subcomponent's initialize runs.
      Preconditions.checkNotNull(activity);
      return new ScoopFieldDateTimeActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for the text and number input activity.
  private static final class ScoopFieldTextNumberInputActivitySubcomponentFactory
      implements ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput
          .ScoopFieldTextNumberInputActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFieldTextNumberInputActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent
        create(ScoopFieldTextNumberInputActivity activity) {
      // Rejects null before the subcomponent's initialize runs.
      Preconditions.checkNotNull(activity);
      return new ScoopFieldTextNumberInputActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for the selection activity.
  private static final class ScoopFieldSelectionActivitySubcomponentFactory
      implements ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity
          .ScoopFieldSelectionActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFieldSelectionActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity
        .ScoopFieldSelectionActivitySubcomponent create(ScoopFieldSelectionActivity activity) {
      // Rejects null before the subcomponent's initialize runs.
      Preconditions.checkNotNull(activity);
      return new ScoopFieldSelectionActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Extends AppComponent.Builder rather than implementing it, so AppComponent.Builder is a class.
  private static final class Builder extends AppComponent.Builder {
    /**
     * Null until seedInstance() is called; build() checks it.
     */
    private ScoopApp seedInstance;

    @Override
    public void seedInstance(ScoopApp app) {
      // Rejects null right away with NullPointerException, so build() never sees a null seed that
      // was passed in here.
      this.seedInstance = Preconditions.checkNotNull(app);
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming ScoopApp if seedInstance() was never called.
      Preconditions.checkBuilderRequirement(seedInstance, ScoopApp.class);
      // Each call constructs new AppModule, AppInitializersModule and NetworkModule objects; the
      // seed is the only object two builds would share.
      return new DaggerAppComponent(new AppModule(), new AppInitializersModule(), new NetworkModule(), seedInstance);
    }
  }

  // Factory for ScoopSectionListActivity; each create() builds a new rule and scoring chain.
  private static final class ScoopSectionListActivitySubcomponentFactory implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopSectionListActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent create(
        ScoopSectionListActivity activity) {
      // Rejects null before the subcomponent's initialize runs.
      Preconditions.checkNotNull(activity);
      return new ScoopSectionListActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ScoopFormSectionFieldsActivity.
  private static final class ScoopFormSectionFieldsActivitySubcomponentFactory implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFormSectionFieldsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent create(
        ScoopFormSectionFieldsActivity activity) {
      // Rejects null; the new subcomponent builds its three factories in its constructor.
      Preconditions.checkNotNull(activity);
      return new ScoopFormSectionFieldsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for the FCM listener service's subcomponent.
  private static final class ScoopFcmListenerServiceSubcomponentFactory implements ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFcmListenerServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent create(
        ScoopFcmListenerService service) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(service);
      return new ScoopFcmListenerServiceSubcomponentImpl(appComponent, service);
    }
  }

  // Factory for the refresh broadcast receiver's subcomponent.
  private static final class RefreshDataBroadcastReceiverSubcomponentFactory implements BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private RefreshDataBroadcastReceiverSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent create(
        RefreshDataBroadcastReceiver receiver) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(receiver);
      return new RefreshDataBroadcastReceiverSubcomponentImpl(appComponent, receiver);
    }
  }

  // Factory for BarcodeCaptureActivity's subcomponent.
  private static final class BarcodeCaptureActivitySubcomponentFactory implements LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private BarcodeCaptureActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent create(
        BarcodeCaptureActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new BarcodeCaptureActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ImageGalleryActivity's subcomponent.
  private static final class ImageGalleryActivitySubcomponentFactory implements LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ImageGalleryActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent create(
        ImageGalleryActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ImageGalleryActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for CommentFeedFragment's subcomponent.
  private static final class CommentFeedFragmentSubcomponentFactory implements LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CommentFeedFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent create(
        CommentFeedFragment fragment) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(fragment);
      return new CommentFeedFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for TextMarkupActivity's subcomponent.
  private static final class TextMarkupActivitySubcomponentFactory implements LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TextMarkupActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent create(
        TextMarkupActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new TextMarkupActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for FormFieldSignatureActivity's subcomponent.
  private static final class FormFieldSignatureActivitySubcomponentFactory implements LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FormFieldSignatureActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent create(
        FormFieldSignatureActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new FormFieldSignatureActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for FormFieldAddressActivity's subcomponent.
  private static final class FormFieldAddressActivitySubcomponentFactory implements LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FormFieldAddressActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent create(
        FormFieldAddressActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new FormFieldAddressActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for NotificationsCenterActivity's subcomponent.
  private static final class NotificationsCenterActivitySubcomponentFactory implements LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NotificationsCenterActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent create(
        NotificationsCenterActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new NotificationsCenterActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ResetPWActivity's subcomponent.
  private static final class ResetPWActivitySubcomponentFactory implements LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ResetPWActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent create(
        ResetPWActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ResetPWActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for TemplateSelectorActivity's subcomponent.
  private static final class TemplateSelectorActivitySubcomponentFactory implements LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TemplateSelectorActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent create(
        TemplateSelectorActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new TemplateSelectorActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for CommentListFragment; each create() gives a new condition solver cache.
  private static final class CommentListFragmentSubcomponentFactory implements LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CommentListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent create(
        CommentListFragment fragment) {
      // Rejects null; the subcomponent sets its condition solver provider in its constructor.
      Preconditions.checkNotNull(fragment);
      return new CommentListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for CrewListFragment's subcomponent.
  private static final class CrewListFragmentSubcomponentFactory implements LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CrewListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent create(
        CrewListFragment fragment) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(fragment);
      return new CrewListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for FormSectionActivity's subcomponent.
  private static final class FormSectionActivitySubcomponentFactory implements LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FormSectionActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent create(
        FormSectionActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new FormSectionActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for MediaActivity; each create() gives a new condition solver cache.
  private static final class MediaActivitySubcomponentFactory implements LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MediaActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_MediaActivity.MediaActivitySubcomponent create(MediaActivity activity) {
      // Rejects null; the subcomponent sets its condition solver provider in its constructor.
      Preconditions.checkNotNull(activity);
      return new MediaActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ScoopsActivity's subcomponent.
  private static final class ScoopsActivitySubcomponentFactory implements LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent create(ScoopsActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ScoopsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ScoopDetailsFragment; each create() gives a new condition solver cache.
  private static final class ScoopDetailsFragmentSubcomponentFactory implements LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent create(
        ScoopDetailsFragment fragment) {
      // Rejects null; the subcomponent sets its condition solver provider in its constructor.
      Preconditions.checkNotNull(fragment);
      return new ScoopDetailsFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for GroupListFragment's subcomponent.
  private static final class GroupListFragmentSubcomponentFactory implements LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private GroupListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent create(
        GroupListFragment fragment) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(fragment);
      return new GroupListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // Factory for ScoopFormSectionAndFieldsActivity's subcomponent.
  private static final class ScoopFormSectionAndFieldsActivitySubcomponentFactory implements LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFormSectionAndFieldsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent create(
        ScoopFormSectionAndFieldsActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ScoopFormSectionAndFieldsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ScoopFilterEditorActivity's subcomponent.
  private static final class ScoopFilterEditorActivitySubcomponentFactory implements LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFilterEditorActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent create(
        ScoopFilterEditorActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ScoopFilterEditorActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for NewScoopTypeActivity's subcomponent.
  private static final class NewScoopTypeActivitySubcomponentFactory implements LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NewScoopTypeActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent create(
        NewScoopTypeActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new NewScoopTypeActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for ScoopDetailsActivity's subcomponent.
  private static final class ScoopDetailsActivitySubcomponentFactory implements LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopDetailsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent create(
        ScoopDetailsActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new ScoopDetailsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Factory for AttachMediaActivity's subcomponent.
  private static final class AttachMediaActivitySubcomponentFactory implements LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AttachMediaActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent create(
        AttachMediaActivity activity) {
      // Rejects null, then builds a subcomponent that keeps only appComponent.
      Preconditions.checkNotNull(activity);
      return new AttachMediaActivitySubcomponentImpl(appComponent, activity);
    }
  }
}
