package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FormFields": one field of an app's form. A field can point at a group
 * global field, and at the display rule that shows or hides it.
 */
public class FormFieldEntity implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String appId;
    /** Not-null value. */
    private String formSectionId;
    private String dataSourceId;
    /** Not-null value. */
    private String name;
    private String userHelpText;
    private String adminNotes;
    private int fieldOrder;
    /** Not-null value. */
    private String fieldType;
    private String defaultValue;
    private boolean isMandatory;
    private boolean canDuplicate;
    private boolean barcode;
    private boolean qrcode;
    private String groupGlobalFieldId;
    private boolean fieldIsGlobal;
    private boolean showPreview;
    private boolean editable;
    private boolean requireGeoTaggedPictures;
    private String relatedDisplayRuleExternalId;
    private Long relatedDisplayRuleInternalId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ConditionalDisplayRuleEntity relatedDisplayRule;
    private transient Long relatedDisplayRule__resolvedKey;

    /** Filled from dataSourceId on first use, or set by callers that loaded the data sources. */
    private DataSourceEntity dataSource;

    public FormFieldEntity() {
    }

    public FormFieldEntity(Long id) {
        this.id = id;
    }

    public FormFieldEntity(Long id, String uuid, String appId, String formSectionId, String dataSourceId, String name, String userHelpText, String adminNotes, int fieldOrder, String fieldType, String defaultValue, boolean isMandatory, boolean canDuplicate, boolean barcode, boolean qrcode, String groupGlobalFieldId, boolean fieldIsGlobal, boolean showPreview, boolean editable, boolean requireGeoTaggedPictures, String relatedDisplayRuleExternalId, Long relatedDisplayRuleInternalId) {
        this.id = id;
        this.uuid = uuid;
        this.appId = appId;
        this.formSectionId = formSectionId;
        this.dataSourceId = dataSourceId;
        this.name = name;
        this.userHelpText = userHelpText;
        this.adminNotes = adminNotes;
        this.fieldOrder = fieldOrder;
        this.fieldType = fieldType;
        this.defaultValue = defaultValue;
        this.isMandatory = isMandatory;
        this.canDuplicate = canDuplicate;
        this.barcode = barcode;
        this.qrcode = qrcode;
        this.groupGlobalFieldId = groupGlobalFieldId;
        this.fieldIsGlobal = fieldIsGlobal;
        this.showPreview = showPreview;
        this.editable = editable;
        this.requireGeoTaggedPictures = requireGeoTaggedPictures;
        this.relatedDisplayRuleExternalId = relatedDisplayRuleExternalId;
        this.relatedDisplayRuleInternalId = relatedDisplayRuleInternalId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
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
    public String getFormSectionId() {
        return formSectionId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setFormSectionId(String formSectionId) {
        this.formSectionId = formSectionId;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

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

    public String getUserHelpText() {
        return userHelpText;
    }

    public void setUserHelpText(String userHelpText) {
        this.userHelpText = userHelpText;
    }

    public String getAdminNotes() {
        return adminNotes;
    }

    public void setAdminNotes(String adminNotes) {
        this.adminNotes = adminNotes;
    }

    public int getFieldOrder() {
        return fieldOrder;
    }

    public void setFieldOrder(int fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    /** Not-null value. */
    public String getFieldType() {
        return fieldType;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public boolean getCanDuplicate() {
        return canDuplicate;
    }

    public void setCanDuplicate(boolean canDuplicate) {
        this.canDuplicate = canDuplicate;
    }

    public boolean getBarcode() {
        return barcode;
    }

    public void setBarcode(boolean barcode) {
        this.barcode = barcode;
    }

    public boolean getQrcode() {
        return qrcode;
    }

    public void setQrcode(boolean qrcode) {
        this.qrcode = qrcode;
    }

    public String getGroupGlobalFieldId() {
        return groupGlobalFieldId;
    }

    public void setGroupGlobalFieldId(String groupGlobalFieldId) {
        this.groupGlobalFieldId = groupGlobalFieldId;
    }

    public boolean getFieldIsGlobal() {
        return fieldIsGlobal;
    }

    public void setFieldIsGlobal(boolean fieldIsGlobal) {
        this.fieldIsGlobal = fieldIsGlobal;
    }

    public boolean getShowPreview() {
        return showPreview;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean getRequireGeoTaggedPictures() {
        return requireGeoTaggedPictures;
    }

    public void setRequireGeoTaggedPictures(boolean requireGeoTaggedPictures) {
        this.requireGeoTaggedPictures = requireGeoTaggedPictures;
    }

    public String getRelatedDisplayRuleExternalId() {
        return relatedDisplayRuleExternalId;
    }

    public void setRelatedDisplayRuleExternalId(String relatedDisplayRuleExternalId) {
        this.relatedDisplayRuleExternalId = relatedDisplayRuleExternalId;
    }

    public Long getRelatedDisplayRuleInternalId() {
        return relatedDisplayRuleInternalId;
    }

    public void setRelatedDisplayRuleInternalId(Long relatedDisplayRuleInternalId) {
        this.relatedDisplayRuleInternalId = relatedDisplayRuleInternalId;
    }

    /** To-one relationship, resolved on first access. */
    public ConditionalDisplayRuleEntity getRelatedDisplayRule() {
        Long __key = this.relatedDisplayRuleInternalId;
        if (relatedDisplayRule__resolvedKey == null || !relatedDisplayRule__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayRuleEntityDao targetDao = daoSession.getConditionalDisplayRuleEntityDao();
            ConditionalDisplayRuleEntity relatedDisplayRuleNew = targetDao.load(__key);
            synchronized (this) {
                relatedDisplayRule = relatedDisplayRuleNew;
                relatedDisplayRule__resolvedKey = __key;
            }
        }
        return relatedDisplayRule;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setRelatedDisplayRule(ConditionalDisplayRuleEntity relatedDisplayRule) {
        synchronized (this) {
            this.relatedDisplayRule = relatedDisplayRule;
            relatedDisplayRuleInternalId = relatedDisplayRule == null ? null : relatedDisplayRule.getId();
            relatedDisplayRule__resolvedKey = relatedDisplayRuleInternalId;
        }
    }

    public DataSourceEntity getDataSource() {
        if (dataSource == null && dataSourceId != null) {
            dataSource = DataSourceEntity.findById(dataSourceId);
        }
        return dataSource;
    }

    public void setDataSource(DataSourceEntity dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The help shown for the field: a global field's help text comes from its group global field
     * when that one has any, otherwise the field's own userHelpText is used.
     */
    public String getHelpText() {
        if (groupGlobalFieldId != null) {
            GroupGlobalField globalField = GroupGlobalField.globalFieldById(groupGlobalFieldId);
            if (globalField != null && globalField.getUserHelpText() != null && !globalField.getUserHelpText().isEmpty()) {
                return globalField.getUserHelpText();
            }
        }
        return userHelpText;
    }

    /**
     * Returns null when no form field has this uuid.
     */
    public static FormFieldEntity formFieldById(String uuid) {
        return DBHelper.getDaoSession().getFormFieldEntityDao().queryBuilder()
                .where(FormFieldEntityDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        return "FormFields";
    }

}
