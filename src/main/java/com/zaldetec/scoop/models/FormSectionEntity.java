/*
 * Holds one row of the FormSections table as a plain object. The DAO builds it through the full
 * constructor or the setters and then hands it a session through __setDaoSession, which
 * getRelatedDisplayRule needs to load the linked display rule lazily from
 * relatedDisplayRuleInternalId. The static finders query through the session from DBHelper: one
 * section by uuid, the sections of an app whose parentId is null, and the sections with a given
 * parentId. The last two return their results sorted by sectionOrder, ascending.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FormSections": a section of an app's form. Sections with a parentId
 * are subsections; a section can point at the display rule that shows or hides it.
 */
public class FormSectionEntity implements BaseModel {

    /**
     * Row key; null until the row is inserted, when the DAO writes the new row id back through
     * setId.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    /**
     * Unlike uuid, the string columns from here on may be NULL in the table, while sectionOrder
     * and the two plain booleans are NOT NULL columns that default to 0 and false when never set.
     */
    private String appId;
    /**
     * A null parentId marks a top-level section, which is exactly what parentSections filters on.
     */
    private String parentId;
    private String name;
    private String userHelpText;
    private String adminNotes;
    /**
     * Sort key used, ascending, by both parentSections and Subsections.
     */
    private int sectionOrder;
    private boolean canDuplicate;
    private boolean containsSubsections;
    /**
     * Boxed so that a NULL column survives the round trip as null, separate from false.
     */
    private Boolean enableScoring;
    private String relatedDisplayRuleExternalId;
    /**
     * Only this key, not the external id string, drives getRelatedDisplayRule and the DAO's deep
     * join.
     */
    private Long relatedDisplayRuleInternalId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached rule object, valid only while relatedDisplayRule__resolvedKey equals
     * relatedDisplayRuleInternalId.
     */
    private ConditionalDisplayRuleEntity relatedDisplayRule;
    /**
     * Key the cache was loaded for. For example, if it is 5 and setRelatedDisplayRuleInternalId(7)
     * is called, the next getter call sees the mismatch and reloads.
     */
    private transient Long relatedDisplayRule__resolvedKey;

    public FormSectionEntity() {
    }

    public FormSectionEntity(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order that the DAO's readEntity reads from the cursor.
     */
    public FormSectionEntity(Long id, String uuid, String appId, String parentId, String name, String userHelpText, String adminNotes, int sectionOrder, boolean canDuplicate, boolean containsSubsections, Boolean enableScoring, String relatedDisplayRuleExternalId, Long relatedDisplayRuleInternalId) {
        this.id = id;
        this.uuid = uuid;
        this.appId = appId;
        this.parentId = parentId;
        this.name = name;
        this.userHelpText = userHelpText;
        this.adminNotes = adminNotes;
        this.sectionOrder = sectionOrder;
        this.canDuplicate = canDuplicate;
        this.containsSubsections = containsSubsections;
        this.enableScoring = enableScoring;
        this.relatedDisplayRuleExternalId = relatedDisplayRuleExternalId;
        this.relatedDisplayRuleInternalId = relatedDisplayRuleInternalId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The DAO's attachEntity calls this; without it the entity cannot resolve its display
        // rule.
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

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

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public boolean getCanDuplicate() {
        return canDuplicate;
    }

    public void setCanDuplicate(boolean canDuplicate) {
        this.canDuplicate = canDuplicate;
    }

    public boolean getContainsSubsections() {
        return containsSubsections;
    }

    public void setContainsSubsections(boolean containsSubsections) {
        this.containsSubsections = containsSubsections;
    }

    public Boolean getEnableScoring() {
        return enableScoring;
    }

    public void setEnableScoring(Boolean enableScoring) {
        this.enableScoring = enableScoring;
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
        // Snapshot of the key, so the load and the resolved key stored afterwards refer to the
        // same value even if the field changes meanwhile.
        Long __key = this.relatedDisplayRuleInternalId;
        // When the key is null, resolvedKey is stored as null too, so every call with a null key
        // runs this branch again.
        if (relatedDisplayRule__resolvedKey == null || !relatedDisplayRule__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached for entities built with new rather than loaded or inserted through the
                // DAO.
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayRuleEntityDao targetDao = daoSession.getConditionalDisplayRuleEntityDao();
            ConditionalDisplayRuleEntity relatedDisplayRuleNew = targetDao.load(__key);
            // Object and resolved key are set together under the same lock setRelatedDisplayRule
            // uses, so readers never see one without the other.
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
            // Keeps the foreign key in step with the object; a rule whose id is still null also
            // clears the key.
            relatedDisplayRuleInternalId = relatedDisplayRule == null ? null : relatedDisplayRule.getId();
            // Marks the relation as resolved, so the next getter call returns this object without
            // a query.
            relatedDisplayRule__resolvedKey = relatedDisplayRuleInternalId;
        }
    }

    /**
     * Returns null when no form section has this uuid.
     */
    public static FormSectionEntity formSection(String uuid) {
        // The unique index on UUID allows at most one matching row, which is what unique()
        // expects.
        return DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder()
                .where(FormSectionEntityDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * The top-level sections of an app, in section order.
     */
    public static List<FormSectionEntity> parentSections(String appId) {
        // A section whose parentId is null is top-level; sorting by sectionOrder gives the display
        // order.
        return DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder()
                .where(FormSectionEntityDao.Properties.AppId.eq(appId), FormSectionEntityDao.Properties.ParentId.isNull())
                .orderAsc(FormSectionEntityDao.Properties.SectionOrder).list();
    }

    /**
     * The subsections of a section, in section order; empty when it has none.
     */
    public static List<FormSectionEntity> Subsections(String parentId) {
        return DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder()
                .where(FormSectionEntityDao.Properties.ParentId.eq(parentId))
                .orderAsc(FormSectionEntityDao.Properties.SectionOrder).list();
    }

    @Override
    public String getEntityName() {
        // Same string as the table name the DAO uses.
        return "FormSections";
    }

}
