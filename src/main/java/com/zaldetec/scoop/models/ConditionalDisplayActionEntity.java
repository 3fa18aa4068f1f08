/*
 * Holds one row of the ConditionalDisplayActions table as a plain bean whose fields, apart from
 * the nullable row id, are all strings. ConditionalDisplayActionEntityDao fills it from cursors
 * and binds it to statements column by column. BaseModel callers reach its uuid and table name
 * through the two overridden methods.
 */
package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "ConditionalDisplayActions": what a display rule does to its field or
 * section when its conditions hold ("hide", "display", "display_and_set_required").
 */
public class ConditionalDisplayActionEntity implements BaseModel {

    /**
     * Row key; null until an insert through the DAO stores the SQLite row id here.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String actionType;
    private String action;
    /**
     * Both message fields may be null, and the DAO then leaves their columns NULL.
     */
    private String optionalMessageHeading;
    private String optionalMessageDescription;
    /**
     * Kept as a plain string and not as a relation, so the entity itself never loads the rule it
     * names.
     */
    private String displayRuleId;
    /**
     * Both timestamps are stored as TEXT exactly as set; nothing here parses or fills them.
     */
    private String createdAt;
    private String updatedAt;

    public ConditionalDisplayActionEntity() {
    }

    public ConditionalDisplayActionEntity(Long id) {
        this.id = id;
    }

    public ConditionalDisplayActionEntity(Long id, String uuid, String actionType, String action, String optionalMessageHeading, String optionalMessageDescription, String displayRuleId, String createdAt, String updatedAt) {
        this.id = id;
        this.uuid = uuid;
        this.actionType = actionType;
        this.action = action;
        this.optionalMessageHeading = optionalMessageHeading;
        this.optionalMessageDescription = optionalMessageDescription;
        this.displayRuleId = displayRuleId;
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

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOptionalMessageHeading() {
        return optionalMessageHeading;
    }

    public void setOptionalMessageHeading(String optionalMessageHeading) {
        this.optionalMessageHeading = optionalMessageHeading;
    }

    public String getOptionalMessageDescription() {
        return optionalMessageDescription;
    }

    public void setOptionalMessageDescription(String optionalMessageDescription) {
        this.optionalMessageDescription = optionalMessageDescription;
    }

    public String getDisplayRuleId() {
        return displayRuleId;
    }

    public void setDisplayRuleId(String displayRuleId) {
        this.displayRuleId = displayRuleId;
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

    @Override
    public String getEntityName() {
        // Matches ConditionalDisplayActionEntityDao.TABLENAME and the table that DAO creates.
        return "ConditionalDisplayActions";
    }

}
