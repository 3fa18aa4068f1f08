/*
 * Maps Scoop entities to rows of the SQLite table "Scoops" for greenDAO's AbstractDao, which calls
 * the methods here. createTable and dropTable build and remove the schema. On writes the base
 * class fills a prepared statement through bindValues, then copies the new row id back through
 * updateKeyAfterInsert. On reads it passes a cursor, plus the column offset where this entity's
 * columns begin, to readKey and readEntity. The 22 columns keep one order everywhere: Properties
 * ordinals, the CREATE TABLE list, cursor index offset + ordinal, and statement parameter ordinal
 * + 1, so a column change must be made in all of them.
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
 * DAO for table "Scoops".
 */
public class ScoopDao extends AbstractDao<Scoop, Long> {

    /**
     * Callers use this name for the table, while the SQL below writes "Scoops" literally, so a
     * rename must change both.
     */
    public static final String TABLENAME = "Scoops";

    /**
     * Properties of entity Scoop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name; only Id is the key, mapped to "_id". The ordinal is the cursor column
         * relative to offset, and it is one less than the statement parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        public final static Property StageId = new Property(4, String.class, "stageId", false, "STAGE_ID");
        public final static Property CompanyId = new Property(5, String.class, "companyId", false, "COMPANY_ID");
        public final static Property LeadUserId = new Property(6, String.class, "leadUserId", false, "LEAD_USER_ID");
        public final static Property CreatedByUserId = new Property(7, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        public final static Property UpdatedByUserId = new Property(8, String.class, "updatedByUserId", false, "UPDATED_BY_USER_ID");
        public final static Property ThumbMediaId = new Property(9, String.class, "thumbMediaId", false, "THUMB_MEDIA_ID");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property TextIntro = new Property(11, String.class, "textIntro", false, "TEXT_INTRO");
        public final static Property VoiceIntroFileName = new Property(12, String.class, "voiceIntroFileName", false, "VOICE_INTRO_FILE_NAME");
        public final static Property VoiceIntroUpdatedAt = new Property(13, String.class, "voiceIntroUpdatedAt", false, "VOICE_INTRO_UPDATED_AT");
        public final static Property VoiceIntroUpdatedByUserId = new Property(14, String.class, "voiceIntroUpdatedByUserId", false, "VOICE_INTRO_UPDATED_BY_USER_ID");
        /**
         * Priority is the only Integer-typed property: it is stored in an INTEGER column, bound
         * with bindLong and read back with getInt.
         */
        public final static Property Priority = new Property(15, Integer.class, "priority", false, "PRIORITY");
        public final static Property DueDate = new Property(16, String.class, "dueDate", false, "DUE_DATE");
        public final static Property CreatedAt = new Property(17, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(18, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property StartDate = new Property(19, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(20, String.class, "endDate", false, "END_DATE");
        public final static Property DeactivatedAt = new Property(21, String.class, "deactivatedAt", false, "DEACTIVATED_AT");
    }


    public ScoopDao(DaoConfig config) {
        super(config);
    }
    
    public ScoopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and all three indexes, so with ifNotExists true an
        // existing schema is left alone, while with false any object that already exists makes its
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with NULL
        // there gets a new id from SQLite. Columns marked NOT NULL reject rows that lack those
        // values.
        db.execSQL("CREATE TABLE " + constraint + "\"Scoops\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"APP_ID\" TEXT NOT NULL ," + // 2: appId
                "\"GROUP_ID\" TEXT NOT NULL ," + // 3: groupId
                "\"STAGE_ID\" TEXT NOT NULL ," + // 4: stageId
                "\"COMPANY_ID\" TEXT NOT NULL ," + // 5: companyId
                "\"LEAD_USER_ID\" TEXT NOT NULL ," + // 6: leadUserId
                "\"CREATED_BY_USER_ID\" TEXT NOT NULL ," + // 7: createdByUserId
                "\"UPDATED_BY_USER_ID\" TEXT NOT NULL ," + // 8: updatedByUserId
                "\"THUMB_MEDIA_ID\" TEXT," + // 9: thumbMediaId
                "\"TITLE\" TEXT NOT NULL ," + // 10: title
                "\"TEXT_INTRO\" TEXT," + // 11: textIntro
                "\"VOICE_INTRO_FILE_NAME\" TEXT," + // 12: voiceIntroFileName
                "\"VOICE_INTRO_UPDATED_AT\" TEXT," + // 13: voiceIntroUpdatedAt
                "\"VOICE_INTRO_UPDATED_BY_USER_ID\" TEXT," + // 14: voiceIntroUpdatedByUserId
                "\"PRIORITY\" INTEGER," + // 15: priority
                "\"DUE_DATE\" TEXT," + // 16: dueDate
                "\"CREATED_AT\" TEXT," + // 17: createdAt
                "\"UPDATED_AT\" TEXT," + // 18: updatedAt
                "\"START_DATE\" TEXT," + // 19: startDate
                "\"END_DATE\" TEXT," + // 20: endDate
                "\"DEACTIVATED_AT\" TEXT);"); // 21: deactivatedAt
        // The unique index makes UUID a second identity besides _id: inserting another row with an
        // existing UUID fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Scoops_UUID ON \"Scoops\"" +
                " (\"UUID\" ASC);");
        // The GROUP_ID and COMPANY_ID indexes are not unique, so many scoops may share a group or
        // company; they serve queries that filter on those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_Scoops_GROUP_ID ON \"Scoops\"" +
                " (\"GROUP_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_Scoops_COMPANY_ID ON \"Scoops\"" +
                " (\"COMPANY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; in SQLite, dropping the
        // table also removes its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Scoops\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Scoop entity) {
        // Clearing first matters when a statement is reused: a nullable parameter that is skipped
        // below would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, so an insert lets SQLite pick the row id, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The NOT NULL text columns, uuid through updatedByUserId and title, are bound with no
        // null check, so the entity must hold values for them before it is written.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getAppId());
        stmt.bindString(4, entity.getGroupId());
        stmt.bindString(5, entity.getStageId());
        stmt.bindString(6, entity.getCompanyId());
        stmt.bindString(7, entity.getLeadUserId());
        stmt.bindString(8, entity.getCreatedByUserId());
        stmt.bindString(9, entity.getUpdatedByUserId());
 
        // Nullable columns follow one pattern: bind only when present, else leave the cleared
        // parameter as NULL. The parameter index is ordinal + 1, for example thumbMediaId with
        // ordinal 9 binds parameter 10.
        String thumbMediaId = entity.getThumbMediaId();
        if (thumbMediaId != null) {
            stmt.bindString(10, thumbMediaId);
        }
        stmt.bindString(11, entity.getTitle());
 
        String textIntro = entity.getTextIntro();
        if (textIntro != null) {
            stmt.bindString(12, textIntro);
        }
 
        String voiceIntroFileName = entity.getVoiceIntroFileName();
        if (voiceIntroFileName != null) {
            stmt.bindString(13, voiceIntroFileName);
        }
 
        String voiceIntroUpdatedAt = entity.getVoiceIntroUpdatedAt();
        if (voiceIntroUpdatedAt != null) {
            stmt.bindString(14, voiceIntroUpdatedAt);
        }
 
        String voiceIntroUpdatedByUserId = entity.getVoiceIntroUpdatedByUserId();
        if (voiceIntroUpdatedByUserId != null) {
            stmt.bindString(15, voiceIntroUpdatedByUserId);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer is widened to long for binding; a null priority is stored as NULL, not
            // 0.
            stmt.bindLong(16, priority);
        }
 
        String dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindString(17, dueDate);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(18, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(19, updatedAt);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(20, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(21, endDate);
        }
 
        String deactivatedAt = entity.getDeactivatedAt();
        if (deactivatedAt != null) {
            stmt.bindString(22, deactivatedAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Scoop entity) {
        // The binding matches the DatabaseStatement overload above, but for a raw Android
        // SQLiteStatement; both must stay identical or the stored row would depend on which
        // statement type is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getAppId());
        stmt.bindString(4, entity.getGroupId());
        stmt.bindString(5, entity.getStageId());
        stmt.bindString(6, entity.getCompanyId());
        stmt.bindString(7, entity.getLeadUserId());
        stmt.bindString(8, entity.getCreatedByUserId());
        stmt.bindString(9, entity.getUpdatedByUserId());
 
        String thumbMediaId = entity.getThumbMediaId();
        if (thumbMediaId != null) {
            stmt.bindString(10, thumbMediaId);
        }
        stmt.bindString(11, entity.getTitle());
 
        String textIntro = entity.getTextIntro();
        if (textIntro != null) {
            stmt.bindString(12, textIntro);
        }
 
        String voiceIntroFileName = entity.getVoiceIntroFileName();
        if (voiceIntroFileName != null) {
            stmt.bindString(13, voiceIntroFileName);
        }
 
        String voiceIntroUpdatedAt = entity.getVoiceIntroUpdatedAt();
        if (voiceIntroUpdatedAt != null) {
            stmt.bindString(14, voiceIntroUpdatedAt);
        }
 
        String voiceIntroUpdatedByUserId = entity.getVoiceIntroUpdatedByUserId();
        if (voiceIntroUpdatedByUserId != null) {
            stmt.bindString(15, voiceIntroUpdatedByUserId);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(16, priority);
        }
 
        String dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindString(17, dueDate);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(18, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(19, updatedAt);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(20, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(21, endDate);
        }
 
        String deactivatedAt = entity.getDeactivatedAt();
        if (deactivatedAt != null) {
            stmt.bindString(22, deactivatedAt);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns. For example, offset 5 reads _id
        // from cursor column 5 when five other columns come first. isNull is checked first so a
        // NULL _id yields a null key rather than whatever getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Scoop readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, which must match the Scoop constructor's
        // parameter order. NOT NULL columns are read directly, and nullable ones go through isNull
        // so NULL stays null; for priority, this keeps a missing value apart from 0.
        Scoop entity = new Scoop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // appId
            cursor.getString(offset + 3), // groupId
            cursor.getString(offset + 4), // stageId
            cursor.getString(offset + 5), // companyId
            cursor.getString(offset + 6), // leadUserId
            cursor.getString(offset + 7), // createdByUserId
            cursor.getString(offset + 8), // updatedByUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbMediaId
            cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // textIntro
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // voiceIntroFileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // voiceIntroUpdatedAt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // voiceIntroUpdatedByUserId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // priority
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dueDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createdAt
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updatedAt
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // startDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // endDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // deactivatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Scoop entity, int offset) {
        // Refills an existing instance in place with the same column mapping, overwriting every
        // field, including setting to null those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setAppId(cursor.getString(offset + 2));
        entity.setGroupId(cursor.getString(offset + 3));
        entity.setStageId(cursor.getString(offset + 4));
        entity.setCompanyId(cursor.getString(offset + 5));
        entity.setLeadUserId(cursor.getString(offset + 6));
        entity.setCreatedByUserId(cursor.getString(offset + 7));
        entity.setUpdatedByUserId(cursor.getString(offset + 8));
        entity.setThumbMediaId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.getString(offset + 10));
        entity.setTextIntro(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVoiceIntroFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVoiceIntroUpdatedAt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVoiceIntroUpdatedByUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPriority(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDueDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreatedAt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdatedAt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStartDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEndDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeactivatedAt(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Scoop entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because of INTEGER PRIMARY
        // KEY; storing it on the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Scoop entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Scoop entity) {
        // An entity with a null id counts as not yet stored; unlike getKey, this requires a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class's update path work on Scoop entities.
        return true;
    }
    
}
