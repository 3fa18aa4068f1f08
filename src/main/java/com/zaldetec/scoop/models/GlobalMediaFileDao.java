/*
 * Maps GlobalMediaFile entities to rows of the GlobalMediaFiles SQLite table for greenDAO's
 * AbstractDao, which calls these methods to insert, read and refresh rows. Properties lists each
 * column with an ordinal, and every method relies on that order: createTable declares the columns
 * in it, bindValues binds ordinal n as parameter n + 1, and readEntity reads ordinal n at cursor
 * position offset + n. The _id key is optional before an insert: SQLite assigns the rowid, and
 * updateKeyAfterInsert copies it back into the entity. UUID is the only required text column and
 * must be unique.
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
 * DAO for table "GlobalMediaFiles".
 */
public class GlobalMediaFileDao extends AbstractDao<GlobalMediaFile, Long> {

    public static final String TABLENAME = "GlobalMediaFiles";

    /**
     * Properties of entity GlobalMediaFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; remoteUrl at ordinal 13, for example, is bound as parameter 14 and read at offset
         * + 13, so reordering entries here without also changing createTable, bindValues and
         * readEntity would put values in the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property GroupGlobalValueId = new Property(2, String.class, "groupGlobalValueId", false, "GROUP_GLOBAL_VALUE_ID");
        public final static Property CreatedByUserId = new Property(3, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        public final static Property UpdatedByUserId = new Property(4, String.class, "updatedByUserId", false, "UPDATED_BY_USER_ID");
        public final static Property CreatedAt = new Property(5, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MediaType = new Property(7, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property Caption = new Property(8, String.class, "caption", false, "CAPTION");
        public final static Property ThumbFileName = new Property(9, String.class, "thumbFileName", false, "THUMB_FILE_NAME");
        public final static Property ImageFileName = new Property(10, String.class, "imageFileName", false, "IMAGE_FILE_NAME");
        public final static Property VideoFileName = new Property(11, String.class, "videoFileName", false, "VIDEO_FILE_NAME");
        public final static Property DocumentFileName = new Property(12, String.class, "documentFileName", false, "DOCUMENT_FILE_NAME");
        public final static Property RemoteUrl = new Property(13, String.class, "remoteUrl", false, "REMOTE_URL");
        public final static Property VideoExternalUrl = new Property(14, String.class, "videoExternalUrl", false, "VIDEO_EXTERNAL_URL");
        public final static Property VideoExternalThumbUrl = new Property(15, String.class, "videoExternalThumbUrl", false, "VIDEO_EXTERNAL_THUMB_URL");
    }


    public GlobalMediaFileDao(DaoConfig config) {
        super(config);
    }

    public GlobalMediaFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both index statements, so with ifNotExists an existing table
        // and its indexes are left as they are; without it, running this on a database that
        // already has the table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, because the bind and read methods
        // address columns by position; _id as INTEGER PRIMARY KEY is SQLite's rowid, so a row
        // inserted without an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"GlobalMediaFiles\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"GROUP_GLOBAL_VALUE_ID\" TEXT," + // 2: groupGlobalValueId
                "\"CREATED_BY_USER_ID\" TEXT," + // 3: createdByUserId
                "\"UPDATED_BY_USER_ID\" TEXT," + // 4: updatedByUserId
                "\"CREATED_AT\" TEXT," + // 5: createdAt
                "\"UPDATED_AT\" TEXT," + // 6: updatedAt
                "\"MEDIA_TYPE\" TEXT," + // 7: mediaType
                "\"CAPTION\" TEXT," + // 8: caption
                "\"THUMB_FILE_NAME\" TEXT," + // 9: thumbFileName
                "\"IMAGE_FILE_NAME\" TEXT," + // 10: imageFileName
                "\"VIDEO_FILE_NAME\" TEXT," + // 11: videoFileName
                "\"DOCUMENT_FILE_NAME\" TEXT," + // 12: documentFileName
                "\"REMOTE_URL\" TEXT," + // 13: remoteUrl
                "\"VIDEO_EXTERNAL_URL\" TEXT," + // 14: videoExternalUrl
                "\"VIDEO_EXTERNAL_THUMB_URL\" TEXT);"); // 15: videoExternalThumbUrl
        // The unique index makes an insert with a UUID already in the table fail with a constraint
        // error instead of adding a second row for it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GlobalMediaFiles_UUID ON \"GlobalMediaFiles\"" +
                " (\"UUID\" ASC);");
        // This index is not unique, so many media rows can share one group global value id, and
        // lookups by that column avoid a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GlobalMediaFiles_GROUP_GLOBAL_VALUE_ID ON \"GlobalMediaFiles\"" +
                " (\"GROUP_GLOBAL_VALUE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops both indexes created with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GlobalMediaFiles\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GlobalMediaFile entity) {
        // The statement is reused across entities, and clearing resets every parameter to NULL, so
        // a field skipped below because it is null is written as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, and SQLite then picks the rowid, which updateKeyAfterInsert
            // writes back into the entity.
            stmt.bindLong(1, id);
        }
        // There is no null check because the UUID column is NOT NULL, so the entity needs its uuid
        // set before it is saved.
        stmt.bindString(2, entity.getUuid());
 
        // Every nullable text column below follows the same pattern: it is bound only when
        // non-null and is otherwise left as the NULL that clearBindings set.
        String groupGlobalValueId = entity.getGroupGlobalValueId();
        if (groupGlobalValueId != null) {
            stmt.bindString(3, groupGlobalValueId);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(4, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(5, updatedByUserId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(7, updatedAt);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(8, mediaType);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(9, caption);
        }
 
        String thumbFileName = entity.getThumbFileName();
        if (thumbFileName != null) {
            stmt.bindString(10, thumbFileName);
        }
 
        String imageFileName = entity.getImageFileName();
        if (imageFileName != null) {
            stmt.bindString(11, imageFileName);
        }
 
        String videoFileName = entity.getVideoFileName();
        if (videoFileName != null) {
            stmt.bindString(12, videoFileName);
        }
 
        String documentFileName = entity.getDocumentFileName();
        if (documentFileName != null) {
            stmt.bindString(13, documentFileName);
        }
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(14, remoteUrl);
        }
 
        String videoExternalUrl = entity.getVideoExternalUrl();
        if (videoExternalUrl != null) {
            stmt.bindString(15, videoExternalUrl);
        }
 
        String videoExternalThumbUrl = entity.getVideoExternalThumbUrl();
        if (videoExternalThumbUrl != null) {
            stmt.bindString(16, videoExternalThumbUrl);
        }
    }

    /**
     * This overload binds a raw SQLiteStatement and must bind the same columns at the same indexes
     * as the DatabaseStatement overload, or a row's stored values would depend on which path
     * greenDAO took.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GlobalMediaFile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // On a raw SQLiteStatement, a null uuid makes bindString throw IllegalArgumentException
        // before anything is written.
        stmt.bindString(2, entity.getUuid());
 
        String groupGlobalValueId = entity.getGroupGlobalValueId();
        if (groupGlobalValueId != null) {
            stmt.bindString(3, groupGlobalValueId);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(4, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(5, updatedByUserId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(7, updatedAt);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(8, mediaType);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(9, caption);
        }
 
        String thumbFileName = entity.getThumbFileName();
        if (thumbFileName != null) {
            stmt.bindString(10, thumbFileName);
        }
 
        String imageFileName = entity.getImageFileName();
        if (imageFileName != null) {
            stmt.bindString(11, imageFileName);
        }
 
        String videoFileName = entity.getVideoFileName();
        if (videoFileName != null) {
            stmt.bindString(12, videoFileName);
        }
 
        String documentFileName = entity.getDocumentFileName();
        if (documentFileName != null) {
            stmt.bindString(13, documentFileName);
        }
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(14, remoteUrl);
        }
 
        String videoExternalUrl = entity.getVideoExternalUrl();
        if (videoExternalUrl != null) {
            stmt.bindString(15, videoExternalUrl);
        }
 
        String videoExternalThumbUrl = entity.getVideoExternalThumbUrl();
        if (videoExternalThumbUrl != null) {
            stmt.bindString(16, videoExternalThumbUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column, at the entity's first position, is read; a NULL there gives null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GlobalMediaFile readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code works whether
        // the entity starts the row or follows another table's columns in a join; nullable columns
        // are checked with isNull so NULL stays null, while uuid is read directly because its
        // column is NOT NULL.
        GlobalMediaFile entity = new GlobalMediaFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupGlobalValueId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createdByUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updatedByUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createdAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updatedAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // caption
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbFileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageFileName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoFileName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // documentFileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remoteUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoExternalUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // videoExternalThumbUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GlobalMediaFile entity, int offset) {
        // This fills an existing instance in place, and every field is overwritten, with null
        // where the column is NULL, so none of the instance's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setGroupGlobalValueId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedByUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdatedByUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatedAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCaption(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageFileName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDocumentFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemoteUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoExternalUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoExternalThumbUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GlobalMediaFile entity, long rowId) {
        // rowId is the rowid SQLite returned for the insert, which for this INTEGER PRIMARY KEY
        // table is the _id; a rowId of 42, for example, sets id to 42 and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GlobalMediaFile entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GlobalMediaFile entity) {
        // Unlike getKey, this needs a non-null entity; a null id means the entity has no key yet,
        // for example before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
