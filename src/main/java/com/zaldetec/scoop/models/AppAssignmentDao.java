/*
 * Maps AppAssignment objects to rows of the AppAssignments table for greenDAO. Properties gives
 * each column an ordinal. bindValues writes an entity into statement parameters at ordinal plus
 * one, readEntity reads cursor columns at offset plus ordinal, and updateKeyAfterInsert copies the
 * new row id back. These methods and createTable must therefore keep the same column order.
 * createTable also adds a unique index on UUID and a plain index on APP_ID.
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
 * DAO for table "AppAssignments".
 */
public class AppAssignmentDao extends AbstractDao<AppAssignment, Long> {

    public static final String TABLENAME = "AppAssignments";

    /**
     * Properties of entity AppAssignment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix positions. For example, GroupId with ordinal 3 is bound as parameter 4 and
         * read from column offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
    }


    public AppAssignmentDao(DaoConfig config) {
        super(config);
    }

    public AppAssignmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes into the table statement and both index statements, so with ifNotExists
        // true a second call changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AppAssignments\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_ID\" TEXT," + // 1: appId
                "\"UUID\" TEXT NOT NULL ," + // 2: uuid
                "\"GROUP_ID\" TEXT);"); // 3: groupId
        // This index rejects a second row with a uuid that is already stored.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AppAssignments_UUID ON \"AppAssignments\"" +
                " (\"UUID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_AppAssignments_APP_ID ON \"AppAssignments\"" +
                " (\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AppAssignments\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppAssignment entity) {
        // Statements are reused across entities, and null fields are skipped below. Without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
        // Bound with no null check, matching the NOT NULL column.
        stmt.bindString(3, entity.getUuid());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppAssignment entity) {
        // Same binding as the DatabaseStatement overload, so change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
        stmt.bindString(3, entity.getUuid());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppAssignment readEntity(Cursor cursor, int offset) {
        // The offset lets entity columns start partway into a cursor row. With offset 0, uuid
        // comes from column 2 and is read without a null check.
        AppAssignment entity = new AppAssignment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.getString(offset + 2), // uuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // groupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppAssignment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuid(cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppAssignment entity, long rowId) {
        // Writes the row id assigned by the insert back into the entity, so getKey and hasKey
        // report it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppAssignment entity) {
        // Returns null for a null entity. hasKey below calls getId directly, so it throws
        // NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppAssignment entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
