package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "WorkflowTransitions": a move allowed from one stage to another.
 */
public class WorkflowTransition implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String fromStageId;
    /** Not-null value. */
    private String toStageId;

    public WorkflowTransition() {
    }

    public WorkflowTransition(Long id) {
        this.id = id;
    }

    public WorkflowTransition(Long id, String uuid, String fromStageId, String toStageId) {
        this.id = id;
        this.uuid = uuid;
        this.fromStageId = fromStageId;
        this.toStageId = toStageId;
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

    /** Not-null value. */
    public String getFromStageId() {
        return fromStageId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setFromStageId(String fromStageId) {
        this.fromStageId = fromStageId;
    }

    /** Not-null value. */
    public String getToStageId() {
        return toStageId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setToStageId(String toStageId) {
        this.toStageId = toStageId;
    }

    @Override
    public String getEntityName() {
        return "WorkflowTransitions";
    }

}
