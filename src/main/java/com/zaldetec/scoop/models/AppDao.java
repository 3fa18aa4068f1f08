/*
 * Maps App objects to rows of the Apps table for greenDAO. Properties numbers the sixteen columns
 * from 0 to 15. bindValues writes each field into statement parameter ordinal plus one, readEntity
 * reads it from cursor column offset plus ordinal, and createTable declares the columns in that
 * same order. Adding or moving a column therefore means updating all of these, and the App
 * constructor, together. Strings are nullable except UUID, and the three booleans are stored as 0
 * or 1 integers. createTable also indexes COMPANY_ID, and it indexes UUID uniquely, which keeps
 * App.findAppById to at most one match.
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
 * DAO for table "Apps".
 */
public class AppDao extends AbstractDao<App, Long> {

    /**
     * Same value as App.getEntityName().
     */
    public static final String TABLENAME = "Apps";

    /**
     * Properties of entity App.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. Only Id sets it, and its column _id is the
         * table's INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AdminNotes = new Property(3, String.class, "adminNotes", false, "ADMIN_NOTES");
        public final static Property CompanyId = new Property(4, String.class, "companyId", false, "COMPANY_ID");
        public final static Property InitialStageId = new Property(5, String.class, "initialStageId", false, "INITIAL_STAGE_ID");
        /**
         * Declared with primitive boolean.class. This column and the other two booleans are
         * INTEGER NOT NULL in createTable.
         */
        public final static Property AutoFieldNumbering = new Property(6, boolean.class, "autoFieldNumbering", false, "AUTO_FIELD_NUMBERING");
        public final static Property HasAutoTitle = new Property(7, boolean.class, "hasAutoTitle", false, "HAS_AUTO_TITLE");
        public final static Property AutoTitle = new Property(8, String.class, "autoTitle", false, "AUTO_TITLE");
        public final static Property IsActive = new Property(9, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property Acronym = new Property(10, String.class, "acronym", false, "ACRONYM");
        public final static Property IconColorCode = new Property(11, String.class, "iconColorCode", false, "ICON_COLOR_CODE");
        public final static Property IconImage = new Property(12, String.class, "iconImage", false, "ICON_IMAGE");
        public final static Property CreatedAt = new Property(13, String.class, "createdAt", false, "CREATED_AT");
        public final static Property CreatedByUserId = new Property(14, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        public final static Property ProgressIndicators = new Property(15, String.class, "progressIndicators", false, "PROGRESS_INDICATORS");
    }


    public AppDao(DaoConfig config) {
        super(config);
    }

    public AppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Used for the table and both indexes, so calling with true on an existing schema does
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Apps\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"ADMIN_NOTES\" TEXT," + // 3: adminNotes
                "\"COMPANY_ID\" TEXT," + // 4: companyId
                "\"INITIAL_STAGE_ID\" TEXT," + // 5: initialStageId
                "\"AUTO_FIELD_NUMBERING\" INTEGER NOT NULL ," + // 6: autoFieldNumbering
                "\"HAS_AUTO_TITLE\" INTEGER NOT NULL ," + // 7: hasAutoTitle
                "\"AUTO_TITLE\" TEXT," + // 8: autoTitle
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 9: isActive
                "\"ACRONYM\" TEXT," + // 10: acronym
                "\"ICON_COLOR_CODE\" TEXT," + // 11: iconColorCode
                "\"ICON_IMAGE\" TEXT," + // 12: iconImage
                "\"CREATED_AT\" TEXT," + // 13: createdAt
                "\"CREATED_BY_USER_ID\" TEXT," + // 14: createdByUserId
                "\"PROGRESS_INDICATORS\" TEXT);"); // 15: progressIndicators
        // Rejects a second app with a uuid already stored.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Apps_UUID ON \"Apps\"" +
                " (\"UUID\" ASC);");
        // A plain index, so many apps may share one companyId.
        db.execSQL("CREATE INDEX " + constraint + "IDX_Apps_COMPANY_ID ON \"Apps\"" +
                " (\"COMPANY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Apps\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, App entity) {
        // Without clearing, parameters left over from an earlier entity would survive for fields
        // skipped as null below, writing stale values instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks a new rowid for the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, since its column is NOT NULL.
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(4, adminNotes);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(5, companyId);
        }
 
        String initialStageId = entity.getInitialStageId();
        if (initialStageId != null) {
            stmt.bindString(6, initialStageId);
        }
        // Booleans are always bound, as 1L for true and 0L for false, so these NOT NULL columns
        // never receive NULL.
        stmt.bindLong(7, entity.getAutoFieldNumbering() ? 1L: 0L);
        stmt.bindLong(8, entity.getHasAutoTitle() ? 1L: 0L);
 
        String autoTitle = entity.getAutoTitle();
        if (autoTitle != null) {
            stmt.bindString(9, autoTitle);
        }
        // isActive has ordinal 9, hence parameter 10.
        stmt.bindLong(10, entity.getIsActive() ? 1L: 0L);
 
        String acronym = entity.getAcronym();
        if (acronym != null) {
            stmt.bindString(11, acronym);
        }
 
        String iconColorCode = entity.getIconColorCode();
        if (iconColorCode != null) {
            stmt.bindString(12, iconColorCode);
        }
 
        String iconImage = entity.getIconImage();
        if (iconImage != null) {
            stmt.bindString(13, iconImage);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(14, createdAt);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(15, createdByUserId);
        }
 
        String progressIndicators = entity.getProgressIndicators();
        if (progressIndicators != null) {
            // Last parameter, 16, for ordinal 15.
            stmt.bindString(16, progressIndicators);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, App entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter, so a change to one must
        // be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(4, adminNotes);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(5, companyId);
        }
 
        String initialStageId = entity.getInitialStageId();
        if (initialStageId != null) {
            stmt.bindString(6, initialStageId);
        }
        stmt.bindLong(7, entity.getAutoFieldNumbering() ? 1L: 0L);
        // hasAutoTitle goes to parameter 8 whatever autoTitle holds, because the two are stored
        // independently.
        stmt.bindLong(8, entity.getHasAutoTitle() ? 1L: 0L);
 
        String autoTitle = entity.getAutoTitle();
        if (autoTitle != null) {
            stmt.bindString(9, autoTitle);
        }
        stmt.bindLong(10, entity.getIsActive() ? 1L: 0L);
 
        String acronym = entity.getAcronym();
        if (acronym != null) {
            stmt.bindString(11, acronym);
        }
 
        String iconColorCode = entity.getIconColorCode();
        if (iconColorCode != null) {
            stmt.bindString(12, iconColorCode);
        }
 
        String iconImage = entity.getIconImage();
        if (iconImage != null) {
            stmt.bindString(13, iconImage);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(14, createdAt);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(15, createdByUserId);
        }
 
        String progressIndicators = entity.getProgressIndicators();
        if (progressIndicators != null) {
            stmt.bindString(16, progressIndicators);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, and returns null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public App readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset. Nullable strings check isNull first, and uuid
        // is read directly. Each boolean is getShort != 0, so a stored 1 gives true, 0 gives
        // false, and any other nonzero value also gives true. For example, with offset 0, a row
        // whose column 2 is NULL yields a null name.
        App entity = new App( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adminNotes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // initialStageId
            cursor.getShort(offset + 6) != 0, // autoFieldNumbering
            cursor.getShort(offset + 7) != 0, // hasAutoTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // autoTitle
            cursor.getShort(offset + 9) != 0, // isActive
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // acronym
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iconColorCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iconImage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createdAt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createdByUserId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // progressIndicators
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, App entity, int offset) {
        // Refills an existing App in place, using the same column positions and conversions as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check here, because uuid comes straight from the NOT NULL column.
        entity.setUuid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdminNotes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInitialStageId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Example: a row with 1 in AUTO_FIELD_NUMBERING gives getShort 1, and 1 != 0 sets the flag
        // to true.
        entity.setAutoFieldNumbering(cursor.getShort(offset + 6) != 0);
        entity.setHasAutoTitle(cursor.getShort(offset + 7) != 0);
        entity.setAutoTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsActive(cursor.getShort(offset + 9) != 0);
        entity.setAcronym(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIconColorCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconImage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatedAt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreatedByUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProgressIndicators(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(App entity, long rowId) {
        // Copies the new row's id into the entity and returns it as the key, so getKey and hasKey
        // see it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(App entity) {
        // Null-safe, unlike hasKey, which calls getId on its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(App entity) {
        // An App read from the table always has an id, because _id is the rowid key. One built
        // with the no-argument constructor has no id until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
