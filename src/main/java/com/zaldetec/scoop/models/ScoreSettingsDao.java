/*
 * Maps ScoreSettings objects to rows of the ScoreSettings table through greenDAO's AbstractDao,
 * keyed by the Long id in _id. The schema methods, both bindValues overloads and both readEntity
 * methods share one column order: id, formFieldId, dataSourcechoiceId, logic, value and
 * modePercentage at positions 0 to 5. Bind indexes are one higher than these positions, so
 * changing a column means changing each of these places.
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
 * DAO for table "ScoreSettings".
 */
public class ScoreSettingsDao extends AbstractDao<ScoreSettings, Long> {

    public static final String TABLENAME = "ScoreSettings";

    /**
     * Properties of entity ScoreSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FormFieldId = new Property(1, String.class, "formFieldId", false, "FORM_FIELD_ID");
        public final static Property DataSourcechoiceId = new Property(2, String.class, "dataSourcechoiceId", false, "DATA_SOURCECHOICE_ID");
        public final static Property Logic = new Property(3, String.class, "logic", false, "LOGIC");
        public final static Property Value = new Property(4, Integer.class, "value", false, "VALUE");
        public final static Property ModePercentage = new Property(5, boolean.class, "modePercentage", false, "MODE_PERCENTAGE");
    }


    public ScoreSettingsDao(DaoConfig config) {
        super(config);
    }

    public ScoreSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Three columns are NOT NULL: the two ids and MODE_PERCENTAGE, which holds the boolean as
        // an integer.
        db.execSQL("CREATE TABLE " + constraint + "\"ScoreSettings\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FORM_FIELD_ID\" TEXT NOT NULL ," + // 1: formFieldId
                "\"DATA_SOURCECHOICE_ID\" TEXT NOT NULL ," + // 2: dataSourcechoiceId
                "\"LOGIC\" TEXT," + // 3: logic
                "\"VALUE\" INTEGER," + // 4: value
                "\"MODE_PERCENTAGE\" INTEGER NOT NULL );"); // 5: modePercentage
        // Non-unique index, so several settings may belong to one form field and be fetched by it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ScoreSettings_FORM_FIELD_ID ON \"ScoreSettings\"" +
                " (\"FORM_FIELD_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ScoreSettings\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScoreSettings entity) {
        // Unbinds values from the statement's previous use, so parameters skipped for a null logic
        // or value end up NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both ids are bound without null checks and must be set before saving, since their
        // columns are NOT NULL.
        stmt.bindString(2, entity.getFormFieldId());
        stmt.bindString(3, entity.getDataSourcechoiceId());
 
        String logic = entity.getLogic();
        if (logic != null) {
            stmt.bindString(4, logic);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            // The Integer widens to long for binding, and a null value leaves VALUE as NULL rather
            // than 0.
            stmt.bindLong(5, value);
        }
        // The boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getModePercentage() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScoreSettings entity) {
        // Same binding as above for Android's SQLiteStatement, and both overloads must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getFormFieldId());
        stmt.bindString(3, entity.getDataSourcechoiceId());
 
        String logic = entity.getLogic();
        if (logic != null) {
            stmt.bindString(4, logic);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            stmt.bindLong(5, value);
        }
        stmt.bindLong(6, entity.getModePercentage() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScoreSettings readEntity(Cursor cursor, int offset) {
        // A NULL VALUE reads back as a null Integer, not 0, and modePercentage is true for any
        // non-zero stored number, so 1 reads as true and 0 as false.
        ScoreSettings entity = new ScoreSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // formFieldId
            cursor.getString(offset + 2), // dataSourcechoiceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logic
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // value
            cursor.getShort(offset + 5) != 0 // modePercentage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScoreSettings entity, int offset) {
        // Refills an existing instance using the same offsets as the readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormFieldId(cursor.getString(offset + 1));
        entity.setDataSourcechoiceId(cursor.getString(offset + 2));
        entity.setLogic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModePercentage(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScoreSettings entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so settings saved with a null id
        // carry their new id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScoreSettings entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScoreSettings entity) {
        // A null id marks settings that have not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated from their entities.
        return true;
    }
    
}
