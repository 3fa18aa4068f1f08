package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "Roles": a company role. permissions holds its JSON object as text.
 */
public class Role implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String name;
    private String description;
    private String permissions;

    public Role() {
    }

    public Role(Long id) {
        this.id = id;
    }

    public Role(Long id, String uuid, String name, String description, String permissions) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    @Override
    public String getEntityName() {
        return "Roles";
    }

}
