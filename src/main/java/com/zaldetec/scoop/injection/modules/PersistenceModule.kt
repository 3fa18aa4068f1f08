/*
 * Supplies the data access objects and three SharedPreferences-backed stores that the rest of the
 * Dagger graph injects. Every DAO provider calls DBHelper.getInstance() at the moment of provision
 * and reads one property off its session, so the lookup happens when a dependent is created, not
 * when the module loads, and all DAOs come from that same session. The store providers work
 * differently: they take their preferences from the graph or from Context and are
 * Singleton-scoped, so the component holding them builds each store once and every consumer gets
 * that same object.
 */
package com.zaldetec.scoop.injection.modules

import android.content.Context
import android.content.SharedPreferences

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore
import com.zaldetec.scoop.infrastructure.sync.SharedPrefsSyncStore
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore
import com.zaldetec.scoop.models.AppAssignmentDao
import com.zaldetec.scoop.models.AppDao
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.CommentDao
import com.zaldetec.scoop.models.CompanyDao
import com.zaldetec.scoop.models.CompanyMembershipDao
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao
import com.zaldetec.scoop.models.CrewMemberDao
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao
import com.zaldetec.scoop.models.DataSourceEntityDao
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.GlobalMediaFileDao
import com.zaldetec.scoop.models.GroupEntityDao
import com.zaldetec.scoop.models.GroupGlobalFieldDao
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao
import com.zaldetec.scoop.models.GroupMembershipDao
import com.zaldetec.scoop.models.InstructionViewingStatusDao
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.NotificationDao
import com.zaldetec.scoop.models.PermissionSchemeDao
import com.zaldetec.scoop.models.RoleAssignmentDao
import com.zaldetec.scoop.models.RoleDao
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopFilterDao
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.models.ScoreSettingsDao
import com.zaldetec.scoop.models.UserDao
import com.zaldetec.scoop.models.WorkflowStageDao
import com.zaldetec.scoop.models.WorkflowTransitionDao

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

/**
 * Declared as a Kotlin object, so Dagger can call these providers without a module instance being
 * supplied when the component is built.
 */
@Module
object PersistenceModule {

    /**
     * Reusable lets Dagger cache a returned DAO and share it among consumers, but unlike Singleton
     * it promises no single instance, so this method may run more than once; each run reads the
     * DAO from the session again.
     */
    @Reusable
    @Provides
    fun formFieldDao(): FormFieldEntityDao {
        // The session is fetched through DBHelper.getInstance() on every call instead of being
        // kept in a field, so the DAO always comes from whatever session DBHelper holds at
        // injection time.
        return DBHelper.getInstance().session.formFieldEntityDao
    }

    @Reusable
    @Provides
    fun filtersDao(): ScoopFilterDao {
        return DBHelper.getInstance().session.scoopFilterDao
    }

    @Reusable
    @Provides
    fun groupDao(): GroupEntityDao {
        return DBHelper.getInstance().session.groupEntityDao
    }

    @Reusable
    @Provides
    fun scoopsDao(): ScoopDao {
        return DBHelper.getInstance().session.scoopDao
    }

    @Reusable
    @Provides
    fun scoopFieldsDao(): ScoopFieldEntityDao {
        return DBHelper.getInstance().session.scoopFieldEntityDao
    }

    @Reusable
    @Provides
    fun appsDao(): AppDao {
        return DBHelper.getInstance().session.appDao
    }

    @Reusable
    @Provides
    fun appsAssignment(): AppAssignmentDao {
        return DBHelper.getInstance().session.appAssignmentDao
    }

    @Reusable
    @Provides
    fun groupGlobalFieldValueDao(): GroupGlobalFieldValueDao {
        return DBHelper.getInstance().session.groupGlobalFieldValueDao
    }

    @Reusable
    @Provides
    fun groupGlobalFieldDao(): GroupGlobalFieldDao {
        return DBHelper.getInstance().session.groupGlobalFieldDao
    }

    @Reusable
    @Provides
    fun commentDao(): CommentDao {
        return DBHelper.getInstance().session.commentDao
    }

    @Reusable
    @Provides
    fun companyDao(): CompanyDao {
        return DBHelper.getInstance().session.companyDao
    }

    @Reusable
    @Provides
    fun companyMembershipDao(): CompanyMembershipDao {
        return DBHelper.getInstance().session.companyMembershipDao
    }

    @Reusable
    @Provides
    fun mediaFileDao(): MediaFileDao {
        return DBHelper.getInstance().session.mediaFileDao
    }

    @Reusable
    @Provides
    fun globalMediaFileDao(): GlobalMediaFileDao {
        return DBHelper.getInstance().session.globalMediaFileDao
    }

    @Reusable
    @Provides
    fun scoopSectionDao(): ScoopSectionEntityDao {
        return DBHelper.getInstance().session.scoopSectionEntityDao
    }

    @Reusable
    @Provides
    fun notificationDao(): NotificationDao {
        return DBHelper.getInstance().session.notificationDao
    }

    @Reusable
    @Provides
    fun instructionViewingStatusDao(): InstructionViewingStatusDao {
        return DBHelper.getInstance().session.instructionViewingStatusDao
    }

    @Reusable
    @Provides
    fun groupMembershipDao(): GroupMembershipDao {
        return DBHelper.getInstance().session.groupMembershipDao
    }

    @Reusable
    @Provides
    fun userDao(): UserDao {
        return DBHelper.getInstance().session.userDao
    }

    @Reusable
    @Provides
    fun roleDao(): RoleDao {
        return DBHelper.getInstance().session.roleDao
    }

    @Reusable
    @Provides
    fun roleAssignmentDao(): RoleAssignmentDao {
        return DBHelper.getInstance().session.roleAssignmentDao
    }

    @Reusable
    @Provides
    fun dataSourceDao(): DataSourceEntityDao {
        return DBHelper.getInstance().session.dataSourceEntityDao
    }

    @Reusable
    @Provides
    fun dataSourceChoiceDao(): DataSourceChoiceEntityDao {
        return DBHelper.getInstance().session.dataSourceChoiceEntityDao
    }

    @Reusable
    @Provides
    fun formSectionDao(): FormSectionEntityDao {
        return DBHelper.getInstance().session.formSectionEntityDao
    }

    @Reusable
    @Provides
    fun scoreSettingsDao(): ScoreSettingsDao {
        return DBHelper.getInstance().session.scoreSettingsDao
    }

    @Reusable
    @Provides
    fun permissionSchemeDao(): PermissionSchemeDao {
        return DBHelper.getInstance().session.permissionSchemeDao
    }

    @Reusable
    @Provides
    fun workflowStageDao(): WorkflowStageDao {
        return DBHelper.getInstance().session.workflowStageDao
    }

    @Reusable
    @Provides
    fun workflowTransitionDao(): WorkflowTransitionDao {
        return DBHelper.getInstance().session.workflowTransitionDao
    }
    /**
     * The crew member and change event DAOs follow the same pattern as those above: Reusable, and
     * read from the shared session on each provision.
     */
    @Reusable
    @Provides
    fun crewMembersDao(): CrewMemberDao {
        return DBHelper.getInstance().session.crewMemberDao
    }

    @Reusable
    @Provides
    fun changesDao(): ChangeEventDao {
        return DBHelper.getInstance().session.changeEventDao
    }

    /**
     * This and the next two providers hand out the rule, condition and action DAOs for conditional
     * display; the role and stage DAOs for the same rules are provided at the end of the object,
     * and Dagger ignores declaration order.
     */
    @Reusable
    @Provides
    fun provideFormDisplayRuleDao(): ConditionalDisplayRuleEntityDao {
        return DBHelper.getInstance().session.conditionalDisplayRuleEntityDao
    }

    @Reusable
    @Provides
    fun provideFormDisplayRuleConditionDao(): ConditionalDisplayRuleConditionsEntityDao {
        return DBHelper.getInstance().session.conditionalDisplayRuleConditionsEntityDao
    }

    @Reusable
    @Provides
    fun provideFormDisplayRuleActionDao(): ConditionalDisplayActionEntityDao {
        return DBHelper.getInstance().session.conditionalDisplayActionEntityDao
    }

    /**
     * Singleton, unlike the Reusable DAOs, makes the component build one SharedPrefsAuthUserStore
     * and inject that same object everywhere it is requested.
     */
    @Singleton
    @Provides
    fun authStore(sharedPreferences: SharedPreferences): SharedPrefsAuthUserStore {
        // Built from the unqualified SharedPreferences binding, the same binding the user-info
        // store below receives.
        return SharedPrefsAuthUserStore(sharedPreferences)
    }

    @Singleton
    @Provides
    fun userInfoStore(sharedPreferences: SharedPreferences): SharedPrefsUserInfoStore {
        return SharedPrefsUserInfoStore(sharedPreferences)
    }

    /**
     * Takes Context rather than SharedPreferences because the sync store is given its own named
     * preferences file instead of the binding used by the two stores above.
     */
    @Singleton
    @Provides
    fun syncStore(context: Context): SharedPrefsSyncStore {
        // Mode 0 is Context.MODE_PRIVATE, so the file stays private to the app;
        // getSharedPreferences opens the file named sync-store, creating it on first use.
        val syncSharedPreferences = context.getSharedPreferences("sync-store", 0)
        return SharedPrefsSyncStore(syncSharedPreferences)
    }

    /**
     * Comes from the same session as the rule DAO above, so rules and their role entries are read
     * and written through one session.
     */
    @Reusable
    @Provides
    fun conditionalDisplayRuleRoleDao(): ConditionalDisplayRuleRoleEntityDao {
        return DBHelper.getInstance().session.conditionalDisplayRuleRoleEntityDao
    }

    /**
     * Last DAO provider, for the stage entries of conditional display rules, again Reusable and
     * read from the shared session.
     */
    @Reusable
    @Provides
    fun conditionalDisplayStageDao(): ConditionalDisplayRuleStageEntityDao {
        return DBHelper.getInstance().session.conditionalDisplayRuleStageEntityDao
    }
}
