/*
 * Maps ScoopFilter objects to rows of the ScoopFilters SQLite table for greenDAO's AbstractDao,
 * which calls these methods. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's 29 fields into insert or update statement parameters, and readKey and
 * the readEntity methods copy a cursor row back. All of them share one column layout: the
 * Properties ordinal N is cursor column offset+N and statement parameter N+1. Adding, removing or
 * reordering a field therefore means changing the table, both binders, both readers and Properties
 * together. Ids come from SQLite and updateKeyAfterInsert writes them back after insert.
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
 * DAO for table "ScoopFilters".
*/
public class ScoopFilterDao extends AbstractDao<ScoopFilter, Long> {

    /**
     * Must match the quoted table name written literally inside createTable and dropTable;
     * renaming means changing all three.
     */
    public static final String TABLENAME = "ScoopFilters";

    /**
     * Properties of entity ScoopFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal that fixes its cursor column and bind slot, the Java
         * type, the entity field name, a primary-key flag and the SQL column name. Id is the only
         * one flagged as primary key, and it maps to the _id column. QueryBuilder conditions refer
         * to these objects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CompanyId = new Property(3, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CreatedAt = new Property(4, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(5, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property AccessType = new Property(7, String.class, "accessType", false, "ACCESS_TYPE");
        public final static Property Priority = new Property(8, String.class, "priority", false, "PRIORITY");
        public final static Property SortBy = new Property(9, String.class, "sortBy", false, "SORT_BY");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property AppIds = new Property(11, String.class, "appIds", false, "APP_IDS");
        public final static Property GroupIds = new Property(12, String.class, "groupIds", false, "GROUP_IDS");
        public final static Property WorkflowStageIds = new Property(13, String.class, "workflowStageIds", false, "WORKFLOW_STAGE_IDS");
        public final static Property FormValues = new Property(14, String.class, "formValues", false, "FORM_VALUES");
        public final static Property UserIds = new Property(15, String.class, "userIds", false, "USER_IDS");
        public final static Property SearchText = new Property(16, String.class, "searchText", false, "SEARCH_TEXT");
        public final static Property DateFrom = new Property(17, String.class, "dateFrom", false, "DATE_FROM");
        public final static Property DateTo = new Property(18, String.class, "dateTo", false, "DATE_TO");
        /**
         * DateRangeType and the other Integer properties map to INTEGER columns, are bound with
         * bindLong and are read with getInt. Apart from Id, every other property maps to a TEXT
         * column.
         */
        public final static Property DateRangeType = new Property(19, Integer.class, "dateRangeType", false, "DATE_RANGE_TYPE");
        public final static Property DueDateFrom = new Property(20, String.class, "dueDateFrom", false, "DUE_DATE_FROM");
        public final static Property DueDateTo = new Property(21, String.class, "dueDateTo", false, "DUE_DATE_TO");
        public final static Property DueDateRangeType = new Property(22, Integer.class, "dueDateRangeType", false, "DUE_DATE_RANGE_TYPE");
        public final static Property FormFieldIds = new Property(23, String.class, "formFieldIds", false, "FORM_FIELD_IDS");
        public final static Property FilterType = new Property(24, Integer.class, "filterType", false, "FILTER_TYPE");
        public final static Property ValuesQueryType = new Property(25, String.class, "valuesQueryType", false, "VALUES_QUERY_TYPE");
        public final static Property TaskStatus = new Property(26, Integer.class, "taskStatus", false, "TASK_STATUS");
        public final static Property ActivityType = new Property(27, Integer.class, "activityType", false, "ACTIVITY_TYPE");
        public final static Property AssigneeUserIds = new Property(28, String.class, "assigneeUserIds", false, "ASSIGNEE_USER_IDS");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second also hands it a
     * DaoSession.
     */
    public ScoopFilterDao(DaoConfig config) {
        super(config);
    }
    
    public ScoopFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix goes on the table and on both indexes, so calling this
        // on a database that already has them changes nothing. With false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns declared NOT NULL here are exactly the ones the binders bind without a null
        // check and the readers read without isNull. _id as INTEGER PRIMARY KEY is the SQLite
        // rowid, so an insert that leaves the id parameter NULL gets a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ScoopFilters\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"USER_ID\" TEXT NOT NULL ," + // 2: userId
                "\"COMPANY_ID\" TEXT NOT NULL ," + // 3: companyId
                "\"CREATED_AT\" TEXT," + // 4: createdAt
                "\"UPDATED_AT\" TEXT," + // 5: updatedAt
                "\"NAME\" TEXT NOT NULL ," + // 6: name
                "\"ACCESS_TYPE\" TEXT NOT NULL ," + // 7: accessType
                "\"PRIORITY\" TEXT NOT NULL ," + // 8: priority
                "\"SORT_BY\" TEXT NOT NULL ," + // 9: sortBy
                "\"STATUS\" TEXT NOT NULL ," + // 10: status
                "\"APP_IDS\" TEXT," + // 11: appIds
                "\"GROUP_IDS\" TEXT," + // 12: groupIds
                "\"WORKFLOW_STAGE_IDS\" TEXT," + // 13: workflowStageIds
                "\"FORM_VALUES\" TEXT," + // 14: formValues
                "\"USER_IDS\" TEXT," + // 15: userIds
                "\"SEARCH_TEXT\" TEXT," + // 16: searchText
                "\"DATE_FROM\" TEXT," + // 17: dateFrom
                "\"DATE_TO\" TEXT," + // 18: dateTo
                "\"DATE_RANGE_TYPE\" INTEGER," + // 19: dateRangeType
                "\"DUE_DATE_FROM\" TEXT," + // 20: dueDateFrom
                "\"DUE_DATE_TO\" TEXT," + // 21: dueDateTo
                "\"DUE_DATE_RANGE_TYPE\" INTEGER," + // 22: dueDateRangeType
                "\"FORM_FIELD_IDS\" TEXT," + // 23: formFieldIds
                "\"FILTER_TYPE\" INTEGER," + // 24: filterType
                "\"VALUES_QUERY_TYPE\" TEXT," + // 25: valuesQueryType
                "\"TASK_STATUS\" INTEGER," + // 26: taskStatus
                "\"ACTIVITY_TYPE\" INTEGER," + // 27: activityType
                "\"ASSIGNEE_USER_IDS\" TEXT);"); // 28: assigneeUserIds
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ScoopFilters_UUID ON \"ScoopFilters\"" +
                " (\"UUID\" ASC);");
        // The unique UUID index created just above makes inserting a UUID already in the table
        // fail with a constraint error. The COMPANY_ID index is not unique and serves lookups by
        // company.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ScoopFilters_COMPANY_ID ON \"ScoopFilters\"" +
                " (\"COMPANY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it; with ifExists false, dropping a table
        // that is missing throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ScoopFilters\"";
        db.execSQL(sql);
    }

    /**
     * Fills insert and update statements in Properties order, with each parameter index one more
     * than the ordinal; for example, dateRangeType (ordinal 19) goes to parameter 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScoopFilter entity) {
        // Clearing first resets every parameter to NULL. Null nullable fields are skipped below,
        // so without this a reused statement would keep the previous entity's values in those
        // slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then stores on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These eight fields are bound without a null check, matching the NOT NULL columns.
        // Callers must set uuid, userId, companyId, name, accessType, priority, sortBy and status
        // before saving.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getUserId());
        stmt.bindString(4, entity.getCompanyId());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(5, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(6, updatedAt);
        }
        stmt.bindString(7, entity.getName());
        stmt.bindString(8, entity.getAccessType());
        stmt.bindString(9, entity.getPriority());
        stmt.bindString(10, entity.getSortBy());
        stmt.bindString(11, entity.getStatus());
 
        String appIds = entity.getAppIds();
        if (appIds != null) {
            stmt.bindString(12, appIds);
        }
 
        String groupIds = entity.getGroupIds();
        if (groupIds != null) {
            stmt.bindString(13, groupIds);
        }
 
        String workflowStageIds = entity.getWorkflowStageIds();
        if (workflowStageIds != null) {
            stmt.bindString(14, workflowStageIds);
        }
 
        String formValues = entity.getFormValues();
        if (formValues != null) {
            stmt.bindString(15, formValues);
        }
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(16, userIds);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(17, searchText);
        }
 
        String dateFrom = entity.getDateFrom();
        if (dateFrom != null) {
            stmt.bindString(18, dateFrom);
        }
 
        String dateTo = entity.getDateTo();
        if (dateTo != null) {
            stmt.bindString(19, dateTo);
        }
 
        // Integer fields are widened to long for bindLong; a dateRangeType of 3 is bound as 3L in
        // parameter 20 and later read back with getInt at offset+19.
        Integer dateRangeType = entity.getDateRangeType();
        if (dateRangeType != null) {
            stmt.bindLong(20, dateRangeType);
        }
 
        String dueDateFrom = entity.getDueDateFrom();
        if (dueDateFrom != null) {
            stmt.bindString(21, dueDateFrom);
        }
 
        String dueDateTo = entity.getDueDateTo();
        if (dueDateTo != null) {
            stmt.bindString(22, dueDateTo);
        }
 
        Integer dueDateRangeType = entity.getDueDateRangeType();
        if (dueDateRangeType != null) {
            stmt.bindLong(23, dueDateRangeType);
        }
 
        String formFieldIds = entity.getFormFieldIds();
        if (formFieldIds != null) {
            stmt.bindString(24, formFieldIds);
        }
 
        Integer filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindLong(25, filterType);
        }
 
        String valuesQueryType = entity.getValuesQueryType();
        if (valuesQueryType != null) {
            stmt.bindString(26, valuesQueryType);
        }
 
        Integer taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindLong(27, taskStatus);
        }
 
        Integer activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindLong(28, activityType);
        }
 
        // Parameter 29 is the last slot, matching the 29 columns createTable declares.
        String assigneeUserIds = entity.getAssigneeUserIds();
        if (assigneeUserIds != null) {
            stmt.bindString(29, assigneeUserIds);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on the raw Android
     * SQLiteStatement. The two must change together, or rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScoopFilter entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so a missing
        // required field fails here, before SQLite's NOT NULL check is reached.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getUserId());
        stmt.bindString(4, entity.getCompanyId());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(5, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(6, updatedAt);
        }
        stmt.bindString(7, entity.getName());
        stmt.bindString(8, entity.getAccessType());
        stmt.bindString(9, entity.getPriority());
        stmt.bindString(10, entity.getSortBy());
        stmt.bindString(11, entity.getStatus());
 
        String appIds = entity.getAppIds();
        if (appIds != null) {
            stmt.bindString(12, appIds);
        }
 
        String groupIds = entity.getGroupIds();
        if (groupIds != null) {
            stmt.bindString(13, groupIds);
        }
 
        String workflowStageIds = entity.getWorkflowStageIds();
        if (workflowStageIds != null) {
            stmt.bindString(14, workflowStageIds);
        }
 
        String formValues = entity.getFormValues();
        if (formValues != null) {
            stmt.bindString(15, formValues);
        }
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(16, userIds);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(17, searchText);
        }
 
        String dateFrom = entity.getDateFrom();
        if (dateFrom != null) {
            stmt.bindString(18, dateFrom);
        }
 
        String dateTo = entity.getDateTo();
        if (dateTo != null) {
            stmt.bindString(19, dateTo);
        }
 
        Integer dateRangeType = entity.getDateRangeType();
        if (dateRangeType != null) {
            stmt.bindLong(20, dateRangeType);
        }
 
        String dueDateFrom = entity.getDueDateFrom();
        if (dueDateFrom != null) {
            stmt.bindString(21, dueDateFrom);
        }
 
        String dueDateTo = entity.getDueDateTo();
        if (dueDateTo != null) {
            stmt.bindString(22, dueDateTo);
        }
 
        Integer dueDateRangeType = entity.getDueDateRangeType();
        if (dueDateRangeType != null) {
            stmt.bindLong(23, dueDateRangeType);
        }
 
        String formFieldIds = entity.getFormFieldIds();
        if (formFieldIds != null) {
            stmt.bindString(24, formFieldIds);
        }
 
        Integer filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindLong(25, filterType);
        }
 
        String valuesQueryType = entity.getValuesQueryType();
        if (valuesQueryType != null) {
            stmt.bindString(26, valuesQueryType);
        }
 
        Integer taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindLong(27, taskStatus);
        }
 
        Integer activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindLong(28, activityType);
        }
 
        String assigneeUserIds = entity.getAssigneeUserIds();
        if (assigneeUserIds != null) {
            stmt.bindString(29, assigneeUserIds);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the row's start offset, returning null for a NULL id
        // instead of calling getLong on a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row whose _id column sits at offset. The argument order must
     * match the 29-argument ScoopFilter constructor exactly. Nullable columns go through isNull,
     * so Long, Integer and String fields become null instead of a read value.
     */
    @Override
    public ScoopFilter readEntity(Cursor cursor, int offset) {
        ScoopFilter entity = new ScoopFilter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // userId
            cursor.getString(offset + 3), // companyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createdAt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updatedAt
            cursor.getString(offset + 6), // name
            cursor.getString(offset + 7), // accessType
            cursor.getString(offset + 8), // priority
            cursor.getString(offset + 9), // sortBy
            cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // appIds
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupIds
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // workflowStageIds
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // formValues
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userIds
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // searchText
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dateFrom
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dateTo
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // dateRangeType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dueDateFrom
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // dueDateTo
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // dueDateRangeType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // formFieldIds
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // filterType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // valuesQueryType
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // taskStatus
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // activityType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // assigneeUserIds
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, using the same column mapping as the
     * reader above. Fields whose column is NULL are set to null rather than left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, ScoopFilter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setUserId(cursor.getString(offset + 2));
        entity.setCompanyId(cursor.getString(offset + 3));
        entity.setCreatedAt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdatedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.getString(offset + 6));
        entity.setAccessType(cursor.getString(offset + 7));
        entity.setPriority(cursor.getString(offset + 8));
        entity.setSortBy(cursor.getString(offset + 9));
        entity.setStatus(cursor.getString(offset + 10));
        entity.setAppIds(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupIds(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWorkflowStageIds(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFormValues(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserIds(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSearchText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDateFrom(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDateTo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDateRangeType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setDueDateFrom(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDueDateTo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDueDateRangeType(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setFormFieldIds(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFilterType(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setValuesQueryType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTaskStatus(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setActivityType(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setAssigneeUserIds(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScoopFilter entity, long rowId) {
        // The base class passes in SQLite's new rowid after an insert. Storing it on the entity
        // lets getKey and hasKey see it, so later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(ScoopFilter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id exists, whether the caller set it or updateKeyAfterInsert wrote it back.
     */
    @Override
    public boolean hasKey(ScoopFilter entity) {
        return entity.getId() != null;
    }

    /**
     * Declares entities mutable; updateKeyAfterInsert and the in-place readEntity both change
     * them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
