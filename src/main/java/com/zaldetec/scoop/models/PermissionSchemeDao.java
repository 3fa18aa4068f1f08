/*
 * Maps PermissionScheme objects to rows of the PermissionSchemes SQLite table through greenDAO's
 * AbstractDao, using the same pattern as the Notifications DAO. createTable and dropTable manage
 * the schema. The bindValues overloads write an entity into a statement, and readKey and the
 * readEntity overloads read a cursor row back. All of them share the six-column order set by the
 * ordinals in Properties, and updateKeyAfterInsert copies the row id SQLite assigns back into the
 * entity.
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
 * DAO for table "PermissionSchemes".
 */
public class PermissionSchemeDao extends AbstractDao<PermissionScheme, Long> {

    /**
     * The quoted literals in createTable and dropTable repeat this name, so a rename must change
     * them too.
     */
    public static final String TABLENAME = "PermissionSchemes";

    /**
     * Properties of entity PermissionScheme.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based cursor column and one less than the bind index, so Id
         * binds at 1 and Permissions at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AdminNotes = new Property(3, String.class, "adminNotes", false, "ADMIN_NOTES");
        public final static Property AppId = new Property(4, String.class, "appId", false, "APP_ID");
        /**
         * Permissions holds the JSON object of flags as plain text. Nothing in this DAO parses it,
         * so its contents are stored and read back exactly as given.
         */
        public final static Property Permissions = new Property(5, String.class, "permissions", false, "PERMISSIONS");
    }


    public PermissionSchemeDao(DaoConfig config) {
        super(config);
    }

    public PermissionSchemeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, neither the table nor its UUID index is recreated when it already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PermissionSchemes\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"ADMIN_NOTES\" TEXT," + // 3: adminNotes
                "\"APP_ID\" TEXT," + // 4: appId
                "\"PERMISSIONS\" TEXT);"); // 5: permissions
        // Inserting a second scheme with an existing UUID fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PermissionSchemes_UUID ON \"PermissionSchemes\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The UUID index is removed together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PermissionSchemes\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PermissionScheme entity) {
        // Clearing stops a reused statement from keeping the last entity's values in slots whose
        // fields are null and therefore skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The uuid column is NOT NULL and is bound unchecked, so every scheme needs a uuid before
        // it is saved.
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(4, adminNotes);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(5, appId);
        }
 
        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(6, permissions);
        }
    }

    /**
     * This overload binds the same slots as the DatabaseStatement overload, for an Android
     * SQLiteStatement, so the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PermissionScheme entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(4, adminNotes);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(5, appId);
        }
 
        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(6, permissions);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PermissionScheme readEntity(Cursor cursor, int offset) {
        // Only uuid is read without an isNull check, because its column cannot be NULL; other NULL
        // columns become Java nulls.
        PermissionScheme entity = new PermissionScheme( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adminNotes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // permissions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PermissionScheme entity, int offset) {
        // This fills an existing object in the same column order the constructor uses above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdminNotes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPermissions(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PermissionScheme entity, long rowId) {
        // A scheme saved with a null id takes the row id SQLite gave _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PermissionScheme entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PermissionScheme entity) {
        // True once an id has been set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
