package com.zaldetec.scoop.models;

/**
 * Entity mapped to table "ScoreSettings": how choosing a data source choice in a form field
 * scores ("points") or fails the form, section or parent section. value is a percentage when
 * modePercentage is set.
 */
public class ScoreSettings implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String formFieldId;
    /** Not-null value. */
    private String dataSourcechoiceId;
    private String logic;
    private Integer value;
    private boolean modePercentage;

    public ScoreSettings() {
    }

    public ScoreSettings(Long id) {
        this.id = id;
    }

    public ScoreSettings(Long id, String formFieldId, String dataSourcechoiceId, String logic, Integer value, boolean modePercentage) {
        this.id = id;
        this.formFieldId = formFieldId;
        this.dataSourcechoiceId = dataSourcechoiceId;
        this.logic = logic;
        this.value = value;
        this.modePercentage = modePercentage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getFormFieldId() {
        return formFieldId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setFormFieldId(String formFieldId) {
        this.formFieldId = formFieldId;
    }

    /** Not-null value. */
    public String getDataSourcechoiceId() {
        return dataSourcechoiceId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDataSourcechoiceId(String dataSourcechoiceId) {
        this.dataSourcechoiceId = dataSourcechoiceId;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public boolean getModePercentage() {
        return modePercentage;
    }

    public void setModePercentage(boolean modePercentage) {
        this.modePercentage = modePercentage;
    }

    /**
     * Score settings have no uuid of their own: they are matched by their choice id.
     */
    @Override
    public String getUuid() {
        return dataSourcechoiceId;
    }

    @Override
    public String getEntityName() {
        return "ScoreSettings";
    }

}
