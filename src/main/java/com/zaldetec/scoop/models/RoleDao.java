/*
 * Maps Role entities to the SQLite table Roles through greenDAO, using five columns: key, uuid,
 * name, description and permissions. createTable and dropTable manage the schema. The Properties
 * ordinals, the bindValues placeholders and the readEntity offsets all follow the same column
 * order, so adding or moving a column means changing each of them together. When the id is null,
 * inserts leave _id to SQLite, and updateKeyAfterInsert copies the new row id back into the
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
 * DAO for table "Roles".
 */
public class RoleDao extends AbstractDao<Role, Long> {

    public static final String TABLENAME = "Roles";

    /**
     * Properties of entity Role.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * permissions is stored as text exactly as it is set on the entity. It has ordinal 4, so
         * it is bound at index 5 and read from offset + 4.
         */
        public final static Property Permissions = new Property(4, String.class, "permissions", false, "PERMISSIONS");
    }


    public RoleDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form gives the DAO access to its DaoSession.
     */
    public RoleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix also applies to the UUID index, so with true the call does nothing on an
        // existing schema, and with false it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Roles\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"PERMISSIONS\" TEXT);"); // 4: permissions
        // This unique index rejects a second row with a uuid that is already stored.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Roles_UUID ON \"Roles\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Roles\"";
        // The UUID index goes away together with the table.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Role entity) {
        // Clearing first turns every column skipped by a null check below into NULL, instead of a
        // value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid has no null check and its column is NOT NULL, so it must be set before insert.
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(5, permissions);
        }
    }

    /**
     * Must bind the same columns at the same indexes as the DatabaseStatement variant above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Role entity) {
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
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(5, permissions);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the start of this entity's block in the cursor; offset is 0 unless the
        // columns come after others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Role readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so that a NULL comes back as null. uuid is read
        // directly because its column is NOT NULL.
        Role entity = new Role( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // permissions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Role entity, int offset) {
        // Same mapping as the constructor form, applied to an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPermissions(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Role entity, long rowId) {
        // Stores the row id assigned by SQLite so that later updates of this object target the new
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Role entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Role entity) {
        // A null id means the role has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows UPDATE statements for roles, matched on _id.
        return true;
    }
    
}
