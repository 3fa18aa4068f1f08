/*
 * Maps rule entities to the ConditionalDisplayRules SQLite table for greenDAO's AbstractDao, which
 * calls the overrides here. Column positions 0 to 14 are shared by Properties, the CREATE TABLE
 * statement, the bind indexes (position plus one) and the cursor offsets, so adding or moving a
 * column means changing all four in step. Inserts bind values from an entity and write the new row
 * id back into it; loads build or refill entities from a cursor and attach this DAO's session so
 * their relation getters can query. The two bindValues overloads must stay identical, since either
 * statement type may be used.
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
 * DAO for table "ConditionalDisplayRules".
 */
public class ConditionalDisplayRuleEntityDao extends AbstractDao<ConditionalDisplayRuleEntity, Long> {

    /**
     * Table name used in the SQL below and returned by the entity's getEntityName.
     */
    public static final String TABLENAME = "ConditionalDisplayRules";

    /**
     * Properties of entity ConditionalDisplayRuleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position and its last the column name; Id
         * is the only one flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property CreatedAt = new Property(5, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ProjectTemplateId = new Property(7, String.class, "projectTemplateId", false, "PROJECT_TEMPLATE_ID");
        public final static Property CreatedBy = new Property(8, String.class, "createdBy", false, "CREATED_BY");
        public final static Property UpdatedBy = new Property(9, String.class, "updatedBy", false, "UPDATED_BY");
        public final static Property ActionWhenTrueExternalId = new Property(10, String.class, "actionWhenTrueExternalId", false, "ACTION_WHEN_TRUE_EXTERNAL_ID");
        public final static Property ActionWhenTrueInternalId = new Property(11, Long.class, "actionWhenTrueInternalId", false, "ACTION_WHEN_TRUE_INTERNAL_ID");
        public final static Property ActionWhenFalseExternalId = new Property(12, String.class, "actionWhenFalseExternalId", false, "ACTION_WHEN_FALSE_EXTERNAL_ID");
        public final static Property ActionWhenFalseInternalId = new Property(13, Long.class, "actionWhenFalseInternalId", false, "ACTION_WHEN_FALSE_INTERNAL_ID");
        public final static Property ValuesQueryType = new Property(14, String.class, "valuesQueryType", false, "VALUES_QUERY_TYPE");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * every entity it attaches.
     */
    private DaoSession daoSession;


    public ConditionalDisplayRuleEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Entities need this constructor for working relation getters, since only it keeps the session
     * for attachEntity.
     */
    public ConditionalDisplayRuleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index, so with ifNotExists true both statements do
        // nothing for objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting a NULL id lets SQLite
        // choose the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ConditionalDisplayRules\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LABEL\" TEXT," + // 4: label
                "\"CREATED_AT\" TEXT," + // 5: createdAt
                "\"UPDATED_AT\" TEXT," + // 6: updatedAt
                "\"PROJECT_TEMPLATE_ID\" TEXT," + // 7: projectTemplateId
                "\"CREATED_BY\" TEXT," + // 8: createdBy
                "\"UPDATED_BY\" TEXT," + // 9: updatedBy
                "\"ACTION_WHEN_TRUE_EXTERNAL_ID\" TEXT," + // 10: actionWhenTrueExternalId
                "\"ACTION_WHEN_TRUE_INTERNAL_ID\" INTEGER," + // 11: actionWhenTrueInternalId
                "\"ACTION_WHEN_FALSE_EXTERNAL_ID\" TEXT," + // 12: actionWhenFalseExternalId
                "\"ACTION_WHEN_FALSE_INTERNAL_ID\" INTEGER," + // 13: actionWhenFalseInternalId
                "\"VALUES_QUERY_TYPE\" TEXT);"); // 14: valuesQueryType
        // Unique index on UUID: inserting a second row with an existing uuid fails with a
        // constraint error instead of adding a duplicate.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ConditionalDisplayRules_UUID ON \"ConditionalDisplayRules\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its UUID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConditionalDisplayRules\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConditionalDisplayRuleEntity entity) {
        // A statement may still carry bindings from an earlier entity, so they are cleared first;
        // every parameter skipped below is then NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert passes NULL and SQLite assigns the row id that
        // updateKeyAfterInsert stores back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL, so an entity must carry a
        // uuid before it is written.
        stmt.bindString(2, entity.getUuid());
 
        // Bind indexes run one above the column position, e.g. name at position 2 binds to
        // parameter 3 and valuesQueryType at 14 binds to 15.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(7, updatedAt);
        }
 
        String projectTemplateId = entity.getProjectTemplateId();
        if (projectTemplateId != null) {
            stmt.bindString(8, projectTemplateId);
        }
 
        String createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindString(9, createdBy);
        }
 
        String updatedBy = entity.getUpdatedBy();
        if (updatedBy != null) {
            stmt.bindString(10, updatedBy);
        }
 
        String actionWhenTrueExternalId = entity.getActionWhenTrueExternalId();
        if (actionWhenTrueExternalId != null) {
            stmt.bindString(11, actionWhenTrueExternalId);
        }
 
        // The action links are bound as integers to match their INTEGER columns and the action
        // DAO's keys.
        Long actionWhenTrueInternalId = entity.getActionWhenTrueInternalId();
        if (actionWhenTrueInternalId != null) {
            stmt.bindLong(12, actionWhenTrueInternalId);
        }
 
        String actionWhenFalseExternalId = entity.getActionWhenFalseExternalId();
        if (actionWhenFalseExternalId != null) {
            stmt.bindString(13, actionWhenFalseExternalId);
        }
 
        Long actionWhenFalseInternalId = entity.getActionWhenFalseInternalId();
        if (actionWhenFalseInternalId != null) {
            stmt.bindLong(14, actionWhenFalseInternalId);
        }
 
        String valuesQueryType = entity.getValuesQueryType();
        if (valuesQueryType != null) {
            stmt.bindString(15, valuesQueryType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConditionalDisplayRuleEntity entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type;
        // any change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null value,
        // so saving an entity without a uuid fails here before the NOT NULL constraint is reached.
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(7, updatedAt);
        }
 
        String projectTemplateId = entity.getProjectTemplateId();
        if (projectTemplateId != null) {
            stmt.bindString(8, projectTemplateId);
        }
 
        String createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindString(9, createdBy);
        }
 
        String updatedBy = entity.getUpdatedBy();
        if (updatedBy != null) {
            stmt.bindString(10, updatedBy);
        }
 
        String actionWhenTrueExternalId = entity.getActionWhenTrueExternalId();
        if (actionWhenTrueExternalId != null) {
            stmt.bindString(11, actionWhenTrueExternalId);
        }
 
        Long actionWhenTrueInternalId = entity.getActionWhenTrueInternalId();
        if (actionWhenTrueInternalId != null) {
            stmt.bindLong(12, actionWhenTrueInternalId);
        }
 
        String actionWhenFalseExternalId = entity.getActionWhenFalseExternalId();
        if (actionWhenFalseExternalId != null) {
            stmt.bindString(13, actionWhenFalseExternalId);
        }
 
        Long actionWhenFalseInternalId = entity.getActionWhenFalseInternalId();
        if (actionWhenFalseInternalId != null) {
            stmt.bindLong(14, actionWhenFalseInternalId);
        }
 
        String valuesQueryType = entity.getValuesQueryType();
        if (valuesQueryType != null) {
            stmt.bindString(15, valuesQueryType);
        }
    }

    @Override
    protected final void attachEntity(ConditionalDisplayRuleEntity entity) {
        // The base class does its own attach work first, then the session is handed to the entity
        // so its lazy relations can load.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor row; offset lets that
        // block start later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConditionalDisplayRuleEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the full constructor's order; with offset 3 the uuid is read from
        // cursor column 4 and valuesQueryType from column 17.
        ConditionalDisplayRuleEntity entity = new ConditionalDisplayRuleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createdAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updatedAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // projectTemplateId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdBy
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updatedBy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // actionWhenTrueExternalId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // actionWhenTrueInternalId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // actionWhenFalseExternalId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // actionWhenFalseInternalId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // valuesQueryType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConditionalDisplayRuleEntity entity, int offset) {
        // Refills an existing instance in place; to-many lists already cached in it are not
        // cleared, while the to-one actions reload on next access only if their internal ids
        // changed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without an isNull check because the column is NOT NULL.
        entity.setUuid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatedAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectTemplateId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedBy(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdatedBy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setActionWhenTrueExternalId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setActionWhenTrueInternalId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setActionWhenFalseExternalId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setActionWhenFalseInternalId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setValuesQueryType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConditionalDisplayRuleEntity entity, long rowId) {
        // Writes SQLite's new row id into the entity so hasKey and later updates treat it as
        // stored.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConditionalDisplayRuleEntity entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly and throws
        // NullPointerException for null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConditionalDisplayRuleEntity entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter on the entity, so stored rows may be changed and written back
        // with update.
        return true;
    }
    
}
