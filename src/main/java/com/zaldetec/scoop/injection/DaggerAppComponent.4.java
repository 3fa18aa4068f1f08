package com.zaldetec.scoop.injection;
import android.content.Context;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.comments.CommentsMapper;
import com.zaldetec.scoop.infrastructure.comments.CommentsMapper_Factory;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper_Factory;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileMapper_Factory;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper_Factory;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource_Factory;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource_Factory;
import com.zaldetec.scoop.injection.modules.AppInitializersModule;
import com.zaldetec.scoop.injection.modules.AppModule;
import com.zaldetec.scoop.injection.modules.AppModule_ContextFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvideMainSharedPrefsFactory;
import com.zaldetec.scoop.injection.modules.AppModule_ProvideWorkManagerFactory;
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
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormFieldSignatureActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormSectionActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_GroupListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ImageGalleryActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_MediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NewScoopTypeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NotificationCenterActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ResetPWActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopDetailsFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFilterEditorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TemplateSelectorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TextMarkupActivity;
import com.zaldetec.scoop.injection.modules.LegacyModule_ProvideFileHelperFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.injection.modules.NetworkModule_BaseApiUrlFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_CompanyIdInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_DeviceInfoInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ErrorMapperFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_HttpClientFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_LoggingInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_LoggingInterceptorToSetFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_MoshiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_OAuthInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideAuthenticatorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideFlipperInterceptorFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ProvideNetworkFlipperPluginFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_RetrofitCallAdapterFactoryFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_RetrofitFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_RetrofitJsonConverterFactoryFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_ScoopFieldsApiFactory;
import com.zaldetec.scoop.injection.modules.NetworkModule_VersionInterceptorFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_AuthStoreFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ChangesDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CommentDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_CompanyMembershipDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_DataSourceChoiceDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_DataSourceDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_FormFieldDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_FormSectionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupGlobalFieldDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_GroupGlobalFieldValueDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_MediaFileDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ProvideFormDisplayRuleActionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ProvideFormDisplayRuleDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_RoleDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoopFieldsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoopSectionDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoopsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_ScoreSettingsDaoFactory;
import com.zaldetec.scoop.injection.modules.PersistenceModule_UserInfoStoreFactory;
import com.zaldetec.scoop.injection.modules.RepositoriesModule_ProvideConditionProcessorFactory;
import com.zaldetec.scoop.injection.modules.ServicesModule_MessagingService;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntityDao;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.GroupGlobalFieldDao;
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder_MediaFileFragment;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindAddGroupActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_MediaSelecitonDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput;
import com.zaldetec.scoop.presentation.scooplist.ScoopListBuilder_ScoopListFragment$app_release;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.functions.Function;
import java.util.Set;

import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Hand-built object graph for the whole app. Each dependency is reached through a Provider field,
 * and initialize() wires them all together. A provider wrapped in DoubleCheck or SingleCheck hands
 * out one cached instance. A bare factory builds a new object on every get(), so moving a binding
 * between these kinds changes how many instances exist.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory>
      addGroupActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory>
      attachMediaActivitySubcomponentFactoryProvider;

  /**
   * Interceptors for the auth API client only. This set is separate from setOfInterceptorProvider,
   * so auth calls never pass through the OAuth interceptor or the device-info interceptor.
   */
  private Provider<Set<Interceptor>> authApiSetOfInterceptorProvider;

  private Provider<SharedPrefsAuthUserStore> authStoreProvider;

  private Provider<LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory>
      barcodeCaptureActivitySubcomponentFactoryProvider;

  private Provider<HttpUrl> baseApiUrlProvider;

  private Provider<CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory>
      calendarHostFragmentSubcomponentFactoryProvider;

  private Provider<CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory>
      calendarMonthFragmentSubcomponentFactoryProvider;

  private Provider<CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent.Factory>
      calendarTimelineFragmentSubcomponentFactoryProvider;

  private Provider<ChangeEventDao> changesDaoProvider;

  private Provider<CommentDao> commentDaoProvider;

  private Provider<LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory>
      commentFeedFragmentSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory>
      commentListFragmentSubcomponentFactoryProvider;

  private Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private Provider<CommentsMapper> commentsMapperProvider;

  private Provider<Interceptor> companyIdInterceptorProvider;

  private Provider<CompanyMembershipDao> companyMembershipDaoProvider;

  private Provider<Context> contextProvider;

  private Provider<LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory>
      crewListFragmentSubcomponentFactoryProvider;

  private Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;

  private Provider<DataSourceEntityDao> dataSourceDaoProvider;

  private Provider<Interceptor> deviceInfoInterceptorProvider;

  /**
   * Maps every Throwable coming out of a Retrofit call. Both Retrofit instances get it through
   * their own call adapter factory.
   */
  private Provider<Function<Throwable, Throwable>> errorMapperProvider;

  private Provider<GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.Factory>
      existingGroupFoundActivitySubcomponentFactoryProvider;

  private Provider<FileDownloadMapper> fileDownloadMapperProvider;

  private Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  private Provider<FormFieldEntityDao> formFieldDaoProvider;

  private Provider<LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory>
      formFieldSignatureActivitySubcomponentFactoryProvider;

  private Provider<LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory>
      formSectionActivitySubcomponentFactoryProvider;

  private Provider<FormSectionEntityDao> formSectionDaoProvider;

  private Provider<GroupGlobalFieldDao> groupGlobalFieldDaoProvider;

  private Provider<GroupGlobalFieldValueDao> groupGlobalFieldValueDaoProvider;

  private Provider<LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory>
      groupListFragmentSubcomponentFactoryProvider;

  /**
   * Client for the auth API. Unlike httpClientProvider2, it carries no Authenticator.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * Client for the main API. It carries the full interceptor set and the Authenticator.
   */
  private Provider<OkHttpClient> httpClientProvider2;

  private Provider<LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory>
      imageGalleryActivitySubcomponentFactoryProvider;

  private Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Interceptor> loggingInterceptorToSetProvider;

  private Provider<LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory>
      loginDialogSubcomponentFactoryProvider;

  private Provider<LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory>
      mediaActivitySubcomponentFactoryProvider;

  private Provider<MediaFileDao> mediaFileDaoProvider;

  private Provider<GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory>
      mediaFileFragmentSubcomponentFactoryProvider;

  /**
   * Fills every provider field. Order matters: a factory keeps the provider references it is given
   * at create() time. If a field is passed here before it has been assigned, the factory stores
   * null and fails only later, when get() is called. Any new binding must be placed after
   * everything it depends on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final AppInitializersModule appInitializersModuleParam,
      final NetworkModule networkModuleParam,
      final ScoopApp seedInstanceParam) {
    // Each get() below builds a new subcomponent factory that holds appComponent. Nothing is
    // cached, so a screen or service asking twice gets two factory objects backed by the same
    // parent graph.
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
    // Both Retrofit instances read this one base URL, so auth and main API calls go to the same
    // host.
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
    // Wraps the same logging interceptor so it can join the interceptor set. It must come after
    // loggingInterceptorProvider, which is passed in here.
    this.loggingInterceptorToSetProvider =
        NetworkModule_LoggingInterceptorToSetFactory.create(
            networkModuleParam, loggingInterceptorProvider);
    // The size hints 5 and 0 count the individual providers added below and the collection
    // providers (none). They should be kept in step with the addProvider calls. The set provider
    // is unscoped, so every get() builds a new set and calls each interceptor provider again. In
    // practice it is read once, because httpClientProvider2 caches its client.
    this.setOfInterceptorProvider =
        SetFactory.<Interceptor>builder(5, 0)
            .addProvider(oAuthInterceptorProvider)
            .addProvider(deviceInfoInterceptorProvider)
            .addProvider(versionInterceptorProvider)
            .addProvider(companyIdInterceptorProvider)
            .addProvider(loggingInterceptorToSetProvider)
            .build();
    // The ScoopApp passed in at build time becomes the root of the graph. contextProvider and
    // everything that needs a Context hang off it, so it has to be set before any of them.
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    this.contextProvider =
        AppModule_ContextFactory.create(appModuleParam, seedInstanceProvider);
    // Unscoped: a new get() asks AppModule for a WorkManager each time. Its only user here is the
    // auth service, which is cached.
    this.provideWorkManagerProvider =
        AppModule_ProvideWorkManagerFactory.create(appModuleParam, contextProvider);
    // Built from static AuthModule factories that need no module instance. Besides the optional
    // Flipper interceptor, these three are the only interceptors the auth client sees.
    this.authApiSetOfInterceptorProvider =
        SetFactory.<Interceptor>builder(3, 0)
            .addProvider(AuthModule_VersionInterceptorFactory.create())
            .addProvider(AuthModule_CompanyIdInterceptorFactory.create())
            .addProvider(AuthModule_LoggingInterceptorFactory.create())
            .build();
    // DoubleCheck keeps a single network plugin for the whole app. Both HTTP clients therefore
    // report to the same plugin, even though each one gets its own interceptor below.
    this.provideNetworkFlipperPluginProvider =
        DoubleCheck.provider(NetworkModule_ProvideNetworkFlipperPluginFactory.create(networkModuleParam));
    // Unscoped: httpClientProvider and httpClientProvider2 each get a separate interceptor
    // instance wrapping the shared plugin.
    this.provideFlipperInterceptorProvider =
        NetworkModule_ProvideFlipperInterceptorFactory.create(
            networkModuleParam, provideNetworkFlipperPluginProvider);
    // Cached with DoubleCheck, so concurrent first calls still create only one auth client. Adding
    // the Authenticator here would close a loop: the Authenticator needs the auth service, which
    // needs the auth API, which needs this client.
    this.httpClientProvider =
        DoubleCheck.provider(
            AuthModule_HttpClientFactory.create(
                authApiSetOfInterceptorProvider, provideFlipperInterceptorProvider));
    // Unscoped, like the call adapter factory below it. Each Retrofit instance builds its own
    // adapter factory and error mapper.
    this.errorMapperProvider = NetworkModule_ErrorMapperFactory.create(networkModuleParam);
    this.retrofitCallAdapterFactoryProvider =
        NetworkModule_RetrofitCallAdapterFactoryFactory.create(
            networkModuleParam, errorMapperProvider);
    // One Moshi instance, once cached, is shared by the JSON converter and by CommentsMapper.
    // SingleCheck may call the factory more than once if threads race on the first get(). After
    // that, every caller sees a single cached value.
    this.moshiProvider =
        SingleCheck.provider(NetworkModule_MoshiFactory.create(networkModuleParam));
    // Unscoped: each Retrofit instance gets its own converter factory, but both wrap the same
    // cached Moshi.
    this.retrofitJsonConverterFactoryProvider =
        NetworkModule_RetrofitJsonConverterFactoryFactory.create(
            networkModuleParam, moshiProvider);
    // Retrofit for the auth API. It shares the base URL and the call/JSON adapters with
    // retrofitProvider2 and differs only in its HTTP client.
    this.retrofitProvider =
        DoubleCheck.provider(
            AuthModule_RetrofitFactory.create(
                baseApiUrlProvider,
                httpClientProvider,
                retrofitCallAdapterFactoryProvider,
                retrofitJsonConverterFactoryProvider));
    // The auth API is created from retrofitProvider, never from retrofitProvider2. That keeps
    // token calls off the client that carries the Authenticator.
    this.provideAuthApiProvider =
        SingleCheck.provider(AuthModule_ProvideAuthApiFactory.create(retrofitProvider));
    // One SharedPreferences instance backs both the auth store and the user info store below. Both
    // must come after this line.
    this.provideMainSharedPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideMainSharedPrefsFactory.create(appModuleParam, contextProvider));
    // Cached with DoubleCheck, so everything that injects SharedPrefsAuthUserStore shares one
    // store over the main prefs.
    this.authStoreProvider =
        DoubleCheck.provider(PersistenceModule_AuthStoreFactory.create(provideMainSharedPrefsProvider));
    this.userInfoStoreProvider =
        DoubleCheck.provider(
            PersistenceModule_UserInfoStoreFactory.create(provideMainSharedPrefsProvider));
    // A single auth service for the app. It ties together background work, the auth API, and both
    // stores. It is built before the Authenticator because the Authenticator needs it.
    this.provideAuthServiceProvider =
        DoubleCheck.provider(
            AuthModule_ProvideAuthServiceFactory.create(
                provideWorkManagerProvider,
                provideAuthApiProvider,
                authStoreProvider,
                userInfoStoreProvider));
    // Unscoped factory over the cached auth service. A new Authenticator is made only when
    // httpClientProvider2 is first built.
    this.provideAuthenticatorProvider =
        NetworkModule_ProvideAuthenticatorFactory.create(
            networkModuleParam, provideAuthServiceProvider);
    // Main API client. It needs the five-interceptor set, the Authenticator and the Flipper
    // interceptor, so it must come after all of them.
    this.httpClientProvider2 =
        DoubleCheck.provider(
            NetworkModule_HttpClientFactory.create(
                networkModuleParam,
                setOfInterceptorProvider,
                provideAuthenticatorProvider,
                provideFlipperInterceptorProvider));
    // Retrofit for the main API. Only its HTTP client differs from the auth Retrofit above.
    this.retrofitProvider2 =
        DoubleCheck.provider(
            NetworkModule_RetrofitFactory.create(
                networkModuleParam,
                baseApiUrlProvider,
                httpClientProvider2,
                retrofitCallAdapterFactoryProvider,
                retrofitJsonConverterFactoryProvider));
    // API interface built on retrofitProvider2. Its requests go through the full interceptor set
    // and the Authenticator.
    this.scoopFieldsApiProvider =
        SingleCheck.provider(
            NetworkModule_ScoopFieldsApiFactory.create(networkModuleParam, retrofitProvider2));
    // DAO factories take no arguments, so they do not depend on Context or anything else in this
    // graph. SingleCheck caches each DAO after its first get().
    this.groupGlobalFieldValueDaoProvider =
        SingleCheck.provider(PersistenceModule_GroupGlobalFieldValueDaoFactory.create());
    this.groupGlobalFieldDaoProvider =
        SingleCheck.provider(PersistenceModule_GroupGlobalFieldDaoFactory.create());
    // Cached mapper over Context. ScoopFieldsLocalDataSource, CommentsLocalDataSource and
    // LocalMediaFileDataSource all share this one instance.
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
    // Cached file helper over Context. ScoopFieldMapper and ScoopFieldsLocalDataSource share it.
    this.provideFileHelperProvider =
        SingleCheck.provider(LegacyModule_ProvideFileHelperFactory.create(contextProvider));
    this.dataSourceDaoProvider =
        SingleCheck.provider(PersistenceModule_DataSourceDaoFactory.create());
    this.dataSourceChoiceDaoProvider =
        SingleCheck.provider(PersistenceModule_DataSourceChoiceDaoFactory.create());
    // Unscoped: every ScoopFieldMapper that is built gets a new MediaMapper.
    this.mediaMapperProvider = MediaMapper_Factory.create(contextProvider);
    // Cached condition processor. Every FormDisplayRulesMapper built below shares it.
    this.provideConditionProcessorProvider =
        SingleCheck.provider(RepositoriesModule_ProvideConditionProcessorFactory.create());
    this.roleDaoProvider = SingleCheck.provider(PersistenceModule_RoleDaoFactory.create());
    this.companyMembershipDaoProvider =
        SingleCheck.provider(PersistenceModule_CompanyMembershipDaoFactory.create());
    // Unscoped, so ScoopFieldMapper and ScoopSectionsMapper each get a separate
    // FormDisplayRulesMapper. All of those mappers still read through the same cached DAOs and
    // processor.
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
    // Unscoped. ScoopFieldsLocalDataSource and ScoopSectionsLocalDataSource each receive their own
    // ScoopFieldMapper instance. That mapper is built from the media mapper, display-rule mapper,
    // score settings, comment, media-file and file-helper bindings above, so all of them must come
    // first.
    this.scoopFieldMapperProvider =
        ScoopFieldMapper_Factory.create(
            mediaMapperProvider,
            formDisplayRulesMapperProvider,
            scoreSettingsDaoProvider,
            commentDaoProvider,
            mediaFileDaoProvider,
            provideFileHelperProvider);
    // Cached data source for scoop fields. It is assigned before
    // scoopSectionsLocalDataSourceProvider and provideFormValueUpdateProcessorProvider, which both
    // take it as an argument.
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
    // Unscoped mapper. Each ScoopSectionsLocalDataSource built gets a new one around a new
    // FormDisplayRulesMapper.
    this.scoopSectionsMapperProvider =
        ScoopSectionsMapper_Factory.create(formDisplayRulesMapperProvider);
    // Cached calculator that reads both form and scoop sections plus scoop fields. It needs
    // Context and three DAOs set above.
    this.scoopSectionsProgressCalculatorProvider =
        SingleCheck.provider(
            ScoopSectionsProgressCalculator_Factory.create(
                contextProvider,
                formSectionDaoProvider,
                scoopSectionDaoProvider,
                scoopFieldsDaoProvider));
    // Change-event DAO. Its only user here is the sections data source, so it must be set before
    // the next assignment.
    this.changesDaoProvider = SingleCheck.provider(PersistenceModule_ChangesDaoFactory.create());
    // Cached data source for scoop sections. It depends on the fields data source, both mappers,
    // the progress calculator and the change DAO, and is assigned only after all of them.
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
    // Cached processor for form value updates. It wraps the same fields data source instance the
    // sections data source uses.
    this.provideFormValueUpdateProcessorProvider =
        SingleCheck.provider(
            FormDisplayRuleBuilder_ProvideFormValueUpdateProcessorFactory.create(
                scoopFieldsLocalDataSourceProvider));
    // Unscoped mapper over the cached Moshi. A new mapper is made only when the comments data
    // source is first built.
    this.commentsMapperProvider = CommentsMapper_Factory.create(moshiProvider);
    // DoubleCheck rather than SingleCheck here. Concurrent first access still yields exactly one
    // comments data source.
    this.commentsLocalDataSourceProvider =
        DoubleCheck.provider(
            CommentsLocalDataSource_Factory.create(
                commentDaoProvider, commentsMapperProvider, fileDownloadMapperProvider));
    // Tasks reuse the comment DAO. Tasks and comments therefore read the same DAO instance.
    this.tasksLocalDataSourceProvider =
        DoubleCheck.provider(TasksLocalDataSource_Factory.create(commentDaoProvider));
    this.scoopsDaoProvider = SingleCheck.provider(PersistenceModule_ScoopsDaoFactory.create());
    // MediaFileMapper is created inline and unscoped. Since this data source is cached with
    // DoubleCheck, only one mapper is normally built for it.
    this.localMediaFileDataSourceProvider =
        DoubleCheck.provider(
            LocalMediaFileDataSource_Factory.create(
                scoopsDaoProvider,
                mediaFileDaoProvider,
                MediaFileMapper_Factory.create(),
                fileDownloadMapperProvider));
    // Cached display-rule DAOs. None of the providers built in this method take them as arguments.
    this.provideFormDisplayRuleDaoProvider =
        SingleCheck.provider(PersistenceModule_ProvideFormDisplayRuleDaoFactory.create());
    this.provideFormDisplayRuleConditionDaoProvider =
        SingleCheck.provider(PersistenceModule_ProvideFormDisplayRuleConditionDaoFactory.create());
    this.provideFormDisplayRuleActionDaoProvider =
        SingleCheck.provider(PersistenceModule_ProvideFormDisplayRuleActionDaoFactory.create());
  }

}
