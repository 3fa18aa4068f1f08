/*
 * Holds one row of the InstructionViewingStatuses table: a status string tied to a scoop, a global
 * media item and a user, plus creator and updater ids and time stamps kept as strings. Besides
 * plain getters and setters, two static lookups query the table through the DAO from DBHelper's
 * session, one by the pair of media id and scoop id and one by uuid.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

import java.util.List;

/**
 * Entity mapped to table "InstructionViewingStatuses": whether the instructional media of a
 * scoop was seen ("watched").
 */
public class InstructionViewingStatus implements BaseModel {

    /**
     * Local row key, null until the entity is inserted, at which point the DAO sets it from the
     * new rowid.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String scoopId;
    private String globalMediaId;
    private String userId;
    /**
     * Free-form text as stored. No values are checked or parsed here.
     */
    private String status;
    private String createdByUserId;
    private String updatedByUserId;
    /**
     * Both time stamps are kept as strings exactly as stored; nothing in this class parses them.
     */
    private String createdAt;
    private String updatedAt;

    public InstructionViewingStatus() {
    }

    public InstructionViewingStatus(Long id) {
        this.id = id;
    }

    public InstructionViewingStatus(Long id, String uuid, String scoopId, String globalMediaId, String userId, String status, String createdByUserId, String updatedByUserId, String createdAt, String updatedAt) {
        this.id = id;
        this.uuid = uuid;
        this.scoopId = scoopId;
        this.globalMediaId = globalMediaId;
        this.userId = userId;
        this.status = status;
        this.createdByUserId = createdByUserId;
        this.updatedByUserId = updatedByUserId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    @Override
    public String getUuid() {
        return uuid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getScoopId() {
        return scoopId;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    public String getGlobalMediaId() {
        return globalMediaId;
    }

    public void setGlobalMediaId(String globalMediaId) {
        this.globalMediaId = globalMediaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public String getUpdatedByUserId() {
        return updatedByUserId;
    }

    public void setUpdatedByUserId(String updatedByUserId) {
        this.updatedByUserId = updatedByUserId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The status kept for the global media file within the scoop, or null when there is none or
     * no media id is given.
     */
    public static InstructionViewingStatus viewStatusByMediaFileId(String globalMediaId, String scoopId) {
        // If either id is null, this returns null before any query runs.
        if (globalMediaId == null || scoopId == null) {
            return null;
        }
        // Both conditions passed to one where call must match. The result is read as a list
        // because nothing in the table makes the pair of media id and scoop id unique.
        List<InstructionViewingStatus> statuses = DBHelper.getDaoSession().getInstructionViewingStatusDao().queryBuilder()
                .where(InstructionViewingStatusDao.Properties.GlobalMediaId.eq(globalMediaId),
                        InstructionViewingStatusDao.Properties.ScoopId.eq(scoopId))
                .list();
        // No orderBy is set, so when several rows match, which one comes first is up to SQLite. An
        // empty list gives null.
        return statuses.isEmpty() ? null : statuses.get(0);
    }

    /**
     * Returns null when no status has this uuid.
     */
    public static InstructionViewingStatus viewingStatusById(String uuid) {
        // unique() returns null when nothing matches. The unique UUID index keeps more than one
        // match from existing, which is the case where unique() would throw.
        return DBHelper.getDaoSession().getInstructionViewingStatusDao().queryBuilder()
                .where(InstructionViewingStatusDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        // The returned string is the same as InstructionViewingStatusDao.TABLENAME.
        return "InstructionViewingStatuses";
    }

}
