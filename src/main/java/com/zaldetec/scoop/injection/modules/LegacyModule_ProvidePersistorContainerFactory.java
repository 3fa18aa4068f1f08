/*
 * Builds a PersistorContainer for dependency injection from thirty-five dependencies: thirty-two
 * persistors and three local data sources. The factory holds one Provider per dependency from the
 * moment it is constructed. Each call to get() resolves every provider in field order and passes
 * the results, position by position, to the static providePersistorContainer. That method
 * delegates to LegacyModule.INSTANCE and rejects a null result. The static create method and the
 * constructor take the same arguments in the same order. providePersistorContainer can also be
 * called directly with ready instances, which skips the providers.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.persistors.AppAssignmentPersistor;
import com.zaldetec.scoop.persistors.AppPersistor;
import com.zaldetec.scoop.persistors.CommentPersistor;
import com.zaldetec.scoop.persistors.CompanyMembershipPersistor;
import com.zaldetec.scoop.persistors.CompanyPersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleActionPersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRulePersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleRolePersistor;
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleStagePersistor;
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
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor;
import com.zaldetec.scoop.persistors.RolePersistor;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor;
import com.zaldetec.scoop.persistors.ScoopFilterPersistor;
import com.zaldetec.scoop.persistors.ScoopPersistor;
import com.zaldetec.scoop.persistors.ScoopSectionPersistor;
import com.zaldetec.scoop.persistors.UserPersistor;
import com.zaldetec.scoop.persistors.WorkflowStagePersistor;
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor;
import com.zaldetec.scoop.sync.PersistorContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so whoever holds it can ask for a PersistorContainer through get().
 * It stores no built container, so every get() calls the module method again; whether that yields
 * a new container is up to the module.
 */
public final class LegacyModule_ProvidePersistorContainerFactory implements Factory<PersistorContainer> {
  /**
   * Each field holds a Provider rather than an instance, so building this factory resolves
   * nothing; a persistor is fetched only when get() runs. No field is null-checked, so a null
   * provider shows up as a NullPointerException from get(), not from the constructor.
   */
  private final Provider<UserPersistor> userPersistorProvider;

  /**
   * Positions 2 to 6 of every argument list hold the company, company membership, role, group and
   * group membership persistors, in that order, right after the user persistor at position 1.
   */
  private final Provider<CompanyPersistor> companiesPersistorProvider;

  private final Provider<CompanyMembershipPersistor> companyMembershipPersistorProvider;

  private final Provider<RolePersistor> rolesPersistorProvider;

  private final Provider<GroupPersistor> groupsPersistorProvider;

  private final Provider<GroupMembershipPersistor> groupMembershipPersistorProvider;

  /**
   * The data source persistor and its choice persistor are the seventh and eighth arguments. Their
   * position in each call must match the module method's parameter list, not the import order
   * above.
   */
  private final Provider<DataSourcePersistor> dataSourcesPersistorProvider;

  private final Provider<DataSourceChoicePersistor> dataSourceChoicePersistorProvider;

  /**
   * Positions 9 to 11 hold the group global field, group global field value and global media file
   * persistors.
   */
  private final Provider<GroupGlobalFieldPersistor> groupGlobalFieldsPersistorProvider;

  private final Provider<GroupGlobalFieldValuePersistor> groupGlobalValuePersistorProvider;

  private final Provider<GlobalMediaFilePersistor> globalMediaFilePersistorProvider;

  /**
   * The app persistor is twelfth in every argument list; the form section and form field providers
   * after it take positions 13 and 14.
   */
  private final Provider<AppPersistor> appPersistorProvider;

  private final Provider<FormSectionPersistor> formSectionPersistorProvider;

  private final Provider<FormFieldPersistor> formFieldPersistorProvider;

  /**
   * Workflow stage and transition persistors sit at positions 15 and 16, followed by permission
   * scheme, role assignment and app assignment at 17 to 19.
   */
  private final Provider<WorkflowStagePersistor> workflowStagePersistorProvider;

  private final Provider<WorkflowTransitionPersistor> workflowTransitionPersistorProvider;

  private final Provider<PermissionSchemePersistor> permissionSchemePersistorProvider;

  private final Provider<RoleAssignmentPersistor> roleAssignmentPersistorProvider;

  private final Provider<AppAssignmentPersistor> appAssignmentPersistorProvider;

  /**
   * Scoop, scoop section and scoop field persistors take positions 20 to 22. Comment, crew member,
   * media file, scoop filter, notification and instruction viewing follow at 23 to 28.
   */
  private final Provider<ScoopPersistor> scoopPersistorProvider;

  private final Provider<ScoopSectionPersistor> scoopSectionPersistorProvider;

  private final Provider<ScoopFieldPersistor> scoopFieldsPersistorProvider;

  private final Provider<CommentPersistor> commentPersistorProvider;

  private final Provider<CrewMemberPersistor> crewMemberPersistorProvider;

  private final Provider<MediaFilePersistor> mediaFilePersistorProvider;

  private final Provider<ScoopFilterPersistor> scoopFilterPersistorProvider;

  private final Provider<NotificationPersistor> notificationPersistorProvider;

  private final Provider<InstructionViewingPersistor> instructionViewingPersistorProvider;

  /**
   * The four conditional display rule providers fill positions 29 to 32: rule, then action, role
   * and stage. get() resolves them in that same order, because Java evaluates call arguments left
   * to right.
   */
  private final Provider<ConditionalDisplayRulePersistor> conditionalDisplayRulePersistorProvider;

  private final Provider<ConditionalDisplayRuleActionPersistor> conditionalDisplayRuleActionPersistorProvider;

  private final Provider<ConditionalDisplayRuleRolePersistor> conditionalDisplayRuleRolePersistorProvider;

  private final Provider<ConditionalDisplayRuleStagePersistor> conditionalDisplayRuleStagePersistorProvider;

  /**
   * The last three providers supply local data sources rather than persistors. They fill positions
   * 33 to 35 and are resolved only after all thirty-two persistors.
   */
  private final Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  private final Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider;

  private final Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

  /**
   * Stores the thirty-five providers as given, without checking or calling them. Parameter order
   * matters: create passes its arguments straight through in this order, and get() forwards the
   * resolved values in the matching order.
   */
  public LegacyModule_ProvidePersistorContainerFactory(
      Provider<UserPersistor> userPersistorProvider,
      Provider<CompanyPersistor> companiesPersistorProvider,
      Provider<CompanyMembershipPersistor> companyMembershipPersistorProvider,
      Provider<RolePersistor> rolesPersistorProvider,
      Provider<GroupPersistor> groupsPersistorProvider,
      Provider<GroupMembershipPersistor> groupMembershipPersistorProvider,
      Provider<DataSourcePersistor> dataSourcesPersistorProvider,
      Provider<DataSourceChoicePersistor> dataSourceChoicePersistorProvider,
      Provider<GroupGlobalFieldPersistor> groupGlobalFieldsPersistorProvider,
      Provider<GroupGlobalFieldValuePersistor> groupGlobalValuePersistorProvider,
      Provider<GlobalMediaFilePersistor> globalMediaFilePersistorProvider,
      Provider<AppPersistor> appPersistorProvider,
      Provider<FormSectionPersistor> formSectionPersistorProvider,
      Provider<FormFieldPersistor> formFieldPersistorProvider,
      Provider<WorkflowStagePersistor> workflowStagePersistorProvider,
      Provider<WorkflowTransitionPersistor> workflowTransitionPersistorProvider,
      Provider<PermissionSchemePersistor> permissionSchemePersistorProvider,
      Provider<RoleAssignmentPersistor> roleAssignmentPersistorProvider,
      Provider<AppAssignmentPersistor> appAssignmentPersistorProvider,
      Provider<ScoopPersistor> scoopPersistorProvider,
      Provider<ScoopSectionPersistor> scoopSectionPersistorProvider,
      Provider<ScoopFieldPersistor> scoopFieldsPersistorProvider,
      Provider<CommentPersistor> commentPersistorProvider,
      Provider<CrewMemberPersistor> crewMemberPersistorProvider,
      Provider<MediaFilePersistor> mediaFilePersistorProvider,
      Provider<ScoopFilterPersistor> scoopFilterPersistorProvider,
      Provider<NotificationPersistor> notificationPersistorProvider,
      Provider<InstructionViewingPersistor> instructionViewingPersistorProvider,
      Provider<ConditionalDisplayRulePersistor> conditionalDisplayRulePersistorProvider,
      Provider<ConditionalDisplayRuleActionPersistor> conditionalDisplayRuleActionPersistorProvider,
      Provider<ConditionalDisplayRuleRolePersistor> conditionalDisplayRuleRolePersistorProvider,
      Provider<ConditionalDisplayRuleStagePersistor> conditionalDisplayRuleStagePersistorProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider) {
    this.userPersistorProvider = userPersistorProvider;
    this.companiesPersistorProvider = companiesPersistorProvider;
    this.companyMembershipPersistorProvider = companyMembershipPersistorProvider;
    this.rolesPersistorProvider = rolesPersistorProvider;
    this.groupsPersistorProvider = groupsPersistorProvider;
    this.groupMembershipPersistorProvider = groupMembershipPersistorProvider;
    this.dataSourcesPersistorProvider = dataSourcesPersistorProvider;
    this.dataSourceChoicePersistorProvider = dataSourceChoicePersistorProvider;
    this.groupGlobalFieldsPersistorProvider = groupGlobalFieldsPersistorProvider;
    this.groupGlobalValuePersistorProvider = groupGlobalValuePersistorProvider;
    this.globalMediaFilePersistorProvider = globalMediaFilePersistorProvider;
    this.appPersistorProvider = appPersistorProvider;
    this.formSectionPersistorProvider = formSectionPersistorProvider;
    this.formFieldPersistorProvider = formFieldPersistorProvider;
    this.workflowStagePersistorProvider = workflowStagePersistorProvider;
    this.workflowTransitionPersistorProvider = workflowTransitionPersistorProvider;
    this.permissionSchemePersistorProvider = permissionSchemePersistorProvider;
    this.roleAssignmentPersistorProvider = roleAssignmentPersistorProvider;
    this.appAssignmentPersistorProvider = appAssignmentPersistorProvider;
    this.scoopPersistorProvider = scoopPersistorProvider;
    this.scoopSectionPersistorProvider = scoopSectionPersistorProvider;
    this.scoopFieldsPersistorProvider = scoopFieldsPersistorProvider;
    this.commentPersistorProvider = commentPersistorProvider;
    this.crewMemberPersistorProvider = crewMemberPersistorProvider;
    this.mediaFilePersistorProvider = mediaFilePersistorProvider;
    this.scoopFilterPersistorProvider = scoopFilterPersistorProvider;
    this.notificationPersistorProvider = notificationPersistorProvider;
    this.instructionViewingPersistorProvider = instructionViewingPersistorProvider;
    this.conditionalDisplayRulePersistorProvider = conditionalDisplayRulePersistorProvider;
    this.conditionalDisplayRuleActionPersistorProvider = conditionalDisplayRuleActionPersistorProvider;
    this.conditionalDisplayRuleRolePersistorProvider = conditionalDisplayRuleRolePersistorProvider;
    this.conditionalDisplayRuleStagePersistorProvider = conditionalDisplayRuleStagePersistorProvider;
    this.scoopFieldsLocalDataSourceProvider = scoopFieldsLocalDataSourceProvider;
    this.scoopSectionsLocalDataSourceProvider = scoopSectionsLocalDataSourceProvider;
    this.formDisplayRulesLocalDataSourceProvider = formDisplayRulesLocalDataSourceProvider;
  }

  /**
   * Resolves all thirty-five providers and builds the container. Nothing is kept between calls, so
   * every call asks each provider again and receives whatever its binding yields at that moment.
   */
  @Override
  public PersistorContainer get() {
    // Arguments are evaluated left to right, so userPersistorProvider is asked first and
    // formDisplayRulesLocalDataSourceProvider last. If one provider throws, the providers after it
    // are never asked and no container is built. The resolved values go through the static
    // providePersistorContainer, so its null check on the result also applies on this path.
    return providePersistorContainer(userPersistorProvider.get(), companiesPersistorProvider.get(), companyMembershipPersistorProvider.get(), rolesPersistorProvider.get(), groupsPersistorProvider.get(), groupMembershipPersistorProvider.get(), dataSourcesPersistorProvider.get(), dataSourceChoicePersistorProvider.get(), groupGlobalFieldsPersistorProvider.get(), groupGlobalValuePersistorProvider.get(), globalMediaFilePersistorProvider.get(), appPersistorProvider.get(), formSectionPersistorProvider.get(), formFieldPersistorProvider.get(), workflowStagePersistorProvider.get(), workflowTransitionPersistorProvider.get(), permissionSchemePersistorProvider.get(), roleAssignmentPersistorProvider.get(), appAssignmentPersistorProvider.get(), scoopPersistorProvider.get(), scoopSectionPersistorProvider.get(), scoopFieldsPersistorProvider.get(), commentPersistorProvider.get(), crewMemberPersistorProvider.get(), mediaFilePersistorProvider.get(), scoopFilterPersistorProvider.get(), notificationPersistorProvider.get(), instructionViewingPersistorProvider.get(), conditionalDisplayRulePersistorProvider.get(), conditionalDisplayRuleActionPersistorProvider.get(), conditionalDisplayRuleRolePersistorProvider.get(), conditionalDisplayRuleStagePersistorProvider.get(), scoopFieldsLocalDataSourceProvider.get(), scoopSectionsLocalDataSourceProvider.get(), formDisplayRulesLocalDataSourceProvider.get());
  }

  /**
   * Static entry point with the same thirty-five parameters, in the same order, as the
   * constructor. It only calls the constructor, so a caller can obtain the factory without naming
   * the constructor.
   */
  public static LegacyModule_ProvidePersistorContainerFactory create(
      Provider<UserPersistor> userPersistorProvider,
      Provider<CompanyPersistor> companiesPersistorProvider,
      Provider<CompanyMembershipPersistor> companyMembershipPersistorProvider,
      Provider<RolePersistor> rolesPersistorProvider,
      Provider<GroupPersistor> groupsPersistorProvider,
      Provider<GroupMembershipPersistor> groupMembershipPersistorProvider,
      Provider<DataSourcePersistor> dataSourcesPersistorProvider,
      Provider<DataSourceChoicePersistor> dataSourceChoicePersistorProvider,
      Provider<GroupGlobalFieldPersistor> groupGlobalFieldsPersistorProvider,
      Provider<GroupGlobalFieldValuePersistor> groupGlobalValuePersistorProvider,
      Provider<GlobalMediaFilePersistor> globalMediaFilePersistorProvider,
      Provider<AppPersistor> appPersistorProvider,
      Provider<FormSectionPersistor> formSectionPersistorProvider,
      Provider<FormFieldPersistor> formFieldPersistorProvider,
      Provider<WorkflowStagePersistor> workflowStagePersistorProvider,
      Provider<WorkflowTransitionPersistor> workflowTransitionPersistorProvider,
      Provider<PermissionSchemePersistor> permissionSchemePersistorProvider,
      Provider<RoleAssignmentPersistor> roleAssignmentPersistorProvider,
      Provider<AppAssignmentPersistor> appAssignmentPersistorProvider,
      Provider<ScoopPersistor> scoopPersistorProvider,
      Provider<ScoopSectionPersistor> scoopSectionPersistorProvider,
      Provider<ScoopFieldPersistor> scoopFieldsPersistorProvider,
      Provider<CommentPersistor> commentPersistorProvider,
      Provider<CrewMemberPersistor> crewMemberPersistorProvider,
      Provider<MediaFilePersistor> mediaFilePersistorProvider,
      Provider<ScoopFilterPersistor> scoopFilterPersistorProvider,
      Provider<NotificationPersistor> notificationPersistorProvider,
      Provider<InstructionViewingPersistor> instructionViewingPersistorProvider,
      Provider<ConditionalDisplayRulePersistor> conditionalDisplayRulePersistorProvider,
      Provider<ConditionalDisplayRuleActionPersistor> conditionalDisplayRuleActionPersistorProvider,
      Provider<ConditionalDisplayRuleRolePersistor> conditionalDisplayRuleRolePersistorProvider,
      Provider<ConditionalDisplayRuleStagePersistor> conditionalDisplayRuleStagePersistorProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider) {
    // Positional pass-through. A new dependency has to be inserted at the same slot in the
    // constructor, create, providePersistorContainer and the module method, and in the calls that
    // forward them, or the lists fall out of step.
    return new LegacyModule_ProvidePersistorContainerFactory(userPersistorProvider, companiesPersistorProvider, companyMembershipPersistorProvider, rolesPersistorProvider, groupsPersistorProvider, groupMembershipPersistorProvider, dataSourcesPersistorProvider, dataSourceChoicePersistorProvider, groupGlobalFieldsPersistorProvider, groupGlobalValuePersistorProvider, globalMediaFilePersistorProvider, appPersistorProvider, formSectionPersistorProvider, formFieldPersistorProvider, workflowStagePersistorProvider, workflowTransitionPersistorProvider, permissionSchemePersistorProvider, roleAssignmentPersistorProvider, appAssignmentPersistorProvider, scoopPersistorProvider, scoopSectionPersistorProvider, scoopFieldsPersistorProvider, commentPersistorProvider, crewMemberPersistorProvider, mediaFilePersistorProvider, scoopFilterPersistorProvider, notificationPersistorProvider, instructionViewingPersistorProvider, conditionalDisplayRulePersistorProvider, conditionalDisplayRuleActionPersistorProvider, conditionalDisplayRuleRolePersistorProvider, conditionalDisplayRuleStagePersistorProvider, scoopFieldsLocalDataSourceProvider, scoopSectionsLocalDataSourceProvider, formDisplayRulesLocalDataSourceProvider);
  }

  /**
   * Builds a container from already-resolved dependencies, bypassing the providers. get() relies
   * on it, and a caller that already holds the instances can call it directly. Its parameter order
   * is the same as in the constructor and create, and it forwards the arguments to the module in
   * that order.
   */
  public static PersistorContainer providePersistorContainer(UserPersistor userPersistor,
      CompanyPersistor companiesPersistor, CompanyMembershipPersistor companyMembershipPersistor,
      RolePersistor rolesPersistor, GroupPersistor groupsPersistor,
      GroupMembershipPersistor groupMembershipPersistor,
      DataSourcePersistor dataSourcesPersistor,
      DataSourceChoicePersistor dataSourceChoicePersistor,
      GroupGlobalFieldPersistor groupGlobalFieldsPersistor,
      GroupGlobalFieldValuePersistor groupGlobalValuePersistor,
      GlobalMediaFilePersistor globalMediaFilePersistor, AppPersistor appPersistor,
      FormSectionPersistor formSectionPersistor, FormFieldPersistor formFieldPersistor,
      WorkflowStagePersistor workflowStagePersistor,
      WorkflowTransitionPersistor workflowTransitionPersistor,
      PermissionSchemePersistor permissionSchemePersistor,
      RoleAssignmentPersistor roleAssignmentPersistor,
      AppAssignmentPersistor appAssignmentPersistor, ScoopPersistor scoopPersistor,
      ScoopSectionPersistor scoopSectionPersistor, ScoopFieldPersistor scoopFieldsPersistor,
      CommentPersistor commentPersistor, CrewMemberPersistor crewMemberPersistor,
      MediaFilePersistor mediaFilePersistor, ScoopFilterPersistor scoopFilterPersistor,
      NotificationPersistor notificationPersistor,
      InstructionViewingPersistor instructionViewingPersistor,
      ConditionalDisplayRulePersistor conditionalDisplayRulePersistor,
      ConditionalDisplayRuleActionPersistor conditionalDisplayRuleActionPersistor,
      ConditionalDisplayRuleRolePersistor conditionalDisplayRuleRolePersistor,
      ConditionalDisplayRuleStagePersistor conditionalDisplayRuleStagePersistor,
      ScoopFieldsLocalDataSource scoopFieldsLocalDataSource,
      ScoopSectionsLocalDataSource scoopSectionsLocalDataSource,
      FormDisplayRulesLocalDataSource formDisplayRulesLocalDataSource) {
    // Delegates to the single LegacyModule.INSTANCE and passes the result through Dagger's
    // Preconditions.checkNotNullFromProvides. That check returns the container unchanged when it
    // is non-null and throws a NullPointerException when the module returns null, so get() never
    // hands out a null container. The arguments themselves are not checked here; whether nulls are
    // accepted is up to the module method.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.providePersistorContainer(userPersistor, companiesPersistor, companyMembershipPersistor, rolesPersistor, groupsPersistor, groupMembershipPersistor, dataSourcesPersistor, dataSourceChoicePersistor, groupGlobalFieldsPersistor, groupGlobalValuePersistor, globalMediaFilePersistor, appPersistor, formSectionPersistor, formFieldPersistor, workflowStagePersistor, workflowTransitionPersistor, permissionSchemePersistor, roleAssignmentPersistor, appAssignmentPersistor, scoopPersistor, scoopSectionPersistor, scoopFieldsPersistor, commentPersistor, crewMemberPersistor, mediaFilePersistor, scoopFilterPersistor, notificationPersistor, instructionViewingPersistor, conditionalDisplayRulePersistor, conditionalDisplayRuleActionPersistor, conditionalDisplayRuleRolePersistor, conditionalDisplayRuleStagePersistor, scoopFieldsLocalDataSource, scoopSectionsLocalDataSource, formDisplayRulesLocalDataSource));
  }
}
