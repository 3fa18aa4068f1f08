/*
 * Holds one condition of a conditional display rule and resolves the field it tests. That field is
 * either a form field loaded lazily by formFieldInternalId or a group global field looked up by
 * uuid through globalFieldExternalId. Both lookups go through a DaoSession set by the DAO's
 * attachEntity, so on an entity that never received one, getFormField and fieldType throw
 * DaoException.
 */
package com.zaldetec.scoop.models;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ConditionalDisplayRuleConditions": one condition of a display rule
 * (ruleId is the rule's _id) on a form field or a group global field. The values are stored
 * through StringListConverter.
 */
public class ConditionalDisplayRuleConditionsEntity {

    private Long id;
    private String formFieldExternalId;
    private String globalFieldExternalId;
    /**
     * Row id of the FormFieldEntity that getFormField loads; changing it makes the next
     * getFormField call reload.
     */
    private Long formFieldInternalId;
    private String queryType;
    /**
     * The _id of the owning rule; the DAO fetches a rule's conditions by this value through its
     * indexed RULE_ID query.
     */
    private Long ruleId;
    private String min;
    private String max;
    /**
     * Persisted as one TEXT column through StringListConverter; null stays null rather than
     * becoming an empty list.
     */
    private List<String> values;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private FormFieldEntity formField;
    /**
     * Key for which formField was last loaded; it starts null, which forces the first load.
     */
    private transient Long formField__resolvedKey;

    public ConditionalDisplayRuleConditionsEntity() {
    }

    public ConditionalDisplayRuleConditionsEntity(Long id) {
        this.id = id;
    }

    public ConditionalDisplayRuleConditionsEntity(Long id, String formFieldExternalId, String globalFieldExternalId, Long formFieldInternalId, String queryType, Long ruleId, String min, String max, List<String> values) {
        this.id = id;
        this.formFieldExternalId = formFieldExternalId;
        this.globalFieldExternalId = globalFieldExternalId;
        this.formFieldInternalId = formFieldInternalId;
        this.queryType = queryType;
        this.ruleId = ruleId;
        this.min = min;
        this.max = max;
        this.values = values;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called from the DAO's attachEntity; without it the relation getters throw.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFormFieldExternalId() {
        return formFieldExternalId;
    }

    public void setFormFieldExternalId(String formFieldExternalId) {
        this.formFieldExternalId = formFieldExternalId;
    }

    public String getGlobalFieldExternalId() {
        return globalFieldExternalId;
    }

    public void setGlobalFieldExternalId(String globalFieldExternalId) {
        this.globalFieldExternalId = globalFieldExternalId;
    }

    public Long getFormFieldInternalId() {
        return formFieldInternalId;
    }

    public void setFormFieldInternalId(Long formFieldInternalId) {
        this.formFieldInternalId = formFieldInternalId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /** To-one relationship, resolved on first access. */
    public FormFieldEntity getFormField() {
        Long __key = this.formFieldInternalId;
        // Reloads when nothing has been resolved yet or when the key has changed since the last
        // load. With a null formFieldInternalId the resolved key stays null, so every call queries
        // again.
        if (formField__resolvedKey == null || !formField__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FormFieldEntityDao targetDao = daoSession.getFormFieldEntityDao();
            FormFieldEntity formFieldNew = targetDao.load(__key);
            // The load runs outside the lock, and only the pair of assignments is guarded.
            synchronized (this) {
                formField = formFieldNew;
                formField__resolvedKey = __key;
            }
        }
        return formField;
    }

    /**
     * Type of the field the condition tests: the form field's, or for a condition on a group
     * global field, the global field's. Null when neither is stored locally.
     */
    public String fieldType() {
        // getFormField runs first, so a detached entity throws DaoException here even when only a
        // global field is set.
        FormFieldEntity formField = getFormField();
        if (formField != null) {
            return formField.getFieldType();
        }
        if (globalFieldExternalId != null) {
            // unique() returns null when no global field has this uuid and throws DaoException on
            // more than one match.
            GroupGlobalField globalField = daoSession.getGroupGlobalFieldDao().queryBuilder()
                    .where(GroupGlobalFieldDao.Properties.Uuid.eq(globalFieldExternalId)).unique();
            if (globalField != null) {
                return globalField.getFieldType();
            }
        }
        // Example: with no local form field and globalFieldExternalId null, this returns null
        // without any query.
        return null;
    }

}
