/*
 * Holds one row tying a display rule to a role, naming the role only by its string external id and
 * the rule both by a string external id and by its local row id. Unlike the rule entity, it keeps
 * no session and has no relation getters, so nothing in it loads lazily.
 */
package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "ConditionalDisplayRuleRoles": limits a display rule to a company role.
 */
public class ConditionalDisplayRuleRoleEntity implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String ruleExternalId;
    /**
     * Must equal the owning rule's id for this row to be listed by the rule's getRoleConditions;
     * the string rule id plays no part in that lookup.
     */
    private Long ruleInternalId;
    private String roleExternalId;

    public ConditionalDisplayRuleRoleEntity() {
    }

    public ConditionalDisplayRuleRoleEntity(Long id) {
        this.id = id;
    }

    public ConditionalDisplayRuleRoleEntity(Long id, String uuid, String ruleExternalId, Long ruleInternalId, String roleExternalId) {
        this.id = id;
        this.uuid = uuid;
        this.ruleExternalId = ruleExternalId;
        this.ruleInternalId = ruleInternalId;
        this.roleExternalId = roleExternalId;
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

    public String getRuleExternalId() {
        return ruleExternalId;
    }

    public void setRuleExternalId(String ruleExternalId) {
        this.ruleExternalId = ruleExternalId;
    }

    public Long getRuleInternalId() {
        return ruleInternalId;
    }

    public void setRuleInternalId(Long ruleInternalId) {
        this.ruleInternalId = ruleInternalId;
    }

    public String getRoleExternalId() {
        return roleExternalId;
    }

    public void setRoleExternalId(String roleExternalId) {
        this.roleExternalId = roleExternalId;
    }

    @Override
    public String getEntityName() {
        // Same string as the DAO's TABLENAME.
        return "ConditionalDisplayRuleRoles";
    }

}
