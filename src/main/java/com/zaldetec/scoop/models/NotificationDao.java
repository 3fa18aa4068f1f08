/*
 * Maps Notification objects to rows of the Notifications SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's fields into an insert or update statement, and readKey and the two readEntity overloads
 * copy a cursor row back. All of them depend on one fixed column order, given by the ordinals in
 * Properties and by the CREATE TABLE statement, so adding, removing or moving a column means
 * changing every one of these places together. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity, which is how hasKey and getKey later find it.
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
 * DAO for table "Notifications".
 */
public class NotificationDao extends AbstractDao<Notification, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as quoted literals, so a rename must
     * change those too.
     */
    public static final String TABLENAME = "Notifications";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, as the true flag marks, and lives in column _id. Each
         * ordinal is the zero-based cursor column the read methods use and is one less than the
         * statement's bind index, so Id binds at 1 and UpdatedAt at 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * Kind holds the integer id of a NotificationKind; NotificationKind.fromId turns it back
         * into a kind and gives UNKNOWN for null or an id that no kind has.
         */
        public final static Property Kind = new Property(2, Integer.class, "kind", false, "KIND");
        public final static Property Receiver = new Property(3, String.class, "receiver", false, "RECEIVER");
        public final static Property Scoop = new Property(4, String.class, "scoop", false, "SCOOP");
        public final static Property Comment = new Property(5, String.class, "comment", false, "COMMENT");
        public final static Property CreatedBy = new Property(6, String.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedByAvatar = new Property(7, String.class, "createdByAvatar", false, "CREATED_BY_AVATAR");
        public final static Property CreatedByUserId = new Property(8, String.class, "createdByUserId", false, "CREATED_BY_USER_ID");
        /**
         * Read is the only primitive property. Its column is NOT NULL, it is written as 1 or 0,
         * and any non-zero value reads back as true.
         */
        public final static Property Read = new Property(9, boolean.class, "read", false, "READ");
        public final static Property Related = new Property(10, String.class, "related", false, "RELATED");
        public final static Property RelatedGroup = new Property(11, String.class, "relatedGroup", false, "RELATED_GROUP");
        public final static Property CreatedAt = new Property(12, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(13, String.class, "updatedAt", false, "UPDATED_AT");
    }


    public NotificationDao(DaoConfig config) {
        super(config);
    }

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag controls both statements. With ifNotExists true, an existing table or UUID
        // index is left alone, so the call can run on an existing schema; with false, SQLite
        // reports an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite treats it as the row id and assigns one when
        // an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Notifications\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"KIND\" INTEGER," + // 2: kind
                "\"RECEIVER\" TEXT," + // 3: receiver
                "\"SCOOP\" TEXT," + // 4: scoop
                "\"COMMENT\" TEXT," + // 5: comment
                "\"CREATED_BY\" TEXT," + // 6: createdBy
                "\"CREATED_BY_AVATAR\" TEXT," + // 7: createdByAvatar
                "\"CREATED_BY_USER_ID\" TEXT," + // 8: createdByUserId
                "\"READ\" INTEGER NOT NULL ," + // 9: read
                "\"RELATED\" TEXT," + // 10: related
                "\"RELATED_GROUP\" TEXT," + // 11: relatedGroup
                "\"CREATED_AT\" TEXT," + // 12: createdAt
                "\"UPDATED_AT\" TEXT);"); // 13: updatedAt
        // The unique index makes a second row with an existing UUID fail with a constraint error
        // instead of being stored as a duplicate.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Notifications_UUID ON \"Notifications\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the UUID index needs no statement of
        // its own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Notifications\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // The clear is needed because a statement is reused across entities. Null fields are
        // skipped below, and without the clear their slot would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so an insert gets a fresh row id from SQLite.
            stmt.bindLong(1, id);
        }
        // The uuid is bound without a null check and its column is NOT NULL, so an entity must
        // have its uuid set before it is saved.
        stmt.bindString(2, entity.getUuid());
 
        // For example, a kind of null leaves slot 3 NULL, while USER_ASSIGNED_TO_TASK binds its
        // id, 5.
        Integer kind = entity.getKind();
        if (kind != null) {
            stmt.bindLong(3, kind);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(4, receiver);
        }
 
        String scoop = entity.getScoop();
        if (scoop != null) {
            stmt.bindString(5, scoop);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
 
        String createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindString(7, createdBy);
        }
 
        String createdByAvatar = entity.getCreatedByAvatar();
        if (createdByAvatar != null) {
            stmt.bindString(8, createdByAvatar);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(9, createdByUserId);
        }
        // Slot 10 never stays NULL: read true binds 1 and false binds 0.
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
 
        String related = entity.getRelated();
        if (related != null) {
            stmt.bindString(11, related);
        }
 
        String relatedGroup = entity.getRelatedGroup();
        if (relatedGroup != null) {
            stmt.bindString(12, relatedGroup);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(13, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(14, updatedAt);
        }
    }

    /**
     * This overload binds the same values as the DatabaseStatement overload above, but to an
     * Android SQLiteStatement; the slot numbers in the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        Integer kind = entity.getKind();
        if (kind != null) {
            stmt.bindLong(3, kind);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(4, receiver);
        }
 
        String scoop = entity.getScoop();
        if (scoop != null) {
            stmt.bindString(5, scoop);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
 
        String createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindString(7, createdBy);
        }
 
        String createdByAvatar = entity.getCreatedByAvatar();
        if (createdByAvatar != null) {
            stmt.bindString(8, createdByAvatar);
        }
 
        String createdByUserId = entity.getCreatedByUserId();
        if (createdByUserId != null) {
            stmt.bindString(9, createdByUserId);
        }
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
 
        String related = entity.getRelated();
        if (related != null) {
            stmt.bindString(11, related);
        }
 
        String relatedGroup = entity.getRelatedGroup();
        if (relatedGroup != null) {
            stmt.bindString(12, relatedGroup);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(13, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(14, updatedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, which is 0 when the query
        // selects this table alone; the key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Nullable columns go through isNull, so a NULL becomes
        // a Java null and not 0; uuid and read are NOT NULL and are read directly.
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // kind
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receiver
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scoop
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // comment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdByAvatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdByUserId
            cursor.getShort(offset + 9) != 0, // read
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // related
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // relatedGroup
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createdAt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // updatedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // This refills an existing object with the same column-to-field mapping as the constructor
        // call above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setKind(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReceiver(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScoop(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedByAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedByUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRead(cursor.getShort(offset + 9) != 0);
        entity.setRelated(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRelatedGroup(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatedAt(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdatedAt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        // rowId is the value SQLite stored in _id, so an entity inserted with a null id now
        // carries that id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Notification entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
