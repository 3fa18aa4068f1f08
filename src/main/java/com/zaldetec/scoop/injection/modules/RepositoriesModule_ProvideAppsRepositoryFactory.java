/*
 * Assembles an AppsRepository for a Dagger graph from thirteen collaborators: a remote AppsApi,
 * nine local data sources, a display-rule mapper and two display-rule DAOs. The constructor only
 * stores one Provider per collaborator, and nothing is resolved until get(). get() pulls every
 * provider and passes the results, in a fixed order, to provideAppsRepository(). That static
 * method forwards them to RepositoriesModule.INSTANCE and rejects a null repository. Unlike the
 * stateless factories, create() builds a new factory for each set of providers.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.apps.AppsRepository;
import com.zaldetec.scoop.infrastructure.apps.AppsApi;
import com.zaldetec.scoop.infrastructure.apps.AppsLocalDataSource;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource;
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource;
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource;
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAppsRepositoryFactory implements Factory<AppsRepository> {
  /**
   * Each provider field below is kept for the factory's lifetime and called on every get(). An
   * exception from any one of them propagates out of get(), and no repository is built.
   */
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<AppsLocalDataSource> appsLocalDataSourceProvider;

  private final Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider;

  private final Provider<FormsLocalDataSource> formsLocalDataSourceProvider;

  /**
   * The field is named permissionLocalDataSourceProvider while its type and the static method's
   * parameter use the plural "permissions".
   */
  private final Provider<PermissionsLocalDataSource> permissionLocalDataSourceProvider;

  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private final Provider<WorkflowsLocalDataSource> workflowsLocalDataSourceProvider;

  private final Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider;

  private final Provider<RolesLocalDataSource> rolesLocalDataSourceProvider;

  private final Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

  private final Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  /**
   * The role and stage display-rule DAOs come in as raw DAOs, not data sources, and take the last
   * two argument positions.
   */
  private final Provider<ConditionalDisplayRuleRoleEntityDao> conditionalDisplayRuleRoleEntityDaoProvider;

  private final Provider<ConditionalDisplayRuleStageEntityDao> conditionalDisplayRuleStageEntityDaoProvider;

  /**
   * The constructor stores the providers without calling them, so no collaborator is created while
   * the graph is wired.
   */
  public RepositoriesModule_ProvideAppsRepositoryFactory(
      Provider<AppsApi> appsApiProvider,
      Provider<AppsLocalDataSource> appsLocalDataSourceProvider,
      Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider,
      Provider<FormsLocalDataSource> formsLocalDataSourceProvider,
      Provider<PermissionsLocalDataSource> permissionLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<WorkflowsLocalDataSource> workflowsLocalDataSourceProvider,
      Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider,
      Provider<RolesLocalDataSource> rolesLocalDataSourceProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider,
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider,
      Provider<ConditionalDisplayRuleRoleEntityDao> conditionalDisplayRuleRoleEntityDaoProvider,
      Provider<ConditionalDisplayRuleStageEntityDao> conditionalDisplayRuleStageEntityDaoProvider) {
    // The assignments follow parameter order, and the final fields keep the providers fixed after
    // construction.
    this.appsApiProvider = appsApiProvider;
    this.appsLocalDataSourceProvider = appsLocalDataSourceProvider;
    this.notificationsLocalDataSourceProvider = notificationsLocalDataSourceProvider;
    this.formsLocalDataSourceProvider = formsLocalDataSourceProvider;
    this.permissionLocalDataSourceProvider = permissionLocalDataSourceProvider;
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
    this.workflowsLocalDataSourceProvider = workflowsLocalDataSourceProvider;
    this.filtersLocalDataSourceProvider = filtersLocalDataSourceProvider;
    this.rolesLocalDataSourceProvider = rolesLocalDataSourceProvider;
    this.formDisplayRulesLocalDataSourceProvider = formDisplayRulesLocalDataSourceProvider;
    this.formDisplayRulesMapperProvider = formDisplayRulesMapperProvider;
    this.conditionalDisplayRuleRoleEntityDaoProvider = conditionalDisplayRuleRoleEntityDaoProvider;
    this.conditionalDisplayRuleStageEntityDaoProvider = conditionalDisplayRuleStageEntityDaoProvider;
  }

  @Override
  public AppsRepository get() {
    // Each get() calls all thirteen providers once, in field declaration order, then builds the
    // repository. Whether those providers return fresh or shared objects is decided by them, not
    // by this factory.
    return provideAppsRepository(
        appsApiProvider.get(),
        appsLocalDataSourceProvider.get(),
        notificationsLocalDataSourceProvider.get(),
        formsLocalDataSourceProvider.get(),
        permissionLocalDataSourceProvider.get(),
        commentsLocalDataSourceProvider.get(),
        workflowsLocalDataSourceProvider.get(),
        filtersLocalDataSourceProvider.get(),
        rolesLocalDataSourceProvider.get(),
        formDisplayRulesLocalDataSourceProvider.get(),
        formDisplayRulesMapperProvider.get(),
        conditionalDisplayRuleRoleEntityDaoProvider.get(),
        conditionalDisplayRuleStageEntityDaoProvider.get());
  }

  /**
   * Every parameter has a distinct type, so swapping two arguments fails to compile instead of
   * wiring the wrong collaborator.
   */
  public static RepositoriesModule_ProvideAppsRepositoryFactory create(
      Provider<AppsApi> appsApiProvider,
      Provider<AppsLocalDataSource> appsLocalDataSourceProvider,
      Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider,
      Provider<FormsLocalDataSource> formsLocalDataSourceProvider,
      Provider<PermissionsLocalDataSource> permissionLocalDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<WorkflowsLocalDataSource> workflowsLocalDataSourceProvider,
      Provider<FiltersLocalDataSource> filtersLocalDataSourceProvider,
      Provider<RolesLocalDataSource> rolesLocalDataSourceProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider,
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider,
      Provider<ConditionalDisplayRuleRoleEntityDao> conditionalDisplayRuleRoleEntityDaoProvider,
      Provider<ConditionalDisplayRuleStageEntityDao> conditionalDisplayRuleStageEntityDaoProvider) {
    return new RepositoriesModule_ProvideAppsRepositoryFactory(
        appsApiProvider,
        appsLocalDataSourceProvider,
        notificationsLocalDataSourceProvider,
        formsLocalDataSourceProvider,
        permissionLocalDataSourceProvider,
        commentsLocalDataSourceProvider,
        workflowsLocalDataSourceProvider,
        filtersLocalDataSourceProvider,
        rolesLocalDataSourceProvider,
        formDisplayRulesLocalDataSourceProvider,
        formDisplayRulesMapperProvider,
        conditionalDisplayRuleRoleEntityDaoProvider,
        conditionalDisplayRuleStageEntityDaoProvider);
  }

  /**
   * Lets a caller that already holds all thirteen objects build the repository directly, without
   * going through providers.
   */
  public static AppsRepository provideAppsRepository(
      AppsApi appsApi,
      AppsLocalDataSource appsLocalDataSource,
      NotificationsLocalDataSource notificationsLocalDataSource,
      FormsLocalDataSource formsLocalDataSource,
      PermissionsLocalDataSource permissionsLocalDataSource,
      CommentsLocalDataSource commentsLocalDataSource,
      WorkflowsLocalDataSource workflowsLocalDataSource,
      FiltersLocalDataSource filtersLocalDataSource,
      RolesLocalDataSource rolesLocalDataSource,
      FormDisplayRulesLocalDataSource formDisplayRulesLocalDataSource,
      FormDisplayRulesMapper formDisplayRulesMapper,
      ConditionalDisplayRuleRoleEntityDao conditionalDisplayRuleRoleEntityDao,
      ConditionalDisplayRuleStageEntityDao conditionalDisplayRuleStageEntityDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // either yields a repository or throws.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModule.INSTANCE.provideAppsRepository(
            appsApi,
            appsLocalDataSource,
            notificationsLocalDataSource,
            formsLocalDataSource,
            permissionsLocalDataSource,
            commentsLocalDataSource,
            workflowsLocalDataSource,
            filtersLocalDataSource,
            rolesLocalDataSource,
            formDisplayRulesLocalDataSource,
            formDisplayRulesMapper,
            conditionalDisplayRuleRoleEntityDao,
            conditionalDisplayRuleStageEntityDao));
  }
}
