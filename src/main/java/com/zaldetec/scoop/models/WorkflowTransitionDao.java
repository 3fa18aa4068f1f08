/*
 * Maps WorkflowTransition entities, each holding a from and a to stage id as strings, to rows of
 * the WorkflowTransitions table through greenDAO's AbstractDao. The static methods create and drop
 * the schema. bindValues writes an entity into a statement and readEntity rebuilds it from a
 * cursor, with Properties ordinal n matching cursor offset + n and bind index n + 1. The _id rowid
 * is the key and is copied into the entity after an insert.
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
 * DAO for table "WorkflowTransitions".
*/
public class WorkflowTransitionDao extends AbstractDao<WorkflowTransition, Long> {

    /**
     * The SQL below hardcodes the same quoted table name, so a rename must change both places.
     */
    public static final String TABLENAME = "WorkflowTransitions";

    /**
     * Properties of entity WorkflowTransition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * Both stage ids are stored as TEXT, not as integer row ids.
         */
        public final static Property FromStageId = new Property(2, String.class, "fromStageId", false, "FROM_STAGE_ID");
        public final static Property ToStageId = new Property(3, String.class, "toStageId", false, "TO_STAGE_ID");
    }


    public WorkflowTransitionDao(DaoConfig config) {
        super(config);
    }
    
    public WorkflowTransitionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WorkflowTransitions\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"FROM_STAGE_ID\" TEXT NOT NULL ," + // 2: fromStageId
                "\"TO_STAGE_ID\" TEXT NOT NULL );"); // 3: toStageId
        // UUID must be unique across all transitions. Only FROM_STAGE_ID gets an index, so lookups
        // by TO_STAGE_ID scan the table.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WorkflowTransitions_UUID ON \"WorkflowTransitions\"" +
                " (\"UUID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WorkflowTransitions_FROM_STAGE_ID ON \"WorkflowTransitions\"" +
                " (\"FROM_STAGE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WorkflowTransitions\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkflowTransition entity) {
        // Clearing first means a skipped null id is bound as NULL instead of a value left from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getFromStageId());
        stmt.bindString(4, entity.getToStageId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkflowTransition entity) {
        // Makes the same bindings as the DatabaseStatement overload, and the two must be kept
        // alike.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getFromStageId());
        stmt.bindString(4, entity.getToStageId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkflowTransition readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 2, toStageId
        // comes from column 5.
        WorkflowTransition entity = new WorkflowTransition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // fromStageId
            cursor.getString(offset + 3) // toStageId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkflowTransition entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setFromStageId(cursor.getString(offset + 2));
        entity.setToStageId(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WorkflowTransition entity, long rowId) {
        // Stores the rowid SQLite assigned on insert as the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkflowTransition entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WorkflowTransition entity) {
        // The entity must not be null here; one that was never inserted has a null id and reports
        // false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing rows.
        return true;
    }
    
}
