package com.zaldetec.scoop.injection;

import android.graphics.Typeface;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.ScoopApp_MembersInjector;
import com.zaldetec.scoop.domain.authorization.LoginUseCase;
import com.zaldetec.scoop.domain.authorization.LoginUseCase_Factory;
import com.zaldetec.scoop.domain.authorization.LoginValidator_Factory;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.injection.modules.AppModule_ScoopIconSetFontFactory;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarMonthFragment_MembersInjector;
import com.zaldetec.scoop.presentation.calendar.CalendarNavigator;
import com.zaldetec.scoop.presentation.calendar.CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarTimelineFragment_MembersInjector;
import com.zaldetec.scoop.presentation.calendar.EventTextFormatter;
import com.zaldetec.scoop.presentation.calendar.GmtZoneFormatter;
import com.zaldetec.scoop.presentation.calendar.WeekDateFormatter;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder_MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.MediaFileFragment_MembersInjector;
import com.zaldetec.scoop.presentation.groups.AddGroupActivity;
import com.zaldetec.scoop.presentation.groups.AddGroupActivity_MembersInjector;
import com.zaldetec.scoop.presentation.groups.ExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.groups.ExistingGroupFoundActivity_MembersInjector;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindAddGroupActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindExistingGroupFoundActivity;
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
import com.zaldetec.scoop.presentation.media.TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.media.TakeOneMorePictureDialog_MembersInjector;
import com.zaldetec.scoop.presentation.scooplist.ScoopLabelSpanBuilder;
import com.zaldetec.scoop.presentation.scooplist.ScoopListBuilder_ScoopListFragment$app_release;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment_MembersInjector;
import com.zaldetec.scoop.presentation.scooplist.ScoopMoreOptionsDialogBuilder;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Wires the app, its activities, fragments and dialogs. Each nested SubcomponentImpl keeps a
 * reference to this component so it can read the app-wide providers, and builds only its own
 * per-screen chains.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read both by injectScoopApp and by ScoopListFragmentSubcomponentImpl. It must be assigned
   * before either runs, or the get() call throws NullPointerException.
   */
  private Provider<APIConnection> provideApiConnectionProvider;

  private Provider<LoadScoopAutoIndexWorker.Factory> factoryProvider;

  private final DaggerAppComponent appComponent = this;

  @Override
  public void inject(ScoopApp scoopApp) {
    injectScoopApp(scoopApp);
  }

  /**
   * Fills the application's fields in place and returns the same instance. The android injector
   * goes first, matching every other inject method in this file.
   */
  private ScoopApp injectScoopApp(ScoopApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, dispatchingAndroidInjectorOfObject());
    ScoopApp_MembersInjector.injectAppInitializer(instance, appInitializerContainer());
    // get() runs here, at injection time, so the app holds whatever instance the provider returns
    // at that moment.
    ScoopApp_MembersInjector.injectApiConnection(instance, provideApiConnectionProvider.get());
    return instance;
  }

  /**
   * Has no providers of its own. The android injector and view-model factory both come from
   * appComponent.
   */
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

    private MediaFileFragment injectMediaFileFragment(MediaFileFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      MediaFileFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Builds its own LoginUseCase to LoginViewModel chain in initialize(). The same chain is
   * repeated in LoginActivitySubcomponentImpl and LoginDialogSubcomponentImpl, so a change to
   * LoginUseCase's dependencies has to be made in all three.
   */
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
      // initialize() must run before inject(), because injectScoopListFragment reads
      // factoryProvider.
      initialize(fragment);
    }

    /**
     * Builds a new builder on each call, and inject calls it once, so each fragment gets its own
     * builder. The API connection underneath comes from the app-wide provider.
     */
    private ScoopMoreOptionsDialogBuilder scoopMoreOptionsDialogBuilder() {
      return new ScoopMoreOptionsDialogBuilder(appComponent.provideApiConnectionProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(ScoopListFragment fragment) {
      // The use-case provider gets a fresh LoginValidator_Factory here. Auth service and user-info
      // repository providers are shared with the parent component.
      this.loginUseCaseProvider =
          LoginUseCase_Factory.create(
              appComponent.provideAuthServiceProvider,
              LoginValidator_Factory.create(),
              appComponent.provideUserInfoRepositoryProvider);
      // The view model and the use case both receive provideAuthServiceProvider.
      this.loginViewModelProvider =
          LoginViewModel_Factory.create(loginUseCaseProvider, appComponent.provideAuthServiceProvider);
      // Wraps the view-model factory in the LoginViewModel.Factory interface that the fragment
      // receives as its vmFactory.
      this.factoryProvider = LoginViewModel_Factory_Impl.create(loginViewModelProvider);
    }

    @Override
    public void inject(ScoopListFragment fragment) {
      injectScoopListFragment(fragment);
    }

    /**
     * Two view-model factories are injected. viewModelFactory comes from the parent, and vmFactory
     * is the login one built in initialize().
     */
    private ScoopListFragment injectScoopListFragment(ScoopListFragment instance) {
      ScoopListFragment_MembersInjector.injectLabelSpanBuilder(instance, new ScoopLabelSpanBuilder());
      ScoopListFragment_MembersInjector.injectMoreOptionsDialogBuilder(
          instance, scoopMoreOptionsDialogBuilder());
      ScoopListFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      // DialogManager and AutoDisposable are created with new, so they are never shared between
      // fragments.
      ScoopListFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopListFragment_MembersInjector.injectSyncHelper(
          instance, appComponent.provideSyncHelperProvider.get());
      ScoopListFragment_MembersInjector.injectAutoDisposable(
          instance, new AutoDisposable());
      ScoopListFragment_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Owns a Typeface provider cached per subcomponent instance. Two timeline fragments injected
   * through two subcomponents load the font twice, once each.
   */
  private static final class CalendarTimelineFragmentSubcomponentImpl
      implements CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent {
    private final CalendarTimelineFragmentSubcomponentImpl
        calendarTimelineFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<Typeface> scoopIconSetFontProvider;

    private CalendarTimelineFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, CalendarTimelineFragment fragment) {
      this.appComponent = appComponent;
      initialize(fragment);
    }

    /**
     * Creates a new formatter on each call. All formatters from this subcomponent share one
     * Typeface through the SingleCheck provider.
     */
    private EventTextFormatter eventTextFormatter() {
      return new EventTextFormatter(scoopIconSetFontProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(CalendarTimelineFragment fragment) {
      // SingleCheck keeps the first Typeface it produces. Without it, every eventTextFormatter()
      // call would ask AppModule_ScoopIconSetFontFactory for the font again. Month fragments have
      // their own separate cache.
      this.scoopIconSetFontProvider =
          SingleCheck.provider(AppModule_ScoopIconSetFontFactory.create(
              appComponent.appModule, appComponent.contextProvider));
    }

    @Override
    public void inject(CalendarTimelineFragment fragment) {
      injectCalendarTimelineFragment(fragment);
    }

    /**
     * WeekDateFormatter, CalendarNavigator and GmtZoneFormatter are created new for every fragment
     * injected here.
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

  /**
   * Follows the same per-subcomponent font caching as the timeline subcomponent. A Typeface loaded
   * here is not reused by a timeline fragment.
   */
  private static final class CalendarMonthFragmentSubcomponentImpl
      implements CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent {
    private final CalendarMonthFragmentSubcomponentImpl calendarMonthFragmentSubcomponentImpl =
        this;

    private final DaggerAppComponent appComponent;

    private Provider<Typeface> scoopIconSetFontProvider;

    private CalendarMonthFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, CalendarMonthFragment fragment) {
      this.appComponent = appComponent;
      initialize(fragment);
    }

    private EventTextFormatter eventTextFormatter() {
      return new EventTextFormatter(scoopIconSetFontProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(CalendarMonthFragment fragment) {
      // Holds one cached Typeface for this subcomponent only.
      this.scoopIconSetFontProvider =
          SingleCheck.provider(AppModule_ScoopIconSetFontFactory.create(
              appComponent.appModule, appComponent.contextProvider));
    }

    @Override
    public void inject(CalendarMonthFragment fragment) {
      injectCalendarMonthFragment(fragment);
    }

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

  /**
   * Carries no bindings of its own. Anything it reaches goes through appComponent.
   */
  private static final class CalendarHostFragmentSubcomponentImpl
      implements CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent {
    private final CalendarHostFragmentSubcomponentImpl calendarHostFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private CalendarHostFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, CalendarHostFragment fragment) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Needs no initialize(), because every dependency is either parent-owned or created with new at
   * injection time.
   */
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
     * The view-model factory is injected as vmFactory here. Fragments in this file name it
     * viewModelFactory.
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

  /**
   * Injects the same kinds of dependencies as AddGroupActivitySubcomponentImpl, in a different
   * order.
   */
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

  /**
   * Repeats the login chain from ScoopListFragmentSubcomponentImpl. Keep the two in step.
   */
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
      // Assigns factoryProvider, which injectLoginActivity reads.
      initialize(activity);
    }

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

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      LoginActivity_MembersInjector.injectNavigator(instance, new LoginNavigator());
      // Only the login factory is injected here. This activity gets no parent viewModelFactory.
      LoginActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Login chain identical to LoginActivitySubcomponentImpl. The dialog gets only the android
   * injector and the login vmFactory.
   */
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

    private LoginDialog injectLoginDialog(LoginDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      LoginDialog_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds a MediaNavigatorManager chain from two parent use-case providers.
   * TakeOneMorePictureDialogSubcomponentImpl repeats this chain.
   */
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
      // Wraps neither provider in SingleCheck, unlike the font provider. Caching here depends only
      // on how the parent providers are built.
      this.mediaNavigatorManagerProvider =
          MediaNavigatorManager_Factory.create(
              appComponent.createTemporaryMediaFileUseCaseProvider,
              appComponent.createMediaObjectForTempFileUseCaseProvider);
      // Exposes the chain as the MediaNavigatorManager.Factory that the dialog receives.
      this.factoryProvider = MediaNavigatorManager_Factory_Impl.create(mediaNavigatorManagerProvider);
    }

    @Override
    public void inject(MediaSelectionDialog dialog) {
      injectMediaSelectionDialog(dialog);
    }

    private MediaSelectionDialog injectMediaSelectionDialog(MediaSelectionDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      MediaSelectionDialog_MembersInjector.injectMediaSelectionNavigator(
          instance, new MediaSelectionNavigator());
      MediaSelectionDialog_MembersInjector.injectViewModelFactory(
          instance, appComponent.daggerViewModelFactory());
      // Must follow initialize(), which the constructor guarantees. Before it runs,
      // factoryProvider is null.
      MediaSelectionDialog_MembersInjector.injectMediaManagerFactory(
          instance, factoryProvider.get());
      MediaSelectionDialog_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      MediaSelectionDialog_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  /**
   * Mirrors MediaSelectionDialogSubcomponentImpl field for field. Changes to the
   * MediaNavigatorManager dependencies belong in both.
   */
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
     * Each injection creates its own MediaSelectionNavigator, AutoDisposable and DialogManager.
     * Nothing created here is shared with another dialog.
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
}
