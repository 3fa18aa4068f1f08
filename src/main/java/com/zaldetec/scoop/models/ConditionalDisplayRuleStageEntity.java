/*
 * Holds one row of the ConditionalDisplayRuleStages table in memory, tying a rule to a workflow
 * stage by external string IDs and to a local rule row by ruleInternalId.
 * ConditionalDisplayRuleStageEntityDao fills it from a cursor through the full constructor or the
 * setters, and writes it back through the getters.
 */
package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "ConditionalDisplayRuleStages": limits a display rule to a workflow
 * stage.
 */
public class ConditionalDisplayRuleStageEntity implements BaseModel {

    /**
     * Local row key. It is null until the DAO inserts the row and writes the SQLite rowid back
     * with setId.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String ruleExternalId;
    /**
     * Stored in the indexed RULE_INTERNAL_ID column, which the DAO's stage-conditions query
     * matches to collect a rule's stages.
     */
    private Long ruleInternalId;
    private String workflowStageExternalId;

    public ConditionalDisplayRuleStageEntity() {
    }

    public ConditionalDisplayRuleStageEntity(Long id) {
        this.id = id;
    }

    public ConditionalDisplayRuleStageEntity(Long id, String uuid, String ruleExternalId, Long ruleInternalId, String workflowStageExternalId) {
        this.id = id;
        this.uuid = uuid;
        this.ruleExternalId = ruleExternalId;
        this.ruleInternalId = ruleInternalId;
        this.workflowStageExternalId = workflowStageExternalId;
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

    public String getWorkflowStageExternalId() {
        return workflowStageExternalId;
    }

    public void setWorkflowStageExternalId(String workflowStageExternalId) {
        this.workflowStageExternalId = workflowStageExternalId;
    }

    @Override
    public String getEntityName() {
        // Matches the DAO's TABLENAME, so callers that work on BaseModel can find the table
        // without knowing the concrete class.
        return "ConditionalDisplayRuleStages";
    }

}
