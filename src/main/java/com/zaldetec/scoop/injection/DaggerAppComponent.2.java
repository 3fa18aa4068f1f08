package com.zaldetec.scoop.injection;

import android.content.SharedPreferences;
import androidx.work.WorkManager;

import com.bumptech.glide.RequestManager;
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.elmevex.app.domain.gpstracking.LocalLocationService;
import com.squareup.moshi.JsonAdapter;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.domain.apps.AppsRepository;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.changes.ChangeRepository;
import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor;
import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.domain.groups.GroupsRepository;
import com.zaldetec.scoop.domain.media.TemporaryFilesManager;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoops.RemoveScoopUseCase;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;
import com.zaldetec.scoop.domain.scoops.SearchForScoopsUseCase;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.domain.synchronization.LocalDataManager;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi;
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider;
import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterQueryBuilder;
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterToRequestMapper;
import com.zaldetec.scoop.infrastructure.filters.SearchScoopsRequestMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DisplayConditionProcessor;
import com.zaldetec.scoop.infrastructure.forms.ScoringSettingsMapper;
import com.zaldetec.scoop.infrastructure.mediafiles.ThumbnailsProvider;
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi;
import com.zaldetec.scoop.infrastructure.reports.ReportsApi;
import com.zaldetec.scoop.infrastructure.roles.RoleToEntityMapper;
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsApi;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor;
import com.zaldetec.scoop.infrastructure.scoops.ScoopMapper;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsRemoteDataSource;
import com.zaldetec.scoop.infrastructure.sync.SharedPrefsSyncStore;
import com.zaldetec.scoop.infrastructure.sync.SyncApi;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker_Factory;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore;
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi;
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsMapper;
import com.zaldetec.scoop.injection.modules.AppInitializersModule;
import com.zaldetec.scoop.injection.modules.AppModule;
import com.zaldetec.scoop.injection.modules.BroadcastReceiversModule_SyncCompletedReceiver;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ResetPWActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopDetailsFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFilterEditorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TemplateSelectorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TextMarkupActivity;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.injection.modules.ServicesModule_MessagingService;
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;
import com.zaldetec.scoop.models.RoleAssignmentDao;
import com.zaldetec.scoop.models.RoleDao;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.models.WorkflowStageDao;
import com.zaldetec.scoop.models.WorkflowTransitionDao;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleActionPersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRulePersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleRolePersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleStagePersistor;
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor;
import com.zaldetec.scoop.persistors.RolePersistor;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor;
import com.zaldetec.scoop.persistors.ScoopFilterPersistor;
import com.zaldetec.scoop.persistors.ScoopPersistor;
import com.zaldetec.scoop.persistors.ScoopSectionPersistor;
import com.zaldetec.scoop.persistors.ScoreSettingsPersistor;
import com.zaldetec.scoop.persistors.UserPersistor;
import com.zaldetec.scoop.persistors.WorkflowStagePersistor;
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressViewModel;
import com.zaldetec.scoop.presentation.groups.SelectGroupViewModel;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput;
import com.zaldetec.scoop.presentation.scooplist.ScoopListBuilder_ScoopListFragment$app_release;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.serializers.CommentSerializer;
import com.zaldetec.scoop.serializers.CrewMemberSerializer;
import com.zaldetec.scoop.serializers.GroupGlobalMediaFileSerializer;
import com.zaldetec.scoop.serializers.InstructionViewingSerializer;
import com.zaldetec.scoop.serializers.MediaFileSerializer;
import com.zaldetec.scoop.serializers.NotificationSerializer;
import com.zaldetec.scoop.serializers.ScoopFieldSerializer;
import com.zaldetec.scoop.serializers.ScoopFilterSerializer;
import com.zaldetec.scoop.serializers.ScoopSectionSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer_Factory;
import com.zaldetec.scoop.sync.PersistorContainer;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.util.FileHelper;

import java.io.File;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * This is the app-wide implementation of AppComponent, built around one ScoopApp instance. Each
 * dependency is reached through a javax.inject Provider, so obtaining an instance waits until that
 * Provider's get() is called rather than happening when the field is assigned.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of the Provider fields are final because they are assigned inside the initialize steps,
   * not directly in the constructor body. Java lets a final field be assigned only in a
   * constructor or an initializer.
   */
  private Provider<ConditionalDisplayRuleActionPersistor> provideActionPersistorProvider;

  private Provider<APIConnection> provideApiConnectionProvider;

  private Provider<AppsRepository> provideAppsRepositoryProvider;

  private Provider<AuthorizationApi> provideAuthApiProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<Authenticator> provideAuthenticatorProvider;

  private Provider<ChangeRepository> provideChangesRepositoryProvider;

  private Provider<CommentSerializer> provideCommentSerializerProvider;

  private Provider<DisplayConditionProcessor> provideConditionProcessorProvider;

  private Provider<CrewMemberSerializer> provideCrewMemberSerializerProvider;

  private Provider<ConditionalDisplayRulePersistor> provideDispalyRulePersistorProvider;

  private Provider<ConditionalDisplayRuleRolePersistor> provideDisplayRolePersistorProvider;

  private Provider<ConditionalDisplayRuleStagePersistor> provideDisplayStagePersistorProvider;

  private Provider<FileDownloadService> provideFileDownloadRepositoryProvider;

  private Provider<FileHelper> provideFileHelperProvider;

  private Provider<FiltersRepository> provideFiltersRepositoryProvider;

  private Provider<FlipperOkhttpInterceptor> provideFlipperInterceptorProvider;

  private Provider<ConditionalDisplayActionEntityDao> provideFormDisplayRuleActionDaoProvider;

  private Provider<ConditionalDisplayRuleConditionsEntityDao> provideFormDisplayRuleConditionDaoProvider;

  private Provider<ConditionalDisplayRuleEntityDao> provideFormDisplayRuleDaoProvider;

  private Provider<ScoopFieldUpdateProcessor> provideFormValueUpdateProcessorProvider;

  private Provider<RequestManager> provideGlideProvider;

  private Provider<GroupGlobalMediaFileSerializer> provideGlobalMediaFileSerializerProvider;

  private Provider<GroupsRepository> provideGroupsRepositoryProvider;

  private Provider<InstructionViewingSerializer> provideInstructionViewingSerializerProvider;

  private Provider<LocalDataManager> provideLocalDataManagerProvider;

  private Provider<LocalLocationService> provideLocationServiceProvider;

  private Provider<SharedPreferences> provideMainSharedPrefsProvider;

  private Provider<JsonAdapter<Map<String, Object>>> provideMapAdapterProvider;

  private Provider<MediaFileSerializer> provideMediaFileSerializerProvider;

  private Provider<MediaFileRepository> provideMediaFilesRepositoryProvider;

  private Provider<FileMediaTypeExtractor> provideMediaTypeMapperProvider;

  private Provider<NetworkFlipperPlugin> provideNetworkFlipperPluginProvider;

  private Provider<NotificationSerializer> provideNotificationSerializerProvider;

  private Provider<PersistorContainer> providePersistorContainerProvider;

  private Provider<PushTokenProvider> providePushTokenProvider;

  private Provider<ScoopFieldsRepository> provideScoopFieldRepositoryProvider;

  private Provider<ScoopFieldSerializer> provideScoopFieldSerializerProvider;

  private Provider<ScoopFilterSerializer> provideScoopFilterSerializerProvider;

  private Provider<ScoopSectionRepository> provideScoopSectionRepositoryProvider;

  private Provider<ScoopSectionSerializer> provideScoopSectionSerializerProvider;

  private Provider<ScoopsRepository> provideScoopsRepositoryProvider;

  private Provider<SyncHelper> provideSyncHelperProvider;

  private Provider<SyncRepository> provideSyncRepositoryProvider;

  private Provider<TemporaryFilesManager> provideTemporaryFilesManagerProvider;

  private Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

  private Provider<WorkManager> provideWorkManagerProvider;

  /**
   * Each subcomponent factory provider is tied by name to one Android entry point: a broadcast
   * receiver, a messaging service, activities, fragments and a dialog.
   */
  private Provider<BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory> refreshDataBroadcastReceiverSubcomponentFactoryProvider;

  private Provider<RemoveScoopUseCase> removeScoopUseCaseProvider;

  private Provider<ReportsApi> reportsApiProvider;

  private Provider<LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory> resetPWActivitySubcomponentFactoryProvider;

  private Provider<CallAdapter.Factory> retrofitCallAdapterFactoryProvider;

  private Provider<Converter.Factory> retrofitJsonConverterFactoryProvider;

  /**
   * Two Provider<Retrofit> fields exist side by side. They share a type, so swapping one for the
   * other still compiles. Match each use by field name, not by type.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<Retrofit> retrofitProvider2;

  private Provider<RoleAssignmentDao> roleAssignmentDaoProvider;

  private Provider<RoleAssignmentPersistor> roleAssignmentPersistorProvider;

  private Provider<RoleDao> roleDaoProvider;

  private Provider<RolePersistor> rolePersistorProvider;

  private Provider<RoleToEntityMapper> roleToEntityMapperProvider;

  private Provider<RolesLocalDataSource> rolesLocalDataSourceProvider;

  private Provider<LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory> scoopDetailsFragmentSubcomponentFactoryProvider;

  private Provider<ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory> scoopFcmListenerServiceSubcomponentFactoryProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent.Factory> scoopFieldAddressActivitySubcomponentFactoryProvider;

  private Provider<ScoopFieldAddressViewModel> scoopFieldAddressViewModelProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent.Factory> scoopFieldDateTimeActivitySubcomponentFactoryProvider;

  private Provider<ScoopFieldMapper> scoopFieldMapperProvider;

  private Provider<ScoopFieldPersistor> scoopFieldPersistorProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity.ScoopFieldSelectionActivitySubcomponent.Factory> scoopFieldSelectionActivitySubcomponentFactoryProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent.Factory> scoopFieldTextNumberInputActivitySubcomponentFactoryProvider;

  private Provider<ScoopFieldsApi> scoopFieldsApiProvider;

  private Provider<ScoopFieldEntityDao> scoopFieldsDaoProvider;

  private Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  private Provider<LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.Factory> scoopFilterEditorActivitySubcomponentFactoryProvider;

  private Provider<ScoopFilterPersistor> scoopFilterPersistorProvider;

  private Provider<ScoopFilterQueryBuilder> scoopFilterQueryBuilderProvider;

  private Provider<ScoopFilterToRequestMapper> scoopFilterToRequestMapperProvider;

  private Provider<LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.Factory> scoopFormSectionAndFieldsActivitySubcomponentFactoryProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.Factory> scoopFormSectionFieldsActivitySubcomponentFactoryProvider;

  private Provider<ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent.Factory> scoopListFragmentSubcomponentFactoryProvider;

  private Provider<ScoopListViewModel> scoopListViewModelProvider;

  private Provider<ScoopMapper> scoopMapperProvider;

  private Provider<ScoopPersistor> scoopPersistorProvider;

  private Provider<ScoopSectionEntityDao> scoopSectionDaoProvider;

  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.Factory> scoopSectionListActivitySubcomponentFactoryProvider;

  private Provider<ScoopSectionPersistor> scoopSectionPersistorProvider;

  private Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider;

  private Provider<ScoopSectionsMapper> scoopSectionsMapperProvider;

  private Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider;

  /**
   * Unlike the other dependency fields, this one and syncWorkerProvider are declared with a
   * concrete factory class instead of Provider. Only that class can be stored here, not an
   * arbitrary Provider.
   */
  private ScoopSerializer_Factory scoopSerializerProvider;

  private Provider<ScoopStatusBarViewModel> scoopStatusBarViewModelProvider;

  private Provider<LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.Factory> scoopsActivitySubcomponentFactoryProvider;

  private Provider<ScoopDao> scoopsDaoProvider;

  private Provider<File> scoopsFilesDirProvider;

  private Provider<ScoopsLocalDataSource> scoopsLocalDataSourceProvider;

  private Provider<ScoopsRemoteDataSource> scoopsRemoteDataSourceProvider;

  private Provider<ScoopsApi> scoopsSearchApiProvider;

  private Provider<ScoreSettingsDao> scoreSettingsDaoProvider;

  private Provider<ScoreSettingsPersistor> scoreSettingsPersistorProvider;

  private Provider<ScoringSettingsMapper> scoringSettingsMapperProvider;

  private Provider<SearchForScoopsUseCase> searchForScoopsUseCaseProvider;

  private Provider<SearchScoopsRequestMapper> searchScoopsRequestMapperProvider;

  /**
   * This Provider sits next to the plain seedInstance field. That field holds the constructor
   * argument directly, while this one supplies a ScoopApp through the Provider interface.
   */
  private Provider<ScoopApp> seedInstanceProvider;

  private Provider<SelectGroupViewModel> selectGroupViewModelProvider;

  /**
   * The interceptors arrive as a Set, and the Set type does not guarantee an iteration order.
   * versionInterceptorProvider and provideFlipperInterceptorProvider are held in separate fields
   * from this one.
   */
  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  private Provider<SyncApi> syncApiProvider;

  private Provider<SharedPrefsSyncStore> syncStoreProvider;

  private Provider<SyncViewModel> syncViewModelProvider;

  private SyncWorker_Factory syncWorkerProvider;

  private Provider<MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent.Factory> takeOneMorePictureDialogSubcomponentFactoryProvider;

  private Provider<File> tasksFilesDirProvider;

  private Provider<TasksLocalDataSource> tasksLocalDataSourceProvider;

  private Provider<LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.Factory> templateSelectorActivitySubcomponentFactoryProvider;

  private Provider<File> temporaryMediaFilesDirProvider;

  private Provider<LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.Factory> textMarkupActivitySubcomponentFactoryProvider;

  private Provider<ThumbnailsProvider> thumbnailsProvider;

  private Provider<UploadFileAPI> uploadApiProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<UserInfoApi> userInfoApiProvider;

  private Provider<SharedPrefsUserInfoStore> userInfoStoreProvider;

  private Provider<UserPersistor> userPersistorProvider;

  private Provider<UsersLocalDataSource> usersLocalDataSourceProvider;

  private Provider<Interceptor> versionInterceptorProvider;

  private Provider<WorkflowStageDao> workflowStageDaoProvider;

  private Provider<WorkflowStagePersistor> workflowStagePersistorProvider;

  private Provider<WorkflowTransitionDao> workflowTransitionDaoProvider;

  private Provider<WorkflowTransitionPersistor> workflowTransitionPersistorProvider;

  private Provider<WorkflowsLocalDataSource> workflowsLocalDataSourceProvider;

  private Provider<WorkflowsMapper> workflowsMapperProvider;

  /**
   * This is set at its declaration, so it is assigned before the constructor body and before any
   * initialize step. Code running during setup can already pass this reference along.
   */
  private final DaggerAppComponent appComponent = this;

  private final AppInitializersModule appInitializersModule;

  private final AppModule appModule;

  /**
   * This holds the ScoopApp passed at construction. It is final, so it cannot be replaced once the
   * component is built.
   */
  private final ScoopApp seedInstance;

  /**
   * The constructor is private, so an instance can only be created from within this class.
   * Construction takes all three modules and the app instance, and it assigns every field before
   * it returns.
   */
  private DaggerAppComponent(AppModule appModuleParam,
      AppInitializersModule appInitializersModuleParam, NetworkModule networkModuleParam,
      ScoopApp seedInstanceParam) {
    // The modules and the app instance are stored before any initialize step runs. An instance
    // method that reads these fields during setup therefore sees the constructor arguments, not
    // null.
    this.appInitializersModule = appInitializersModuleParam;
    this.appModule = appModuleParam;
    this.seedInstance = seedInstanceParam;
    // The Provider fields are set up in three steps, and the order matters. A step can only hand
    // an existing Provider to a new one if an earlier step, or an earlier line in the same step,
    // has already assigned that field. A field read before it is assigned is still null. Before
    // moving a binding from one step to another, make sure everything it depends on is assigned
    // first.
    initialize(appModuleParam, appInitializersModuleParam, networkModuleParam, seedInstanceParam);
    initialize2(appModuleParam, appInitializersModuleParam, networkModuleParam, seedInstanceParam);
    initialize3(appModuleParam, appInitializersModuleParam, networkModuleParam, seedInstanceParam);
  }
}
