/*
 * Maps FormFieldEntity objects to rows of the FormFields SQLite table through greenDAO's
 * AbstractDao. It creates and drops the table and its indexes, binds entity values into insert and
 * update statements by column position, and rebuilds entities from cursor columns at those same
 * positions. The Properties ordinals, the column order in createTable, the bind indexes (ordinal
 * plus one) and the cursor offsets (offset plus ordinal) must stay aligned. A second read path
 * LEFT JOINs each row with ConditionalDisplayRules on RELATED_DISPLAY_RULE_INTERNAL_ID and reads
 * the rule's columns right after this table's columns in the same cursor, using the DaoSession for
 * the rule DAO.
 */
package com.zaldetec.scoop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "FormFields".
 */
public class FormFieldEntityDao extends AbstractDao<FormFieldEntity, Long> {

    /**
     * The same table name is also written literally into the SQL strings in createTable, dropTable
     * and getSelectDeep, so a rename has to change those too.
     */
    public static final String TABLENAME = "FormFields";

    /**
     * Properties of entity FormFieldEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, mapped to "_id". Each ordinal here is the column's
         * position in createTable, its cursor offset in readEntity and, plus one, its bind index
         * in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
        public final static Property FormSectionId = new Property(3, String.class, "formSectionId", false, "FORM_SECTION_ID");
        public final static Property DataSourceId = new Property(4, String.class, "dataSourceId", false, "DATA_SOURCE_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property UserHelpText = new Property(6, String.class, "userHelpText", false, "USER_HELP_TEXT");
        public final static Property AdminNotes = new Property(7, String.class, "adminNotes", false, "ADMIN_NOTES");
        /**
         * Primitive types (int, boolean) pair with NOT NULL columns; booleans are stored as
         * INTEGER 0 or 1 and read back as nonzero means true.
         */
        public final static Property FieldOrder = new Property(8, int.class, "fieldOrder", false, "FIELD_ORDER");
        public final static Property FieldType = new Property(9, String.class, "fieldType", false, "FIELD_TYPE");
        public final static Property DefaultValue = new Property(10, String.class, "defaultValue", false, "DEFAULT_VALUE");
        public final static Property IsMandatory = new Property(11, boolean.class, "isMandatory", false, "IS_MANDATORY");
        public final static Property CanDuplicate = new Property(12, boolean.class, "canDuplicate", false, "CAN_DUPLICATE");
        public final static Property Barcode = new Property(13, boolean.class, "barcode", false, "BARCODE");
        public final static Property Qrcode = new Property(14, boolean.class, "qrcode", false, "QRCODE");
        public final static Property GroupGlobalFieldId = new Property(15, String.class, "groupGlobalFieldId", false, "GROUP_GLOBAL_FIELD_ID");
        public final static Property FieldIsGlobal = new Property(16, boolean.class, "fieldIsGlobal", false, "FIELD_IS_GLOBAL");
        public final static Property ShowPreview = new Property(17, boolean.class, "showPreview", false, "SHOW_PREVIEW");
        public final static Property Editable = new Property(18, boolean.class, "editable", false, "EDITABLE");
        public final static Property RequireGeoTaggedPictures = new Property(19, boolean.class, "requireGeoTaggedPictures", false, "REQUIRE_GEO_TAGGED_PICTURES");
        public final static Property RelatedDisplayRuleExternalId = new Property(20, String.class, "relatedDisplayRuleExternalId", false, "RELATED_DISPLAY_RULE_EXTERNAL_ID");
        /**
         * A nullable Long; this is the column the deep select joins against the _id of
         * ConditionalDisplayRules.
         */
        public final static Property RelatedDisplayRuleInternalId = new Property(21, Long.class, "relatedDisplayRuleInternalId", false, "RELATED_DISPLAY_RULE_INTERNAL_ID");
    }

    /**
     * Stays null when the single-argument constructor is used; the deep-loading methods call
     * getConditionalDisplayRuleEntityDao on it, so they require the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Lazily built and cached text of the joined SELECT, reused by loadDeep and queryDeep.
     */
    private String selectDeep;

    public FormFieldEntityDao(DaoConfig config) {
        super(config);
    }

    public FormFieldEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for every index so that a repeated call with ifNotExists true
        // does not fail on existing indexes.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must follow the Properties ordinals; the NOT NULL columns match the values
        // bindValues binds unconditionally. Because of the UNIQUE index on UUID created next,
        // inserting a second row with an existing UUID fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"FormFields\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"APP_ID\" TEXT NOT NULL ," + // 2: appId
                "\"FORM_SECTION_ID\" TEXT NOT NULL ," + // 3: formSectionId
                "\"DATA_SOURCE_ID\" TEXT," + // 4: dataSourceId
                "\"NAME\" TEXT NOT NULL ," + // 5: name
                "\"USER_HELP_TEXT\" TEXT," + // 6: userHelpText
                "\"ADMIN_NOTES\" TEXT," + // 7: adminNotes
                "\"FIELD_ORDER\" INTEGER NOT NULL ," + // 8: fieldOrder
                "\"FIELD_TYPE\" TEXT NOT NULL ," + // 9: fieldType
                "\"DEFAULT_VALUE\" TEXT," + // 10: defaultValue
                "\"IS_MANDATORY\" INTEGER NOT NULL ," + // 11: isMandatory
                "\"CAN_DUPLICATE\" INTEGER NOT NULL ," + // 12: canDuplicate
                "\"BARCODE\" INTEGER NOT NULL ," + // 13: barcode
                "\"QRCODE\" INTEGER NOT NULL ," + // 14: qrcode
                "\"GROUP_GLOBAL_FIELD_ID\" TEXT," + // 15: groupGlobalFieldId
                "\"FIELD_IS_GLOBAL\" INTEGER NOT NULL ," + // 16: fieldIsGlobal
                "\"SHOW_PREVIEW\" INTEGER NOT NULL ," + // 17: showPreview
                "\"EDITABLE\" INTEGER NOT NULL ," + // 18: editable
                "\"REQUIRE_GEO_TAGGED_PICTURES\" INTEGER NOT NULL ," + // 19: requireGeoTaggedPictures
                "\"RELATED_DISPLAY_RULE_EXTERNAL_ID\" TEXT," + // 20: relatedDisplayRuleExternalId
                "\"RELATED_DISPLAY_RULE_INTERNAL_ID\" INTEGER);"); // 21: relatedDisplayRuleInternalId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FormFields_UUID ON \"FormFields\"" +
                " (\"UUID\" ASC);");
        // The APP_ID and FORM_SECTION_ID indexes are plain lookup indexes, so, unlike UUID, many
        // rows may share a value.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FormFields_APP_ID ON \"FormFields\"" +
                " (\"APP_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FormFields_FORM_SECTION_ID ON \"FormFields\"" +
                " (\"FORM_SECTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, execSQL raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FormFields\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FormFieldEntity entity) {
        // The statement is reused across entities, and nullable columns are bound only when
        // non-null; clearing first makes a skipped column NULL instead of keeping the previous
        // entity's value, e.g. an old adminNotes carried into a row whose adminNotes is null.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id gets NULL; as an INTEGER PRIMARY KEY SQLite then
        // assigns a new rowid, which updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Uuid, appId and formSectionId are bound without a null check because their columns are
        // NOT NULL.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getAppId());
        stmt.bindString(4, entity.getFormSectionId());
 
        String dataSourceId = entity.getDataSourceId();
        if (dataSourceId != null) {
            stmt.bindString(5, dataSourceId);
        }
        stmt.bindString(6, entity.getName());
 
        String userHelpText = entity.getUserHelpText();
        if (userHelpText != null) {
            stmt.bindString(7, userHelpText);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(8, adminNotes);
        }
        // The int fieldOrder is widened to long, the only integer bind the statement offers.
        stmt.bindLong(9, entity.getFieldOrder());
        stmt.bindString(10, entity.getFieldType());
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(11, defaultValue);
        }
        // Each boolean becomes 1L or 0L, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(12, entity.getIsMandatory() ? 1L: 0L);
        stmt.bindLong(13, entity.getCanDuplicate() ? 1L: 0L);
        stmt.bindLong(14, entity.getBarcode() ? 1L: 0L);
        stmt.bindLong(15, entity.getQrcode() ? 1L: 0L);
 
        String groupGlobalFieldId = entity.getGroupGlobalFieldId();
        if (groupGlobalFieldId != null) {
            stmt.bindString(16, groupGlobalFieldId);
        }
        stmt.bindLong(17, entity.getFieldIsGlobal() ? 1L: 0L);
        stmt.bindLong(18, entity.getShowPreview() ? 1L: 0L);
        stmt.bindLong(19, entity.getEditable() ? 1L: 0L);
        stmt.bindLong(20, entity.getRequireGeoTaggedPictures() ? 1L: 0L);
 
        String relatedDisplayRuleExternalId = entity.getRelatedDisplayRuleExternalId();
        if (relatedDisplayRuleExternalId != null) {
            stmt.bindString(21, relatedDisplayRuleExternalId);
        }
 
        Long relatedDisplayRuleInternalId = entity.getRelatedDisplayRuleInternalId();
        if (relatedDisplayRuleInternalId != null) {
            // Index 22 is ordinal 21 plus one, the last column of the table.
            stmt.bindLong(22, relatedDisplayRuleInternalId);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; any column change must be made in both
     * overloads identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FormFieldEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getAppId());
        stmt.bindString(4, entity.getFormSectionId());
 
        String dataSourceId = entity.getDataSourceId();
        if (dataSourceId != null) {
            stmt.bindString(5, dataSourceId);
        }
        stmt.bindString(6, entity.getName());
 
        String userHelpText = entity.getUserHelpText();
        if (userHelpText != null) {
            stmt.bindString(7, userHelpText);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(8, adminNotes);
        }
        stmt.bindLong(9, entity.getFieldOrder());
        stmt.bindString(10, entity.getFieldType());
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(11, defaultValue);
        }
        stmt.bindLong(12, entity.getIsMandatory() ? 1L: 0L);
        stmt.bindLong(13, entity.getCanDuplicate() ? 1L: 0L);
        stmt.bindLong(14, entity.getBarcode() ? 1L: 0L);
        stmt.bindLong(15, entity.getQrcode() ? 1L: 0L);
 
        String groupGlobalFieldId = entity.getGroupGlobalFieldId();
        if (groupGlobalFieldId != null) {
            stmt.bindString(16, groupGlobalFieldId);
        }
        stmt.bindLong(17, entity.getFieldIsGlobal() ? 1L: 0L);
        stmt.bindLong(18, entity.getShowPreview() ? 1L: 0L);
        stmt.bindLong(19, entity.getEditable() ? 1L: 0L);
        stmt.bindLong(20, entity.getRequireGeoTaggedPictures() ? 1L: 0L);
 
        String relatedDisplayRuleExternalId = entity.getRelatedDisplayRuleExternalId();
        if (relatedDisplayRuleExternalId != null) {
            stmt.bindString(21, relatedDisplayRuleExternalId);
        }
 
        Long relatedDisplayRuleInternalId = entity.getRelatedDisplayRuleInternalId();
        if (relatedDisplayRuleInternalId != null) {
            stmt.bindLong(22, relatedDisplayRuleInternalId);
        }
    }

    @Override
    protected final void attachEntity(FormFieldEntity entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it; the value is
        // null if the single-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; returns null rather than 0 when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FormFieldEntity readEntity(Cursor cursor, int offset) {
        // The offset lets rows be read from any column position, such as a joined cursor. Nullable
        // columns are tested with isNull first because getLong or getInt on NULL yields 0, which
        // would be indistinguishable from a real 0; NOT NULL columns skip the test.
        FormFieldEntity entity = new FormFieldEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // appId
            cursor.getString(offset + 3), // formSectionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataSourceId
            cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userHelpText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // adminNotes
            cursor.getInt(offset + 8), // fieldOrder
            cursor.getString(offset + 9), // fieldType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // defaultValue
            cursor.getShort(offset + 11) != 0, // isMandatory
            cursor.getShort(offset + 12) != 0, // canDuplicate
            cursor.getShort(offset + 13) != 0, // barcode
            cursor.getShort(offset + 14) != 0, // qrcode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // groupGlobalFieldId
            cursor.getShort(offset + 16) != 0, // fieldIsGlobal
            cursor.getShort(offset + 17) != 0, // showPreview
            cursor.getShort(offset + 18) != 0, // editable
            cursor.getShort(offset + 19) != 0, // requireGeoTaggedPictures
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // relatedDisplayRuleExternalId
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21) // relatedDisplayRuleInternalId
        );
        // The constructor arguments follow ordinal order 0 to 21, so the entity constructor's
        // parameter order is bound to the schema order.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FormFieldEntity entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructing
        // readEntity; the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setAppId(cursor.getString(offset + 2));
        entity.setFormSectionId(cursor.getString(offset + 3));
        entity.setDataSourceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.getString(offset + 5));
        entity.setUserHelpText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdminNotes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFieldOrder(cursor.getInt(offset + 8));
        entity.setFieldType(cursor.getString(offset + 9));
        entity.setDefaultValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero stored value counts as true, e.g. 2 reads as true and only 0 as false.
        entity.setIsMandatory(cursor.getShort(offset + 11) != 0);
        entity.setCanDuplicate(cursor.getShort(offset + 12) != 0);
        entity.setBarcode(cursor.getShort(offset + 13) != 0);
        entity.setQrcode(cursor.getShort(offset + 14) != 0);
        entity.setGroupGlobalFieldId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFieldIsGlobal(cursor.getShort(offset + 16) != 0);
        entity.setShowPreview(cursor.getShort(offset + 17) != 0);
        entity.setEditable(cursor.getShort(offset + 18) != 0);
        entity.setRequireGeoTaggedPictures(cursor.getShort(offset + 19) != 0);
        entity.setRelatedDisplayRuleExternalId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRelatedDisplayRuleInternalId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FormFieldEntity entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY it aliases the rowid, so the rowId of the insert is
        // the new primary key, e.g. 57 becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FormFieldEntity entity) {
        // A null entity yields a null key instead of an exception; hasKey has no such guard.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh and update existing entities of this type.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(FormFieldEntity entity) {
        // Only a null id counts as missing; an id of 0 is a present key.
        return entity.getId() != null;
    }

    /** Select statement reading all columns, joined with the related display rule. */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // T is this table and its columns come first, so FormFields column i is cursor column
            // i and the T0 columns start at getAllColumns().length, here 22.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getConditionalDisplayRuleEntityDao().getAllColumns());
            builder.append(" FROM FormFields T");
            // A LEFT JOIN keeps fields with no rule id or no matching rule row; the T0 columns are
            // then all NULL.
            builder.append(" LEFT JOIN ConditionalDisplayRules T0 ON T.\"RELATED_DISPLAY_RULE_INTERNAL_ID\"=T0.\"_id\"");
            // The trailing space lets loadDeep append WHERE and queryDeep append the caller's
            // clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /** Reads the current row together with its related display rule. */
    protected FormFieldEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Offset 0 because the field's own columns lead the joined row; lock is passed through to
        // the identity scope handling.
        FormFieldEntity entity = loadCurrent(cursor, 0, lock);
        // The rule's columns begin right after this table's columns, e.g. at cursor column 22.
        int offset = getAllColumns().length;

        // The rule DAO reads its own columns from the shared cursor at that offset, and the result
        // is stored on the field entity.
        ConditionalDisplayRuleEntity relatedDisplayRule = loadCurrentOther(daoSession.getConditionalDisplayRuleEntityDao(), cursor, offset);
        entity.setRelatedDisplayRule(relatedDisplayRule);

        return entity;
    }

    /** Loads a single entity with its related display rule by primary key, or null if none. */
    public FormFieldEntity loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, which the WHERE clause
        // below relies on.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key is passed as a bound argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key travels as text, e.g. 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null; more than one row throws IllegalStateException with the row
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single read does not run inside an already locked
            // identity scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every exit, including the early null return and a thrown exception.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new FormFieldEntity objects. */
    public List<FormFieldEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and the identity scope reservation.
        int count = cursor.getCount();
        List<FormFieldEntity> list = new ArrayList<FormFieldEntity>(count);
        
        // An empty cursor yields an empty list and no locking. The cursor is not closed here; the
        // caller owns it.
        if (cursor.moveToFirst()) {
            // identityScope may be null; when present it is locked once for the whole loop, which
            // is why each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Same as loadAllDeepFromCursor but always closes the cursor, whether loading succeeds or
     * throws.
     */
    protected List<FormFieldEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FormFieldEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the SELECT's trailing space, so it should start
        // with a keyword such as WHERE and refer to columns through the T or T0 aliases, e.g.
        // "WHERE T.\"APP_ID\"=?" with one selection argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
