package com.zaldetec.scoop.injection;

import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase_Factory;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase_Factory;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayConditionSolver;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver_Factory;
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator_Factory;
import com.zaldetec.scoop.domain.media.CreateMediaFileUseCase;
import com.zaldetec.scoop.domain.media.CreateMediaFileUseCase_Factory;
import com.zaldetec.scoop.domain.media.MediaFileProvider;
import com.zaldetec.scoop.domain.media.MediaFileProvider_Factory;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase_Factory;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase_Factory;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase_Factory;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.presentation.calendar.CalendarBuilder_CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment;
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment_MembersInjector;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity_MembersInjector;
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
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel_Factory;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel_Factory_Impl;
import com.zaldetec.scoop.util.scoring.ScoopFieldsScoreCalculator_Factory;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator_Factory;
import com.zaldetec.scoop.util.scoring.ScoringCalculator;
import com.zaldetec.scoop.util.scoring.ScoringCalculator_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Subcomponents receive this reference in their constructors and read the app component's
   * provider fields through it.
   */
  private final DaggerAppComponent appComponent = this;

  private Provider<LoadScoopAutoIndexWorker.Factory> factoryProvider;

  /**
   * This subcomponent holds no providers of its own. Everything it injects comes from the app
   * component, except the DialogManager, which is new on each injection.
   */
  private static final class CalendarHostFragmentSubcomponentImpl implements CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private CalendarHostFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        CalendarHostFragment fragment) {

      this.appComponent = appComponent;

    }

    @Override
    public void inject(CalendarHostFragment fragment) {
      injectCalendarHostFragment(fragment);
    }

    private CalendarHostFragment injectCalendarHostFragment(CalendarHostFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      CalendarHostFragment_MembersInjector.injectViewModelFactory(instance, appComponent.daggerViewModelFactory());
      // A new DialogManager is made on each call, so no two injected fragments share one.
      CalendarHostFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  /**
   * The date-time, text-number and field-selection subcomponents build the same chain as this one.
   * Each subcomponent instance builds its own chain, so use cases are shared between instances
   * only where the app component's own providers share them.
   */
  private static final class ScoopFieldAddressActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent {
    private final ScoopFieldAddressActivitySubcomponentImpl scoopFieldAddressActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<FormFieldValueEditViewModel.Factory> factoryProvider;

    /**
     * This field keeps the concrete factory type because the Impl wrapper is created from it.
     */
    private FormFieldValueEditViewModel_Factory formFieldValueEditViewModelProvider;

    private Provider<UpdateFieldUseCase> updateFieldUseCaseProvider;

    private Provider<CreateMediaFileUseCase> createMediaFileUseCaseProvider;

    private Provider<MediaFileProvider> mediaFileProvider;

    private Provider<AddMediaToFieldUseCase> addMediaToFieldUseCaseProvider;

    private ScoopFieldAddressActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFieldAddressActivity activity) {

      this.appComponent = appComponent;

      initialize(activity);

    }

    /**
     * Each create call captures the providers passed to it at that moment, so these assignments
     * must stay in this order. A provider read before its own line runs would be captured as null
     * and would fail only when get() is first called. The update and media use cases come first,
     * then the view model factory, then its Impl wrapper.
     */
    private void initialize(final ScoopFieldAddressActivity activity) {
      // These lines read the app component's provider fields directly, so the app component must
      // be fully initialized before any subcomponent is constructed.
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      // Nothing scopes this provider here, so every AddMediaToFieldUseCase built from it gets a
      // new MediaFileProvider over the same four directories.
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      // The scoop field repository provider reaches the view model three ways: directly, through
      // UpdateFieldUseCase and through AddMediaToFieldUseCase. Whether all three see one
      // repository depends on how the app component scopes that provider, not on this class.
      this.formFieldValueEditViewModelProvider = FormFieldValueEditViewModel_Factory.create(appComponent.provideScoopFieldRepositoryProvider, updateFieldUseCaseProvider, addMediaToFieldUseCaseProvider);
      this.factoryProvider = FormFieldValueEditViewModel_Factory_Impl.create(formFieldValueEditViewModelProvider);
    }

    @Override
    public void inject(ScoopFieldAddressActivity activity) {
      injectScoopFieldAddressActivity(activity);
    }

    private ScoopFieldAddressActivity injectScoopFieldAddressActivity(
        ScoopFieldAddressActivity instance) {
      // Each argument here is computed independently, so no call feeds a later one. This activity
      // sets the main view model factory before the dialog manager, while the other activities set
      // it after.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      // The view model factory is read from the provider at injection time, which works only
      // because initialize has already run in the constructor.
      ScoopFieldAddressActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldAddressActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      // Each activity gets its own DialogManager.
      ScoopFieldAddressActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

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

    private ScoopFieldDateTimeActivity injectScoopFieldDateTimeActivity(
        ScoopFieldDateTimeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      // As in the address activity, the factory comes from the chain built in this subcomponent's
      // constructor.
      ScoopFieldDateTimeActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldDateTimeActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopFieldDateTimeActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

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

    private ScoopFieldTextNumberInputActivity injectScoopFieldTextNumberInputActivity(
        ScoopFieldTextNumberInputActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFieldTextNumberInputActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopFieldTextNumberInputActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      ScoopFieldTextNumberInputActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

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
   */
  private static final class ScoopSectionListActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent {
    private final ScoopSectionListActivitySubcomponentImpl scoopSectionListActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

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

    private void initialize(final ScoopSectionListActivity activity) {
      // SingleCheck keeps the first solver it gets, so the rule solver and every use case built
      // from it in this subcomponent share one FormDisplayConditionSolver. The check is not
      // locked. Two threads asking at once for the first time may each build one, so the solver
      // must not depend on being unique.
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
      this.formDisplayRuleSolverProvider = FormDisplayRuleSolver_Factory.create(provideFormDisplayConditionSolverProvider);
      this.applyFormSectionRuleForSectionBodyElementsUseCaseProvider = ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory.create(formDisplayRuleSolverProvider);
      this.applyFormSectionRuleForSingleSectionUseCaseProvider = ApplyFormSectionRuleForSingleSectionUseCase_Factory.create(formDisplayRuleSolverProvider, applyFormSectionRuleForSectionBodyElementsUseCaseProvider);
      this.applyFormSectionRuleForSectionsUseCaseProvider = ApplyFormSectionRuleForSectionsUseCase_Factory.create(applyFormSectionRuleForSingleSectionUseCaseProvider);
      this.scoopSubsectionsScoreCalculatorProvider = ScoopSubsectionsScoreCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create());
      // A second ScoopFieldsScoreCalculator factory is created here instead of reusing the one
      // above. Nothing scopes it, so the scoring calculator and the subsection calculator each
      // receive their own field calculator.
      this.scoringCalculatorProvider = ScoringCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create(), scoopSubsectionsScoreCalculatorProvider);
      // The progress calculator factory is created inline and unscoped, so each load use case gets
      // its own calculator.
      this.loadScoopFormSectionListUseCaseProvider = LoadScoopFormSectionListUseCase_Factory.create(appComponent.provideScoopSectionRepositoryProvider, applyFormSectionRuleForSectionsUseCaseProvider, scoringCalculatorProvider, ProgressCalculator_Factory.create());
      // The section repository provider goes to the view model both directly and through the load
      // use case.
      this.scoopSectionListViewModelProvider = ScoopSectionListViewModel_Factory.create(loadScoopFormSectionListUseCaseProvider, appComponent.provideScoopSectionRepositoryProvider);
      this.factoryProvider = ScoopSectionListViewModel_Factory_Impl.create(scoopSectionListViewModelProvider);
    }

    @Override
    public void inject(ScoopSectionListActivity activity) {
      injectScoopSectionListActivity(activity);
    }
  }
}
