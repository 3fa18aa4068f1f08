/*
 * Maps Comment objects to rows of the Comments SQLite table by overriding the hooks of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues methods copy an
 * entity into a prepared insert or update statement, and readKey and both readEntity methods
 * rebuild an entity from a cursor row. Three orderings must stay in step: the ordinal of each
 * Properties entry, the column order in createTable, and the positions used here. A statement
 * parameter is the ordinal plus one, and a cursor column is offset plus the ordinal. The Long id
 * is the SQLite rowid and is filled in after insert; uuid is unique across rows.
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
 * DAO for table "Comments".
 */
public class CommentDao extends AbstractDao<Comment, Long> {

    /**
     * The SQL strings below spell "Comments" out rather than using this constant, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "Comments";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is built from an ordinal, a Java type, a field name, a primary-key flag
         * and a column name; Id is the only key and lives in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property ScoopId = new Property(2, String.class, "scoopId", false, "SCOOP_ID");
        public final static Property ScoopFieldId = new Property(3, String.class, "scoopFieldId", false, "SCOOP_FIELD_ID");
        public final static Property MediaFileId = new Property(4, String.class, "mediaFileId", false, "MEDIA_FILE_ID");
        public final static Property ParentId = new Property(5, String.class, "parentId", false, "PARENT_ID");
        public final static Property TopParentId = new Property(6, String.class, "topParentId", false, "TOP_PARENT_ID");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property HasReplies = new Property(7, boolean.class, "hasReplies", false, "HAS_REPLIES");
        public final static Property CreatedByUserId = new Property(8, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        public final static Property UpdatedByUserId = new Property(9, String.class, "updatedByUserId", false, "UPDATED_BY_USER_ID");
        public final static Property Message = new Property(10, String.class, "message", false, "MESSAGE");
        public final static Property Markup = new Property(11, String.class, "markup", false, "MARKUP");
        public final static Property AudioFileName = new Property(12, String.class, "audioFileName", false, "AUDIO_FILE_NAME");
        public final static Property CreatedAt = new Property(13, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(14, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property CompanyId = new Property(15, String.class, "companyId", false, "COMPANY_ID");
        /**
         * A primitive int, so it can never be null; its column is INTEGER NOT NULL.
         */
        public final static Property CommentType = new Property(16, int.class, "commentType", false, "COMMENT_TYPE");
        public final static Property AssigneeUserId = new Property(17, String.class, "assigneeUserId", false, "ASSIGNEE_USER_ID");
        public final static Property DueDate = new Property(18, String.class, "dueDate", false, "DUE_DATE");
        public final static Property IsClosed = new Property(19, boolean.class, "isClosed", false, "IS_CLOSED");
        public final static Property AuditTrail = new Property(20, String.class, "auditTrail", false, "AUDIT_TRAIL");
        /**
         * Ordinal 21 is the last one, so a row has 22 columns and binds use parameters 1 to 22.
         */
        public final static Property GlobalMediaFileId = new Property(21, String.class, "globalMediaFileId", false, "GLOBAL_MEDIA_FILE_ID");
    }


    /**
     * Creates a DAO without a session.
     */
    public CommentDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates a DAO tied to the given DaoSession.
     */
    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statements, so calling this with true on an existing
        // schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY it aliases the rowid, so inserting with no id gets a
        // fresh one. The NOT NULL columns match the fields that bindValues binds without a null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"Comments\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"SCOOP_ID\" TEXT," + // 2: scoopId
                "\"SCOOP_FIELD_ID\" TEXT," + // 3: scoopFieldId
                "\"MEDIA_FILE_ID\" TEXT," + // 4: mediaFileId
                "\"PARENT_ID\" TEXT," + // 5: parentId
                "\"TOP_PARENT_ID\" TEXT," + // 6: topParentId
                "\"HAS_REPLIES\" INTEGER NOT NULL ," + // 7: hasReplies
                "\"CREATED_BY_USER_ID\" TEXT," + // 8: createdByUserId
                "\"UPDATED_BY_USER_ID\" TEXT," + // 9: updatedByUserId
                "\"MESSAGE\" TEXT NOT NULL ," + // 10: message
                "\"MARKUP\" TEXT," + // 11: markup
                "\"AUDIO_FILE_NAME\" TEXT," + // 12: audioFileName
                "\"CREATED_AT\" TEXT," + // 13: createdAt
                "\"UPDATED_AT\" TEXT," + // 14: updatedAt
                "\"COMPANY_ID\" TEXT NOT NULL ," + // 15: companyId
                "\"COMMENT_TYPE\" INTEGER NOT NULL ," + // 16: commentType
                "\"ASSIGNEE_USER_ID\" TEXT," + // 17: assigneeUserId
                "\"DUE_DATE\" TEXT," + // 18: dueDate
                "\"IS_CLOSED\" INTEGER NOT NULL ," + // 19: isClosed
                "\"AUDIT_TRAIL\" TEXT," + // 20: auditTrail
                "\"GLOBAL_MEDIA_FILE_ID\" TEXT);"); // 21: globalMediaFileId
        // A unique index, so inserting a second comment with an existing UUID fails with a
        // constraint error instead of adding a duplicate.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Comments_UUID ON \"Comments\"" +
                " (\"UUID\" ASC);");
        // A non-unique index, so many comments can share one SCOOP_ID and lookups filtered on it
        // can use the index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_Comments_SCOOP_ID ON \"Comments\"" +
                " (\"SCOOP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also drops its indexes, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Comments\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Comment entity) {
        // greenDAO reuses prepared statements, and SQLite keeps a binding until it is cleared.
        // Without this, a field that is null now would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite assigns a new rowid on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no check, so uuid must be non-null before saving; Android's bindString
        // rejects a null argument.
        stmt.bindString(2, entity.getUuid());
 
        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(3, scoopId);
        }
 
        String scoopFieldId = entity.getScoopFieldId();
        if (scoopFieldId != null) {
            stmt.bindString(4, scoopFieldId);
        }
 
        String mediaFileId = entity.getMediaFileId();
        if (mediaFileId != null) {
            stmt.bindString(5, mediaFileId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
 
        String topParentId = entity.getTopParentId();
        if (topParentId != null) {
            stmt.bindString(7, topParentId);
        }
        // The boolean becomes 1 for true and 0 for false, which fits the INTEGER NOT NULL column.
        stmt.bindLong(8, entity.getHasReplies() ? 1L: 0L);
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(9, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(10, updatedByUserId);
        }
        // message has a NOT NULL column and no null check here, so it must be set before saving.
        stmt.bindString(11, entity.getMessage());
 
        String markup = entity.getMarkup();
        if (markup != null) {
            stmt.bindString(12, markup);
        }
 
        String audioFileName = entity.getAudioFileName();
        if (audioFileName != null) {
            stmt.bindString(13, audioFileName);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(14, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(15, updatedAt);
        }
        // companyId, like uuid and message, is bound unconditionally and must not be null.
        stmt.bindString(16, entity.getCompanyId());
        // The int is widened to long; for example, commentType 2 is stored as INTEGER 2.
        stmt.bindLong(17, entity.getCommentType());
 
        String assigneeUserId = entity.getAssigneeUserId();
        if (assigneeUserId != null) {
            stmt.bindString(18, assigneeUserId);
        }
 
        String dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindString(19, dueDate);
        }
        // isClosed is stored as 1 or 0, the same way as hasReplies.
        stmt.bindLong(20, entity.getIsClosed() ? 1L: 0L);
 
        String auditTrail = entity.getAuditTrail();
        if (auditTrail != null) {
            stmt.bindString(21, auditTrail);
        }
 
        String globalMediaFileId = entity.getGlobalMediaFileId();
        if (globalMediaFileId != null) {
            // Parameter 22 is ordinal 21 plus one, the last column.
            stmt.bindString(22, globalMediaFileId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Comment entity) {
        // Same bindings as the DatabaseStatement overload, but for the raw Android statement type;
        // any column change must be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String scoopId = entity.getScoopId();
        if (scoopId != null) {
            stmt.bindString(3, scoopId);
        }
 
        String scoopFieldId = entity.getScoopFieldId();
        if (scoopFieldId != null) {
            stmt.bindString(4, scoopFieldId);
        }
 
        String mediaFileId = entity.getMediaFileId();
        if (mediaFileId != null) {
            stmt.bindString(5, mediaFileId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
 
        String topParentId = entity.getTopParentId();
        if (topParentId != null) {
            stmt.bindString(7, topParentId);
        }
        stmt.bindLong(8, entity.getHasReplies() ? 1L: 0L);
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(9, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(10, updatedByUserId);
        }
        stmt.bindString(11, entity.getMessage());
 
        String markup = entity.getMarkup();
        if (markup != null) {
            stmt.bindString(12, markup);
        }
 
        String audioFileName = entity.getAudioFileName();
        if (audioFileName != null) {
            stmt.bindString(13, audioFileName);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(14, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(15, updatedAt);
        }
        stmt.bindString(16, entity.getCompanyId());
        stmt.bindLong(17, entity.getCommentType());
 
        String assigneeUserId = entity.getAssigneeUserId();
        if (assigneeUserId != null) {
            stmt.bindString(18, assigneeUserId);
        }
 
        String dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindString(19, dueDate);
        }
        stmt.bindLong(20, entity.getIsClosed() ? 1L: 0L);
 
        String auditTrail = entity.getAuditTrail();
        if (auditTrail != null) {
            stmt.bindString(21, auditTrail);
        }
 
        String globalMediaFileId = entity.getGlobalMediaFileId();
        if (globalMediaFileId != null) {
            stmt.bindString(22, globalMediaFileId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, or
        // further along when the row also holds other tables' columns. A NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // Arguments must follow the Comment constructor's parameter order, which matches the
        // ordinals. NOT NULL columns are read without an isNull check, and nullable ones map SQL
        // NULL to Java null.
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scoopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scoopFieldId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mediaFileId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topParentId
            cursor.getShort(offset + 7) != 0, // hasReplies
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdByUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updatedByUserId
            cursor.getString(offset + 10), // message
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // markup
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // audioFileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createdAt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updatedAt
            cursor.getString(offset + 15), // companyId
            cursor.getInt(offset + 16), // commentType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // assigneeUserId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dueDate
            cursor.getShort(offset + 19) != 0, // isClosed
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // auditTrail
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // globalMediaFileId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setScoopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScoopFieldId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaFileId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Booleans come back from their 0/1 INTEGER columns, so 1 gives true and 0 gives false.
        entity.setHasReplies(cursor.getShort(offset + 7) != 0);
        entity.setCreatedByUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdatedByUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMessage(cursor.getString(offset + 10));
        entity.setMarkup(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAudioFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatedAt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdatedAt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompanyId(cursor.getString(offset + 15));
        entity.setCommentType(cursor.getInt(offset + 16));
        entity.setAssigneeUserId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDueDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsClosed(cursor.getShort(offset + 19) != 0);
        entity.setAuditTrail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGlobalMediaFileId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Comment entity, long rowId) {
        // The new rowid becomes the id. For example, with a null id and an empty table the first
        // insert gets rowid 1, and the entity then holds id 1, so later updates and deletes can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Comment entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Comment entity) {
        // False means the entity has no id yet and so has not been inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing Comments rows in place.
        return true;
    }
    
}
