/*
 * Maps CompanyMembership objects to and from the CompanyMemberships SQLite table through
 * greenDAO's AbstractDao, and createTable must run before any read or write. For inserts and
 * updates the base class passes bindValues a reused statement. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity. readKey and readEntity decode cursor
 * rows in the same column order that createTable and bindValues use.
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
 * DAO for table "CompanyMemberships".
 */
public class CompanyMembershipDao extends AbstractDao<CompanyMembership, Long> {

    public static final String TABLENAME = "CompanyMemberships";

    /**
     * Properties of entity CompanyMembership.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the CREATE TABLE statement and in cursor rows,
         * and bindValues uses ordinal plus one as the parameter index, so reordering one of these
         * means changing all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CompanyId = new Property(3, String.class, "companyId", false, "COMPANY_ID");
        public final static Property RoleId = new Property(4, String.class, "roleId", false, "ROLE_ID");
        public final static Property IsActive = new Property(5, boolean.class, "isActive", false, "IS_ACTIVE");
    }


    public CompanyMembershipDao(DaoConfig config) {
        super(config);
    }

    public CompanyMembershipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to the table and all three indexes, so with ifNotExists true a
        // repeated call leaves an existing schema untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CompanyMemberships\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"USER_ID\" TEXT," + // 2: userId
                "\"COMPANY_ID\" TEXT," + // 3: companyId
                "\"ROLE_ID\" TEXT," + // 4: roleId
                "\"IS_ACTIVE\" INTEGER NOT NULL );"); // 5: isActive
        // A unique index, so inserting a second row with an existing UUID fails with a constraint
        // error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CompanyMemberships_UUID ON \"CompanyMemberships\"" +
                " (\"UUID\" ASC);");
        // The USER_ID and COMPANY_ID indexes are plain, so duplicates are allowed; they serve
        // lookups of memberships by user or by company.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CompanyMemberships_USER_ID ON \"CompanyMemberships\"" +
                " (\"USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CompanyMemberships_COMPANY_ID ON \"CompanyMemberships\"" +
                " (\"COMPANY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CompanyMemberships\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyMembership entity) {
        // The statement is reused across entities, so clearing first makes every skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL column; Android's bindString rejects a
        // null value with an IllegalArgumentException.
        stmt.bindString(2, entity.getUuid());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(4, companyId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(5, roleId);
        }
        // The boolean becomes 1 or 0 for the INTEGER NOT NULL column.
        stmt.bindLong(6, entity.getIsActive() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyMembership entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path; a
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(4, companyId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(5, roleId);
        }
        stmt.bindLong(6, entity.getIsActive() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CompanyMembership readEntity(Cursor cursor, int offset) {
        // Reads consecutive columns starting at offset, so a cursor in which this entity's columns
        // begin later in the row still decodes.
        CompanyMembership entity = new CompanyMembership( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roleId
            cursor.getShort(offset + 5) != 0 // isActive
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CompanyMembership entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoleId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads as true: a 1 stored by bindValues returns true and a 0 returns
        // false.
        entity.setIsActive(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CompanyMembership entity, long rowId) {
        // Copies the SQLite row id into the entity so that later updates and deletes by key find
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CompanyMembership entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyMembership entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
