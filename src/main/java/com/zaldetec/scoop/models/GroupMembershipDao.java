/*
 * Maps GroupMembership objects, each linking a user id to a group id, to the GroupMemberships
 * table for greenDAO's AbstractDao. createTable builds the table with a unique UUID index and an
 * index on USER_ID. bindValues writes an entity into parameters 1 to 4, readKey and readEntity
 * read columns offset+0 to offset+3, and updateKeyAfterInsert stores the rowid of a new row as its
 * id. Property ordinals, column order, bind indexes and cursor offsets follow one order and must
 * change together.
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
 * DAO for table "GroupMemberships".
 */
public class GroupMembershipDao extends AbstractDao<GroupMembership, Long> {

    /**
     * createTable and dropTable use this name as literals, so a rename has to change those strings
     * as well.
     */
    public static final String TABLENAME = "GroupMemberships";

    /**
     * Properties of entity GroupMembership.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only key. Its ordinal 0 is both bind parameter 1 and cursor offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
    }


    public GroupMembershipDao(DaoConfig config) {
        super(config);
    }

    public GroupMembershipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared by the table and both indexes, so repeating the call with
        // ifNotExists true is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GroupMemberships\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"USER_ID\" TEXT);"); // 3: userId
        // At most one membership row can carry a given UUID; an insert with a duplicate fails.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GroupMemberships_UUID ON \"GroupMemberships\"" +
                " (\"UUID\" ASC);");
        // The second index is on USER_ID, not GROUP_ID, so lookups by user are the indexed path.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GroupMemberships_USER_ID ON \"GroupMemberships\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GroupMemberships\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMembership entity) {
        // Clearing makes the skipped nullable parameters bind as NULL instead of stale values from
        // an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check and its column is NOT NULL, so it has to be set
        // before saving.
        stmt.bindString(2, entity.getUuid());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMembership entity) {
        // Same bindings as the DatabaseStatement overload; the indexes in both must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupMembership readEntity(Cursor cursor, int offset) {
        // Builds an entity from the row at offset. Only uuid skips the isNull check, because its
        // column is NOT NULL.
        GroupMembership entity = new GroupMembership( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupMembership entity, int offset) {
        // Fills an existing entity in place using the same offsets as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupMembership entity, long rowId) {
        // After an insert the rowid equals _id, and it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupMembership entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMembership entity) {
        // Dereferences the entity, so it must not be null, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
