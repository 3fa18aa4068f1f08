package com.zaldetec.scoop.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity mapped to table "RoleAssignments": which permission scheme a kind of user (creator,
 * lead, crew, members, a role) gets in an app. stageMapping holds a JSON object of stage id to
 * scheme id as text.
 */
public class RoleAssignment implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String appId;
    private String defaultPermissionSchemeId;
    private String roleId;
    private String stageMapping;
    private String assignmentType;

    public RoleAssignment() {
    }

    public RoleAssignment(Long id) {
        this.id = id;
    }

    public RoleAssignment(Long id, String uuid, String appId, String defaultPermissionSchemeId, String roleId, String stageMapping, String assignmentType) {
        this.id = id;
        this.uuid = uuid;
        this.appId = appId;
        this.defaultPermissionSchemeId = defaultPermissionSchemeId;
        this.roleId = roleId;
        this.stageMapping = stageMapping;
        this.assignmentType = assignmentType;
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDefaultPermissionSchemeId() {
        return defaultPermissionSchemeId;
    }

    public void setDefaultPermissionSchemeId(String defaultPermissionSchemeId) {
        this.defaultPermissionSchemeId = defaultPermissionSchemeId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getStageMapping() {
        return stageMapping;
    }

    public void setStageMapping(String stageMapping) {
        this.stageMapping = stageMapping;
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    /**
     * stageMapping as a JSON object, or null when it is empty or not a JSON object.
     */
    public JSONObject getStageMappingObject() {
        if (stageMapping == null || stageMapping.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(stageMapping);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String getEntityName() {
        return "RoleAssignments";
    }

}
