/*
 * Maps WorkflowStage entities to rows of the WorkflowStages table through greenDAO's AbstractDao.
 * The static createTable and dropTable methods manage the schema. bindValues writes an entity into
 * a prepared statement, and readEntity and readKey read a cursor row back. Column positions are
 * shared: Properties ordinal n is cursor offset + n and statement bind index n + 1, so a column
 * added or moved must change in all of them together. The SQLite row id is also the entity key,
 * and updateKeyAfterInsert copies it back after an insert.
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
 * DAO for table "WorkflowStages".
*/
public class WorkflowStageDao extends AbstractDao<WorkflowStage, Long> {

    /**
     * The SQL below hardcodes the same quoted table name instead of using this constant, so a
     * rename must change both.
     */
    public static final String TABLENAME = "WorkflowStages";

    /**
     * Properties of entity WorkflowStage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key; each ordinal here is the cursor offset that
         * readEntity adds to its starting offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ActionText = new Property(4, String.class, "actionText", false, "ACTION_TEXT");
        public final static Property AdminNotes = new Property(5, String.class, "adminNotes", false, "ADMIN_NOTES");
        /**
         * Booleans go into INTEGER columns as 1 or 0; bindValues writes them and readEntity turns
         * them back with != 0.
         */
        public final static Property ValidatesForm = new Property(6, boolean.class, "validatesForm", false, "VALIDATES_FORM");
        public final static Property IsArchiveStage = new Property(7, boolean.class, "isArchiveStage", false, "IS_ARCHIVE_STAGE");
        public final static Property StageOrder = new Property(8, int.class, "stageOrder", false, "STAGE_ORDER");
    }


    public WorkflowStageDao(DaoConfig config) {
        super(config);
    }
    
    public WorkflowStageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes on the table and on both indexes, so running this
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WorkflowStages\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"APP_ID\" TEXT NOT NULL ," + // 2: appId
                "\"NAME\" TEXT NOT NULL ," + // 3: name
                "\"ACTION_TEXT\" TEXT NOT NULL ," + // 4: actionText
                "\"ADMIN_NOTES\" TEXT," + // 5: adminNotes
                "\"VALIDATES_FORM\" INTEGER NOT NULL ," + // 6: validatesForm
                "\"IS_ARCHIVE_STAGE\" INTEGER NOT NULL ," + // 7: isArchiveStage
                "\"STAGE_ORDER\" INTEGER NOT NULL );"); // 8: stageOrder
        // UUID is unique over all stages, so inserting a second row with an existing UUID breaks
        // the constraint; APP_ID gets a plain non-unique index for lookups.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WorkflowStages_UUID ON \"WorkflowStages\"" +
                " (\"UUID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WorkflowStages_APP_ID ON \"WorkflowStages\"" +
                " (\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the two indexes need no separate
        // statements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WorkflowStages\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkflowStage entity) {
        // Clears values left from the previous entity, so columns skipped below (a null id or null
        // adminNotes) are bound as SQL NULL instead of stale data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid to the INTEGER PRIMARY
        // KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one above the Properties ordinal; these four columns are NOT
        // NULL in the schema and are bound without a null check.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getAppId());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getActionText());
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(6, adminNotes);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getValidatesForm() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsArchiveStage() ? 1L: 0L);
        stmt.bindLong(9, entity.getStageOrder());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkflowStage entity) {
        // Makes the same bindings as the DatabaseStatement overload; a change to one must be
        // repeated in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getAppId());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getActionText());
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(6, adminNotes);
        }
        stmt.bindLong(7, entity.getValidatesForm() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsArchiveStage() ? 1L: 0L);
        stmt.bindLong(9, entity.getStageOrder());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkflowStage readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so a row can be read
        // from a cursor with other columns before it; with offset 3, name comes from column 6.
        // adminNotes is the only text column that may be NULL.
        WorkflowStage entity = new WorkflowStage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // appId
            cursor.getString(offset + 3), // name
            cursor.getString(offset + 4), // actionText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adminNotes
            cursor.getShort(offset + 6) != 0, // validatesForm
            cursor.getShort(offset + 7) != 0, // isArchiveStage
            cursor.getInt(offset + 8) // stageOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkflowStage entity, int offset) {
        // Refreshes an existing instance in place, reading the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setAppId(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setActionText(cursor.getString(offset + 4));
        entity.setAdminNotes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValidatesForm(cursor.getShort(offset + 6) != 0);
        entity.setIsArchiveStage(cursor.getShort(offset + 7) != 0);
        entity.setStageOrder(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WorkflowStage entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so later updates and deletes can find
        // the row; an insert returning rowid 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkflowStage entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WorkflowStage entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null; a stage not
        // yet inserted reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run updates on existing rows of this entity.
        return true;
    }
    
}
