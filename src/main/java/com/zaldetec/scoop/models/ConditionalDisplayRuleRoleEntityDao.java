/*
 * Maps role rows to the ConditionalDisplayRuleRoles table for greenDAO's AbstractDao and answers
 * the rule entity's lookup of its role list. Column positions 0 to 4 line up across Properties,
 * the CREATE TABLE statement, the bind indexes (position plus one) and the cursor offsets. The
 * lookup builds one query on first use, filtered on RULE_INTERNAL_ID, and reuses it with a new
 * parameter on each call. No session is kept here, as role entities have no relations to resolve.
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
 * DAO for table "ConditionalDisplayRuleRoles".
 */
public class ConditionalDisplayRuleRoleEntityDao extends AbstractDao<ConditionalDisplayRuleRoleEntity, Long> {

    /**
     * Table name, also returned by the entity's getEntityName.
     */
    public static final String TABLENAME = "ConditionalDisplayRuleRoles";

    /**
     * Properties of entity ConditionalDisplayRuleRoleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property RuleExternalId = new Property(2, String.class, "ruleExternalId", false, "RULE_EXTERNAL_ID");
        /**
         * The filter column of the role lookup query below.
         */
        public final static Property RuleInternalId = new Property(3, Long.class, "ruleInternalId", false, "RULE_INTERNAL_ID");
        public final static Property RoleExternalId = new Property(4, String.class, "roleExternalId", false, "ROLE_EXTERNAL_ID");
    }

    /**
     * Built lazily by the role lookup and shared by all later calls; created under this DAO's
     * lock.
     */
    private Query<ConditionalDisplayRuleRoleEntity> conditionalDisplayRuleEntity_RoleConditionsQuery;

    public ConditionalDisplayRuleRoleEntityDao(DaoConfig config) {
        super(config);
    }

    public ConditionalDisplayRuleRoleEntityDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; unlike the rule DAO, no field here keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix applies to both indexes, so with ifNotExists true none of the three
        // statements fails for existing objects.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ConditionalDisplayRuleRoles\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"RULE_EXTERNAL_ID\" TEXT," + // 2: ruleExternalId
                "\"RULE_INTERNAL_ID\" INTEGER," + // 3: ruleInternalId
                "\"ROLE_EXTERNAL_ID\" TEXT);"); // 4: roleExternalId
        // A duplicate uuid makes the insert fail with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ConditionalDisplayRuleRoles_UUID ON \"ConditionalDisplayRuleRoles\"" +
                " (\"UUID\" ASC);");
        // Non-unique index on RULE_INTERNAL_ID: many role rows may belong to one rule, and the
        // index serves the lookup by rule id.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ConditionalDisplayRuleRoles_RULE_INTERNAL_ID ON \"ConditionalDisplayRuleRoles\"" +
                " (\"RULE_INTERNAL_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConditionalDisplayRuleRoles\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConditionalDisplayRuleRoleEntity entity) {
        // Clearing first makes every skipped null field bind as NULL instead of a value left from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check: the column is NOT NULL, so uuid must be set before saving.
        stmt.bindString(2, entity.getUuid());
 
        String ruleExternalId = entity.getRuleExternalId();
        if (ruleExternalId != null) {
            stmt.bindString(3, ruleExternalId);
        }
 
        // Bound as an integer so it compares equal to the rule's _id in the lookup query.
        Long ruleInternalId = entity.getRuleInternalId();
        if (ruleInternalId != null) {
            stmt.bindLong(4, ruleInternalId);
        }
 
        String roleExternalId = entity.getRoleExternalId();
        if (roleExternalId != null) {
            stmt.bindString(5, roleExternalId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConditionalDisplayRuleRoleEntity entity) {
        // Mirrors the DatabaseStatement overload; the two must be kept in step.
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
 
        String roleExternalId = entity.getRoleExternalId();
        if (roleExternalId != null) {
            stmt.bindString(5, roleExternalId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConditionalDisplayRuleRoleEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns read are 0 to 4 in constructor order; a nonzero offset shifts
        // all five by the same amount.
        ConditionalDisplayRuleRoleEntity entity = new ConditionalDisplayRuleRoleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ruleExternalId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ruleInternalId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // roleExternalId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConditionalDisplayRuleRoleEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without isNull since the column cannot hold NULL.
        entity.setUuid(cursor.getString(offset + 1));
        entity.setRuleExternalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRuleInternalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRoleExternalId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConditionalDisplayRuleRoleEntity entity, long rowId) {
        // Stores SQLite's new row id so hasKey turns true for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConditionalDisplayRuleRoleEntity entity) {
        // Null-safe, unlike hasKey, which throws NullPointerException for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConditionalDisplayRuleRoleEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "roleConditions" to-many relationship of ConditionalDisplayRuleEntity. */
    public List<ConditionalDisplayRuleRoleEntity> _queryConditionalDisplayRuleEntity_RoleConditions(Long ruleInternalId) {
        // Locking on the DAO makes two threads calling first at the same time build the query only
        // once.
        synchronized (this) {
            if (conditionalDisplayRuleEntity_RoleConditionsQuery == null) {
                QueryBuilder<ConditionalDisplayRuleRoleEntity> queryBuilder = queryBuilder();
                // eq(null) is only a placeholder; the real rule id is set as parameter 0 before
                // each run.
                queryBuilder.where(Properties.RuleInternalId.eq(null));
                conditionalDisplayRuleEntity_RoleConditionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not clash with other threads using the shared query.
        Query<ConditionalDisplayRuleRoleEntity> query = conditionalDisplayRuleEntity_RoleConditionsQuery.forCurrentThread();
        query.setParameter(0, ruleInternalId);
        // Returns the role rows whose RULE_INTERNAL_ID equals the given id, e.g. id 12 yields
        // every role row stored with ruleInternalId 12; the rule entity then caches this list.
        return query.list();
    }

}
