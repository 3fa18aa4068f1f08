/*
 * Stores GroupGlobalFieldValue objects in the GroupGlobalFieldValues table through greenDAO's
 * AbstractDao; each row ties a value to a group (GROUP_ID) and to a field (GROUP_GLOBAL_FIELD_ID).
 * A value can be held as an integer, a real number or text, in three nullable columns. createTable
 * makes the table with a unique UUID index and a GROUP_ID index. The bindValues overloads write a
 * row into 1-based statement parameters, readKey and readEntity read one back from 0-based cursor
 * offsets, and updateKeyAfterInsert copies the new rowid into the entity. Property ordinal n,
 * CREATE TABLE column n, parameter n+1 and cursor offset+n all refer to the same field.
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
 * DAO for table "GroupGlobalFieldValues".
 */
public class GroupGlobalFieldValueDao extends AbstractDao<GroupGlobalFieldValue, Long> {

    /**
     * createTable and dropTable repeat this name as literals rather than using the constant.
     */
    public static final String TABLENAME = "GroupGlobalFieldValues";

    /**
     * Properties of entity GroupGlobalFieldValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key property and maps to the _id column; ordinals 0 to 8 match
         * the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupGlobalFieldId = new Property(3, String.class, "groupGlobalFieldId", false, "GROUP_GLOBAL_FIELD_ID");
        /**
         * The three value properties use boxed types, so each can be null on its own; nothing here
         * requires exactly one of them to be set.
         */
        public final static Property IntegerValue = new Property(4, Long.class, "integerValue", false, "INTEGER_VALUE");
        public final static Property NumericValue = new Property(5, Double.class, "numericValue", false, "NUMERIC_VALUE");
        public final static Property TextValue = new Property(6, String.class, "textValue", false, "TEXT_VALUE");
        public final static Property CreatedAt = new Property(7, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(8, String.class, "updatedAt", false, "UPDATED_AT");
    }


    public GroupGlobalFieldValueDao(DaoConfig config) {
        super(config);
    }

    public GroupGlobalFieldValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and to both indexes, so a repeated call with ifNotExists
        // true does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UUID is NOT NULL. INTEGER_VALUE is INTEGER and NUMERIC_VALUE is REAL, to match the
        // Long and Double properties. A NULL _id on insert gets a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"GroupGlobalFieldValues\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"GROUP_GLOBAL_FIELD_ID\" TEXT," + // 3: groupGlobalFieldId
                "\"INTEGER_VALUE\" INTEGER," + // 4: integerValue
                "\"NUMERIC_VALUE\" REAL," + // 5: numericValue
                "\"TEXT_VALUE\" TEXT," + // 6: textValue
                "\"CREATED_AT\" TEXT," + // 7: createdAt
                "\"UPDATED_AT\" TEXT);"); // 8: updatedAt
        // The unique UUID index makes an insert with a duplicate uuid fail.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GroupGlobalFieldValues_UUID ON \"GroupGlobalFieldValues\"" +
                " (\"UUID\" ASC);");
        // Lookups by group use this index; GROUP_GLOBAL_FIELD_ID has no index of its own.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GroupGlobalFieldValues_GROUP_ID ON \"GroupGlobalFieldValues\"" +
                " (\"GROUP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GroupGlobalFieldValues\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupGlobalFieldValue entity) {
        // Clearing first makes every parameter skipped below bind as NULL, rather than keeping a
        // value from the previous entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound unconditionally; the column is NOT NULL, so uuid has to be set before
        // saving.
        stmt.bindString(2, entity.getUuid());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String groupGlobalFieldId = entity.getGroupGlobalFieldId();
        if (groupGlobalFieldId != null) {
            stmt.bindString(4, groupGlobalFieldId);
        }
 
        Long integerValue = entity.getIntegerValue();
        // Binding nothing for a null value leaves NULL in the column, so an absent value stays
        // distinct from 0. For example, a null integerValue stores NULL and reads back as null,
        // while 0L stores 0 and reads back as 0.
        if (integerValue != null) {
            stmt.bindLong(5, integerValue);
        }
 
        Double numericValue = entity.getNumericValue();
        if (numericValue != null) {
            // bindDouble unboxes the Double, which is safe here only because the branch runs only
            // for a non-null value.
            stmt.bindDouble(6, numericValue);
        }
 
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(7, textValue);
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
    protected final void bindValues(SQLiteStatement stmt, GroupGlobalFieldValue entity) {
        // Mirrors the DatabaseStatement overload for Android's statement type; the two overloads
        // must bind the same indexes.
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
 
        String groupGlobalFieldId = entity.getGroupGlobalFieldId();
        if (groupGlobalFieldId != null) {
            stmt.bindString(4, groupGlobalFieldId);
        }
 
        Long integerValue = entity.getIntegerValue();
        if (integerValue != null) {
            stmt.bindLong(5, integerValue);
        }
 
        Double numericValue = entity.getNumericValue();
        if (numericValue != null) {
            stmt.bindDouble(6, numericValue);
        }
 
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(7, textValue);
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
        // The key is column offset+0. A NULL _id yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupGlobalFieldValue readEntity(Cursor cursor, int offset) {
        // Creates an entity from the row at offset. Every column except uuid is checked with
        // isNull first, because getLong and getDouble return 0 for NULL and would lose the
        // difference between "no value" and zero.
        GroupGlobalFieldValue entity = new GroupGlobalFieldValue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupGlobalFieldId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // integerValue
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // numericValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // textValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupGlobalFieldValue entity, int offset) {
        // Refreshes an existing entity in place with the same offsets as the constructing
        // readEntity; keep the two in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupGlobalFieldId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntegerValue(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNumericValue(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setTextValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupGlobalFieldValue entity, long rowId) {
        // The rowid of the inserted row is also its _id, so the entity's id becomes that number.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupGlobalFieldValue entity) {
        // A null entity gives a null key; a new entity's id is null until it is inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupGlobalFieldValue entity) {
        // Requires a non-null entity, since it calls getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }
    
}
