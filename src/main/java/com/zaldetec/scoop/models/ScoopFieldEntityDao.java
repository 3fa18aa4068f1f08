/*
 * Maps ScoopFieldEntity rows to the SQLite table ScoopFields through greenDAO. Each row links a
 * scoop, an optional section and a form field, and it carries a value in typed columns:
 * INTEGER_VALUE, NUMERIC_VALUE and TEXT_VALUE. Scoop.autoTitleValue finds these rows by filtering
 * on Properties.ScoopId and Properties.FormFieldId. createTable, Properties, both bindValues
 * methods and both readEntity methods share one column order of twelve columns, so a column change
 * must be made in all of them together. On insert, SQLite assigns _id when the id is null, and
 * updateKeyAfterInsert writes it back into the entity.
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
 * DAO for table "ScoopFields".
 */
public class ScoopFieldEntityDao extends AbstractDao<ScoopFieldEntity, Long> {

    /**
     * Same table name that createTable and dropTable put into their SQL.
     */
    public static final String TABLENAME = "ScoopFields";

    /**
     * Properties of entity ScoopFieldEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11 in table column order. Each bind index is the ordinal plus
         * one, and each cursor read uses offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * Holds the uuid of the owning scoop; Scoop.autoTitleValue compares it to Scoop.uuid.
         */
        public final static Property ScoopId = new Property(2, String.class, "scoopId", false, "SCOOP_ID");
        public final static Property ScoopSectionId = new Property(3, String.class, "scoopSectionId", false, "SCOOP_SECTION_ID");
        /**
         * Holds the form field id that Scoop.autoTitleValue compares to a {key} from the app's
         * auto title template.
         */
        public final static Property FormFieldId = new Property(4, String.class, "formFieldId", false, "FORM_FIELD_ID");
        /**
         * integerValue is a Long that is bound with bindLong and read with getLong. It has ordinal
         * 5, so bind index 6 and cursor offset + 5.
         */
        public final static Property IntegerValue = new Property(5, Long.class, "integerValue", false, "INTEGER_VALUE");
        /**
         * numericValue uses bindDouble and getDouble with the REAL column, so it is kept apart
         * from integerValue and is not converted to it.
         */
        public final static Property NumericValue = new Property(6, Double.class, "numericValue", false, "NUMERIC_VALUE");
        public final static Property TextValue = new Property(7, String.class, "textValue", false, "TEXT_VALUE");
        public final static Property CreatedAt = new Property(8, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(9, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property GroupGlobalFieldId = new Property(10, String.class, "groupGlobalFieldId", false, "GROUP_GLOBAL_FIELD_ID");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
    }


    public ScoopFieldEntityDao(DaoConfig config) {
        super(config);
    }

    public ScoopFieldEntityDao(DaoConfig config, DaoSession daoSession) {
        // The session form gives the DAO access to its DaoSession.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to the table and all three indexes. With true, a call on an
        // existing schema does nothing; with false, the call fails if any of those objects already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ScoopFields\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"SCOOP_ID\" TEXT," + // 2: scoopId
                "\"SCOOP_SECTION_ID\" TEXT," + // 3: scoopSectionId
                "\"FORM_FIELD_ID\" TEXT," + // 4: formFieldId
                "\"INTEGER_VALUE\" INTEGER," + // 5: integerValue
                "\"NUMERIC_VALUE\" REAL," + // 6: numericValue
                "\"TEXT_VALUE\" TEXT," + // 7: textValue
                "\"CREATED_AT\" TEXT," + // 8: createdAt
                "\"UPDATED_AT\" TEXT," + // 9: updatedAt
                "\"GROUP_GLOBAL_FIELD_ID\" TEXT," + // 10: groupGlobalFieldId
                "\"NAME\" TEXT);"); // 11: name
        // Inserting a row with an existing uuid fails on this unique index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ScoopFields_UUID ON \"ScoopFields\"" +
                " (\"UUID\" ASC);");
        // Serves queries filtered by scoop, such as the one in Scoop.autoTitleValue, which matches
        // SCOOP_ID and FORM_FIELD_ID; FORM_FIELD_ID gets no index of its own here.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ScoopFields_SCOOP_ID ON \"ScoopFields\"" +
                " (\"SCOOP_ID\" ASC);");
        // Non-unique index for loading the fields of one section.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ScoopFields_SCOOP_SECTION_ID ON \"ScoopFields\"" +
                " (\"SCOOP_SECTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ScoopFields\"";
        // SQLite drops the three indexes together with the table.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScoopFieldEntity entity) {
        // Clearing first makes every column skipped by a null check below NULL, so a statement
        // reused for another entity keeps none of the earlier values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check because its column is NOT NULL; it must be set before
        // saving.
        stmt.bindString(2, entity.getUuid());
 
        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(3, scoopId);
        }
 
        String scoopSectionId = entity.getScoopSectionId();
        if (scoopSectionId != null) {
            stmt.bindString(4, scoopSectionId);
        }
 
        String formFieldId = entity.getFormFieldId();
        if (formFieldId != null) {
            stmt.bindString(5, formFieldId);
        }
 
        // A typed value is bound only when present. Example: an entity with only textValue set
        // leaves indexes 6 and 7 unbound, so the row stores NULL there and not 0 or 0.0.
        Long integerValue = entity.getIntegerValue();
        if (integerValue != null) {
            stmt.bindLong(6, integerValue);
        }
 
        Double numericValue = entity.getNumericValue();
        if (numericValue != null) {
            stmt.bindDouble(7, numericValue);
        }
 
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(8, textValue);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(9, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(10, updatedAt);
        }
 
        String groupGlobalFieldId = entity.getGroupGlobalFieldId();
        if (groupGlobalFieldId != null) {
            stmt.bindString(11, groupGlobalFieldId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
    }

    /**
     * Must bind the same columns at the same indexes as the DatabaseStatement variant above; a
     * change to one belongs in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScoopFieldEntity entity) {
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
 
        String scoopSectionId = entity.getScoopSectionId();
        if (scoopSectionId != null) {
            stmt.bindString(4, scoopSectionId);
        }
 
        String formFieldId = entity.getFormFieldId();
        if (formFieldId != null) {
            stmt.bindString(5, formFieldId);
        }
 
        Long integerValue = entity.getIntegerValue();
        if (integerValue != null) {
            stmt.bindLong(6, integerValue);
        }
 
        Double numericValue = entity.getNumericValue();
        if (numericValue != null) {
            stmt.bindDouble(7, numericValue);
        }
 
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(8, textValue);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(9, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(10, updatedAt);
        }
 
        String groupGlobalFieldId = entity.getGroupGlobalFieldId();
        if (groupGlobalFieldId != null) {
            stmt.bindString(11, groupGlobalFieldId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block, which begins at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScoopFieldEntity readEntity(Cursor cursor, int offset) {
        // Worked example: a row with NULL in INTEGER_VALUE and NUMERIC_VALUE and text in
        // TEXT_VALUE gives an entity whose integerValue and numericValue are null. Callers can
        // therefore tell an empty number apart from 0 or 0.0.
        ScoopFieldEntity entity = new ScoopFieldEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scoopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scoopSectionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // formFieldId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // integerValue
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // numericValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // textValue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdAt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updatedAt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupGlobalFieldId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScoopFieldEntity entity, int offset) {
        // Refills an existing instance using the same column mapping and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setScoopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScoopSectionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFormFieldId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Each nullable column is checked with isNull before getLong or getDouble, so a NULL stays
        // null instead of becoming 0.
        entity.setIntegerValue(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setNumericValue(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setTextValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupGlobalFieldId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScoopFieldEntity entity, long rowId) {
        // Puts the row id SQLite assigned into the entity so that later saves and deletes target
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScoopFieldEntity entity) {
        // Null-safe for a null entity, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScoopFieldEntity entity) {
        // An entity without an id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows UPDATE statements for scoop fields, keyed on _id.
        return true;
    }
    
}
