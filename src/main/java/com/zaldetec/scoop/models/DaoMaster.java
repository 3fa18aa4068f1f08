/*
 * Holds the schema version and the DAO registry for a greenDAO database. The static helpers create
 * or drop every table by handing the work to each DAO's own createTable or dropTable. The open
 * helpers run those helpers when Android creates or upgrades the database file. A DaoMaster
 * instance registers each DAO class so that sessions can be built from the resulting configuration
 * map. The usual order is to open a Database through an OpenHelper subclass, wrap it in a
 * DaoMaster, then call newSession. DevOpenHelper answers any version change by dropping and
 * recreating all tables, so stored rows do not survive an upgrade through it.
 */
package com.zaldetec.scoop.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the expected version. When an existing database file records a
     * different version, the Android open helper calls onUpgrade, so raising this number makes
     * DevOpenHelper rebuild every table on the next open.
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call creates one table with its indexes, 35 in all, in the listed order. With
        // ifNotExists false, any table already present makes its CREATE statement fail, so false
        // suits only an empty database, as in onCreate.
        AppDao.createTable(db, ifNotExists);
        AppAssignmentDao.createTable(db, ifNotExists);
        ChangeEventDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        CompanyMembershipDao.createTable(db, ifNotExists);
        ConditionalDisplayActionEntityDao.createTable(db, ifNotExists);
        ConditionalDisplayRuleConditionsEntityDao.createTable(db, ifNotExists);
        ConditionalDisplayRuleEntityDao.createTable(db, ifNotExists);
        ConditionalDisplayRuleRoleEntityDao.createTable(db, ifNotExists);
        ConditionalDisplayRuleStageEntityDao.createTable(db, ifNotExists);
        CrewMemberDao.createTable(db, ifNotExists);
        DataSourceChoiceEntityDao.createTable(db, ifNotExists);
        DataSourceEntityDao.createTable(db, ifNotExists);
        FormFieldEntityDao.createTable(db, ifNotExists);
        FormSectionEntityDao.createTable(db, ifNotExists);
        GlobalMediaFileDao.createTable(db, ifNotExists);
        GroupEntityDao.createTable(db, ifNotExists);
        GroupGlobalFieldDao.createTable(db, ifNotExists);
        GroupGlobalFieldValueDao.createTable(db, ifNotExists);
        GroupMembershipDao.createTable(db, ifNotExists);
        InstructionViewingStatusDao.createTable(db, ifNotExists);
        MediaFileDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        PermissionSchemeDao.createTable(db, ifNotExists);
        RoleDao.createTable(db, ifNotExists);
        RoleAssignmentDao.createTable(db, ifNotExists);
        ScoopDao.createTable(db, ifNotExists);
        ScoopFieldEntityDao.createTable(db, ifNotExists);
        ScoopFilterDao.createTable(db, ifNotExists);
        ScoopSectionEntityDao.createTable(db, ifNotExists);
        ScoreSettingsDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        WorkflowStageDao.createTable(db, ifNotExists);
        WorkflowTransitionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table. With ifExists true, the drop passes over tables
        // missing from an older schema instead of failing.
        AppDao.dropTable(db, ifExists);
        AppAssignmentDao.dropTable(db, ifExists);
        ChangeEventDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        CompanyMembershipDao.dropTable(db, ifExists);
        ConditionalDisplayActionEntityDao.dropTable(db, ifExists);
        ConditionalDisplayRuleConditionsEntityDao.dropTable(db, ifExists);
        ConditionalDisplayRuleEntityDao.dropTable(db, ifExists);
        ConditionalDisplayRuleRoleEntityDao.dropTable(db, ifExists);
        ConditionalDisplayRuleStageEntityDao.dropTable(db, ifExists);
        CrewMemberDao.dropTable(db, ifExists);
        DataSourceChoiceEntityDao.dropTable(db, ifExists);
        DataSourceEntityDao.dropTable(db, ifExists);
        FormFieldEntityDao.dropTable(db, ifExists);
        FormSectionEntityDao.dropTable(db, ifExists);
        GlobalMediaFileDao.dropTable(db, ifExists);
        GroupEntityDao.dropTable(db, ifExists);
        GroupGlobalFieldDao.dropTable(db, ifExists);
        GroupGlobalFieldValueDao.dropTable(db, ifExists);
        GroupMembershipDao.dropTable(db, ifExists);
        InstructionViewingStatusDao.dropTable(db, ifExists);
        MediaFileDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        PermissionSchemeDao.dropTable(db, ifExists);
        RoleDao.dropTable(db, ifExists);
        RoleAssignmentDao.dropTable(db, ifExists);
        ScoopDao.dropTable(db, ifExists);
        ScoopFieldEntityDao.dropTable(db, ifExists);
        ScoopFilterDao.dropTable(db, ifExists);
        ScoopSectionEntityDao.dropTable(db, ifExists);
        ScoreSettingsDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        WorkflowStageDao.dropTable(db, ifExists);
        WorkflowTransitionDao.dropTable(db, ifExists);
    }
    
    /**
     * Base helper that fixes the version to SCHEMA_VERSION and builds the full schema when Android
     * creates the database. It does not override onUpgrade, so a subclass decides what a version
     * change does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as the two-argument form, but passes a cursor factory through to the Android
         * helper, which uses it to build cursors for queries.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs when the database is first created, so a plain CREATE without IF NOT EXISTS is
         * enough here.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Example: a device holding version 22 opens with SCHEMA_VERSION 23, so this runs with 22
         * and 23. Every table is dropped with ifExists true, which tolerates tables the old
         * version never had, and onCreate then builds the version 23 schema on the emptied
         * database.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase, so both constructors share the
     * registration path below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registers each DAO class in daoConfigMap, where registerDaoClass stores a DaoConfig for it.
     * Sessions are built from that map, so a DAO left out here has no config for a session to use.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppDao.class);
        registerDaoClass(AppAssignmentDao.class);
        registerDaoClass(ChangeEventDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(CompanyMembershipDao.class);
        registerDaoClass(ConditionalDisplayActionEntityDao.class);
        registerDaoClass(ConditionalDisplayRuleConditionsEntityDao.class);
        registerDaoClass(ConditionalDisplayRuleEntityDao.class);
        registerDaoClass(ConditionalDisplayRuleRoleEntityDao.class);
        registerDaoClass(ConditionalDisplayRuleStageEntityDao.class);
        registerDaoClass(CrewMemberDao.class);
        registerDaoClass(DataSourceChoiceEntityDao.class);
        registerDaoClass(DataSourceEntityDao.class);
        registerDaoClass(FormFieldEntityDao.class);
        registerDaoClass(FormSectionEntityDao.class);
        registerDaoClass(GlobalMediaFileDao.class);
        registerDaoClass(GroupEntityDao.class);
        registerDaoClass(GroupGlobalFieldDao.class);
        registerDaoClass(GroupGlobalFieldValueDao.class);
        registerDaoClass(GroupMembershipDao.class);
        registerDaoClass(InstructionViewingStatusDao.class);
        registerDaoClass(MediaFileDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(PermissionSchemeDao.class);
        registerDaoClass(RoleDao.class);
        registerDaoClass(RoleAssignmentDao.class);
        registerDaoClass(ScoopDao.class);
        registerDaoClass(ScoopFieldEntityDao.class);
        registerDaoClass(ScoopFilterDao.class);
        registerDaoClass(ScoopSectionEntityDao.class);
        registerDaoClass(ScoreSettingsDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(WorkflowStageDao.class);
        registerDaoClass(WorkflowTransitionDao.class);
    }
    
    /**
     * The default session uses the Session identity scope. Under it, greenDAO caches loaded
     * entities by key, so repeated loads within one session return the same object.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None to get a fresh object
     * on every load.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database, which may create or upgrade it through DevOpenHelper, then
     * returns a default-scope session over it. Each call builds a new helper and a new master.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
