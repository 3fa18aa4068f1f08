/*
 * Maps ConditionalDisplayRuleStageEntity to SQLite rows through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema and indexes. bindValues writes an entity's fields to
 * statement slots 1 to 5, and readKey and readEntity read cursor columns offset to offset+4 in the
 * same order, so the Properties ordinals, the column order and both directions must stay in step.
 * The cached query returns every stage row whose RULE_INTERNAL_ID equals a given rule key.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ConditionalDisplayRuleStages".
 */
public class ConditionalDisplayRuleStageEntityDao extends AbstractDao<ConditionalDisplayRuleStageEntity, Long> {

    /**
     * Same name as the one used in the SQL below and returned by the entity's getEntityName; all
     * three must change together.
     */
    public static final String TABLENAME = "ConditionalDisplayRuleStages";

    /**
     * Properties of entity ConditionalDisplayRuleStageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: it is the cursor offset in readEntity and
         * one less than the bind index in bindValues, so for example RuleInternalId is column 3
         * and bind slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property RuleExternalId = new Property(2, String.class, "ruleExternalId", false, "RULE_EXTERNAL_ID");
        public final static Property RuleInternalId = new Property(3, Long.class, "ruleInternalId", false, "RULE_INTERNAL_ID");
        public final static Property WorkflowStageExternalId = new Property(4, String.class, "workflowStageExternalId", false, "WORKFLOW_STAGE_EXTERNAL_ID");
    }

    /**
     * Built lazily on first use and then reused, with only the parameter changing between calls.
     */
    private Query<ConditionalDisplayRuleStageEntity> conditionalDisplayRuleEntity_StageConditionsQuery;

    public ConditionalDisplayRuleStageEntityDao(DaoConfig config) {
        super(config);
    }

    public ConditionalDisplayRuleStageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists every CREATE below gets "IF NOT EXISTS ", so calling this on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ConditionalDisplayRuleStages\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"RULE_EXTERNAL_ID\" TEXT," + // 2: ruleExternalId
                "\"RULE_INTERNAL_ID\" INTEGER," + // 3: ruleInternalId
                "\"WORKFLOW_STAGE_EXTERNAL_ID\" TEXT);"); // 4: workflowStageExternalId
        // Unique index on UUID: inserting a second row with a UUID already in the table fails with
        // a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ConditionalDisplayRuleStages_UUID ON \"ConditionalDisplayRuleStages\"" +
                " (\"UUID\" ASC);");
        // Non-unique index on RULE_INTERNAL_ID; many stage rows can point to one rule, and the
        // relationship query filters on this column.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ConditionalDisplayRuleStages_RULE_INTERNAL_ID ON \"ConditionalDisplayRuleStages\"" +
                " (\"RULE_INTERNAL_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConditionalDisplayRuleStages\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConditionalDisplayRuleStageEntity entity) {
        // Statements are reused, so old bindings are cleared first; any slot skipped below for a
        // null field is then bound as SQL NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and because _id is INTEGER PRIMARY KEY, SQLite then
        // assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL; on the Android
        // SQLiteStatement path a null uuid makes bindString throw IllegalArgumentException.
        stmt.bindString(2, entity.getUuid());
 
        String ruleExternalId = entity.getRuleExternalId();
        if (ruleExternalId != null) {
            stmt.bindString(3, ruleExternalId);
        }
 
        Long ruleInternalId = entity.getRuleInternalId();
        if (ruleInternalId != null) {
            stmt.bindLong(4, ruleInternalId);
        }
 
        String workflowStageExternalId = entity.getWorkflowStageExternalId();
        if (workflowStageExternalId != null) {
            stmt.bindString(5, workflowStageExternalId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConditionalDisplayRuleStageEntity entity) {
        // Same binding as the DatabaseStatement variant above, for a raw Android SQLiteStatement;
        // any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String ruleExternalId = entity.getRuleExternalId();
        if (ruleExternalId != null) {
            stmt.bindString(3, ruleExternalId);
        }
 
        Long ruleInternalId = entity.getRuleInternalId();
        if (ruleInternalId != null) {
            stmt.bindLong(4, ruleInternalId);
        }
 
        String workflowStageExternalId = entity.getWorkflowStageExternalId();
        if (workflowStageExternalId != null) {
            stmt.bindString(5, workflowStageExternalId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block; offset lets the entity start
        // later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConditionalDisplayRuleStageEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read as 0 id, 1 uuid, 2 ruleExternalId, 3 ruleInternalId,
        // 4 workflowStageExternalId. uuid skips the isNull check because the schema forbids NULL
        // there.
        ConditionalDisplayRuleStageEntity entity = new ConditionalDisplayRuleStageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ruleExternalId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ruleInternalId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // workflowStageExternalId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConditionalDisplayRuleStageEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column order as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setRuleExternalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRuleInternalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWorkflowStageExternalId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConditionalDisplayRuleStageEntity entity, long rowId) {
        // Copies the rowid SQLite gave the new row into the entity, so a later update or delete
        // finds it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConditionalDisplayRuleStageEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConditionalDisplayRuleStageEntity entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO issue UPDATE statements for these entities.
        return true;
    }
    
    /** Internal query to resolve the "stageConditions" to-many relationship of ConditionalDisplayRuleEntity. */
    public List<ConditionalDisplayRuleStageEntity> _queryConditionalDisplayRuleEntity_StageConditions(Long ruleInternalId) {
        // The lock makes sure only one thread builds and stores the shared query; later calls skip
        // the build.
        synchronized (this) {
            if (conditionalDisplayRuleEntity_StageConditionsQuery == null) {
                QueryBuilder<ConditionalDisplayRuleStageEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real rule key is set on each call below.
                queryBuilder.where(Properties.RuleInternalId.eq(null));
                conditionalDisplayRuleEntity_StageConditionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // disturb another thread using the same query.
        Query<ConditionalDisplayRuleStageEntity> query = conditionalDisplayRuleEntity_StageConditionsQuery.forCurrentThread();
        query.setParameter(0, ruleInternalId);
        // Runs the query at once and returns every matching stage row; a rule key with no rows
        // gives an empty list.
        return query.list();
    }

}
