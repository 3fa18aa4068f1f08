/*
 * Maps DataSourceEntity to the DataSources SQLite table through greenDAO's AbstractDao.
 * createTable builds the table with a unique UUID index, and dropTable removes it. bindValues
 * writes eight fields to slots 1 to 8, and readKey and readEntity read columns offset to offset+7
 * in the same order the Properties ordinals list. The autoSort boolean is stored as an INTEGER 1
 * or 0 and read back as true for any nonzero value.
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
 * DAO for table "DataSources".
 */
public class DataSourceEntityDao extends AbstractDao<DataSourceEntity, Long> {

    /**
     * Must match the quoted table name used in the SQL below.
     */
    public static final String TABLENAME = "DataSources";

    /**
     * Properties of entity DataSourceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are cursor positions and one less than bind slots; for example AutoSort is
         * column 6 and slot 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property CompanyId = new Property(2, String.class, "companyId", false, "COMPANY_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property AdminNotes = new Property(4, String.class, "adminNotes", false, "ADMIN_NOTES");
        public final static Property DataType = new Property(5, String.class, "dataType", false, "DATA_TYPE");
        /**
         * A primitive boolean, so unlike the other fields it can never be null, and its column is
         * NOT NULL.
         */
        public final static Property AutoSort = new Property(6, boolean.class, "autoSort", false, "AUTO_SORT");
        public final static Property DataScope = new Property(7, String.class, "dataScope", false, "DATA_SCOPE");
    }


    public DataSourceEntityDao(DaoConfig config) {
        super(config);
    }

    public DataSourceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID and AUTO_SORT are the only non-key columns that reject NULL; the rest may be empty
        // and read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"DataSources\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"COMPANY_ID\" TEXT," + // 2: companyId
                "\"NAME\" TEXT," + // 3: name
                "\"ADMIN_NOTES\" TEXT," + // 4: adminNotes
                "\"DATA_TYPE\" TEXT," + // 5: dataType
                "\"AUTO_SORT\" INTEGER NOT NULL ," + // 6: autoSort
                "\"DATA_SCOPE\" TEXT);"); // 7: dataScope
        // Only UUID is indexed here, and uniquely, so a duplicate UUID insert fails with a
        // constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DataSources_UUID ON \"DataSources\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DataSources\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataSourceEntity entity) {
        // Clears slots left over from the last entity on this reused statement, so null fields
        // skipped below end up as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a check because UUID is NOT NULL; on the SQLiteStatement path a null uuid
        // throws IllegalArgumentException.
        stmt.bindString(2, entity.getUuid());
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(3, companyId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(5, adminNotes);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(6, dataType);
        }
        // Always bound, since the column is NOT NULL: true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getAutoSort() ? 1L: 0L);
 
        String dataScope = entity.getDataScope();
        if (dataScope != null) {
            stmt.bindString(8, dataScope);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataSourceEntity entity) {
        // Same slots and null handling as the DatabaseStatement variant; edit both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(3, companyId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(5, adminNotes);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(6, dataType);
        }
        // The same 1 or 0 encoding as above.
        stmt.bindLong(7, entity.getAutoSort() ? 1L: 0L);
 
        String dataScope = entity.getDataScope();
        if (dataScope != null) {
            stmt.bindString(8, dataScope);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column of this entity's block is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataSourceEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, column 6 is autoSort: a stored 1 reads as true, 0 as false, and any other
        // nonzero number would also read as true. uuid and autoSort skip isNull because both
        // columns are NOT NULL.
        DataSourceEntity entity = new DataSourceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adminNotes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dataType
            cursor.getShort(offset + 6) != 0, // autoSort
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // dataScope
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataSourceEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same columns and decoding as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setCompanyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdminNotes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDataType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The same nonzero-means-true decoding as above.
        entity.setAutoSort(cursor.getShort(offset + 6) != 0);
        entity.setDataScope(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DataSourceEntity entity, long rowId) {
        // Writes the insert's rowid into the entity so that later updates and deletes can find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataSourceEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataSourceEntity entity) {
        // Dereferences the entity, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to issue UPDATE statements for DataSources rows.
        return true;
    }
    
}
