package com.zaldetec.scoop.injection;
import com.zaldetec.scoop.activities.AttachMediaActivity;
import com.zaldetec.scoop.activities.AttachMediaActivity_MembersInjector;
import com.zaldetec.scoop.activities.NewScoopTypeActivity;
import com.zaldetec.scoop.activities.NewScoopTypeActivity_MembersInjector;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity_MembersInjector;
import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.domain.synchronization.RefreshDataUseCase;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.injection.modules.BroadcastReceiversModule_SyncCompletedReceiver;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_AttachMediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NewScoopTypeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFilterEditorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarMonthFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarTimelineFragment;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity;
import com.zaldetec.scoop.presentation.gallery.GalleryItemBuilder_MediaFileFragment;
import com.zaldetec.scoop.presentation.gallery.MediaFileFragment;
import com.zaldetec.scoop.presentation.groups.AddGroupActivity;
import com.zaldetec.scoop.presentation.groups.ExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindAddGroupActivity;
import com.zaldetec.scoop.presentation.groups.GroupsBuilder_BindExistingGroupFoundActivity;
import com.zaldetec.scoop.presentation.login.LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginActivity;
import com.zaldetec.scoop.presentation.login.LoginBuilder_LoginDialog;
import com.zaldetec.scoop.presentation.login.dialog.LoginDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_MediaSelecitonDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder_TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog;
import com.zaldetec.scoop.presentation.media.TakeOneMorePictureDialog;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity_MembersInjector;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput;
import com.zaldetec.scoop.presentation.scooplist.ScoopListBuilder_ScoopListFragment$app_release;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment;
import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver;
import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver_MembersInjector;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator;
import dagger.internal.Preconditions;

/**
 * Root of the object graph. Each nested subcomponent and factory holds a reference to this
 * instance. Every activity, fragment, dialog and receiver they inject therefore draws its
 * dependencies from the one set of providers kept here.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Self-reference under the same name the nested classes use. Code here and in the subcomponents
   * reads providers the same way, through appComponent.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Injects one ScoopFormSectionAndFieldsActivity. The activity handed to the constructor is not
   * kept, and fields are set only when inject is called.
   */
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
     * Built anew on every call, so each injected activity gets its own calculator. The five DAOs
     * come from the root component's providers and are shared only as far as those providers share
     * them.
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
     * Fields declared in AttachMediaActivity are set first, then the activity's own fields.
     * Passing this activity to AttachMediaActivity_MembersInjector compiles only because
     * ScoopFormSectionAndFieldsActivity is an AttachMediaActivity. If that superclass changes,
     * this call has to change with it.
     */
    private ScoopFormSectionAndFieldsActivity injectScoopFormSectionAndFieldsActivity(
        ScoopFormSectionAndFieldsActivity instance) {
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(
          instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      ScoopFormSectionAndFieldsActivity_MembersInjector.injectScoopFieldsRepository(
          instance, (ScoopFieldsRepository) appComponent.provideScoopFieldRepositoryProvider.get());
      // The view-model factory is asked of the root component at injection time. This subcomponent
      // never stores it.
      ScoopFormSectionAndFieldsActivity_MembersInjector.injectVmFactory(
          instance, appComponent.daggerViewModelFactory());
      ScoopFormSectionAndFieldsActivity_MembersInjector.injectScoringCalculator(
          instance, legacyScoringCalculator());
      return instance;
    }
  }

  /**
   * Injects ScoopFilterEditorActivity, whose only dependency here is the SyncHelper.
   */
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
     * Returns the same instance it was given. The public inject method discards that return value.
     */
    private ScoopFilterEditorActivity injectScoopFilterEditorActivity(
        ScoopFilterEditorActivity instance) {
      ScoopFilterEditorActivity_MembersInjector.injectSyncHelper(
          instance, (SyncHelper) appComponent.provideSyncHelperProvider.get());
      return instance;
    }
  }

  /**
   * Injects NewScoopTypeActivity with the SyncRepository from the root component.
   */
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

    private NewScoopTypeActivity injectNewScoopTypeActivity(NewScoopTypeActivity instance) {
      NewScoopTypeActivity_MembersInjector.injectSyncRepository(
          instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects AttachMediaActivity with its local media file source.
   * ScoopFormSectionAndFieldsActivity sets the same field through the same injector call.
   */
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

    private AttachMediaActivity injectAttachMediaActivity(AttachMediaActivity instance) {
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(
          instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Injects RefreshDataBroadcastReceiver. Injecting the same receiver twice gives it a second
   * RefreshDataUseCase, built from the same repository providers.
   */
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
     * A fresh use case per injection, combining the scoops and filters repositories from the root
     * component.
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

    private RefreshDataBroadcastReceiver injectRefreshDataBroadcastReceiver(
        RefreshDataBroadcastReceiver instance) {
      // The use case is created inside this call, so no instance is shared between receivers.
      RefreshDataBroadcastReceiver_MembersInjector.injectRefreshData(instance, refreshDataUseCase());
      RefreshDataBroadcastReceiver_MembersInjector.injectSyncRepository(
          instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * The factories below all have one shape. Each holds the root component, and every create call
   * builds a new subcomponent bound to the screen object it was given. Nothing is cached between
   * calls.
   */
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
      // Dagger's checkNotNull throws NullPointerException on a null argument. A missing dialog
      // therefore fails here, before any subcomponent exists, rather than later during injection.
      Preconditions.checkNotNull(dialog);
      return new TakeOneMorePictureDialogSubcomponentImpl(appComponent, dialog);
    }
  }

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
      // Same null rule: a null dialog is rejected before the subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new MediaSelectionDialogSubcomponentImpl(appComponent, dialog);
    }
  }

  private static final class LoginDialogSubcomponentFactory
      implements LoginBuilder_LoginDialog.LoginDialogSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LoginDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginBuilder_LoginDialog.LoginDialogSubcomponent create(LoginDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new LoginDialogSubcomponentImpl(appComponent, dialog);
    }
  }

  private static final class LoginActivitySubcomponentFactory
      implements LoginBuilder_LoginActivity.LoginActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LoginActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginBuilder_LoginActivity.LoginActivitySubcomponent create(LoginActivity activity) {
      // A null activity is rejected here with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(appComponent, activity);
    }
  }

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
      // A null activity is rejected here, so the subcomponent always holds a non-null instance.
      Preconditions.checkNotNull(activity);
      return new ExistingGroupFoundActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class AddGroupActivitySubcomponentFactory
      implements GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AddGroupActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent create(
        AddGroupActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddGroupActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class MediaFileFragmentSubcomponentFactory
      implements GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MediaFileFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent create(
        MediaFileFragment fragment) {
      // A null fragment is rejected here, so the subcomponent always holds a non-null instance.
      Preconditions.checkNotNull(fragment);
      return new MediaFileFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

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
      Preconditions.checkNotNull(fragment);
      return new ScoopListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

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
      // Each calendar fragment gets its own factory and subcomponent. Timeline, month and host
      // fragments never share one.
      Preconditions.checkNotNull(fragment);
      return new CalendarTimelineFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  private static final class CalendarMonthFragmentSubcomponentFactory
      implements CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CalendarMonthFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent create(
        CalendarMonthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CalendarMonthFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  private static final class CalendarHostFragmentSubcomponentFactory
      implements CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CalendarHostFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent create(
        CalendarHostFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CalendarHostFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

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
      // Each field editor screen in the scoop form (address, date-time, text or number input,
      // field selection) has its own factory. The null check applies to each one separately.
      Preconditions.checkNotNull(activity);
      return new ScoopFieldAddressActivitySubcomponentImpl(appComponent, activity);
    }
  }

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
      Preconditions.checkNotNull(activity);
      return new ScoopFieldDateTimeActivitySubcomponentImpl(appComponent, activity);
    }
  }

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
      Preconditions.checkNotNull(activity);
      return new ScoopFieldTextNumberInputActivitySubcomponentImpl(appComponent, activity);
    }
  }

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
      Preconditions.checkNotNull(activity);
      return new ScoopFieldSelectionActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class ScoopSectionListActivitySubcomponentFactory
      implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList
          .ScoopSectionListActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopSectionListActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }
}
