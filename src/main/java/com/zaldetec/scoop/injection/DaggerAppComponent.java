package com.zaldetec.scoop.injection;
import android.content.Context;
import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase;
import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.domain.NetworkConnectionStateService;
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore;
import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase;
import com.zaldetec.scoop.domain.groups.CreateGroupUseCase;
import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase;
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase;
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase;
import com.zaldetec.scoop.domain.media.DateBasedFileNameProvider;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;
import com.zaldetec.scoop.infrastructure.apps.AppsApi;
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource;
import com.zaldetec.scoop.infrastructure.apps.AppsMapper;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker_Factory;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.comments.CommentsMapper;
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource;
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource;
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource;
import com.zaldetec.scoop.infrastructure.filters.FiltersMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource;
import com.zaldetec.scoop.infrastructure.forms.FormsMapper;
import com.zaldetec.scoop.infrastructure.groups.GroupsApi;
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource;
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource;
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFilesApi;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsMapper;
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker_Factory;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker_Factory;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker;
import com.zaldetec.scoop.infrastructure.synchronization.CompaniesResponseToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.CompanyMembershipToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceChoicesToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.GroupMembershipToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.GroupResponseToEntityMapper;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_AttachMediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_BarcodeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentFeedFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CrewFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormFieldSignatureActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormSectionActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_GroupListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ImageGalleryActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_MediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NewScoopTypeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NotificationCenterActivity;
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
import com.zaldetec.scoop.models.InstructionViewingStatusDao;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.NotificationDao;
import com.zaldetec.scoop.models.PermissionSchemeDao;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.persistors.AppAssignmentPersistor;
import com.zaldetec.scoop.persistors.AppPersistor;
import com.zaldetec.scoop.persistors.CommentPersistor;
import com.zaldetec.scoop.persistors.CompanyMembershipPersistor;
import com.zaldetec.scoop.persistors.CompanyPersistor;
import com.zaldetec.scoop.persistors.CrewMemberPersistor;
import com.zaldetec.scoop.persistors.DataSourceChoicePersistor;
import com.zaldetec.scoop.persistors.DataSourcePersistor;
import com.zaldetec.scoop.persistors.FormFieldPersistor;
import com.zaldetec.scoop.persistors.FormSectionPersistor;
import com.zaldetec.scoop.persistors.GlobalMediaFilePersistor;
import com.zaldetec.scoop.persistors.GroupGlobalFieldPersistor;
import com.zaldetec.scoop.persistors.GroupGlobalFieldValuePersistor;
import com.zaldetec.scoop.persistors.GroupMembershipPersistor;
import com.zaldetec.scoop.persistors.GroupPersistor;
import com.zaldetec.scoop.persistors.InstructionViewingPersistor;
import com.zaldetec.scoop.persistors.MediaFilePersistor;
import com.zaldetec.scoop.persistors.NotificationPersistor;
import com.zaldetec.scoop.persistors.PermissionSchemePersistor;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel;
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder_MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.GalleryItemViewModel;
import com.zaldetec.scoop.presentation.groups.AddGroupViewModel;
import com.zaldetec.scoop.presentation.groups.ExistingGroupViewModel;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindAddGroupActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_MediaSelecitonDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel;
import com.zaldetec.scoop.serializers.ScoopSerializer;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Holds one provider per dependency the app component hands out. Every field is a reference type
 * with no initializer, so each one is null until assigned; calling get() on one that was never set
 * throws NullPointerException. The Provider type does not say whether get() returns a new object
 * or the same one on each call.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppsMapper> appsMapperProvider;

  /**
   * This field holds ChangeEventDao even though it is named changesDao. Search by type when
   * looking for where change events are read or written.
   */
  private Provider<ChangeEventDao> changesDaoProvider;

  private Provider<SharedPrefsAuthUserStore> authStoreProvider;

  /**
   * Set only types the collection. OkHttp runs interceptors in the order they are added, and a Set
   * by itself fixes no order. If an interceptor must run before another, that order has to come
   * from how this set is built, not from this field.
   */
  private Provider<Set<Interceptor>> authApiSetOfInterceptorProvider;

  private Provider<GroupResponseToEntityMapper> groupResponseToEntityMapperProvider;

  private Provider<GroupsApi> groupsApiProvider;

  /**
   * A built Moshi instance is immutable and can be shared. Adapters it creates are cached per
   * instance, so reusing one avoids rebuilding them.
   */
  private Provider<Moshi> moshiProvider;

  /**
   * The number after factoryProvider does not follow declaration order or any meaning.
   * factoryProvider is the LoadScoopAutoIndexWorker factory, factoryProvider2 is
   * LoadInitialDataWorker, factoryProvider3 is DownloadScoopGlobalFieldsWorker, factoryProvider4
   * is ScoopSerializer and factoryProvider5 is SyncWorker. Go by the declared type, not the
   * suffix, when you wire or read these.
   */
  private Provider<LoadInitialDataWorker.Factory> factoryProvider2;

  private Provider<SyncWorker.Factory> factoryProvider5;

  private Provider<LoadScoopAutoIndexWorker.Factory> factoryProvider;

  private Provider<DownloadScoopGlobalFieldsWorker.Factory> factoryProvider3;

  private Provider<ScoopSerializer.Factory> factoryProvider4;

  private Provider<GroupMembershipDao> groupMembershipDaoProvider;

  private Provider<GroupMembershipPersistor> groupMembershipPersistorProvider;

  private Provider<GetDayScoopsUseCase> getDayScoopsUseCaseProvider;

  private Provider<DataSourceEntityDao> dataSourceDaoProvider;

  private Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;

  private Provider<GroupMembershipToEntityMapper> groupMembershipToEntityMapperProvider;

  private Provider<NotificationDao> notificationDaoProvider;

  private Provider<NotificationPersistor> notificationPersistorProvider;

  private Provider<CompanyMembershipDao> companyMembershipDaoProvider;

  private Provider<CompanyMembershipPersistor> companyMembershipPersistorProvider;

  private Provider<AppDao> appsDaoProvider;

  private Provider<PermissionSchemeDao> permissionSchemeDaoProvider;

  private Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider;

  private Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider;

  private Provider<PermissionSchemePersistor> permissionSchemePersistorProvider;

  private Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider;

  private Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  private Provider<CreateOrFindSimilarGroupUseCase> createOrFindSimilarGroupUseCaseProvider;

  private Provider<NetworkConnectionStateService> networkServiceProvider;

  /**
   * Each subcomponent factory like this one builds the injector for a single Activity, Fragment or
   * dialog class named in its outer type. The outer type names are used exactly as declared,
   * including MediaSelecitonDialog.
   */
  private Provider<LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<AddGroupViewModel> addGroupViewModelProvider;

  private Provider<LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory> loginDialogSubcomponentFactoryProvider;

  private Provider<GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory> addGroupActivitySubcomponentFactoryProvider;

  private Provider<ExistingGroupViewModel> existingGroupViewModelProvider;

  private Provider<GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.Factory> existingGroupFoundActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory> commentListFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory> crewListFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory> groupListFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory> newScoopTypeActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory> notificationsCenterActivitySubcomponentFactoryProvider;

  private Provider<CommentDao> commentDaoProvider;

  private Provider<CrewMemberDao> crewMembersDaoProvider;

  private Provider<CompanyDao> companyDaoProvider;

  private Provider<GroupEntityDao> groupDaoProvider;

  private Provider<LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory> imageGalleryActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory> formFieldSignatureActivitySubcomponentFactoryProvider;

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

  private Provider<FormFieldEntityDao> formFieldDaoProvider;

  private Provider<InstructionViewingStatusDao> instructionViewingStatusDaoProvider;

  private Provider<FormSectionEntityDao> formSectionDaoProvider;

  private Provider<MediaFileDao> mediaFileDaoProvider;

  private Provider<ScoopFilterDao> filtersDaoProvider;

  private Provider<GlobalMediaFileDao> globalMediaFileDaoProvider;

  private Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  private Provider<ConditionalDisplayRuleRoleEntityDao> conditionalDisplayRuleRoleDaoProvider;

  private Provider<ConditionalDisplayRuleStageEntityDao> conditionalDisplayStageDaoProvider;

  private Provider<AppPersistor> appPersistorProvider;

  private Provider<AppsLocalDataSource> appsLocalDataSourceProvider;

  private Provider<GroupPersistor> groupPersistorProvider;

  private Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider;

  private Provider<CompanyMembershipToEntityMapper> companyMembershipToEntityMapperProvider;

  private Provider<CompaniesResponseToEntityMapper> companiesResponseToEntityMapperProvider;

  private Provider<CompanyPersistor> companyPersistorProvider;

  private Provider<CompaniesLocalDataSource> companiesLocalDataSourceProvider;

  private Provider<PermissionsLocalDataSource> permissionsLocalDataSourceProvider;

  private Provider<NotificationsMapper> notificationsMapperProvider;

  private Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider;

  private Provider<DataSourcePersistor> dataSourcePersistorProvider;

  private Provider<DataSourceToEntityMapper> dataSourceToEntityMapperProvider;

  private Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  private Provider<DataSourceChoicePersistor> dataSourceChoicePersistorProvider;

  private Provider<DataSourceChoicesToEntityMapper> dataSourceChoicesToEntityMapperProvider;

  private Provider<FormsMapper> formsMapperProvider;

  private Provider<DataSourcesLocalDataSource> dataSourcesLocalDataSourceProvider;

  private Provider<CrewMemberPersistor> crewMemberPersistorProvider;

  private Provider<InstructionViewingLocalDataSource> instructionViewingLocalDataSourceProvider;

  private Provider<CrewLocalDataSource> crewLocalDataSourceProvider;

  private Provider<FormFieldPersistor> formFieldPersistorProvider;

  private Provider<InstructionViewingPersistor> instructionViewingPersistorProvider;

  private Provider<FormSectionPersistor> formSectionPersistorProvider;

  private Provider<MediaFilePersistor> mediaFilePersistorProvider;

  private Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

  private Provider<FormsLocalDataSource> formsLocalDataSourceProvider;

  private Provider<FiltersMapper> filtersMapperProvider;

  private Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider;

  /**
   * The threetenbp DateTimeFormatter is immutable, so one instance can be shared across threads
   * when naming files.
   */
  private Provider<DateTimeFormatter> fileNamingDateFormatterProvider;

  /**
   * Both this and commentsDirProvider are Provider<File>. Only the name shows which directory each
   * one points to, so a swap would write files into the wrong place with no type error.
   */
  private Provider<File> globalFilesDirProvider;

  private Provider<GlobalMediaFilePersistor> globalMediaFilePersistorProvider;

  private Provider<CreateMediaObjectForTempFileUseCase> createMediaObjectForTempFileUseCaseProvider;

  /**
   * The field name matches its type name, but the field is a Provider of
   * DateBasedFileNameProvider. Calling get() returns the file name provider itself, not a file
   * name.
   */
  private Provider<DateBasedFileNameProvider> dateBasedFileNameProvider;

  private Provider<CreateTemporaryMediaFileUseCase> createTemporaryMediaFileUseCaseProvider;

  private Provider<CommentPersistor> commentPersistorProvider;

  private Provider<GroupGlobalFieldPersistor> groupGlobalFieldPersistorProvider;

  private Provider<GroupGlobalFieldValuePersistor> groupGlobalFieldValuePersistorProvider;

  private Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsUseCaseProvider;

  private Provider<MediaSelectionViewModel> mediaSelectionViewModelProvider;

  private Provider<MediaMapper> mediaMapperProvider;

  private Provider<GalleryItemViewModel> galleryItemViewModelProvider;

  private Provider<CalendarViewModel> calendarViewModelProvider;

  /**
   * Declared as the concrete _Factory class rather than as Provider, like the other two worker
   * factory fields further down. Code that expects a Provider field cannot treat it the same way
   * unless that class implements Provider.
   */
  private DownloadScoopGlobalFieldsWorker_Factory downloadScoopGlobalFieldsWorkerProvider;

  private LoadScoopAutoIndexWorker_Factory loadScoopAutoIndexWorkerProvider;

  private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

  private LoadInitialDataWorker_Factory loadInitialDataWorkerProvider;

  private Provider<File> commentsDirProvider;

  private Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private Provider<CommentsMapper> commentsMapperProvider;

  private Provider<AppAssignmentPersistor> appAssignmentPersistorProvider;

  private Provider<AppsApi> appsApiProvider;

  /**
   * The name leaves out "Dao", but this field supplies AppAssignmentDao, not an assignment or a
   * persistor.
   */
  private Provider<AppAssignmentDao> appsAssignmentProvider;

  /**
   * An OkHttp HttpUrl is already parsed. If it is given to Retrofit.Builder.baseUrl, its path must
   * end in "/" or Retrofit throws IllegalArgumentException.
   */
  private Provider<HttpUrl> baseApiUrlProvider;

  /**
   * Four interceptor fields share the type Provider<Interceptor>: company id, device info, OAuth
   * and logging. They are told apart only by name.
   */
  private Provider<Interceptor> companyIdInterceptorProvider;

  /**
   * Whether this Context is the application or an Activity decides how long objects that keep it
   * stay valid. Holding an Activity context in a long-lived object keeps that Activity in memory.
   */
  private Provider<Context> contextProvider;

  private Provider<Interceptor> deviceInfoInterceptorProvider;

  private Provider<FileDownloadApi> downloadApiProvider;

  /**
   * Three fields share the type Provider<OkHttpClient>: this one, httpClientProvider and
   * httpClientProvider2. Only the field name tells them apart, so swapping them compiles without
   * error but gives a client with different interceptors or settings.
   */
  private Provider<OkHttpClient> downloadHttpClientProvider;

  /**
   * Retrofit uses this to turn service method return types into calls. Service methods built
   * through downloadRetrofit can only use return types this factory accepts.
   */
  private Provider<CallAdapter.Factory> downloadRetrofitCallAdapterFactoryProvider;

  /**
   * A second Retrofit instance, separate from the one behind the other API providers. The download
   * API can therefore use its own client and call adapter without changing the main API stack.
   */
  private Provider<Retrofit> downloadRetrofitProvider;

  /**
   * Uses RxJava's Function, whose apply() may throw a checked Exception. Callers that map a
   * Throwable to another Throwable here must handle a failure of the mapping itself.
   */
  private Provider<Function<Throwable, Throwable>> errorMapperProvider;

  private Provider<FileDownloadMapper> fileDownloadMapperProvider;

  /**
   * Paired with httpClientProvider2 below, which has the same type. The numeric suffix does not
   * say how the two clients differ.
   */
  private Provider<OkHttpClient> httpClientProvider;

  private Provider<OkHttpClient> httpClientProvider2;

  private Provider<LegacyGenericApi> legacyGenericApiProvider;

  /**
   * Typed as HttpLoggingInterceptor so its log level can be changed.
   * loggingInterceptorToSetProvider below exposes an interceptor as plain Interceptor, the type
   * that OkHttp interceptor sets hold.
   */
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Interceptor> loggingInterceptorToSetProvider;

  private Provider<MediaFilesApi> mediaFilesApiProvider;

  private Provider<NotificationApi> notificationsApiProvider;

  private Provider<Interceptor> oAuthInterceptorProvider;
}
