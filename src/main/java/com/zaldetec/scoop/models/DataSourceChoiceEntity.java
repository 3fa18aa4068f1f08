package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "DataSourceChoices".
 */
public class DataSourceChoiceEntity implements BaseModel {

    /**
     * Stays null until the row is inserted. The DAO then sets it from the new row id.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String dataSourceId;
    /** Not-null value. */
    private String name;
    /**
     * These booleans are stored as 0/1 in INTEGER NOT NULL columns.
     */
    private boolean requiresComment;
    private boolean requiresPicture;
    private boolean requiresTask;
    private boolean promptForFeedback;
    /**
     * Sort key used by DataSourceEntity.sortChoices when the data source is not auto-sorted.
     */
    private int choiceOrder;

    public DataSourceChoiceEntity() {
    }

    public DataSourceChoiceEntity(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that the DAO's readEntity passes in.
     */
    public DataSourceChoiceEntity(Long id, String uuid, String dataSourceId, String name, boolean requiresComment, boolean requiresPicture, boolean requiresTask, boolean promptForFeedback, int choiceOrder) {
        this.id = id;
        this.uuid = uuid;
        this.dataSourceId = dataSourceId;
        this.name = name;
        this.requiresComment = requiresComment;
        this.requiresPicture = requiresPicture;
        this.requiresTask = requiresTask;
        this.promptForFeedback = promptForFeedback;
        this.choiceOrder = choiceOrder;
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
    public String getDataSourceId() {
        return dataSourceId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setName(String name) {
        this.name = name;
    }

    public boolean getRequiresComment() {
        return requiresComment;
    }

    public void setRequiresComment(boolean requiresComment) {
        this.requiresComment = requiresComment;
    }

    public boolean getRequiresPicture() {
        return requiresPicture;
    }

    public void setRequiresPicture(boolean requiresPicture) {
        this.requiresPicture = requiresPicture;
    }

    public boolean getRequiresTask() {
        return requiresTask;
    }

    public void setRequiresTask(boolean requiresTask) {
        this.requiresTask = requiresTask;
    }

    public boolean getPromptForFeedback() {
        return promptForFeedback;
    }

    public void setPromptForFeedback(boolean promptForFeedback) {
        this.promptForFeedback = promptForFeedback;
    }

    public int getChoiceOrder() {
        return choiceOrder;
    }

    public void setChoiceOrder(int choiceOrder) {
        this.choiceOrder = choiceOrder;
    }

    @Override
    public String getEntityName() {
        // Matches TABLENAME in DataSourceChoiceEntityDao.
        return "DataSourceChoices";
    }

}
