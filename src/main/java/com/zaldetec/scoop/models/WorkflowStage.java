package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

/**
 * Entity mapped to table "WorkflowStages": a stage of an app's workflow.
 */
public class WorkflowStage implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String appId;
    /** Not-null value. */
    private String name;
    /** Not-null value. */
    private String actionText;
    private String adminNotes;
    private boolean validatesForm;
    private boolean isArchiveStage;
    private int stageOrder;

    public WorkflowStage() {
    }

    public WorkflowStage(Long id) {
        this.id = id;
    }

    public WorkflowStage(Long id, String uuid, String appId, String name, String actionText, String adminNotes, boolean validatesForm, boolean isArchiveStage, int stageOrder) {
        this.id = id;
        this.uuid = uuid;
        this.appId = appId;
        this.name = name;
        this.actionText = actionText;
        this.adminNotes = adminNotes;
        this.validatesForm = validatesForm;
        this.isArchiveStage = isArchiveStage;
        this.stageOrder = stageOrder;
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
    public String getAppId() {
        return appId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setName(String name) {
        this.name = name;
    }

    /** Not-null value. */
    public String getActionText() {
        return actionText;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getAdminNotes() {
        return adminNotes;
    }

    public void setAdminNotes(String adminNotes) {
        this.adminNotes = adminNotes;
    }

    public boolean getValidatesForm() {
        return validatesForm;
    }

    public void setValidatesForm(boolean validatesForm) {
        this.validatesForm = validatesForm;
    }

    public boolean getIsArchiveStage() {
        return isArchiveStage;
    }

    public void setIsArchiveStage(boolean isArchiveStage) {
        this.isArchiveStage = isArchiveStage;
    }

    public int getStageOrder() {
        return stageOrder;
    }

    public void setStageOrder(int stageOrder) {
        this.stageOrder = stageOrder;
    }

    /**
     * Returns null when no stage has this uuid.
     */
    public static WorkflowStage workFlowStageById(String uuid) {
        return DBHelper.getDaoSession().getWorkflowStageDao().queryBuilder()
                .where(WorkflowStageDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        return "WorkflowStages";
    }

}
