package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "GroupMemberships": a user's membership in a group.
 */
public class GroupMembership implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String groupId;
    private String userId;

    public GroupMembership() {
    }

    public GroupMembership(Long id) {
        this.id = id;
    }

    public GroupMembership(Long id, String uuid, String groupId, String userId) {
        this.id = id;
        this.uuid = uuid;
        this.groupId = groupId;
        this.userId = userId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getEntityName() {
        return "GroupMemberships";
    }

}
