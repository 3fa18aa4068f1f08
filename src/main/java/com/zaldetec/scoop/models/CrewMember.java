/*
 * Holds one row of the CrewMembers table, linking a user to a scoop along with who created or
 * updated the link and when. CrewMemberDao reads and writes it. The static addCrewMember builds a
 * new link stamped with the current user and time, inserts it through the session's CrewMemberDao,
 * and can record an INSERT change event for it.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.Preferences;

import java.util.Date;

/**
 * Entity mapped to table "CrewMembers": a user on the crew of a scoop.
 */
public class CrewMember implements BaseModel {

    /**
     * Local row key; null until CrewMemberDao inserts the row and sets it from the SQLite rowid.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    /**
     * Kept in the indexed SCOOP_ID column, so the rows for one scoop can be looked up by this
     * value.
     */
    private String scoopId;
    private String userId;
    private String createdByUserId;
    private String updatedByUserId;
    /**
     * Timestamps are kept as text; addCrewMember fills them from DataUtil.iso8601StringFromDate.
     */
    private String createdAt;
    private String updatedAt;

    public CrewMember() {
    }

    public CrewMember(Long id) {
        this.id = id;
    }

    public CrewMember(Long id, String uuid, String scoopId, String userId, String createdByUserId, String updatedByUserId, String createdAt, String updatedAt) {
        this.id = id;
        this.uuid = uuid;
        this.scoopId = scoopId;
        this.userId = userId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
     * Puts the user on the scoop's crew as the current user. With createChangeEvent the new row is
     * also queued as an INSERT for the next sync.
     */
    public static void addCrewMember(String scoopId, String userId, boolean createChangeEvent) {
        // One timestamp is used for both createdAt and updatedAt, so a new row has them equal.
        String now = DataUtil.iso8601StringFromDate(new Date());
        // The signed-in user is recorded as both creator and last updater, whichever userId is
        // being added.
        String currentUserId = Preferences.getCurrentUserId();
        // The id is null so the insert gets a rowid, and a fresh UUID keeps the row clear of the
        // unique UUID index.
        CrewMember crewMember = new CrewMember(null, DataUtil.createUUIDString(), scoopId, userId,
                currentUserId, currentUserId, now, now);
        // CrewMemberDao's updateKeyAfterInsert writes the new rowid back into crewMember, so the
        // entity passed on below already has its id.
        DBHelper.getDaoSession().getCrewMemberDao().insert(crewMember);
        if (createChangeEvent) {
            // The event is recorded only after the row is saved, and scoopId is passed along with
            // the entity. If the insert throws, no event is created.
            ChangeEventHelper.createAndSaveChangeEvent(crewMember, ChangeEventHelper.ChangeType.INSERT, null, null, scoopId);
        }
    }

    @Override
    public String getEntityName() {
        // Matches CrewMemberDao.TABLENAME.
        return "CrewMembers";
    }

}
