package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "AppAssignments": makes an app available in a group.
 */
public class AppAssignment implements BaseModel {

    private Long id;
    private String appId;
    /** Not-null value. */
    private String uuid;
    private String groupId;

    public AppAssignment() {
    }

    public AppAssignment(Long id) {
        this.id = id;
    }

    public AppAssignment(Long id, String appId, String uuid, String groupId) {
        this.id = id;
        this.appId = appId;
        this.uuid = uuid;
        this.groupId = groupId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    @Override
    public String getEntityName() {
        return "AppAssignments";
    }

}
