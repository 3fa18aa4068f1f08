package com.zaldetec.scoop.injection;

import com.zaldetec.scoop.activities.AttachMediaActivity_MembersInjector;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity_MembersInjector;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity_MembersInjector;
import com.zaldetec.scoop.activities.ImageGalleryActivity;
import com.zaldetec.scoop.activities.ImageGalleryActivity_MembersInjector;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity_MembersInjector;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory;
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
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionBodyElementsUseCase_Factory;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.AddMediaToFieldUseCase_Factory;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase;
import com.zaldetec.scoop.domain.scoopfields.UpdateFieldUseCase_Factory;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.fragments.CommentFeedFragment;
import com.zaldetec.scoop.fragments.CommentFeedFragment_MembersInjector;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.injection.modules.AppModule_ProvidePhoneNumberFinderFactory;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_BarcodeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentFeedFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormFieldSignatureActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ImageGalleryActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NotificationCenterActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TextMarkupActivity;
import com.zaldetec.scoop.injection.modules.ServicesModule_MessagingService;
import com.zaldetec.scoop.network.push.ScoopFcmListenerService;
import com.zaldetec.scoop.network.push.ScoopFcmListenerService_MembersInjector;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.geolocation.LocationSettingsManager;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager_Factory;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager_Factory_Impl;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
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
import com.zaldetec.scoop.util.PhoneNumberFinder;
import com.zaldetec.scoop.util.scoring.ScoopFieldsScoreCalculator_Factory;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator_Factory;
import com.zaldetec.scoop.util.scoring.ScoringCalculator;
import com.zaldetec.scoop.util.scoring.ScoringCalculator_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root graph for the app. It holds app-wide providers that the nested activity, fragment and
 * service subcomponents below read through their appComponent reference.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The three worker factory providers are kept on the root graph rather than in any subcomponent,
   * so they do not depend on an activity or service instance.
   */
  private Provider<LoadScoopAutoIndexWorker.Factory> factoryProvider;

  private Provider<LoadInitialDataWorker.Factory> factoryProvider2;

  private Provider<DownloadScoopGlobalFieldsWorker.Factory> factoryProvider3;

  private final DaggerAppComponent appComponent = this;

  /**
   * Injects ScoopSectionListActivity. Each call fetches the activity's dependencies fresh from the
   * providers held here and on the root graph.
   */
  private static final class ScoopSectionListActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent {
    private Provider<ScoopSectionListViewModel.Factory> factoryProvider;

    private final DaggerAppComponent appComponent;

    /**
     * Members of the DaggerAppCompatActivity supertype are injected before the activity's own
     * fields, the same order used for the other activities.
     */
    private ScoopSectionListActivity injectScoopSectionListActivity(ScoopSectionListActivity instance) {
      // DaggerAppCompatActivity uses this dispatching injector to inject the fragments it hosts,
      // so it has to be set along with the activity's own fields.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopSectionListActivity_MembersInjector.injectVmFactory(instance, factoryProvider.get());
      ScoopSectionListActivity_MembersInjector.injectMainVmFactory(instance, appComponent.daggerViewModelFactory());
      // A new DialogManager is built on every injection, so it is never shared between activity
      // instances.
      ScoopSectionListActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  /**
   * Subcomponent for ScoopFormSectionFieldsActivity. The provider chain is built once in
   * initialize(), when the subcomponent is constructed. Every inject() through this subcomponent
   * then reuses those providers.
   */
  private static final class ScoopFormSectionFieldsActivitySubcomponentImpl implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent {
    private MediaNavigatorManager_Factory mediaNavigatorManagerProvider;

    private ScoopSectionFieldsViewModel_Factory scoopSectionFieldsViewModelProvider;

    private FormFieldValueChangeManager_Factory formFieldValueChangeManagerProvider;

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

    /**
     * appComponent must be assigned before initialize() runs, because initialize() reads the root
     * graph's providers through it.
     */
    private ScoopFormSectionFieldsActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopFormSectionFieldsActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);

    }

    /**
     * The order of assignments matters. Each provider has to be set before a later line passes it
     * into a factory, and a field that is still null at that point would be captured as null. For
     * example, the rule solver is set on the line that builds the section-body use case, before
     * the single-section use case reuses it.
     */
    private void initialize(final ScoopFormSectionFieldsActivity activity) {
      // SingleCheck caches the first PhoneNumberFinder it creates, scoped to this subcomponent.
      // Every injection through this subcomponent gets that same finder, while a new subcomponent
      // builds its own.
      this.providePhoneNumberFinderProvider = SingleCheck.provider(AppModule_ProvidePhoneNumberFinderFactory.create(appComponent.appModule, appComponent.contextProvider));
      // The nested assignments run from the inside out: first the cached condition solver, then
      // the rule solver that wraps it, then the body-elements use case.
      // formDisplayRuleSolverProvider is reused on the next line, so this line has to come first.
      this.applyFormSectionRuleForSectionBodyElementsUseCaseProvider = ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory.create(formDisplayRuleSolverProvider = FormDisplayRuleSolver_Factory.create(provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create())));
      this.applyFormSectionRuleForSingleSectionUseCaseProvider = ApplyFormSectionRuleForSingleSectionUseCase_Factory.create(formDisplayRuleSolverProvider, applyFormSectionRuleForSectionBodyElementsUseCaseProvider);
      // The score calculator factory is created separately here and on the next line, so the
      // subsection calculator and the top-level calculator each get their own factory.
      this.scoopSubsectionsScoreCalculatorProvider = ScoopSubsectionsScoreCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create());
      this.scoringCalculatorProvider = ScoringCalculator_Factory.create(ScoopFieldsScoreCalculator_Factory.create(), scoopSubsectionsScoreCalculatorProvider);
      this.loadScoopFormSectionBodyElementsUseCaseProvider = LoadScoopFormSectionBodyElementsUseCase_Factory.create(appComponent.provideScoopSectionRepositoryProvider, applyFormSectionRuleForSingleSectionUseCaseProvider, scoringCalculatorProvider, ProgressCalculator_Factory.create());
      this.createMediaFileUseCaseProvider = CreateMediaFileUseCase_Factory.create(appComponent.provideChangesRepositoryProvider, appComponent.provideMediaFilesRepositoryProvider, appComponent.provideUserInfoRepositoryProvider);
      // The four directory providers are passed by position. Their order has to match the
      // parameter order of MediaFileProvider's factory.
      this.mediaFileProvider = MediaFileProvider_Factory.create(appComponent.tasksFilesDirProvider, appComponent.commentsDirProvider, appComponent.scoopsFilesDirProvider, appComponent.globalFilesDirProvider);
      // Needs createMediaFileUseCaseProvider and mediaFileProvider from the two lines above, so
      // those must be assigned first.
      this.addMediaToFieldUseCaseProvider = AddMediaToFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider, createMediaFileUseCaseProvider, mediaFileProvider, appComponent.provideLocationServiceProvider);
      this.updateFieldUseCaseProvider = UpdateFieldUseCase_Factory.create(appComponent.provideScoopFieldRepositoryProvider);
      // The view model is exposed through a generated Factory, not a plain instance. The activity
      // calls it to create the view model and supplies any arguments that are not bound in this
      // graph. loadScoopFormSectionBodyElementsUseCaseProvider, addMediaToFieldUseCaseProvider and
      // updateFieldUseCaseProvider must already be set at this point.
      this.factoryProvider = ScoopSectionFieldsViewModel_Factory_Impl.create(scoopSectionFieldsViewModelProvider = ScoopSectionFieldsViewModel_Factory.create(loadScoopFormSectionBodyElementsUseCaseProvider, addMediaToFieldUseCaseProvider, appComponent.provideScoopFieldRepositoryProvider, appComponent.provideScoopSectionRepositoryProvider, updateFieldUseCaseProvider));
      // The value navigator and value extractor are unscoped, so each manager the factory creates
      // gets fresh ones.
      this.factoryProvider2 = FormFieldValueChangeManager_Factory_Impl.create(formFieldValueChangeManagerProvider = FormFieldValueChangeManager_Factory.create(FormFieldValueNavigator_Factory.create(), FormFieldValueExtractor_Factory.create()));
      this.factoryProvider3 = MediaNavigatorManager_Factory_Impl.create(mediaNavigatorManagerProvider = MediaNavigatorManager_Factory.create(appComponent.createTemporaryMediaFileUseCaseProvider, appComponent.createMediaObjectForTempFileUseCaseProvider));
    }

    @Override
    public void inject(ScoopFormSectionFieldsActivity activity) {
      injectScoopFormSectionFieldsActivity(activity);
    }

    /**
     * Fields are injected in a fixed order, starting with the supertype's android injector.
     * FailMessageProvider, DialogManager, AutoDisposable and LocationSettingsManager are created
     * new on each call. The three Factory objects come from the providers built in initialize().
     */
    private ScoopFormSectionFieldsActivity injectScoopFormSectionFieldsActivity(ScoopFormSectionFieldsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ScoopFormSectionFieldsActivity_MembersInjector.injectFailMessageProvider(instance, new ScoopFieldFailMessageProvider());
      ScoopFormSectionFieldsActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
      // Returns the finder cached by SingleCheck, so repeated injections through this subcomponent
      // share one instance.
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

  /**
   * Injects ScoopFcmListenerService directly from root-graph providers. This subcomponent keeps no
   * state of its own beyond the root reference.
   */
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
     * The API connection and sync helper are taken from the root graph at injection time. Whether
     * the service shares them with other classes depends on how those providers are scoped.
     */
    private ScoopFcmListenerService injectScoopFcmListenerService(ScoopFcmListenerService instance) {
      ScoopFcmListenerService_MembersInjector.injectApiConnection(instance, appComponent.provideApiConnectionProvider.get());
      ScoopFcmListenerService_MembersInjector.injectSyncHelper(instance, appComponent.provideSyncHelperProvider.get());
      return instance;
    }
  }

  /**
   * Injects BarcodeCaptureActivity with the root graph's scoop fields local data source. No
   * android injector is set on this activity.
   */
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

    private BarcodeCaptureActivity injectBarcodeCaptureActivity(BarcodeCaptureActivity instance) {
      BarcodeCaptureActivity_MembersInjector.injectLocalDataSource(instance, appComponent.scoopFieldsLocalDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Injects ImageGalleryActivity with the root graph's local media file data source.
   */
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

    private ImageGalleryActivity injectImageGalleryActivity(ImageGalleryActivity instance) {
      ImageGalleryActivity_MembersInjector.injectLocalMediaFileDataSource(instance, appComponent.localMediaFileDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Injects CommentFeedFragment with the tasks and comments local data sources from the root
   * graph.
   */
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

    private CommentFeedFragment injectCommentFeedFragment(CommentFeedFragment instance) {
      CommentFeedFragment_MembersInjector.injectTasksLocalDataSource(instance, appComponent.tasksLocalDataSourceProvider.get());
      CommentFeedFragment_MembersInjector.injectCommentsLocalDataSource(instance, appComponent.commentsLocalDataSourceProvider.get());
      return instance;
    }
  }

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
      // The field declared on AttachMediaActivity is set before TextMarkupActivity's own fields,
      // because supertype members are injected first.
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, appComponent.localMediaFileDataSourceProvider.get());
      TextMarkupActivity_MembersInjector.injectTasksLocalDataSource(instance, appComponent.tasksLocalDataSourceProvider.get());
      TextMarkupActivity_MembersInjector.injectCommentsLocalDataSource(instance, appComponent.commentsLocalDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Injects FormFieldSignatureActivity with the same scoop fields local data source provider that
   * BarcodeCaptureActivity uses.
   */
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
      FormFieldSignatureActivity_MembersInjector.injectScoopFieldsLocalDataSource(instance, appComponent.scoopFieldsLocalDataSourceProvider.get());
      return instance;
    }
  }

  private static final class NotificationsCenterActivitySubcomponentImpl implements LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent {
    private final NotificationsCenterActivitySubcomponentImpl notificationsCenterActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;
  }
}
