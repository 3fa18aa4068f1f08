/*
 * Maps RoleAssignment entities to the SQLite table RoleAssignments through greenDAO. createTable
 * and dropTable manage the schema, and the bind and read methods move the seven fields between
 * entity and statement or cursor. On insert, bindValues fills placeholders 1 to 7; when id is null
 * SQLite assigns the row id, and updateKeyAfterInsert copies it back into the entity. On load,
 * readEntity builds or refills an entity from the cursor columns starting at offset. The column
 * order in createTable, Properties, both bindValues methods and both readEntity methods must stay
 * aligned, because each works by position rather than by name.
 */
package com.zaldetec.scoop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RoleAssignments".
 */
public class RoleAssignmentDao extends AbstractDao<RoleAssignment, Long> {

    /**
     * Same table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "RoleAssignments";

    /**
     * Properties of entity RoleAssignment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and its read offset, and one less
         * than its bind index. Id is the key and maps to _id, which SQLite treats as an alias of
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
        public final static Property DefaultPermissionSchemeId = new Property(3, String.class, "defaultPermissionSchemeId", false, "DEFAULT_PERMISSION_SCHEME_ID");
        public final static Property RoleId = new Property(4, String.class, "roleId", false, "ROLE_ID");
        /**
         * stageMapping is stored as raw JSON text and is not parsed in this class. Example:
         * ordinal 5 is bound at index 6 and read from offset + 5.
         */
        public final static Property StageMapping = new Property(5, String.class, "stageMapping", false, "STAGE_MAPPING");
        public final static Property AssignmentType = new Property(6, String.class, "assignmentType", false, "ASSIGNMENT_TYPE");
    }


    public RoleAssignmentDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form gives the DAO access to its DaoSession.
     */
    public RoleAssignmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes. Called with true on a database
        // that already has them, the method changes nothing; called with false, it fails if any of
        // them exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RoleAssignments\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"APP_ID\" TEXT," + // 2: appId
                "\"DEFAULT_PERMISSION_SCHEME_ID\" TEXT," + // 3: defaultPermissionSchemeId
                "\"ROLE_ID\" TEXT," + // 4: roleId
                "\"STAGE_MAPPING\" TEXT," + // 5: stageMapping
                "\"ASSIGNMENT_TYPE\" TEXT);"); // 6: assignmentType
        // Inserting a second row with a uuid already in the table fails on this unique index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RoleAssignments_UUID ON \"RoleAssignments\"" +
                " (\"UUID\" ASC);");
        // Non-unique index for finding assignments by app.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RoleAssignments_APP_ID ON \"RoleAssignments\"" +
                " (\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RoleAssignments\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoleAssignment entity) {
        // Clearing first turns every placeholder skipped by the null checks below into NULL, so a
        // reused statement never keeps a field from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check, which matches its NOT NULL column, so it has to be
        // set before the entity is saved.
        stmt.bindString(2, entity.getUuid());
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }
 
        String defaultPermissionSchemeId = entity.getDefaultPermissionSchemeId();
        if (defaultPermissionSchemeId != null) {
            stmt.bindString(4, defaultPermissionSchemeId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(5, roleId);
        }
 
        String stageMapping = entity.getStageMapping();
        if (stageMapping != null) {
            stmt.bindString(6, stageMapping);
        }
 
        String assignmentType = entity.getAssignmentType();
        if (assignmentType != null) {
            stmt.bindString(7, assignmentType);
        }
    }

    /**
     * Binds the same columns at the same indexes as the DatabaseStatement variant; any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoleAssignment entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }
 
        String defaultPermissionSchemeId = entity.getDefaultPermissionSchemeId();
        if (defaultPermissionSchemeId != null) {
            stmt.bindString(4, defaultPermissionSchemeId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(5, roleId);
        }
 
        String stageMapping = entity.getStageMapping();
        if (stageMapping != null) {
            stmt.bindString(6, stageMapping);
        }
 
        String assignmentType = entity.getAssignmentType();
        if (assignmentType != null) {
            stmt.bindString(7, assignmentType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor. offset is where that
        // block starts, and it is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoleAssignment readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order. Nullable
        // columns are checked with isNull so that an empty column comes back as null rather than
        // as a default value.
        RoleAssignment entity = new RoleAssignment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defaultPermissionSchemeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roleId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stageMapping
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // assignmentType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoleAssignment entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setAppId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefaultPermissionSchemeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoleId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStageMapping(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAssignmentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoleAssignment entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates and
        // deletes of the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoleAssignment entity) {
        // Returns null for a null entity; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoleAssignment entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for these entities, keyed on _id.
        return true;
    }
    
}
