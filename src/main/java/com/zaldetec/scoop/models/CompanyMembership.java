/*
 * Holds one row of the CompanyMemberships table as a plain bean with a nullable row id, a uuid,
 * three id strings and an active flag. CompanyMembershipDao reads and writes it column by column,
 * and BaseModel callers get its uuid and table name through the two overridden methods.
 */
package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "CompanyMemberships": a user's membership and role in a company.
 */
public class CompanyMembership implements BaseModel {

    /**
     * Row key; null until an insert through the DAO copies the SQLite row id back in.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String userId;
    private String companyId;
    private String roleId;
    /**
     * Stored as INTEGER 1 or 0, and the DAO reads any non-zero value back as true.
     */
    private boolean isActive;

    public CompanyMembership() {
    }

    public CompanyMembership(Long id) {
        this.id = id;
    }

    public CompanyMembership(Long id, String uuid, String userId, String companyId, String roleId, boolean isActive) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.companyId = companyId;
        this.roleId = roleId;
        this.isActive = isActive;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String getEntityName() {
        // Matches CompanyMembershipDao.TABLENAME and the table that DAO creates.
        return "CompanyMemberships";
    }

}
