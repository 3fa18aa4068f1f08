package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "PermissionSchemes". permissions holds the JSON object of flags
 * (such as "task_view") as text.
 */
public class PermissionScheme implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String name;
    private String adminNotes;
    private String appId;
    private String permissions;

    public PermissionScheme() {
    }

    public PermissionScheme(Long id) {
        this.id = id;
    }

    public PermissionScheme(Long id, String uuid, String name, String adminNotes, String appId, String permissions) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.adminNotes = adminNotes;
        this.appId = appId;
        this.permissions = permissions;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdminNotes() {
        return adminNotes;
    }

    public void setAdminNotes(String adminNotes) {
        this.adminNotes = adminNotes;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    @Override
    public String getEntityName() {
        return "PermissionSchemes";
    }

}
