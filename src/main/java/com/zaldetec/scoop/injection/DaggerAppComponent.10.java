package com.zaldetec.scoop.injection;
import com.zaldetec.scoop.activities.AttachMediaActivity_MembersInjector;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.activities.FormSectionActivity_MembersInjector;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.MediaActivity_MembersInjector;
import com.zaldetec.scoop.activities.NotificationsCenterActivity;
import com.zaldetec.scoop.activities.NotificationsCenterActivity_MembersInjector;
import com.zaldetec.scoop.activities.ResetPWActivity;
import com.zaldetec.scoop.activities.ResetPWActivity_MembersInjector;
import com.zaldetec.scoop.activities.TemplateSelectorActivity;
import com.zaldetec.scoop.activities.TemplateSelectorActivity_MembersInjector;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.LogoutUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionBodyElementsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase;
import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayConditionSolver;
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver;
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.domain.sync.ChangeSyncModeUseCase;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.domain.synchronization.LocalDataManager;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.fragments.CommentListFragment;
import com.zaldetec.scoop.fragments.CommentListFragment_MembersInjector;
import com.zaldetec.scoop.fragments.CrewListFragment;
import com.zaldetec.scoop.fragments.CrewListFragment_MembersInjector;
import com.zaldetec.scoop.fragments.GroupListFragment;
import com.zaldetec.scoop.fragments.GroupListFragment_MembersInjector;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment_MembersInjector;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CrewFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormSectionActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_GroupListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_MediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NotificationCenterActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ResetPWActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopDetailsFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TemplateSelectorActivity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity_MembersInjector;
import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator;
import com.zaldetec.scoop.util.scoring.ScoopFieldsScoreCalculator;
import com.zaldetec.scoop.util.scoring.ScoopSubsectionsScoreCalculator;
import com.zaldetec.scoop.util.scoring.ScoringCalculator;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root implementation of AppComponent. Each nested subcomponent serves one activity or fragment
 * instance and reaches the shared providers only through its appComponent reference, because the
 * nested classes are static and hold no implicit outer instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  /**
   * Injects the API connection from the parent and a fresh AutoDisposable, so no two notification
   * screens share a disposable container.
   */
  private static final class NotificationsCenterActivitySubcomponentImpl implements LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent {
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
      // The cast is needed because the parent's provider fields are untyped; the bound type must
      // stay APIConnection or this fails at runtime.
      NotificationsCenterActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      // A new AutoDisposable on every injection, so disposing one screen's subscriptions never
      // touches another's.
      NotificationsCenterActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      return instance;
    }
  }

  /**
   * Same shape as the notifications subcomponent: shared API connection, per-instance
   * AutoDisposable.
   */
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
      ResetPWActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      ResetPWActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      return instance;
    }
  }

  /**
   * Same shape as the notifications subcomponent: shared API connection, per-instance
   * AutoDisposable.
   */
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
      TemplateSelectorActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      TemplateSelectorActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      return instance;
    }
  }

  /**
   * Builds the section loading chain for one comment list fragment; everything except the
   * condition solver and the parent's providers is created anew per call.
   */
  private static final class CommentListFragmentSubcomponentImpl implements LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final CommentListFragmentSubcomponentImpl commentListFragmentSubcomponentImpl = this;

    /**
     * Left unset by field initialisation; initialize must run before any factory method below, or
     * get() throws a NullPointerException.
     */
    private Provider<FormDisplayConditionSolver> provideFormDisplayConditionSolverProvider;

    private CommentListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        CommentListFragment fragment) {
      this.appComponent = appComponent;

      // Must stay in the constructor, ahead of any inject call, so the provider is in place before
      // formDisplayRuleSolver() reads it.
      initialize(fragment);
    }

    /**
     * Each call yields a new FormDisplayRuleSolver, but all of them wrap the one condition solver
     * cached by this subcomponent's SingleCheck.
     */
    private FormDisplayRuleSolver formDisplayRuleSolver() {
      return new FormDisplayRuleSolver(provideFormDisplayConditionSolverProvider.get());
    }

    private ApplyFormSectionRuleForSectionBodyElementsUseCase applyFormSectionRuleForSectionBodyElementsUseCase(
        ) {
      return new ApplyFormSectionRuleForSectionBodyElementsUseCase(formDisplayRuleSolver());
    }

    private ApplyFormSectionRuleForSingleSectionUseCase applyFormSectionRuleForSingleSectionUseCase(
        ) {
      // Two separate FormDisplayRuleSolver instances are built here, one direct and one inside the
      // body element use case; they share only the condition solver.
      return new ApplyFormSectionRuleForSingleSectionUseCase(formDisplayRuleSolver(), applyFormSectionRuleForSectionBodyElementsUseCase());
    }

    private ApplyFormSectionRuleForSectionsUseCase applyFormSectionRuleForSectionsUseCase() {
      return new ApplyFormSectionRuleForSectionsUseCase(applyFormSectionRuleForSingleSectionUseCase());
    }

    private ScoopSubsectionsScoreCalculator scoopSubsectionsScoreCalculator() {
      // The subsection calculator gets its own field calculator instance, distinct from the one
      // passed directly to ScoringCalculator.
      return new ScoopSubsectionsScoreCalculator(new ScoopFieldsScoreCalculator());
    }

    private ScoringCalculator scoringCalculator() {
      return new ScoringCalculator(new ScoopFieldsScoreCalculator(), scoopSubsectionsScoreCalculator());
    }

    private LoadScoopFormSectionListUseCase loadScoopFormSectionListUseCase() {
      // Rebuilds the whole rule, scoring and progress chain on every call; only the repository
      // comes from the parent's provider.
      return new LoadScoopFormSectionListUseCase((ScoopSectionRepository) appComponent.provideScoopSectionRepositoryProvider.get(), applyFormSectionRuleForSectionsUseCase(), scoringCalculator(), new ProgressCalculator());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommentListFragment fragment) {
      // SingleCheck caches the first solver for the lifetime of this subcomponent, so one fragment
      // reuses it, while another fragment's subcomponent builds its own. SingleCheck does not
      // lock, so concurrent first calls may each create one.
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
    }

    @Override
    public void inject(CommentListFragment fragment) {
      injectCommentListFragment(fragment);
    }

    private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
      // The view model factory is requested from the parent on every injection; whether it is
      // shared depends on that method.
      CommentListFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      CommentListFragment_MembersInjector.injectLoadSections(instance, loadScoopFormSectionListUseCase());
      CommentListFragment_MembersInjector.injectTasksLocalDataSource(instance, (TasksLocalDataSource) appComponent.tasksLocalDataSourceProvider.get());
      CommentListFragment_MembersInjector.injectCommentsLocalDataSource(instance, (CommentsLocalDataSource) appComponent.commentsLocalDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Only the view model factory is injected; no local bindings are needed.
   */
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

    private CrewListFragment injectCrewListFragment(CrewListFragment instance) {
      CrewListFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Uses the DAO-backed legacy scorer instead of the ScoringCalculator chain used by the other
   * screens.
   */
  private static final class FormSectionActivitySubcomponentImpl implements LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final FormSectionActivitySubcomponentImpl formSectionActivitySubcomponentImpl = this;

    private FormSectionActivitySubcomponentImpl(DaggerAppComponent appComponent,
        FormSectionActivity activity) {
      this.appComponent = appComponent;
    }

    private LegacyScoringCalculator legacyScoringCalculator() {
      // All five DAOs come from the parent's providers and are passed in this constructor order; a
      // new LegacyScoringCalculator is built for each injection.
      return new LegacyScoringCalculator((FormSectionEntityDao) appComponent.formSectionDaoProvider.get(), (ScoopSectionEntityDao) appComponent.scoopSectionDaoProvider.get(), (ScoopFieldEntityDao) appComponent.scoopFieldsDaoProvider.get(), (FormFieldEntityDao) appComponent.formFieldDaoProvider.get(), (ScoreSettingsDao) appComponent.scoreSettingsDaoProvider.get());
    }

    @Override
    public void inject(FormSectionActivity activity) {
      injectFormSectionActivity(activity);
    }

    private FormSectionActivity injectFormSectionActivity(FormSectionActivity instance) {
      FormSectionActivity_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      FormSectionActivity_MembersInjector.injectScoringCalculator(instance, legacyScoringCalculator());
      return instance;
    }
  }

  /**
   * Same section loading chain as the comment list subcomponent, with its own cached condition
   * solver.
   */
  private static final class MediaActivitySubcomponentImpl implements LegacyBindModule_MediaActivity.MediaActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final MediaActivitySubcomponentImpl mediaActivitySubcomponentImpl = this;

    /**
     * Assigned in initialize; reading it earlier gives a NullPointerException.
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

    private MediaActivity injectMediaActivity(MediaActivity instance) {
      // Fields declared in AttachMediaActivity are set before MediaActivity's own, so code in
      // MediaActivity that runs after injection sees both levels filled.
      AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      MediaActivity_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      MediaActivity_MembersInjector.injectLoadFormSections(instance, loadScoopFormSectionListUseCase());
      // The provider is called again for MediaActivity's own field; the two fields hold the same
      // object only if the parent scopes that provider.
      MediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, (LocalMediaFileDataSource) appComponent.localMediaFileDataSourceProvider.get());
      MediaActivity_MembersInjector.injectMediaMapper(instance, appComponent.mediaMapper());
      return instance;
    }
  }

  /**
   * Wires logout, sync mode switching and a direct sync repository into the scoop list screen.
   */
  private static final class ScoopsActivitySubcomponentImpl implements LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final ScoopsActivitySubcomponentImpl scoopsActivitySubcomponentImpl = this;

    private ScoopsActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScoopsActivity activity) {
      this.appComponent = appComponent;
    }

    private LogoutUseCase logoutUseCase() {
      // The argument order matches the LogoutUseCase constructor: auth service, local data
      // manager, user info repository, sync repository.
      return new LogoutUseCase((AuthService) appComponent.provideAuthServiceProvider.get(), (LocalDataManager) appComponent.provideLocalDataManagerProvider.get(), (UserInfoRepository) appComponent.provideUserInfoRepositoryProvider.get(), (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
    }

    private ChangeSyncModeUseCase changeSyncModeUseCase() {
      // This is the second of three sync repository requests in one injection; they yield one
      // instance only if the parent's provider is scoped.
      return new ChangeSyncModeUseCase((SyncRepository) appComponent.provideSyncRepositoryProvider.get());
    }

    @Override
    public void inject(ScoopsActivity activity) {
      injectScoopsActivity(activity);
    }

    private ScoopsActivity injectScoopsActivity(ScoopsActivity instance) {
      // A new LogoutUseCase and ChangeSyncModeUseCase are built per injection; neither is shared
      // between activity instances.
      ScoopsActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      ScoopsActivity_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      ScoopsActivity_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      ScoopsActivity_MembersInjector.injectChangeSyncModeUseCase(instance, changeSyncModeUseCase());
      ScoopsActivity_MembersInjector.injectSyncRepository(instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      ScoopsActivity_MembersInjector.injectViewModelFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Same section loading chain as the comment list subcomponent, plus API connection, sync
   * repository and a per-instance AutoDisposable.
   */
  private static final class ScoopDetailsFragmentSubcomponentImpl implements LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final ScoopDetailsFragmentSubcomponentImpl scoopDetailsFragmentSubcomponentImpl = this;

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

    private LoadScoopFormSectionListUseCase loadScoopFormSectionListUseCase() {
      return new LoadScoopFormSectionListUseCase((ScoopSectionRepository) appComponent.provideScoopSectionRepositoryProvider.get(), applyFormSectionRuleForSectionsUseCase(), scoringCalculator(), new ProgressCalculator());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScoopDetailsFragment fragment) {
      // Caches one condition solver per fragment's subcomponent; the same limit applies as
      // elsewhere, since SingleCheck does not lock.
      this.provideFormDisplayConditionSolverProvider = SingleCheck.provider(FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory.create());
    }

    @Override
    public void inject(ScoopDetailsFragment fragment) {
      injectScoopDetailsFragment(fragment);
    }

    private ScoopDetailsFragment injectScoopDetailsFragment(ScoopDetailsFragment instance) {
      ScoopDetailsFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      ScoopDetailsFragment_MembersInjector.injectAutoDisposable(instance, new AutoDisposable());
      ScoopDetailsFragment_MembersInjector.injectApiConnection(instance, (APIConnection) appComponent.provideApiConnectionProvider.get());
      // A fresh use case chain for each injection, so rule and scoring state is never carried over
      // from another fragment.
      ScoopDetailsFragment_MembersInjector.injectScoopFormUseCase(instance, loadScoopFormSectionListUseCase());
      ScoopDetailsFragment_MembersInjector.injectSyncRepository(instance, (SyncRepository) appComponent.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * DialogManager is built directly with no arguments, so each group list fragment gets its own.
   */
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

    private GroupListFragment injectGroupListFragment(GroupListFragment instance) {
      GroupListFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
      GroupListFragment_MembersInjector.injectVmFactory(instance, appComponent.daggerViewModelFactory());
      return instance;
    }
  }
}
