/*
 * Builds one greenDAO session over a Database and holds one DAO for each of 35 entity types, from
 * App to WorkflowTransition. The constructor follows the same three steps for every type. It
 * copies that type's DaoConfig from the shared map and gives the copy its own identity scope of
 * the requested type. It then builds the DAO on that copy, passing this session, and registers the
 * DAO under its entity class with the base session. Callers reach each DAO through its getter, and
 * clear() empties every identity scope at once while leaving the DAOs and the database connection
 * in place.
 */
package com.zaldetec.scoop.models;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, so the registerDao calls below are what let the base
 * class's entity-class-keyed operations find the right DAO for an object passed to them.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each type's DaoConfig; each holds the identity scope for its type, so
     * clear() must reach every one of them.
     */
    private final DaoConfig appDaoConfig;
    private final DaoConfig appAssignmentDaoConfig;
    private final DaoConfig changeEventDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig companyMembershipDaoConfig;
    private final DaoConfig conditionalDisplayActionEntityDaoConfig;
    private final DaoConfig conditionalDisplayRuleConditionsEntityDaoConfig;
    private final DaoConfig conditionalDisplayRuleEntityDaoConfig;
    private final DaoConfig conditionalDisplayRuleRoleEntityDaoConfig;
    private final DaoConfig conditionalDisplayRuleStageEntityDaoConfig;
    private final DaoConfig crewMemberDaoConfig;
    private final DaoConfig dataSourceChoiceEntityDaoConfig;
    private final DaoConfig dataSourceEntityDaoConfig;
    private final DaoConfig formFieldEntityDaoConfig;
    private final DaoConfig formSectionEntityDaoConfig;
    private final DaoConfig globalMediaFileDaoConfig;
    private final DaoConfig groupEntityDaoConfig;
    private final DaoConfig groupGlobalFieldDaoConfig;
    private final DaoConfig groupGlobalFieldValueDaoConfig;
    private final DaoConfig groupMembershipDaoConfig;
    private final DaoConfig instructionViewingStatusDaoConfig;
    private final DaoConfig mediaFileDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig permissionSchemeDaoConfig;
    private final DaoConfig roleDaoConfig;
    private final DaoConfig roleAssignmentDaoConfig;
    private final DaoConfig scoopDaoConfig;
    private final DaoConfig scoopFieldEntityDaoConfig;
    private final DaoConfig scoopFilterDaoConfig;
    private final DaoConfig scoopSectionEntityDaoConfig;
    private final DaoConfig scoreSettingsDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig workflowStageDaoConfig;
    private final DaoConfig workflowTransitionDaoConfig;

    /**
     * One DAO per entity type, each built on the matching config above and kept for the whole life
     * of the session; the getters hand out these same instances.
     */
    private final AppDao appDao;
    private final AppAssignmentDao appAssignmentDao;
    private final ChangeEventDao changeEventDao;
    private final CommentDao commentDao;
    private final CompanyDao companyDao;
    private final CompanyMembershipDao companyMembershipDao;
    private final ConditionalDisplayActionEntityDao conditionalDisplayActionEntityDao;
    private final ConditionalDisplayRuleConditionsEntityDao conditionalDisplayRuleConditionsEntityDao;
    private final ConditionalDisplayRuleEntityDao conditionalDisplayRuleEntityDao;
    private final ConditionalDisplayRuleRoleEntityDao conditionalDisplayRuleRoleEntityDao;
    private final ConditionalDisplayRuleStageEntityDao conditionalDisplayRuleStageEntityDao;
    private final CrewMemberDao crewMemberDao;
    private final DataSourceChoiceEntityDao dataSourceChoiceEntityDao;
    private final DataSourceEntityDao dataSourceEntityDao;
    private final FormFieldEntityDao formFieldEntityDao;
    private final FormSectionEntityDao formSectionEntityDao;
    private final GlobalMediaFileDao globalMediaFileDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupGlobalFieldDao groupGlobalFieldDao;
    private final GroupGlobalFieldValueDao groupGlobalFieldValueDao;
    private final GroupMembershipDao groupMembershipDao;
    private final InstructionViewingStatusDao instructionViewingStatusDao;
    private final MediaFileDao mediaFileDao;
    private final NotificationDao notificationDao;
    private final PermissionSchemeDao permissionSchemeDao;
    private final RoleDao roleDao;
    private final RoleAssignmentDao roleAssignmentDao;
    private final ScoopDao scoopDao;
    private final ScoopFieldEntityDao scoopFieldEntityDao;
    private final ScoopFilterDao scoopFilterDao;
    private final ScoopSectionEntityDao scoopSectionEntityDao;
    private final ScoreSettingsDao scoreSettingsDao;
    private final UserDao userDao;
    private final WorkflowStageDao workflowStageDao;
    private final WorkflowTransitionDao workflowTransitionDao;

    /**
     * The daoConfigMap must hold an entry for every DAO class read below; a missing key makes get
     * return null and the clone call throws, so the session is never built. The type decides
     * whether objects are cached by key (for example IdentityScopeType.Session) or built fresh on
     * each load (IdentityScopeType.None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class must receive the database first, because registerDao at the end of the
        // constructor records DAOs in the base session's state.
        super(db);

        // The map is shared by every session made from it, so the config is cloned before an
        // identity scope is attached; this keeps the scope set up on the next line private to this
        // session instead of shared with others.
        appDaoConfig = daoConfigMap.get(AppDao.class).clone();
        // Sets up this copy's identity scope for the given type. With a caching type, two loads of
        // the same key through appDao return one object until clear() runs; with None, every load
        // builds a new object.
        appDaoConfig.initIdentityScope(type);

        appAssignmentDaoConfig = daoConfigMap.get(AppAssignmentDao.class).clone();
        appAssignmentDaoConfig.initIdentityScope(type);

        changeEventDaoConfig = daoConfigMap.get(ChangeEventDao.class).clone();
        changeEventDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        companyMembershipDaoConfig = daoConfigMap.get(CompanyMembershipDao.class).clone();
        companyMembershipDaoConfig.initIdentityScope(type);

        // The five conditional display configs follow the same clone-then-scope pattern, and each
        // needs its own entry in the map under its exact DAO class.
        conditionalDisplayActionEntityDaoConfig = daoConfigMap.get(ConditionalDisplayActionEntityDao.class).clone();
        conditionalDisplayActionEntityDaoConfig.initIdentityScope(type);

        conditionalDisplayRuleConditionsEntityDaoConfig = daoConfigMap.get(ConditionalDisplayRuleConditionsEntityDao.class).clone();
        conditionalDisplayRuleConditionsEntityDaoConfig.initIdentityScope(type);

        conditionalDisplayRuleEntityDaoConfig = daoConfigMap.get(ConditionalDisplayRuleEntityDao.class).clone();
        conditionalDisplayRuleEntityDaoConfig.initIdentityScope(type);

        conditionalDisplayRuleRoleEntityDaoConfig = daoConfigMap.get(ConditionalDisplayRuleRoleEntityDao.class).clone();
        conditionalDisplayRuleRoleEntityDaoConfig.initIdentityScope(type);

        conditionalDisplayRuleStageEntityDaoConfig = daoConfigMap.get(ConditionalDisplayRuleStageEntityDao.class).clone();
        conditionalDisplayRuleStageEntityDaoConfig.initIdentityScope(type);

        crewMemberDaoConfig = daoConfigMap.get(CrewMemberDao.class).clone();
        crewMemberDaoConfig.initIdentityScope(type);

        dataSourceChoiceEntityDaoConfig = daoConfigMap.get(DataSourceChoiceEntityDao.class).clone();
        dataSourceChoiceEntityDaoConfig.initIdentityScope(type);

        dataSourceEntityDaoConfig = daoConfigMap.get(DataSourceEntityDao.class).clone();
        dataSourceEntityDaoConfig.initIdentityScope(type);

        formFieldEntityDaoConfig = daoConfigMap.get(FormFieldEntityDao.class).clone();
        formFieldEntityDaoConfig.initIdentityScope(type);

        formSectionEntityDaoConfig = daoConfigMap.get(FormSectionEntityDao.class).clone();
        formSectionEntityDaoConfig.initIdentityScope(type);

        globalMediaFileDaoConfig = daoConfigMap.get(GlobalMediaFileDao.class).clone();
        globalMediaFileDaoConfig.initIdentityScope(type);

        groupEntityDaoConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupEntityDaoConfig.initIdentityScope(type);

        groupGlobalFieldDaoConfig = daoConfigMap.get(GroupGlobalFieldDao.class).clone();
        groupGlobalFieldDaoConfig.initIdentityScope(type);

        groupGlobalFieldValueDaoConfig = daoConfigMap.get(GroupGlobalFieldValueDao.class).clone();
        groupGlobalFieldValueDaoConfig.initIdentityScope(type);

        groupMembershipDaoConfig = daoConfigMap.get(GroupMembershipDao.class).clone();
        groupMembershipDaoConfig.initIdentityScope(type);

        instructionViewingStatusDaoConfig = daoConfigMap.get(InstructionViewingStatusDao.class).clone();
        instructionViewingStatusDaoConfig.initIdentityScope(type);

        mediaFileDaoConfig = daoConfigMap.get(MediaFileDao.class).clone();
        mediaFileDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        permissionSchemeDaoConfig = daoConfigMap.get(PermissionSchemeDao.class).clone();
        permissionSchemeDaoConfig.initIdentityScope(type);

        roleDaoConfig = daoConfigMap.get(RoleDao.class).clone();
        roleDaoConfig.initIdentityScope(type);

        roleAssignmentDaoConfig = daoConfigMap.get(RoleAssignmentDao.class).clone();
        roleAssignmentDaoConfig.initIdentityScope(type);

        // Scoop and its field, filter and section types each get a separate cloned config, so
        // clearing or caching one type never touches the others' scopes.
        scoopDaoConfig = daoConfigMap.get(ScoopDao.class).clone();
        scoopDaoConfig.initIdentityScope(type);

        scoopFieldEntityDaoConfig = daoConfigMap.get(ScoopFieldEntityDao.class).clone();
        scoopFieldEntityDaoConfig.initIdentityScope(type);

        scoopFilterDaoConfig = daoConfigMap.get(ScoopFilterDao.class).clone();
        scoopFilterDaoConfig.initIdentityScope(type);

        scoopSectionEntityDaoConfig = daoConfigMap.get(ScoopSectionEntityDao.class).clone();
        scoopSectionEntityDaoConfig.initIdentityScope(type);

        scoreSettingsDaoConfig = daoConfigMap.get(ScoreSettingsDao.class).clone();
        scoreSettingsDaoConfig.initIdentityScope(type);

        // The user config is prepared the same way; the same identity type is applied to all 35
        // configs, so this session cannot mix caching and non-caching types.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        workflowStageDaoConfig = daoConfigMap.get(WorkflowStageDao.class).clone();
        workflowStageDaoConfig.initIdentityScope(type);

        // This is the last config prepared; every config must exist before the DAO constructors
        // below run, because each DAO is handed its config at construction.
        workflowTransitionDaoConfig = daoConfigMap.get(WorkflowTransitionDao.class).clone();
        workflowTransitionDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and this session, so it works against the scope
        // prepared above and can reach the session that owns it.
        appDao = new AppDao(appDaoConfig, this);
        appAssignmentDao = new AppAssignmentDao(appAssignmentDaoConfig, this);
        changeEventDao = new ChangeEventDao(changeEventDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        companyMembershipDao = new CompanyMembershipDao(companyMembershipDaoConfig, this);
        // The conditional display DAOs are built in the same order as their configs. The order
        // only matters in that each config line above must come before its DAO line here.
        conditionalDisplayActionEntityDao = new ConditionalDisplayActionEntityDao(conditionalDisplayActionEntityDaoConfig, this);
        conditionalDisplayRuleConditionsEntityDao = new ConditionalDisplayRuleConditionsEntityDao(conditionalDisplayRuleConditionsEntityDaoConfig, this);
        conditionalDisplayRuleEntityDao = new ConditionalDisplayRuleEntityDao(conditionalDisplayRuleEntityDaoConfig, this);
        conditionalDisplayRuleRoleEntityDao = new ConditionalDisplayRuleRoleEntityDao(conditionalDisplayRuleRoleEntityDaoConfig, this);
        conditionalDisplayRuleStageEntityDao = new ConditionalDisplayRuleStageEntityDao(conditionalDisplayRuleStageEntityDaoConfig, this);
        crewMemberDao = new CrewMemberDao(crewMemberDaoConfig, this);
        dataSourceChoiceEntityDao = new DataSourceChoiceEntityDao(dataSourceChoiceEntityDaoConfig, this);
        dataSourceEntityDao = new DataSourceEntityDao(dataSourceEntityDaoConfig, this);
        formFieldEntityDao = new FormFieldEntityDao(formFieldEntityDaoConfig, this);
        formSectionEntityDao = new FormSectionEntityDao(formSectionEntityDaoConfig, this);
        globalMediaFileDao = new GlobalMediaFileDao(globalMediaFileDaoConfig, this);
        groupEntityDao = new GroupEntityDao(groupEntityDaoConfig, this);
        groupGlobalFieldDao = new GroupGlobalFieldDao(groupGlobalFieldDaoConfig, this);
        groupGlobalFieldValueDao = new GroupGlobalFieldValueDao(groupGlobalFieldValueDaoConfig, this);
        groupMembershipDao = new GroupMembershipDao(groupMembershipDaoConfig, this);
        instructionViewingStatusDao = new InstructionViewingStatusDao(instructionViewingStatusDaoConfig, this);
        mediaFileDao = new MediaFileDao(mediaFileDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        permissionSchemeDao = new PermissionSchemeDao(permissionSchemeDaoConfig, this);
        roleDao = new RoleDao(roleDaoConfig, this);
        roleAssignmentDao = new RoleAssignmentDao(roleAssignmentDaoConfig, this);
        // Builds the Scoop DAO on its private config; replacing scoopDaoConfig with the map's
        // shared config here would share its identity scope across sessions.
        scoopDao = new ScoopDao(scoopDaoConfig, this);
        scoopFieldEntityDao = new ScoopFieldEntityDao(scoopFieldEntityDaoConfig, this);
        scoopFilterDao = new ScoopFilterDao(scoopFilterDaoConfig, this);
        scoopSectionEntityDao = new ScoopSectionEntityDao(scoopSectionEntityDaoConfig, this);
        scoreSettingsDao = new ScoreSettingsDao(scoreSettingsDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        workflowStageDao = new WorkflowStageDao(workflowStageDaoConfig, this);
        // All 35 final DAO fields are set by this point, so registration below never sees a null
        // DAO.
        workflowTransitionDao = new WorkflowTransitionDao(workflowTransitionDaoConfig, this);

        // Maps each entity class to its DAO in the base session. The base class's generic
        // operations look up the DAO by the object's class, so an entity type left unregistered
        // has no DAO the session can find for it.
        registerDao(App.class, appDao);
        registerDao(AppAssignment.class, appAssignmentDao);
        registerDao(ChangeEvent.class, changeEventDao);
        registerDao(Comment.class, commentDao);
        registerDao(Company.class, companyDao);
        registerDao(CompanyMembership.class, companyMembershipDao);
        registerDao(ConditionalDisplayActionEntity.class, conditionalDisplayActionEntityDao);
        registerDao(ConditionalDisplayRuleConditionsEntity.class, conditionalDisplayRuleConditionsEntityDao);
        registerDao(ConditionalDisplayRuleEntity.class, conditionalDisplayRuleEntityDao);
        registerDao(ConditionalDisplayRuleRoleEntity.class, conditionalDisplayRuleRoleEntityDao);
        registerDao(ConditionalDisplayRuleStageEntity.class, conditionalDisplayRuleStageEntityDao);
        registerDao(CrewMember.class, crewMemberDao);
        registerDao(DataSourceChoiceEntity.class, dataSourceChoiceEntityDao);
        registerDao(DataSourceEntity.class, dataSourceEntityDao);
        registerDao(FormFieldEntity.class, formFieldEntityDao);
        registerDao(FormSectionEntity.class, formSectionEntityDao);
        registerDao(GlobalMediaFile.class, globalMediaFileDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupGlobalField.class, groupGlobalFieldDao);
        registerDao(GroupGlobalFieldValue.class, groupGlobalFieldValueDao);
        registerDao(GroupMembership.class, groupMembershipDao);
        registerDao(InstructionViewingStatus.class, instructionViewingStatusDao);
        registerDao(MediaFile.class, mediaFileDao);
        registerDao(Notification.class, notificationDao);
        registerDao(PermissionScheme.class, permissionSchemeDao);
        registerDao(Role.class, roleDao);
        registerDao(RoleAssignment.class, roleAssignmentDao);
        // Registers under the entity class, not the DAO class; a second registration for the same
        // entity class would map that class to the later DAO.
        registerDao(Scoop.class, scoopDao);
        registerDao(ScoopFieldEntity.class, scoopFieldEntityDao);
        registerDao(ScoopFilter.class, scoopFilterDao);
        registerDao(ScoopSectionEntity.class, scoopSectionEntityDao);
        registerDao(ScoreSettings.class, scoreSettingsDao);
        // User objects passed to the base session's generic methods reach userDao through this
        // entry.
        registerDao(User.class, userDao);
        registerDao(WorkflowStage.class, workflowStageDao);
        registerDao(WorkflowTransition.class, workflowTransitionDao);
    }
    
    /**
     * Empties the identity scope held by each of the 35 configs so that later loads read rows from
     * the database again rather than returning cached objects. A config set up with the None type
     * has no scope to clear.
     */
    public void clear() {
        // Clearing acts on this session's cloned configs only, so other sessions built from the
        // same map keep their cached objects.
        appDaoConfig.clearIdentityScope();
        appAssignmentDaoConfig.clearIdentityScope();
        changeEventDaoConfig.clearIdentityScope();
        commentDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
        companyMembershipDaoConfig.clearIdentityScope();
        conditionalDisplayActionEntityDaoConfig.clearIdentityScope();
        conditionalDisplayRuleConditionsEntityDaoConfig.clearIdentityScope();
        conditionalDisplayRuleEntityDaoConfig.clearIdentityScope();
        conditionalDisplayRuleRoleEntityDaoConfig.clearIdentityScope();
        conditionalDisplayRuleStageEntityDaoConfig.clearIdentityScope();
        crewMemberDaoConfig.clearIdentityScope();
        dataSourceChoiceEntityDaoConfig.clearIdentityScope();
        dataSourceEntityDaoConfig.clearIdentityScope();
        formFieldEntityDaoConfig.clearIdentityScope();
        formSectionEntityDaoConfig.clearIdentityScope();
        globalMediaFileDaoConfig.clearIdentityScope();
        groupEntityDaoConfig.clearIdentityScope();
        groupGlobalFieldDaoConfig.clearIdentityScope();
        groupGlobalFieldValueDaoConfig.clearIdentityScope();
        groupMembershipDaoConfig.clearIdentityScope();
        instructionViewingStatusDaoConfig.clearIdentityScope();
        mediaFileDaoConfig.clearIdentityScope();
        notificationDaoConfig.clearIdentityScope();
        permissionSchemeDaoConfig.clearIdentityScope();
        roleDaoConfig.clearIdentityScope();
        roleAssignmentDaoConfig.clearIdentityScope();
        // Like the rest of the list, these scoop-related scopes are cleared one by one; any new
        // config field must get its own line here or its cached objects would survive clear().
        scoopDaoConfig.clearIdentityScope();
        scoopFieldEntityDaoConfig.clearIdentityScope();
        scoopFilterDaoConfig.clearIdentityScope();
        scoopSectionEntityDaoConfig.clearIdentityScope();
        scoreSettingsDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        workflowStageDaoConfig.clearIdentityScope();
        // Objects already handed out before clear() stay valid Java objects but are no longer
        // tracked. A later load of the same key builds a new instance, so the two no longer
        // compare as the same object.
        workflowTransitionDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the single DAO built in the constructor, so repeated calls give the same
     * instance bound to this session's scopes.
     */
    public AppDao getAppDao() {
        return appDao;
    }

    public AppAssignmentDao getAppAssignmentDao() {
        return appAssignmentDao;
    }

    public ChangeEventDao getChangeEventDao() {
        return changeEventDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public CompanyMembershipDao getCompanyMembershipDao() {
        return companyMembershipDao;
    }

    public ConditionalDisplayActionEntityDao getConditionalDisplayActionEntityDao() {
        return conditionalDisplayActionEntityDao;
    }

    public ConditionalDisplayRuleConditionsEntityDao getConditionalDisplayRuleConditionsEntityDao() {
        return conditionalDisplayRuleConditionsEntityDao;
    }

    public ConditionalDisplayRuleEntityDao getConditionalDisplayRuleEntityDao() {
        return conditionalDisplayRuleEntityDao;
    }

    public ConditionalDisplayRuleRoleEntityDao getConditionalDisplayRuleRoleEntityDao() {
        return conditionalDisplayRuleRoleEntityDao;
    }

    public ConditionalDisplayRuleStageEntityDao getConditionalDisplayRuleStageEntityDao() {
        return conditionalDisplayRuleStageEntityDao;
    }

    public CrewMemberDao getCrewMemberDao() {
        return crewMemberDao;
    }

    public DataSourceChoiceEntityDao getDataSourceChoiceEntityDao() {
        return dataSourceChoiceEntityDao;
    }

    public DataSourceEntityDao getDataSourceEntityDao() {
        return dataSourceEntityDao;
    }

    public FormFieldEntityDao getFormFieldEntityDao() {
        return formFieldEntityDao;
    }

    public FormSectionEntityDao getFormSectionEntityDao() {
        return formSectionEntityDao;
    }

    public GlobalMediaFileDao getGlobalMediaFileDao() {
        return globalMediaFileDao;
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupGlobalFieldDao getGroupGlobalFieldDao() {
        return groupGlobalFieldDao;
    }

    public GroupGlobalFieldValueDao getGroupGlobalFieldValueDao() {
        return groupGlobalFieldValueDao;
    }

    public GroupMembershipDao getGroupMembershipDao() {
        return groupMembershipDao;
    }

    public InstructionViewingStatusDao getInstructionViewingStatusDao() {
        return instructionViewingStatusDao;
    }

    public MediaFileDao getMediaFileDao() {
        return mediaFileDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public PermissionSchemeDao getPermissionSchemeDao() {
        return permissionSchemeDao;
    }

    public RoleDao getRoleDao() {
        return roleDao;
    }

    public RoleAssignmentDao getRoleAssignmentDao() {
        return roleAssignmentDao;
    }

    /**
     * Returns the Scoop DAO whose cache is emptied by the scoopDaoConfig line in clear().
     */
    public ScoopDao getScoopDao() {
        return scoopDao;
    }

    public ScoopFieldEntityDao getScoopFieldEntityDao() {
        return scoopFieldEntityDao;
    }

    public ScoopFilterDao getScoopFilterDao() {
        return scoopFilterDao;
    }

    public ScoopSectionEntityDao getScoopSectionEntityDao() {
        return scoopSectionEntityDao;
    }

    public ScoreSettingsDao getScoreSettingsDao() {
        return scoreSettingsDao;
    }

    /**
     * Returns the user DAO registered for User objects, the same instance the base session uses
     * for them.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public WorkflowStageDao getWorkflowStageDao() {
        return workflowStageDao;
    }

    /**
     * Returns the last of the 35 DAOs; like the others it stays bound to this session's database
     * and config for the session's whole life.
     */
    public WorkflowTransitionDao getWorkflowTransitionDao() {
        return workflowTransitionDao;
    }

}
