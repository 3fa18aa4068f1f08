/*
 * Maps ScoopSectionEntity objects to rows of the ScoopSections table through greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. createTable and dropTable manage the
 * schema. The bindValues overloads write an entity into a statement, and readKey and the
 * readEntity methods rebuild entities from cursor rows. All of them share one column order, id
 * through name at positions 0 to 7: the bind indexes are one higher than the positions and the
 * cursor reads use offset plus position, so a column change must be made in every place at once.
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
 * DAO for table "ScoopSections".
 */
public class ScoopSectionEntityDao extends AbstractDao<ScoopSectionEntity, Long> {

    public static final String TABLENAME = "ScoopSections";

    /**
     * Properties of entity ScoopSectionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position used for binding and reading, and the
         * true flag marks id as the primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property ScoopId = new Property(2, String.class, "scoopId", false, "SCOOP_ID");
        public final static Property FormSectionId = new Property(3, String.class, "formSectionId", false, "FORM_SECTION_ID");
        public final static Property CreatedAt = new Property(4, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(5, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
    }


    public ScoopSectionEntityDao(DaoConfig config) {
        super(config);
    }

    public ScoopSectionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table and both index statements, so calling with true on
        // an existing schema leaves it as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with a null id gets a
        // new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ScoopSections\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"SCOOP_ID\" TEXT," + // 2: scoopId
                "\"FORM_SECTION_ID\" TEXT," + // 3: formSectionId
                "\"CREATED_AT\" TEXT," + // 4: createdAt
                "\"UPDATED_AT\" TEXT," + // 5: updatedAt
                "\"PARENT_ID\" TEXT," + // 6: parentId
                "\"NAME\" TEXT);"); // 7: name
        // Unique index: inserting a second row with an existing UUID breaks the constraint and the
        // insert fails.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ScoopSections_UUID ON \"ScoopSections\"" +
                " (\"UUID\" ASC);");
        // Non-unique index, so many sections can share one SCOOP_ID and be looked up by it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ScoopSections_SCOOP_ID ON \"ScoopSections\"" +
                " (\"SCOOP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ScoopSections\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScoopSectionEntity entity) {
        // Clears values from the statement's previous use, so parameters skipped below because a
        // getter returned null are bound as NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check, so it must be set before saving, as its column is
        // NOT NULL.
        stmt.bindString(2, entity.getUuid());
 
        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(3, scoopId);
        }
 
        String formSectionId = entity.getFormSectionId();
        if (formSectionId != null) {
            stmt.bindString(4, formSectionId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(5, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(6, updatedAt);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
    }

    /**
     * Same binding as above for Android's SQLiteStatement, and both overloads must stay in step
     * with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScoopSectionEntity entity) {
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
 
        String formSectionId = entity.getFormSectionId();
        if (formSectionId != null) {
            stmt.bindString(4, formSectionId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(5, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(6, updatedAt);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Position 0 of the entity's columns is the id, and offset is where those columns start in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScoopSectionEntity readEntity(Cursor cursor, int offset) {
        // Only uuid is read without an isNull check because its column is NOT NULL, and every
        // other column reads back as null when empty.
        ScoopSectionEntity entity = new ScoopSectionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scoopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // formSectionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createdAt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updatedAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScoopSectionEntity entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setScoopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFormSectionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedAt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdatedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScoopSectionEntity entity, long rowId) {
        // Writes the SQLite row id back after insert, so an entity saved with a null id and given
        // row 42 then returns 42 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScoopSectionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScoopSectionEntity entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write changes to existing rows of this table.
        return true;
    }
    
}
