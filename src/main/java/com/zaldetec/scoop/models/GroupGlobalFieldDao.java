/*
 * Maps GroupGlobalField objects to rows of the GroupGlobalFields SQLite table for greenDAO's
 * AbstractDao. createTable builds the table with a unique UUID index and a GROUP_ID index, and
 * dropTable removes it. On writes, the base class calls a bindValues overload to copy the fields
 * into a statement's 1-based parameters, and after an insert it hands the new rowid to
 * updateKeyAfterInsert. On reads it calls readKey and readEntity with the 0-based column offset of
 * the row. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets all follow one order, where ordinal n is parameter n+1 and column offset+n, so a column
 * change must be made in all of them together.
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
 * DAO for table "GroupGlobalFields".
 */
public class GroupGlobalFieldDao extends AbstractDao<GroupGlobalField, Long> {

    /**
     * greenDAO reads the table name from here, but createTable and dropTable spell the same name
     * out as literals, so a rename has to change those strings too.
     */
    public static final String TABLENAME = "GroupGlobalFields";

    /**
     * Properties of entity GroupGlobalField.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and its column name; Id is the only key and lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property FieldType = new Property(3, String.class, "fieldType", false, "FIELD_TYPE");
        /**
         * fieldOrder is a primitive int, so its column is NOT NULL and reads of it never check for
         * null.
         */
        public final static Property FieldOrder = new Property(4, int.class, "fieldOrder", false, "FIELD_ORDER");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property UserHelpText = new Property(6, String.class, "userHelpText", false, "USER_HELP_TEXT");
        public final static Property DataSourceId = new Property(7, String.class, "dataSourceId", false, "DATA_SOURCE_ID");
        public final static Property UpdatedAt = new Property(8, String.class, "updatedAt", false, "UPDATED_AT");
        /**
         * The three boolean properties are stored as INTEGER 1 or 0; see bindValues and readEntity
         * for the conversion.
         */
        public final static Property IsPlatformTemplate = new Property(9, boolean.class, "isPlatformTemplate", false, "IS_PLATFORM_TEMPLATE");
        public final static Property Barcode = new Property(10, boolean.class, "barcode", false, "BARCODE");
        public final static Property Qrcode = new Property(11, boolean.class, "qrcode", false, "QRCODE");
    }


    public GroupGlobalFieldDao(DaoConfig config) {
        super(config);
    }

    public GroupGlobalFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes, so with ifNotExists true a
        // repeated call leaves existing objects alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // uuid, fieldOrder and the three booleans are NOT NULL, and the other columns accept NULL.
        // Because _id is INTEGER PRIMARY KEY it is SQLite's rowid, so a NULL id on insert gets a
        // fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"GroupGlobalFields\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"FIELD_TYPE\" TEXT," + // 3: fieldType
                "\"FIELD_ORDER\" INTEGER NOT NULL ," + // 4: fieldOrder
                "\"NAME\" TEXT," + // 5: name
                "\"USER_HELP_TEXT\" TEXT," + // 6: userHelpText
                "\"DATA_SOURCE_ID\" TEXT," + // 7: dataSourceId
                "\"UPDATED_AT\" TEXT," + // 8: updatedAt
                "\"IS_PLATFORM_TEMPLATE\" INTEGER NOT NULL ," + // 9: isPlatformTemplate
                "\"BARCODE\" INTEGER NOT NULL ," + // 10: barcode
                "\"QRCODE\" INTEGER NOT NULL );"); // 11: qrcode
        // With the unique index, inserting a second row with an equal UUID fails, so UUID
        // identifies a row alongside _id.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GroupGlobalFields_UUID ON \"GroupGlobalFields\"" +
                " (\"UUID\" ASC);");
        // This index is not unique, because many field rows may share one group; it serves lookups
        // by group.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GroupGlobalFields_GROUP_ID ON \"GroupGlobalFields\"" +
                " (\"GROUP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GroupGlobalFields\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupGlobalField entity) {
        // Clearing first makes every parameter skipped below bind as NULL, instead of keeping a
        // value from the entity last bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null, _id is left NULL and SQLite picks the rowid, which
        // updateKeyAfterInsert then writes back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check, so it must be set before saving; the column is also
        // NOT NULL.
        stmt.bindString(2, entity.getUuid());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String fieldType = entity.getFieldType();
        if (fieldType != null) {
            stmt.bindString(4, fieldType);
        }
        // The int fieldOrder is widened to long for binding.
        stmt.bindLong(5, entity.getFieldOrder());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String userHelpText = entity.getUserHelpText();
        if (userHelpText != null) {
            stmt.bindString(7, userHelpText);
        }
 
        String dataSourceId = entity.getDataSourceId();
        if (dataSourceId != null) {
            stmt.bindString(8, dataSourceId);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
        // Booleans become 1L or 0L. readEntity maps any non-zero value back to true.
        stmt.bindLong(10, entity.getIsPlatformTemplate() ? 1L: 0L);
        stmt.bindLong(11, entity.getBarcode() ? 1L: 0L);
        stmt.bindLong(12, entity.getQrcode() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupGlobalField entity) {
        // Same bindings as the DatabaseStatement overload, here for Android's own statement type;
        // the indexes in both overloads must stay identical.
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
 
        String fieldType = entity.getFieldType();
        if (fieldType != null) {
            stmt.bindString(4, fieldType);
        }
        stmt.bindLong(5, entity.getFieldOrder());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String userHelpText = entity.getUserHelpText();
        if (userHelpText != null) {
            stmt.bindString(7, userHelpText);
        }
 
        String dataSourceId = entity.getDataSourceId();
        if (dataSourceId != null) {
            stmt.bindString(8, dataSourceId);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
        stmt.bindLong(10, entity.getIsPlatformTemplate() ? 1L: 0L);
        stmt.bindLong(11, entity.getBarcode() ? 1L: 0L);
        stmt.bindLong(12, entity.getQrcode() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0. A NULL _id yields null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupGlobalField readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset. uuid and fieldOrder are read without a null
        // check because their columns are NOT NULL, and each boolean uses getShort != 0, so a
        // stored 1 gives true and 0 gives false.
        GroupGlobalField entity = new GroupGlobalField( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fieldType
            cursor.getInt(offset + 4), // fieldOrder
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userHelpText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dataSourceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updatedAt
            cursor.getShort(offset + 9) != 0, // isPlatformTemplate
            cursor.getShort(offset + 10) != 0, // barcode
            cursor.getShort(offset + 11) != 0 // qrcode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupGlobalField entity, int offset) {
        // Fills an existing entity in place using the same offsets as the constructing readEntity,
        // so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFieldType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFieldOrder(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserHelpText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDataSourceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsPlatformTemplate(cursor.getShort(offset + 9) != 0);
        entity.setBarcode(cursor.getShort(offset + 10) != 0);
        entity.setQrcode(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupGlobalField entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because _id is INTEGER
        // PRIMARY KEY. For example, inserting with a null id into an empty table gives rowId 1,
        // and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupGlobalField entity) {
        // A null entity yields null. Otherwise this returns the id, which stays null until the
        // entity is saved or given one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupGlobalField entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters; updateKeyAfterInsert and the in-place readEntity
        // both write through them.
        return true;
    }
    
}
