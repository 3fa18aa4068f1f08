package com.zaldetec.scoop.injection;

import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.AttachMediaActivity;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.activities.ImageGalleryActivity;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.NewScoopTypeActivity;
import com.zaldetec.scoop.activities.NotificationsCenterActivity;
import com.zaldetec.scoop.activities.ResetPWActivity;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;
import com.zaldetec.scoop.activities.TemplateSelectorActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.appinitializers.AppInitializer;
import com.zaldetec.scoop.appinitializers.AppInitializerContainer;
import com.zaldetec.scoop.domain.sync.SyncDataUseCase;
import com.zaldetec.scoop.fragments.CommentFeedFragment;
import com.zaldetec.scoop.fragments.CommentListFragment;
import com.zaldetec.scoop.fragments.CrewListFragment;
import com.zaldetec.scoop.fragments.GroupListFragment;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker;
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
import com.zaldetec.scoop.injection.modules.AppModule_ContextFactory;
import com.zaldetec.scoop.injection.modules.AppModule_NotificationManagerFactory;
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
import com.zaldetec.scoop.injection.modules.ServicesModule_MessagingService;
import com.zaldetec.scoop.injection.modules.WorkersModule_ProvideWorkerManagerFactory;
import com.zaldetec.scoop.network.push.ScoopFcmListenerService;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressViewModel;
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity;
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder_MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.GalleryItemViewModel;
import com.zaldetec.scoop.presentation.gallery.MediaFileFragment;
import com.zaldetec.scoop.presentation.groups.AddGroupActivity;
import com.zaldetec.scoop.presentation.groups.AddGroupViewModel;
import com.zaldetec.scoop.presentation.groups.ExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.groups.ExistingGroupViewModel;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindAddGroupActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.groups.SelectGroupViewModel;
import com.zaldetec.scoop.presentation.login.LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginDialog;
import com.zaldetec.scoop.presentation.login.dialog.LoginDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_MediaSelecitonDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel;
import com.zaldetec.scoop.presentation.media.TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component of the app: it wires the application-wide objects and hands out per-screen
 * injector subcomponents. Most private methods build a new object per call, and only the provider
 * fields can hand back a shared one.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider yields the factory for one screen or component's subcomponent. These fields are
   * set up when the component is built and only read afterwards.
   */
  private Provider<GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory> addGroupActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory> attachMediaActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory> barcodeCaptureActivitySubcomponentFactoryProvider;
  private Provider<CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory> calendarHostFragmentSubcomponentFactoryProvider;
  private Provider<CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory> calendarMonthFragmentSubcomponentFactoryProvider;
  private Provider<CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent.Factory> calendarTimelineFragmentSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory> commentFeedFragmentSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory> commentListFragmentSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory> crewListFragmentSubcomponentFactoryProvider;
  private Provider<GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.Factory> existingGroupFoundActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory> formFieldSignatureActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory> formSectionActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory> groupListFragmentSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory> imageGalleryActivitySubcomponentFactoryProvider;
  private Provider<LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;
  private Provider<LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory> loginDialogSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory> mediaActivitySubcomponentFactoryProvider;
  private Provider<GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory> mediaFileFragmentSubcomponentFactoryProvider;
  private Provider<MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent.Factory> mediaSelectionDialogSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory> newScoopTypeActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory> notificationsCenterActivitySubcomponentFactoryProvider;
  private Provider<BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory> refreshDataBroadcastReceiverSubcomponentFactoryProvider;
  private Provider<LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory> resetPWActivitySubcomponentFactoryProvider;
  private Provider<LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory> scoopDetailsFragmentSubcomponentFactoryProvider;
  private Provider<ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory> scoopFcmListenerServiceSubcomponentFactoryProvider;
  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent.Factory> scoopFieldAddressActivitySubcomponentFactoryProvider;
  private Provider<ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent.Factory> scoopFieldDateTimeActivitySubcomponentFactoryProvider;
  /**
   * Module instances are passed into the static factory helpers, which call the module's provider
   * methods on them.
   */
  private final AppInitializersModule appInitializersModule;
  private final AppModule appModule;
  /**
   * The application instance bound into the graph. context() and everything built on it derive
   * from this object.
   */
  private final ScoopApp seedInstance;

  /**
   * Entry point for building the component; the returned builder supplies the seed ScoopApp and
   * modules.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Gives WorkManager the app's own WorkerFactory, so the four mapped workers are created with
   * their dependencies rather than through reflection.
   */
  private AppInitializer workManagerInitializer() {
    return AppInitializersModule_WorkManagerInitializerFactory.workManagerInitializer(appInitializersModule, workerFactory());
  }

  /**
   * Wraps the worker map into the WorkerFactory handed to WorkManager. The map is rebuilt on every
   * call.
   */
  private WorkerFactory workerFactory() {
    return WorkersModule_ProvideWorkerManagerFactory.provideWorkerManager(mapOfClassOfAndProviderOfChildWorkerFactory());
  }

  /**
   * Maps each worker class to the provider of its ChildWorkerFactory; four entries, matching the
   * presize. A new worker class needs an entry here to be built through this factory. The raw
   * casts bridge the specific provider types to Provider<ChildWorkerFactory>.
   */
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>newMapBuilder(4).put(LoadScoopAutoIndexWorker.class, (Provider) factoryProvider).put(LoadInitialDataWorker.class, (Provider) factoryProvider2).put(DownloadScoopGlobalFieldsWorker.class, (Provider) factoryProvider3).put(SyncWorker.class, (Provider) factoryProvider5).build();
  }

  /**
   * Class keys carry every binding, so the string-keyed map is empty. A new dispatcher and a new
   * map are built on each call.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Registers notification channels through the NotificationManager. That manager depends on
   * context(), and so on seedInstance.
   */
  private AppInitializer notificationChannelInitializer() {
    return AppInitializersModule_NotificationChannelInitializerFactory.notificationChannelInitializer(appInitializersModule, notificationManager());
  }

  /**
   * Resolved from the application Context on each call. Nothing in this method keeps it.
   */
  private NotificationManager notificationManager() {
    return AppModule_NotificationManagerFactory.notificationManager(appModule, context());
  }

  /**
   * The Context comes from seedInstance, the ScoopApp bound into the component. Everything that
   * needs a Context, such as the notification manager and MediaMapper, therefore depends on that
   * instance being present.
   */
  private Context context() {
    return AppModule_ContextFactory.context(appModule, seedInstance);
  }

  /**
   * The network plugin comes from a provider field, so whether it is shared across calls depends
   * on that provider.
   */
  private AppInitializer provideFlipperInitializer() {
    return AppInitializersModule_ProvideFlipperInitializerFactory.provideFlipperInitializer(appInitializersModule, provideNetworkFlipperPluginProvider.get());
  }

  /**
   * The sync repository is fetched twice, once inside syncDataUseCase() and once here. Both uses
   * get the same object only if that provider hands out a single instance.
   */
  private AppInitializer providePeriodicSyncInitializer() {
    return AppInitializersModule_ProvidePeriodicSyncInitializerFactory.providePeriodicSyncInitializer(appInitializersModule, syncDataUseCase(), provideSyncRepositoryProvider.get());
  }

  /**
   * A new use case is built on each call. Only the repository inside it may be shared, depending
   * on its provider.
   */
  private SyncDataUseCase syncDataUseCase() {
    return new SyncDataUseCase(provideSyncRepositoryProvider.get());
  }

  /**
   * Collects the eight app initializers; the presize of 8 matches the number of add calls. This is
   * a Set, so the listing order here is not a run order, and nothing may depend on one initializer
   * finishing before another. Two equal initializers would collapse into one entry.
   */
  private Set<AppInitializer> setOfAppInitializer() {
    return SetBuilder.<AppInitializer>newSetBuilder(8).add(AppInitializersModule_TimberInitializerFactory.timberInitializer(appInitializersModule)).add(notificationChannelInitializer()).add(AppInitializersModule_SynchronizationCompleteReceiverInitializerFactory.synchronizationCompleteReceiverInitializer(appInitializersModule)).add(AppInitializersModule_CrashlyticsInitializerFactory.crashlyticsInitializer(appInitializersModule)).add(workManagerInitializer()).add(provideFlipperInitializer()).add(AppInitializersModule_ProvideRxErrorHandlerInitializerFactory.provideRxErrorHandlerInitializer(appInitializersModule)).add(providePeriodicSyncInitializer()).build();
  }

  /**
   * Wraps the initializer set. Each call builds a fresh set and calls every initializer factory
   * again.
   */
  private AppInitializerContainer appInitializerContainer() {
    return AppInitializersModule_AppInitializersContainerFactory.appInitializersContainer(appInitializersModule, setOfAppInitializer());
  }

  /**
   * Maps each ViewModel class to its provider; ten entries, matching the presize. A view model
   * left out here is not reachable through DaggerViewModelFactory. The raw casts widen each
   * specific provider to Provider<ViewModel>.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(10).put(SyncViewModel.class, (Provider) syncViewModelProvider).put(ScoopFieldAddressViewModel.class, (Provider) scoopFieldAddressViewModelProvider).put(CalendarViewModel.class, (Provider) calendarViewModelProvider).put(ScoopListViewModel.class, (Provider) scoopListViewModelProvider).put(ScoopStatusBarViewModel.class, (Provider) scoopStatusBarViewModelProvider).put(GalleryItemViewModel.class, (Provider) galleryItemViewModelProvider).put(SelectGroupViewModel.class, (Provider) selectGroupViewModelProvider).put(AddGroupViewModel.class, (Provider) addGroupViewModelProvider).put(ExistingGroupViewModel.class, (Provider) existingGroupViewModelProvider).put(MediaSelectionViewModel.class, (Provider) mediaSelectionViewModelProvider).build();
  }

  /**
   * Builds a new factory and a new backing map on each call. Keep this off hot paths, or hold on
   * to the result.
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Builds a new mapper around the application Context on each call.
   */
  private MediaMapper mediaMapper() {
    return new MediaMapper(context());
  }

  /**
   * Routes each Android class to the factory for its injector subcomponent; 38 entries, matching
   * the presize given to newMapBuilder. Lookup is by the object's own runtime class, so a subclass
   * of a listed screen has no entry of its own. Any activity, fragment, dialog, service or
   * receiver left out here cannot be injected through the dispatcher. The raw (Provider) casts are
   * needed because each field is typed to one subcomponent's Factory, and Java generics do not
   * treat that as a Provider<AndroidInjector.Factory<?>>.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38).put(RefreshDataBroadcastReceiver.class, (Provider) refreshDataBroadcastReceiverSubcomponentFactoryProvider).put(AttachMediaActivity.class, (Provider) attachMediaActivitySubcomponentFactoryProvider).put(NewScoopTypeActivity.class, (Provider) newScoopTypeActivitySubcomponentFactoryProvider).put(ScoopFilterEditorActivity.class, (Provider) scoopFilterEditorActivitySubcomponentFactoryProvider).put(ScoopFormSectionAndFieldsActivity.class, (Provider) scoopFormSectionAndFieldsActivitySubcomponentFactoryProvider).put(GroupListFragment.class, (Provider) groupListFragmentSubcomponentFactoryProvider).put(ScoopDetailsFragment.class, (Provider) scoopDetailsFragmentSubcomponentFactoryProvider).put(ScoopsActivity.class, (Provider) scoopsActivitySubcomponentFactoryProvider).put(MediaActivity.class, (Provider) mediaActivitySubcomponentFactoryProvider).put(FormSectionActivity.class, (Provider) formSectionActivitySubcomponentFactoryProvider).put(CrewListFragment.class, (Provider) crewListFragmentSubcomponentFactoryProvider).put(CommentListFragment.class, (Provider) commentListFragmentSubcomponentFactoryProvider).put(TemplateSelectorActivity.class, (Provider) templateSelectorActivitySubcomponentFactoryProvider).put(ResetPWActivity.class, (Provider) resetPWActivitySubcomponentFactoryProvider).put(NotificationsCenterActivity.class, (Provider) notificationsCenterActivitySubcomponentFactoryProvider).put(FormFieldSignatureActivity.class, (Provider) formFieldSignatureActivitySubcomponentFactoryProvider).put(TextMarkupActivity.class, (Provider) textMarkupActivitySubcomponentFactoryProvider).put(CommentFeedFragment.class, (Provider) commentFeedFragmentSubcomponentFactoryProvider).put(ImageGalleryActivity.class, (Provider) imageGalleryActivitySubcomponentFactoryProvider).put(BarcodeCaptureActivity.class, (Provider) barcodeCaptureActivitySubcomponentFactoryProvider).put(ScoopFcmListenerService.class, (Provider) scoopFcmListenerServiceSubcomponentFactoryProvider).put(ScoopFormSectionFieldsActivity.class, (Provider) scoopFormSectionFieldsActivitySubcomponentFactoryProvider).put(ScoopSectionListActivity.class, (Provider) scoopSectionListActivitySubcomponentFactoryProvider).put(ScoopFieldSelectionActivity.class, (Provider) scoopFieldSelectionActivitySubcomponentFactoryProvider).put(ScoopFieldTextNumberInputActivity.class, (Provider) scoopFieldTextNumberInputActivitySubcomponentFactoryProvider).put(ScoopFieldDateTimeActivity.class, (Provider) scoopFieldDateTimeActivitySubcomponentFactoryProvider).put(ScoopFieldAddressActivity.class, (Provider) scoopFieldAddressActivitySubcomponentFactoryProvider).put(CalendarHostFragment.class, (Provider) calendarHostFragmentSubcomponentFactoryProvider).put(CalendarMonthFragment.class, (Provider) calendarMonthFragmentSubcomponentFactoryProvider).put(CalendarTimelineFragment.class, (Provider) calendarTimelineFragmentSubcomponentFactoryProvider).put(ScoopListFragment.class, (Provider) scoopListFragmentSubcomponentFactoryProvider).put(MediaFileFragment.class, (Provider) mediaFileFragmentSubcomponentFactoryProvider).put(AddGroupActivity.class, (Provider) addGroupActivitySubcomponentFactoryProvider).put(ExistingGroupFoundActivity.class, (Provider) existingGroupFoundActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(LoginDialog.class, (Provider) loginDialogSubcomponentFactoryProvider).put(MediaSelectionDialog.class, (Provider) mediaSelectionDialogSubcomponentFactoryProvider).put(TakeOneMorePictureDialog.class, (Provider) takeOneMorePictureDialogSubcomponentFactoryProvider).build();
  }
}
