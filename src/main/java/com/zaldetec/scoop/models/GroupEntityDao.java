/*
 * Maps GroupEntity objects to rows of the Groups SQLite table for greenDAO's AbstractDao, which
 * calls these methods to insert, read and refresh rows. The Properties ordinals set the column
 * order that createTable declares, bindValues binds (ordinal n as parameter n + 1) and readEntity
 * reads (at offset + n). The two booleans are stored as NOT NULL integers, 1 or 0. A missing _id
 * is filled by SQLite's rowid and copied back by updateKeyAfterInsert, and UUID must be present
 * and unique.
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
 * DAO for table "Groups".
 */
public class GroupEntityDao extends AbstractDao<GroupEntity, Long> {

    public static final String TABLENAME = "Groups";

    /**
     * Properties of entity GroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position: canAssignScoops at 7 is read at offset + 7 and
         * bound as parameter 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property CompanyId = new Property(4, String.class, "companyId", false, "COMPANY_ID");
        public final static Property ParentId = new Property(5, String.class, "parentId", false, "PARENT_ID");
        /**
         * Both boolean properties are primitive, so they have no null state and their columns are
         * NOT NULL.
         */
        public final static Property IsActive = new Property(6, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property CanAssignScoops = new Property(7, boolean.class, "canAssignScoops", false, "CAN_ASSIGN_SCOOPS");
    }


    public GroupEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both index statements reuse this prefix, so with ifNotExists an existing schema is left
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Groups\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"COMPANY_ID\" TEXT," + // 4: companyId
                "\"PARENT_ID\" TEXT," + // 5: parentId
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 6: isActive
                "\"CAN_ASSIGN_SCOOPS\" INTEGER NOT NULL );"); // 7: canAssignScoops
        // groupById's unique() query by uuid relies on this index allowing at most one row per
        // uuid; an insert with a UUID already in the table fails.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Groups_UUID ON \"Groups\"" +
                " (\"UUID\" ASC);");
        // This index is not unique, so many groups can share one company id, and lookups by
        // company avoid a table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_Groups_COMPANY_ID ON \"Groups\"" +
                " (\"COMPANY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its two indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Groups\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Clearing resets every parameter to NULL, so the text fields skipped below when null are
        // stored as NULL and not as the values of the previously bound entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The UUID column is NOT NULL, so the value is bound without a check and must be set
        // before a save.
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(5, companyId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
        // The booleans are always bound, true as 1 and false as 0, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(7, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(8, entity.getCanAssignScoops() ? 1L: 0L);
    }

    /**
     * This overload binds a raw SQLiteStatement and must bind the same parameters as the
     * DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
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
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(5, companyId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
        stmt.bindLong(7, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(8, entity.getCanAssignScoops() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // Any nonzero value in the boolean columns reads as true: a stored 1 gives true and 0
        // gives false; uuid and the booleans skip isNull because their columns are NOT NULL.
        GroupEntity entity = new GroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentId
            cursor.getShort(offset + 6) != 0, // isActive
            cursor.getShort(offset + 7) != 0 // canAssignScoops
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // Only the eight stored columns are set here; the entity's in-memory tree fields,
        // children, parent, depth, keep and passedFilter, keep whatever they held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsActive(cursor.getShort(offset + 6) != 0);
        entity.setCanAssignScoops(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // The rowid SQLite returned is the _id of this INTEGER PRIMARY KEY table, so the entity
        // gets its key back right after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupEntity entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
