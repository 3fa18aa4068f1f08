/*
 * Maps InstructionViewingStatus objects to the ten-column InstructionViewingStatuses table for
 * greenDAO's AbstractDao. createTable builds the table with a unique UUID index and a SCOOP_ID
 * index, and dropTable removes it. The base class calls a bindValues overload to fill statement
 * parameters 1 to 10 when writing, readKey and readEntity to read columns offset+0 to offset+9,
 * and updateKeyAfterInsert to store a new row's rowid as the entity's id. Property ordinal n,
 * column n, parameter n+1 and cursor offset+n name the same field, so all four must change
 * together.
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
 * DAO for table "InstructionViewingStatuses".
 */
public class InstructionViewingStatusDao extends AbstractDao<InstructionViewingStatus, Long> {

    /**
     * createTable and dropTable repeat this name literally, and
     * InstructionViewingStatus.getEntityName returns the same string.
     */
    public static final String TABLENAME = "InstructionViewingStatuses";

    /**
     * Properties of entity InstructionViewingStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key, stored in _id. The other nine properties are plain columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property ScoopId = new Property(2, String.class, "scoopId", false, "SCOOP_ID");
        /**
         * InstructionViewingStatus.viewStatusByMediaFileId filters on GlobalMediaId together with
         * ScoopId; of those two columns, only SCOOP_ID has an index.
         */
        public final static Property GlobalMediaId = new Property(3, String.class, "globalMediaId", false, "GLOBAL_MEDIA_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property CreatedByUserId = new Property(6, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        public final static Property UpdatedByUserId = new Property(7, String.class, "updatedByUserId", false, "UPDATED_BY_USER_ID");
        public final static Property CreatedAt = new Property(8, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(9, String.class, "updatedAt", false, "UPDATED_AT");
    }


    public InstructionViewingStatusDao(DaoConfig config) {
        super(config);
    }

    public InstructionViewingStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the table and both indexes, so a repeated call with ifNotExists true
        // leaves them unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UUID is NOT NULL, and the other nine columns accept NULL. Because _id is INTEGER
        // PRIMARY KEY, inserting a NULL id lets SQLite assign the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"InstructionViewingStatuses\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"SCOOP_ID\" TEXT," + // 2: scoopId
                "\"GLOBAL_MEDIA_ID\" TEXT," + // 3: globalMediaId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"STATUS\" TEXT," + // 5: status
                "\"CREATED_BY_USER_ID\" TEXT," + // 6: createdByUserId
                "\"UPDATED_BY_USER_ID\" TEXT," + // 7: updatedByUserId
                "\"CREATED_AT\" TEXT," + // 8: createdAt
                "\"UPDATED_AT\" TEXT);"); // 9: updatedAt
        // The unique index makes an insert with an existing UUID fail, which is why
        // InstructionViewingStatus.viewingStatusById can use unique().
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_InstructionViewingStatuses_UUID ON \"InstructionViewingStatuses\"" +
                " (\"UUID\" ASC);");
        // Indexes scoop lookups; many status rows may share one scoop.
        db.execSQL("CREATE INDEX " + constraint + "IDX_InstructionViewingStatuses_SCOOP_ID ON \"InstructionViewingStatuses\"" +
                " (\"SCOOP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops both indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"InstructionViewingStatuses\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InstructionViewingStatus entity) {
        // Clearing first means each null field skipped below is bound as NULL, not as whatever the
        // previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite chooses the rowid, and updateKeyAfterInsert copies
        // it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid gets no null check; its column is NOT NULL, so it must be set before the entity is
        // saved.
        stmt.bindString(2, entity.getUuid());
 
        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(3, scoopId);
        }
 
        String globalMediaId = entity.getGlobalMediaId();
        if (globalMediaId != null) {
            stmt.bindString(4, globalMediaId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        // status is nullable like the other text fields; no particular values are enforced here.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(7, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(8, updatedByUserId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(9, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(10, updatedAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InstructionViewingStatus entity) {
        // Same bindings as the DatabaseStatement overload for Android's statement type; both
        // overloads must use identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(3, scoopId);
        }
 
        String globalMediaId = entity.getGlobalMediaId();
        if (globalMediaId != null) {
            stmt.bindString(4, globalMediaId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(7, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(8, updatedByUserId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(9, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(10, updatedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InstructionViewingStatus readEntity(Cursor cursor, int offset) {
        // Creates an entity from the row at offset. uuid is read directly because its column is
        // NOT NULL, and the other text columns are checked with isNull so NULL stays null.
        InstructionViewingStatus entity = new InstructionViewingStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scoopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // globalMediaId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdByUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updatedByUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdAt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // updatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InstructionViewingStatus entity, int offset) {
        // Refreshes an existing entity in place using the same offsets as the constructing
        // readEntity; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setScoopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGlobalMediaId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedByUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatedByUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InstructionViewingStatus entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, rowId is the new row's _id. For example, the first
        // insert into an empty table gives 1, which becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InstructionViewingStatus entity) {
        // Tolerates a null entity and returns null for it; an unsaved entity also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InstructionViewingStatus entity) {
        // Calls getId directly, so a null entity must not be passed.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }
    
}
