/*
 * Maps FormSectionEntity to the FormSections SQLite table for greenDAO. Properties gives each
 * column an ordinal, a type and a column name; createTable declares the columns in that same
 * order; both bindValues write an entity into a statement at position ordinal + 1; both readEntity
 * methods read a cursor row starting at a caller-given offset. attachEntity gives loaded entities
 * the session they need for lazy relations. The deep methods select the section columns followed
 * by the display rule columns through a LEFT JOIN, then set the rule on each section so that
 * reading it later needs no further query.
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
 * DAO for table "FormSections".
 */
public class FormSectionEntityDao extends AbstractDao<FormSectionEntity, Long> {

    /**
     * Must match the name used in createTable, dropTable and the FROM clause in getSelectDeep.
     */
    public static final String TABLENAME = "FormSections";

    /**
     * Properties of entity FormSectionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset, and
         * bindValues uses ordinal + 1; adding a column means changing all of these together. "_id"
         * is the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property UserHelpText = new Property(5, String.class, "userHelpText", false, "USER_HELP_TEXT");
        public final static Property AdminNotes = new Property(6, String.class, "adminNotes", false, "ADMIN_NOTES");
        /**
         * Primitive int and boolean properties map to NOT NULL columns, which the reads load
         * without null checks.
         */
        public final static Property SectionOrder = new Property(7, int.class, "sectionOrder", false, "SECTION_ORDER");
        public final static Property CanDuplicate = new Property(8, boolean.class, "canDuplicate", false, "CAN_DUPLICATE");
        public final static Property ContainsSubsections = new Property(9, boolean.class, "containsSubsections", false, "CONTAINS_SUBSECTIONS");
        /**
         * Boxed Boolean maps to a nullable INTEGER column, which lets the value be true, false or
         * null.
         */
        public final static Property EnableScoring = new Property(10, Boolean.class, "enableScoring", false, "ENABLE_SCORING");
        public final static Property RelatedDisplayRuleExternalId = new Property(11, String.class, "relatedDisplayRuleExternalId", false, "RELATED_DISPLAY_RULE_EXTERNAL_ID");
        public final static Property RelatedDisplayRuleInternalId = new Property(12, Long.class, "relatedDisplayRuleInternalId", false, "RELATED_DISPLAY_RULE_INTERNAL_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity and the deep queries read
     * it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public FormSectionEntityDao(DaoConfig config) {
        super(config);
    }

    public FormSectionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes, so a repeated call with true
        // changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FormSections\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"APP_ID\" TEXT," + // 2: appId
                "\"PARENT_ID\" TEXT," + // 3: parentId
                "\"NAME\" TEXT," + // 4: name
                "\"USER_HELP_TEXT\" TEXT," + // 5: userHelpText
                "\"ADMIN_NOTES\" TEXT," + // 6: adminNotes
                "\"SECTION_ORDER\" INTEGER NOT NULL ," + // 7: sectionOrder
                "\"CAN_DUPLICATE\" INTEGER NOT NULL ," + // 8: canDuplicate
                "\"CONTAINS_SUBSECTIONS\" INTEGER NOT NULL ," + // 9: containsSubsections
                "\"ENABLE_SCORING\" INTEGER," + // 10: enableScoring
                "\"RELATED_DISPLAY_RULE_EXTERNAL_ID\" TEXT," + // 11: relatedDisplayRuleExternalId
                "\"RELATED_DISPLAY_RULE_INTERNAL_ID\" INTEGER);"); // 12: relatedDisplayRuleInternalId
        // At most one row per uuid, so inserting a second section with the same uuid fails and
        // formSection finds no more than one row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FormSections_UUID ON \"FormSections\"" +
                " (\"UUID\" ASC);");
        // Supports the appId filter in parentSections.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FormSections_APP_ID ON \"FormSections\"" +
                " (\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FormSections\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FormSectionEntity entity) {
        // The statement is reused, and null fields below are skipped rather than bound; clearing
        // first makes a skipped parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, because uuid is a NOT NULL column; Android's bindString
        // rejects null with an exception.
        stmt.bindString(2, entity.getUuid());
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String userHelpText = entity.getUserHelpText();
        if (userHelpText != null) {
            stmt.bindString(6, userHelpText);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(7, adminNotes);
        }
        // Primitives are always bound; booleans are stored as 1 or 0.
        stmt.bindLong(8, entity.getSectionOrder());
        stmt.bindLong(9, entity.getCanDuplicate() ? 1L: 0L);
        stmt.bindLong(10, entity.getContainsSubsections() ? 1L: 0L);
 
        Boolean enableScoring = entity.getEnableScoring();
        if (enableScoring != null) {
            // A null enableScoring binds nothing, which leaves NULL after clearBindings.
            stmt.bindLong(11, enableScoring ? 1L: 0L);
        }
 
        String relatedDisplayRuleExternalId = entity.getRelatedDisplayRuleExternalId();
        if (relatedDisplayRuleExternalId != null) {
            stmt.bindString(12, relatedDisplayRuleExternalId);
        }
 
        Long relatedDisplayRuleInternalId = entity.getRelatedDisplayRuleInternalId();
        if (relatedDisplayRuleInternalId != null) {
            stmt.bindLong(13, relatedDisplayRuleInternalId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FormSectionEntity entity) {
        // Same binding as above, for the Android statement type; the two methods must be kept
        // identical whenever columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String userHelpText = entity.getUserHelpText();
        if (userHelpText != null) {
            stmt.bindString(6, userHelpText);
        }
 
        String adminNotes = entity.getAdminNotes();
        if (adminNotes != null) {
            stmt.bindString(7, adminNotes);
        }
        stmt.bindLong(8, entity.getSectionOrder());
        stmt.bindLong(9, entity.getCanDuplicate() ? 1L: 0L);
        stmt.bindLong(10, entity.getContainsSubsections() ? 1L: 0L);
 
        Boolean enableScoring = entity.getEnableScoring();
        if (enableScoring != null) {
            stmt.bindLong(11, enableScoring ? 1L: 0L);
        }
 
        String relatedDisplayRuleExternalId = entity.getRelatedDisplayRuleExternalId();
        if (relatedDisplayRuleExternalId != null) {
            stmt.bindString(12, relatedDisplayRuleExternalId);
        }
 
        Long relatedDisplayRuleInternalId = entity.getRelatedDisplayRuleInternalId();
        if (relatedDisplayRuleInternalId != null) {
            stmt.bindLong(13, relatedDisplayRuleInternalId);
        }
    }

    @Override
    protected final void attachEntity(FormSectionEntity entity) {
        super.attachEntity(entity);
        // Gives the entity the session its getRelatedDisplayRule needs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the id column at offset + 0; a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FormSectionEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset + 0 to offset + 12, in constructor argument
        // order. Nullable columns are checked with isNull so that NULL stays null, and booleans
        // read as nonzero.
        FormSectionEntity entity = new FormSectionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userHelpText
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // adminNotes
            cursor.getInt(offset + 7), // sectionOrder
            cursor.getShort(offset + 8) != 0, // canDuplicate
            cursor.getShort(offset + 9) != 0, // containsSubsections
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // enableScoring
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // relatedDisplayRuleExternalId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // relatedDisplayRuleInternalId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FormSectionEntity entity, int offset) {
        // Refreshes an existing instance in place, with the same column mapping as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setAppId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserHelpText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdminNotes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSectionOrder(cursor.getInt(offset + 7));
        entity.setCanDuplicate(cursor.getShort(offset + 8) != 0);
        entity.setContainsSubsections(cursor.getShort(offset + 9) != 0);
        // NULL stays null rather than becoming false.
        entity.setEnableScoring(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setRelatedDisplayRuleExternalId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRelatedDisplayRuleInternalId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FormSectionEntity entity, long rowId) {
        // The row id SQLite gives to the insert becomes the entity's id, and also its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FormSectionEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FormSectionEntity entity) {
        // An entity without an id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }
    
    /** Select statement reading all columns, joined with the related display rule. */
    protected String getSelectDeep() {
        // Built once and cached; it needs daoSession for the display rule columns.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Section columns come first under alias T and rule columns under T0, so rule columns
            // start at index 13, the section column count.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getConditionalDisplayRuleEntityDao().getAllColumns());
            builder.append(" FROM FormSections T");
            // A LEFT JOIN keeps sections that have no rule, and their T0 columns come back NULL.
            builder.append(" LEFT JOIN ConditionalDisplayRules T0 ON T.\"RELATED_DISPLAY_RULE_INTERNAL_ID\"=T0.\"_id\"");
            // Trailing space lets queryDeep append the caller's clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected FormSectionEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is false here because loadAllDeepFromCursor already holds the identity scope lock
        // for the whole batch.
        FormSectionEntity entity = loadCurrent(cursor, 0, lock);
        // Number of section columns, which is where the joined rule columns begin.
        int offset = getAllColumns().length;

        // A section with no joined rule yields null here, which the next line stores, clearing the
        // relation.
        ConditionalDisplayRuleEntity relatedDisplayRule = loadCurrentOther(daoSession.getConditionalDisplayRuleEntityDao(), cursor, offset);
        // setRelatedDisplayRule also marks the key as resolved, so getRelatedDisplayRule returns
        // this object without a query.
        entity.setRelatedDisplayRule(relatedDisplayRule);

        return entity;
    }

    /** Reads all available rows from the given cursor and returns a list of new FormSectionEntity objects. */
    public List<FormSectionEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count up front; an empty cursor returns this empty list.
        List<FormSectionEntity> list = new ArrayList<FormSectionEntity>(count);

        if (cursor.moveToFirst()) {
            // Locks once for the whole batch and reserves room for every row instead of locking
            // per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<FormSectionEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed whether reading succeeds or throws.
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FormSectionEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended to the deep SELECT, so it must be a full clause that uses the
        // aliases, for example "WHERE T.\"APP_ID\"=?" with the app id in selectionArg; each ? is
        // bound in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
