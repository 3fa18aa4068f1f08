/*
 * Maps MediaFile entities to rows of the MediaFiles SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, including a unique index on UUID. bindValues copies
 * an entity's seventeen fields into a prepared statement by 1-based parameter index, and the
 * readEntity methods copy them back from a cursor starting at a column offset. Properties, the
 * CREATE TABLE statement, the bind indices and the cursor offsets all share one column order, so a
 * change to one must be made in every place. When an entity with no id is inserted, SQLite assigns
 * the row id and updateKeyAfterInsert writes it back onto the entity.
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
 * DAO for table "MediaFiles".
*/
public class MediaFileDao extends AbstractDao<MediaFile, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, because that SQL spells the
     * name out rather than using this constant.
     */
    public static final String TABLENAME = "MediaFiles";

    /**
     * Properties of entity MediaFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used in readEntity and is one less than the bind
         * index used in bindValues: Caption is ordinal 10, read at offset + 10 and bound at index
         * 11. Id is the only key, and it is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property ScoopId = new Property(2, String.class, "scoopId", false, "SCOOP_ID");
        public final static Property ScoopFieldId = new Property(3, String.class, "scoopFieldId", false, "SCOOP_FIELD_ID");
        public final static Property CreatedByUserId = new Property(4, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        public final static Property UpdatedByUserId = new Property(5, String.class, "updatedByUserId", false, "UPDATED_BY_USER_ID");
        public final static Property CreatedAt = new Property(6, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MediaType = new Property(8, String.class, "mediaType", false, "MEDIA_TYPE");
        /**
         * MediaOrder is a primitive int and can't be null, so bindValues binds it without a check
         * and readEntity reads it with getInt.
         */
        public final static Property MediaOrder = new Property(9, int.class, "mediaOrder", false, "MEDIA_ORDER");
        public final static Property Caption = new Property(10, String.class, "caption", false, "CAPTION");
        public final static Property ThumbUrl = new Property(11, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property ThumbFileName = new Property(12, String.class, "thumbFileName", false, "THUMB_FILE_NAME");
        public final static Property ImageFileName = new Property(13, String.class, "imageFileName", false, "IMAGE_FILE_NAME");
        public final static Property VideoFileName = new Property(14, String.class, "videoFileName", false, "VIDEO_FILE_NAME");
        public final static Property DocumentFileName = new Property(15, String.class, "documentFileName", false, "DOCUMENT_FILE_NAME");
        public final static Property RemoteUrl = new Property(16, String.class, "remoteUrl", false, "REMOTE_URL");
    }


    /**
     * Builds a DAO without a session; the two-argument constructor also passes the DaoSession to
     * AbstractDao.
     */
    public MediaFileDao(DaoConfig config) {
        super(config);
    }
    
    public MediaFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag adds IF NOT EXISTS to both the table and the index statement. A repeat call
        // with true does nothing, while a call with false fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID, SCOOP_ID, MEDIA_TYPE and MEDIA_ORDER are NOT NULL. _id INTEGER PRIMARY KEY is
        // SQLite's rowid alias, so an insert with a NULL id gets the next row number. The unique
        // index created after the table makes a second row with the same UUID fail to insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MediaFiles\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"SCOOP_ID\" TEXT NOT NULL ," + // 2: scoopId
                "\"SCOOP_FIELD_ID\" TEXT," + // 3: scoopFieldId
                "\"CREATED_BY_USER_ID\" TEXT," + // 4: createdByUserId
                "\"UPDATED_BY_USER_ID\" TEXT," + // 5: updatedByUserId
                "\"CREATED_AT\" TEXT," + // 6: createdAt
                "\"UPDATED_AT\" TEXT," + // 7: updatedAt
                "\"MEDIA_TYPE\" TEXT NOT NULL ," + // 8: mediaType
                "\"MEDIA_ORDER\" INTEGER NOT NULL ," + // 9: mediaOrder
                "\"CAPTION\" TEXT," + // 10: caption
                "\"THUMB_URL\" TEXT," + // 11: thumbUrl
                "\"THUMB_FILE_NAME\" TEXT," + // 12: thumbFileName
                "\"IMAGE_FILE_NAME\" TEXT," + // 13: imageFileName
                "\"VIDEO_FILE_NAME\" TEXT," + // 14: videoFileName
                "\"DOCUMENT_FILE_NAME\" TEXT," + // 15: documentFileName
                "\"REMOTE_URL\" TEXT);"); // 16: remoteUrl
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MediaFiles_UUID ON \"MediaFiles\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named here, because SQLite drops the table's index together with it.
        // With ifExists false, a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MediaFiles\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaFile entity) {
        // Clearing first means a column skipped below for a null value binds as NULL, instead of
        // keeping a value bound by an earlier call on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id is NULL and SQLite picks the row id, which
        // updateKeyAfterInsert then copies onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid and scoopId, like mediaType further down, fill NOT NULL columns, so they are bound
        // with no null check and the entity must carry values for them.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getScoopId());
 
        // Each nullable column is bound only when its value is non-null; otherwise its parameter
        // stays NULL from clearBindings.
        String scoopFieldId = entity.getScoopFieldId();
        if (scoopFieldId != null) {
            stmt.bindString(4, scoopFieldId);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(5, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(6, updatedByUserId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(7, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(8, updatedAt);
        }
        stmt.bindString(9, entity.getMediaType());
        // The int mediaOrder is widened to long for bindLong.
        stmt.bindLong(10, entity.getMediaOrder());
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(11, caption);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(12, thumbUrl);
        }
 
        String thumbFileName = entity.getThumbFileName();
        if (thumbFileName != null) {
            stmt.bindString(13, thumbFileName);
        }
 
        String imageFileName = entity.getImageFileName();
        if (imageFileName != null) {
            stmt.bindString(14, imageFileName);
        }
 
        String videoFileName = entity.getVideoFileName();
        if (videoFileName != null) {
            stmt.bindString(15, videoFileName);
        }
 
        String documentFileName = entity.getDocumentFileName();
        if (documentFileName != null) {
            stmt.bindString(16, documentFileName);
        }
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(17, remoteUrl);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement, so the two overloads must keep identical indices and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaFile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getScoopId());
 
        String scoopFieldId = entity.getScoopFieldId();
        if (scoopFieldId != null) {
            stmt.bindString(4, scoopFieldId);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(5, createdByUserId);
        }
 
        String updatedByUserId = entity.getUpdatedByUserId();
        if (updatedByUserId != null) {
            stmt.bindString(6, updatedByUserId);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(7, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(8, updatedAt);
        }
        stmt.bindString(9, entity.getMediaType());
        stmt.bindLong(10, entity.getMediaOrder());
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(11, caption);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(12, thumbUrl);
        }
 
        String thumbFileName = entity.getThumbFileName();
        if (thumbFileName != null) {
            stmt.bindString(13, thumbFileName);
        }
 
        String imageFileName = entity.getImageFileName();
        if (imageFileName != null) {
            stmt.bindString(14, imageFileName);
        }
 
        String videoFileName = entity.getVideoFileName();
        if (videoFileName != null) {
            stmt.bindString(15, videoFileName);
        }
 
        String documentFileName = entity.getDocumentFileName();
        if (documentFileName != null) {
            stmt.bindString(16, documentFileName);
        }
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(17, remoteUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null for a NULL _id rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaFile readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. The NOT NULL uuid,
        // scoopId, mediaType and mediaOrder are read with no isNull check, and every nullable
        // column turns SQL NULL into Java null. The argument order must match the MediaFile
        // constructor's parameter order.
        MediaFile entity = new MediaFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // scoopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scoopFieldId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createdByUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updatedByUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updatedAt
            cursor.getString(offset + 8), // mediaType
            cursor.getInt(offset + 9), // mediaOrder
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // caption
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thumbUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // thumbFileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imageFileName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoFileName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // documentFileName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // remoteUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaFile entity, int offset) {
        // Refreshes an existing MediaFile in place using the same column mapping as the
        // constructing readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setScoopId(cursor.getString(offset + 2));
        entity.setScoopFieldId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedByUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdatedByUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMediaType(cursor.getString(offset + 8));
        entity.setMediaOrder(cursor.getInt(offset + 9));
        entity.setCaption(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setThumbUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThumbFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImageFileName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoFileName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDocumentFileName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemoteUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MediaFile entity, long rowId) {
        // Because _id aliases the rowid, the insert's row id is the key: an insert returning 42
        // sets the entity's id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaFile entity) {
        // Returns null for a null entity instead of calling getId on it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MediaFile entity) {
        // True once an id is set; a new entity without one gets its id from the insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update and refresh operations work on MediaFile rows.
        return true;
    }
    
}
