/*
 * Maps ConditionalDisplayRuleConditionsEntity objects to and from the
 * ConditionalDisplayRuleConditions SQLite table through greenDAO's AbstractDao, storing the values
 * list as one TEXT column with StringListConverter. Entities it loads or stores receive this DAO's
 * DaoSession through attachEntity, which their lazy field lookups need; only the two-argument
 * constructor keeps that session. Fields are bound and read by Properties ordinal.
 * _queryConditionalDisplayRuleEntity_Conditions answers a rule's to-many conditions relation with
 * a cached query on the indexed RULE_ID column, and createTable must run before any of this.
 */
package com.zaldetec.scoop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.zaldetec.scoop.database.StringListConverter;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ConditionalDisplayRuleConditions".
 */
public class ConditionalDisplayRuleConditionsEntityDao extends AbstractDao<ConditionalDisplayRuleConditionsEntity, Long> {

    public static final String TABLENAME = "ConditionalDisplayRuleConditions";

    /**
     * Properties of entity ConditionalDisplayRuleConditionsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each column's position in createTable and in cursor rows, and bindValues
         * uses ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FormFieldExternalId = new Property(1, String.class, "formFieldExternalId", false, "FORM_FIELD_EXTERNAL_ID");
        public final static Property GlobalFieldExternalId = new Property(2, String.class, "globalFieldExternalId", false, "GLOBAL_FIELD_EXTERNAL_ID");
        public final static Property FormFieldInternalId = new Property(3, Long.class, "formFieldInternalId", false, "FORM_FIELD_INTERNAL_ID");
        public final static Property QueryType = new Property(4, String.class, "queryType", false, "QUERY_TYPE");
        public final static Property RuleId = new Property(5, Long.class, "ruleId", false, "RULE_ID");
        public final static Property Min = new Property(6, String.class, "min", false, "MIN");
        public final static Property Max = new Property(7, String.class, "max", false, "MAX");
        /**
         * Declared as String.class because the column holds the converter's text form of the list.
         */
        public final static Property Values = new Property(8, String.class, "values", false, "VALUES");
    }

    /**
     * One converter per DAO, used on every bind and read of the values column.
     */
    private final StringListConverter valuesConverter = new StringListConverter();
    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use, then reused per thread by
     * _queryConditionalDisplayRuleEntity_Conditions.
     */
    private Query<ConditionalDisplayRuleConditionsEntity> conditionalDisplayRuleEntity_ConditionsQuery;

    public ConditionalDisplayRuleConditionsEntityDao(DaoConfig config) {
        super(config);
    }

    public ConditionalDisplayRuleConditionsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ConditionalDisplayRuleConditions\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FORM_FIELD_EXTERNAL_ID\" TEXT," + // 1: formFieldExternalId
                "\"GLOBAL_FIELD_EXTERNAL_ID\" TEXT," + // 2: globalFieldExternalId
                "\"FORM_FIELD_INTERNAL_ID\" INTEGER," + // 3: formFieldInternalId
                "\"QUERY_TYPE\" TEXT," + // 4: queryType
                "\"RULE_ID\" INTEGER," + // 5: ruleId
                "\"MIN\" TEXT," + // 6: min
                "\"MAX\" TEXT," + // 7: max
                "\"VALUES\" TEXT);"); // 8: values
        // Indexes RULE_ID, the column that the per-rule conditions query filters on; the index is
        // not unique, so a rule can have many conditions.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ConditionalDisplayRuleConditions_RULE_ID ON \"ConditionalDisplayRuleConditions\"" +
                " (\"RULE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConditionalDisplayRuleConditions\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConditionalDisplayRuleConditionsEntity entity) {
        // The statement is reused across entities, so clearing first turns every skipped null
        // field into NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and SQLite then assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String formFieldExternalId = entity.getFormFieldExternalId();
        if (formFieldExternalId != null) {
            stmt.bindString(2, formFieldExternalId);
        }
 
        String globalFieldExternalId = entity.getGlobalFieldExternalId();
        if (globalFieldExternalId != null) {
            stmt.bindString(3, globalFieldExternalId);
        }
 
        Long formFieldInternalId = entity.getFormFieldInternalId();
        if (formFieldInternalId != null) {
            stmt.bindLong(4, formFieldInternalId);
        }
 
        String queryType = entity.getQueryType();
        if (queryType != null) {
            stmt.bindString(5, queryType);
        }
 
        Long ruleId = entity.getRuleId();
        if (ruleId != null) {
            // Worked case: ruleId 7 binds 7 at parameter 6, the RULE_ID column, which the per-rule
            // query then matches.
            stmt.bindLong(6, ruleId);
        }
 
        String min = entity.getMin();
        if (min != null) {
            stmt.bindString(7, min);
        }
 
        String max = entity.getMax();
        if (max != null) {
            stmt.bindString(8, max);
        }
 
        List<String> values = entity.getValues();
        // The converter runs only for a non-null list; a null list leaves VALUES NULL, and
        // readEntity maps NULL back to null.
        if (values != null) {
            stmt.bindString(9, valuesConverter.convertToDatabaseValue(values));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConditionalDisplayRuleConditionsEntity entity) {
        // Same binding as the DatabaseStatement overload, for the SQLiteStatement path; change
        // both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String formFieldExternalId = entity.getFormFieldExternalId();
        if (formFieldExternalId != null) {
            stmt.bindString(2, formFieldExternalId);
        }
 
        String globalFieldExternalId = entity.getGlobalFieldExternalId();
        if (globalFieldExternalId != null) {
            stmt.bindString(3, globalFieldExternalId);
        }
 
        Long formFieldInternalId = entity.getFormFieldInternalId();
        if (formFieldInternalId != null) {
            stmt.bindLong(4, formFieldInternalId);
        }
 
        String queryType = entity.getQueryType();
        if (queryType != null) {
            stmt.bindString(5, queryType);
        }
 
        Long ruleId = entity.getRuleId();
        if (ruleId != null) {
            stmt.bindLong(6, ruleId);
        }
 
        String min = entity.getMin();
        if (min != null) {
            stmt.bindString(7, min);
        }
 
        String max = entity.getMax();
        if (max != null) {
            stmt.bindString(8, max);
        }
 
        List<String> values = entity.getValues();
        if (values != null) {
            stmt.bindString(9, valuesConverter.convertToDatabaseValue(values));
        }
    }

    @Override
    protected final void attachEntity(ConditionalDisplayRuleConditionsEntity entity) {
        // Runs the base behaviour, then gives the entity the session that its getFormField and
        // fieldType calls require; with a null daoSession those calls throw DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConditionalDisplayRuleConditionsEntity readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is null-checked, and values goes through the
        // converter only when its column is non-NULL.
        ConditionalDisplayRuleConditionsEntity entity = new ConditionalDisplayRuleConditionsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // formFieldExternalId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // globalFieldExternalId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // formFieldInternalId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // queryType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ruleId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // min
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // max
            cursor.isNull(offset + 8) ? null : valuesConverter.convertToEntityProperty(cursor.getString(offset + 8)) // values
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConditionalDisplayRuleConditionsEntity entity, int offset) {
        // Refreshes an existing entity with the same offsets and null handling as the readEntity
        // that constructs; no session is set here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormFieldExternalId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGlobalFieldExternalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFormFieldInternalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQueryType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRuleId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMax(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValues(cursor.isNull(offset + 8) ? null : valuesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConditionalDisplayRuleConditionsEntity entity, long rowId) {
        // Stores the SQLite row id in the entity so that key-based updates and deletes reach this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConditionalDisplayRuleConditionsEntity entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConditionalDisplayRuleConditionsEntity entity) {
        // True once an id is present, whether from the caller or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "conditions" to-many relationship of ConditionalDisplayRuleEntity. */
    public List<ConditionalDisplayRuleConditionsEntity> _queryConditionalDisplayRuleEntity_Conditions(Long ruleId) {
        // Locks this DAO only while the shared query is first built, so concurrent first calls
        // build it once.
        synchronized (this) {
            if (conditionalDisplayRuleEntity_ConditionsQuery == null) {
                QueryBuilder<ConditionalDisplayRuleConditionsEntity> queryBuilder = queryBuilder();
                // eq(null) puts a parameter placeholder in the WHERE clause, and each call
                // supplies its value through setParameter.
                queryBuilder.where(Properties.RuleId.eq(null));
                conditionalDisplayRuleEntity_ConditionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb other threads.
        Query<ConditionalDisplayRuleConditionsEntity> query = conditionalDisplayRuleEntity_ConditionsQuery.forCurrentThread();
        // Parameter 0 is the RULE_ID placeholder; for example, ruleId 7 returns every condition
        // row whose RULE_ID is 7.
        query.setParameter(0, ruleId);
        return query.list();
    }

}
