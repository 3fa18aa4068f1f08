/*
 * Maps ConditionalDisplayActionEntity objects to and from the ConditionalDisplayActions SQLite
 * table through greenDAO's AbstractDao. createTable builds the table with a unique UUID index and
 * must run before use. The base class hands bindValues a reused insert or update statement, and
 * after an insert it stores the new row id through updateKeyAfterInsert. readKey and the two
 * readEntity methods decode a cursor row from a given offset, in the same ordinal order. Apart
 * from UUID, every text column accepts NULL.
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
 * DAO for table "ConditionalDisplayActions".
 */
public class ConditionalDisplayActionEntityDao extends AbstractDao<ConditionalDisplayActionEntity, Long> {

    public static final String TABLENAME = "ConditionalDisplayActions";

    /**
     * Properties of entity ConditionalDisplayActionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal must equal the column's position in createTable and readEntity, and bindValues
         * uses ordinal plus one as the parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property ActionType = new Property(2, String.class, "actionType", false, "ACTION_TYPE");
        public final static Property Action = new Property(3, String.class, "action", false, "ACTION");
        public final static Property OptionalMessageHeading = new Property(4, String.class, "optionalMessageHeading", false, "OPTIONAL_MESSAGE_HEADING");
        public final static Property OptionalMessageDescription = new Property(5, String.class, "optionalMessageDescription", false, "OPTIONAL_MESSAGE_DESCRIPTION");
        public final static Property DisplayRuleId = new Property(6, String.class, "displayRuleId", false, "DISPLAY_RULE_ID");
        public final static Property CreatedAt = new Property(7, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(8, String.class, "updatedAt", false, "UPDATED_AT");
    }


    public ConditionalDisplayActionEntityDao(DaoConfig config) {
        super(config);
    }

    public ConditionalDisplayActionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Used for both the table and its index, so passing true does nothing on an existing
        // schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ConditionalDisplayActions\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"ACTION_TYPE\" TEXT," + // 2: actionType
                "\"ACTION\" TEXT," + // 3: action
                "\"OPTIONAL_MESSAGE_HEADING\" TEXT," + // 4: optionalMessageHeading
                "\"OPTIONAL_MESSAGE_DESCRIPTION\" TEXT," + // 5: optionalMessageDescription
                "\"DISPLAY_RULE_ID\" TEXT," + // 6: displayRuleId
                "\"CREATED_AT\" TEXT," + // 7: createdAt
                "\"UPDATED_AT\" TEXT);"); // 8: updatedAt
        // Unique on UUID, so a second row with the same uuid fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ConditionalDisplayActions_UUID ON \"ConditionalDisplayActions\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConditionalDisplayActions\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConditionalDisplayActionEntity entity) {
        // The statement is reused, so clearing bindings first makes each skipped null field bind
        // as NULL rather than take a previous entity's value. Example: an entity with action set
        // and optionalMessageHeading null binds parameter 4 and leaves parameter 5 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id, _id is left NULL and SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
        // No null check here: uuid maps to a NOT NULL column, and a null value makes Android's
        // bindString throw IllegalArgumentException.
        stmt.bindString(2, entity.getUuid());
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(3, actionType);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }
 
        String optionalMessageHeading = entity.getOptionalMessageHeading();
        if (optionalMessageHeading != null) {
            stmt.bindString(5, optionalMessageHeading);
        }
 
        String optionalMessageDescription = entity.getOptionalMessageDescription();
        if (optionalMessageDescription != null) {
            stmt.bindString(6, optionalMessageDescription);
        }
 
        String displayRuleId = entity.getDisplayRuleId();
        if (displayRuleId != null) {
            stmt.bindString(7, displayRuleId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConditionalDisplayActionEntity entity) {
        // Same steps as the DatabaseStatement overload, for the SQLiteStatement path; a column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(3, actionType);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }
 
        String optionalMessageHeading = entity.getOptionalMessageHeading();
        if (optionalMessageHeading != null) {
            stmt.bindString(5, optionalMessageHeading);
        }
 
        String optionalMessageDescription = entity.getOptionalMessageDescription();
        if (optionalMessageDescription != null) {
            stmt.bindString(6, optionalMessageDescription);
        }
 
        String displayRuleId = entity.getDisplayRuleId();
        if (displayRuleId != null) {
            stmt.bindString(7, displayRuleId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConditionalDisplayActionEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from consecutive columns starting at offset. NULL columns become
        // null fields, except uuid, which is read directly because its column is NOT NULL.
        ConditionalDisplayActionEntity entity = new ConditionalDisplayActionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // action
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // optionalMessageHeading
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // optionalMessageDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayRuleId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConditionalDisplayActionEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // readEntity that constructs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setActionType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOptionalMessageHeading(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOptionalMessageDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayRuleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConditionalDisplayActionEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes by key
        // find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConditionalDisplayActionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConditionalDisplayActionEntity entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows of this entity.
        return true;
    }
    
}
