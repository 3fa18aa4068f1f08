/*
 * Maps ChangeEvent objects to rows of the ChangeEvents SQLite table for the greenDAO framework.
 * Properties fixes each field's position, Java type, name, primary-key flag and column name.
 * createTable builds the same nine columns, both bindValues overloads write an entity into
 * statement parameters 1 to 9, and both readEntity overloads read cursor columns offset to
 * offset+8 back. All of these share one column order, so adding or moving a field means changing
 * Properties, createTable, both bindValues and both readEntity together. The key is the nullable
 * Long id, which insert fills from the SQLite row id.
 */
package com.zaldetec.scoop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChangeEventDao extends AbstractDao<ChangeEvent, Long> {
    public static final String TABLENAME = "ChangeEvents";

    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the key property, stored in the column named
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChangedEntity = new Property(1, String.class, "changedEntity", false, "CHANGED_ENTITY");
        public final static Property ChangedUuid = new Property(2, String.class, "changedUuid", false, "CHANGED_UUID");
        public final static Property ChangeType = new Property(3, int.class, "changeType", false, "CHANGE_TYPE");
        public final static Property ChangeInfo = new Property(4, String.class, "changeInfo", false, "CHANGE_INFO");
        public final static Property UpdatedAttributes = new Property(5, String.class, "updatedAttributes", false, "UPDATED_ATTRIBUTES");
        public final static Property ScoopId = new Property(6, String.class, "scoopId", false, "SCOOP_ID");
        public final static Property CompanyId = new Property(7, String.class, "companyId", false, "COMPANY_ID");
        public final static Property ChangedAt = new Property(8, String.class, "changedAt", false, "CHANGED_AT");
    }

    public ChangeEventDao(DaoConfig config) {
        super(config);
    }

    public ChangeEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ChangeEvents\" (" + // NOSONAR
                "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"CHANGED_ENTITY\" TEXT NOT NULL ,"
                + "\"CHANGED_UUID\" TEXT NOT NULL ,"
                + "\"CHANGE_TYPE\" INTEGER NOT NULL ,"
                + "\"CHANGE_INFO\" TEXT,"
                + "\"UPDATED_ATTRIBUTES\" TEXT,"
                + "\"SCOOP_ID\" TEXT,"
                + "\"COMPANY_ID\" TEXT NOT NULL ,"
                + "\"CHANGED_AT\" TEXT NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table together with all its rows. With ifExists false, a missing table makes
        // execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ChangeEvents\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChangeEvent entity) {
        // The statement is reused, and a null optional field is simply not bound below. Clearing
        // first makes such a parameter NULL; without the clear it would keep the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Entity kind, uuid, company id and changedAt are bound with no null check because their
        // columns are NOT NULL. Each of them must be set on the entity before it is inserted or
        // updated.
        stmt.bindString(2, entity.getChangedEntity());
        stmt.bindString(3, entity.getChangedUuid());
        stmt.bindLong(4, entity.getChangeType());

        String changeInfo = entity.getChangeInfo();
        if (changeInfo != null) {
            stmt.bindString(5, changeInfo);
        }

        String updatedAttributes = entity.getUpdatedAttributes();
        if (updatedAttributes != null) {
            stmt.bindString(6, updatedAttributes);
        }

        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(7, scoopId);
        }
        stmt.bindString(8, entity.getCompanyId());
        stmt.bindString(9, entity.getChangedAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChangeEvent entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getChangedEntity());
        stmt.bindString(3, entity.getChangedUuid());
        stmt.bindLong(4, entity.getChangeType());

        String changeInfo = entity.getChangeInfo();
        if (changeInfo != null) {
            stmt.bindString(5, changeInfo);
        }

        String updatedAttributes = entity.getUpdatedAttributes();
        if (updatedAttributes != null) {
            stmt.bindString(6, updatedAttributes);
        }

        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(7, scoopId);
        }
        stmt.bindString(8, entity.getCompanyId());
        stmt.bindString(9, entity.getChangedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset when
        // the cursor carries columns of several tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChangeEvent readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first so they come back as null; the NOT NULL columns
        // are read directly. For example, with offset 3, changeType is read from cursor column 6.
        ChangeEvent entity = new ChangeEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // changedEntity
            cursor.getString(offset + 2), // changedUuid
            cursor.getInt(offset + 3), // changeType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // changeInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updatedAttributes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scoopId
            cursor.getString(offset + 7), // companyId
            cursor.getString(offset + 8) // changedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChangeEvent entity, int offset) {
        // Refreshes an existing object in place from the same column layout, overwriting every
        // field, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChangedEntity(cursor.getString(offset + 1));
        entity.setChangedUuid(cursor.getString(offset + 2));
        entity.setChangeType(cursor.getInt(offset + 3));
        entity.setChangeInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdatedAttributes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScoopId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyId(cursor.getString(offset + 7));
        entity.setChangedAt(cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChangeEvent entity, long rowId) {
        // Copies the SQLite row id into the entity so a later update or delete addresses the same
        // row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChangeEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChangeEvent entity) {
        // An entity counts as having a key exactly when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
