/*
 * Maps DataSourceChoiceEntity objects to rows of the DataSourceChoices table for greenDAO. The
 * static createTable and dropTable build or remove the table and its two indexes. bindValues
 * copies an entity's fields into an insert or update statement, and readEntity and readKey rebuild
 * entities from cursor rows. Column positions are shared by Properties, the CREATE statement, the
 * bind indexes and the cursor offsets, so a column change must be made in all four places in the
 * same order. The generic query, insert and update logic lives in AbstractDao, which calls these
 * hooks.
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
 * DAO for table "DataSourceChoices".
 */
public class DataSourceChoiceEntityDao extends AbstractDao<DataSourceChoiceEntity, Long> {

    /**
     * Matches the table name written into the CREATE and DROP statements below and returned by the
     * entity's getEntityName.
     */
    public static final String TABLENAME = "DataSourceChoices";

    /**
     * Properties of entity DataSourceChoiceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used as the cursor offset in readEntity.
         * The fourth marks the primary key, which only Id sets, mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property DataSourceId = new Property(2, String.class, "dataSourceId", false, "DATA_SOURCE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Boolean properties are held in INTEGER columns as 0 or 1, matching what bindValues
         * writes and readEntity reads.
         */
        public final static Property RequiresComment = new Property(4, boolean.class, "requiresComment", false, "REQUIRES_COMMENT");
        public final static Property RequiresPicture = new Property(5, boolean.class, "requiresPicture", false, "REQUIRES_PICTURE");
        public final static Property RequiresTask = new Property(6, boolean.class, "requiresTask", false, "REQUIRES_TASK");
        public final static Property PromptForFeedback = new Property(7, boolean.class, "promptForFeedback", false, "PROMPT_FOR_FEEDBACK");
        public final static Property ChoiceOrder = new Property(8, int.class, "choiceOrder", false, "CHOICE_ORDER");
    }


    /**
     * Built by greenDAO with a DaoConfig from DaoMaster's registry. The session variant also links
     * the DAO to its DaoSession.
     */
    public DataSourceChoiceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DataSourceChoiceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This prefix is reused by the table statement and both index statements, so one flag
        // controls all three.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so inserting a
        // row with a NULL id gets a fresh id. The text and flag columns are NOT NULL, so a row
        // missing any of them is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"DataSourceChoices\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"DATA_SOURCE_ID\" TEXT NOT NULL ," + // 2: dataSourceId
                "\"NAME\" TEXT NOT NULL ," + // 3: name
                "\"REQUIRES_COMMENT\" INTEGER NOT NULL ," + // 4: requiresComment
                "\"REQUIRES_PICTURE\" INTEGER NOT NULL ," + // 5: requiresPicture
                "\"REQUIRES_TASK\" INTEGER NOT NULL ," + // 6: requiresTask
                "\"PROMPT_FOR_FEEDBACK\" INTEGER NOT NULL ," + // 7: promptForFeedback
                "\"CHOICE_ORDER\" INTEGER NOT NULL );"); // 8: choiceOrder
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DataSourceChoices_UUID ON \"DataSourceChoices\"" +
                " (\"UUID\" ASC);");
        // The UNIQUE index above rejects a second row with the same UUID. This non-unique one
        // serves lookups of all choices of one data source by DATA_SOURCE_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DataSourceChoices_DATA_SOURCE_ID ON \"DataSourceChoices\"" +
                " (\"DATA_SOURCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also removes its indexes, so no separate index drop is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DataSourceChoices\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are one-based, so column position n is bound at n + 1. clearBindings first
     * removes values left from the previous use of this reused statement, which is what leaves the
     * id NULL when the entity has none.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DataSourceChoiceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid, dataSourceId and name must be non-null here to satisfy their NOT NULL columns.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getDataSourceId());
        stmt.bindString(4, entity.getName());
        // Flags are written as 1 or 0 for the INTEGER columns, and readEntity maps any non-zero
        // value back to true.
        stmt.bindLong(5, entity.getRequiresComment() ? 1L: 0L);
        stmt.bindLong(6, entity.getRequiresPicture() ? 1L: 0L);
        stmt.bindLong(7, entity.getRequiresTask() ? 1L: 0L);
        stmt.bindLong(8, entity.getPromptForFeedback() ? 1L: 0L);
        stmt.bindLong(9, entity.getChoiceOrder());
    }

    /**
     * Same binding for the raw Android statement type. Both overloads must stay in step with each
     * other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataSourceChoiceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getDataSourceId());
        stmt.bindString(4, entity.getName());
        stmt.bindLong(5, entity.getRequiresComment() ? 1L: 0L);
        stmt.bindLong(6, entity.getRequiresPicture() ? 1L: 0L);
        stmt.bindLong(7, entity.getRequiresTask() ? 1L: 0L);
        stmt.bindLong(8, entity.getPromptForFeedback() ? 1L: 0L);
        stmt.bindLong(9, entity.getChoiceOrder());
    }

    /**
     * offset is where this entity's columns start in the cursor row, and the key is its first
     * column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataSourceChoiceEntity readEntity(Cursor cursor, int offset) {
        // Reads columns in Properties order starting at offset; for example, with offset 0, uuid
        // comes from column 1 and choiceOrder from column 8. Flags are read as shorts and turned
        // into booleans by comparing with zero.
        DataSourceChoiceEntity entity = new DataSourceChoiceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // dataSourceId
            cursor.getString(offset + 3), // name
            cursor.getShort(offset + 4) != 0, // requiresComment
            cursor.getShort(offset + 5) != 0, // requiresPicture
            cursor.getShort(offset + 6) != 0, // requiresTask
            cursor.getShort(offset + 7) != 0, // promptForFeedback
            cursor.getInt(offset + 8) // choiceOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataSourceChoiceEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping, so identity-scoped
        // objects keep their reference.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setDataSourceId(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setRequiresComment(cursor.getShort(offset + 4) != 0);
        entity.setRequiresPicture(cursor.getShort(offset + 5) != 0);
        entity.setRequiresTask(cursor.getShort(offset + 6) != 0);
        entity.setPromptForFeedback(cursor.getShort(offset + 7) != 0);
        entity.setChoiceOrder(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DataSourceChoiceEntity entity, long rowId) {
        // Stores the row id returned by the insert as the entity's id. Because _id is the rowid,
        // the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataSourceChoiceEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update rows of this table by key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(DataSourceChoiceEntity entity) {
        // An entity with no id has not been inserted or loaded, so key-based operations cannot
        // locate its row.
        return entity.getId() != null;
    }

}
