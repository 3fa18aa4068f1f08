/*
 * Holds one display rule row in memory and lazily resolves the rows linked to it through the
 * session that its DAO attaches. The two actions are loaded by their stored internal ids through
 * the action DAO, while the condition, stage and role lists are queried by this row's own id. A
 * session must be set through __setDaoSession before any relation getter needs to load, or a
 * DaoException is thrown; plain column getters and setters never touch the session. To-one lookups
 * are cached per key and redone when the key changes, while each to-many list is loaded once and
 * then kept.
 */
package com.zaldetec.scoop.models;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ConditionalDisplayRules". The actions are linked by their local ids,
 * the conditions, stages and roles point back at this row's _id.
 */
public class ConditionalDisplayRuleEntity implements BaseModel {

    /**
     * Row key stored in the _id column; null until the row is inserted, after which the DAO writes
     * the new row id back here.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String name;
    private String description;
    private String label;
    private String createdAt;
    private String updatedAt;
    private String projectTemplateId;
    private String createdBy;
    private String updatedBy;
    /**
     * Each action is named two ways: the External string id is only stored as a column, while the
     * Internal id is the key the to-one getters load by.
     */
    private String actionWhenTrueExternalId;
    private Long actionWhenTrueInternalId;
    private String actionWhenFalseExternalId;
    private Long actionWhenFalseInternalId;
    private String valuesQueryType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached result of the last actionWhenTrue lookup, valid only while
     * actionWhenTrue__resolvedKey equals actionWhenTrueInternalId.
     */
    private ConditionalDisplayActionEntity actionWhenTrue;
    /**
     * Key the cached action was loaded with; null means nothing has been resolved yet, so the next
     * getter call loads.
     */
    private transient Long actionWhenTrue__resolvedKey;

    private ConditionalDisplayActionEntity actionWhenFalse;
    private transient Long actionWhenFalse__resolvedKey;

    /**
     * Lazily filled lists; null means not loaded yet, and once set the getters return the same
     * list until the field is null again.
     */
    private List<ConditionalDisplayRuleConditionsEntity> conditions;
    private List<ConditionalDisplayRuleStageEntity> stageConditions;
    private List<ConditionalDisplayRuleRoleEntity> roleConditions;

    /**
     * Empty instance with no session, so relation getters throw until a DAO attaches it.
     */
    public ConditionalDisplayRuleEntity() {
    }

    public ConditionalDisplayRuleEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column positions 0 to 14, which the DAO's readEntity relies on when
     * building an entity from a cursor.
     */
    public ConditionalDisplayRuleEntity(Long id, String uuid, String name, String description, String label, String createdAt, String updatedAt, String projectTemplateId, String createdBy, String updatedBy, String actionWhenTrueExternalId, Long actionWhenTrueInternalId, String actionWhenFalseExternalId, Long actionWhenFalseInternalId, String valuesQueryType) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.label = label;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.projectTemplateId = projectTemplateId;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.actionWhenTrueExternalId = actionWhenTrueExternalId;
        this.actionWhenTrueInternalId = actionWhenTrueInternalId;
        this.actionWhenFalseExternalId = actionWhenFalseExternalId;
        this.actionWhenFalseInternalId = actionWhenFalseInternalId;
        this.valuesQueryType = valuesQueryType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The DAO's attachEntity passes its own session here; a null session leaves relation
        // getters throwing once they need to load.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id does not clear already loaded to-many lists, which stay as they were queried
     * for the old id.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public String getProjectTemplateId() {
        return projectTemplateId;
    }

    public void setProjectTemplateId(String projectTemplateId) {
        this.projectTemplateId = projectTemplateId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getActionWhenTrueExternalId() {
        return actionWhenTrueExternalId;
    }

    public void setActionWhenTrueExternalId(String actionWhenTrueExternalId) {
        this.actionWhenTrueExternalId = actionWhenTrueExternalId;
    }

    public Long getActionWhenTrueInternalId() {
        return actionWhenTrueInternalId;
    }

    /**
     * A new value makes the next getActionWhenTrue call reload, since the cached key no longer
     * matches.
     */
    public void setActionWhenTrueInternalId(Long actionWhenTrueInternalId) {
        this.actionWhenTrueInternalId = actionWhenTrueInternalId;
    }

    public String getActionWhenFalseExternalId() {
        return actionWhenFalseExternalId;
    }

    public void setActionWhenFalseExternalId(String actionWhenFalseExternalId) {
        this.actionWhenFalseExternalId = actionWhenFalseExternalId;
    }

    public Long getActionWhenFalseInternalId() {
        return actionWhenFalseInternalId;
    }

    /**
     * A new value makes the next getActionWhenFalse call reload, since the cached key no longer
     * matches.
     */
    public void setActionWhenFalseInternalId(Long actionWhenFalseInternalId) {
        this.actionWhenFalseInternalId = actionWhenFalseInternalId;
    }

    public String getValuesQueryType() {
        return valuesQueryType;
    }

    public void setValuesQueryType(String valuesQueryType) {
        this.valuesQueryType = valuesQueryType;
    }

    /** To-one relationship, resolved on first access. */
    public ConditionalDisplayActionEntity getActionWhenTrue() {
        // The key is read once so the check, the load and the cache record all use the same value.
        Long __key = this.actionWhenTrueInternalId;
        // Reload when nothing is cached or the id changed, e.g. cached key 7 with the field now 9
        // loads row 9. A null id leaves the resolved key null, so the lookup repeats on every
        // call.
        if (actionWhenTrue__resolvedKey == null || !actionWhenTrue__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session is checked only on a reload, so a detached entity can still return an
            // action cached earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayActionEntityDao targetDao = daoSession.getConditionalDisplayActionEntityDao();
            // May return null when no action row has this id; that null is then cached for this
            // key like any other result.
            ConditionalDisplayActionEntity actionWhenTrueNew = targetDao.load(__key);
            // Result and key are assigned together under the entity's lock; the database load
            // itself runs outside the lock.
            synchronized (this) {
                actionWhenTrue = actionWhenTrueNew;
                actionWhenTrue__resolvedKey = __key;
            }
        }
        return actionWhenTrue;
    }

    /** To-one relationship, resolved on first access. */
    public ConditionalDisplayActionEntity getActionWhenFalse() {
        // Same caching scheme as getActionWhenTrue, keyed on actionWhenFalseInternalId and kept in
        // separate fields so the two actions never share a cache entry.
        Long __key = this.actionWhenFalseInternalId;
        if (actionWhenFalse__resolvedKey == null || !actionWhenFalse__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayActionEntityDao targetDao = daoSession.getConditionalDisplayActionEntityDao();
            ConditionalDisplayActionEntity actionWhenFalseNew = targetDao.load(__key);
            synchronized (this) {
                actionWhenFalse = actionWhenFalseNew;
                actionWhenFalse__resolvedKey = __key;
            }
        }
        return actionWhenFalse;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ConditionalDisplayRuleConditionsEntity> getConditions() {
        // Only a null field triggers a query; a loaded list, even an empty one, is returned as is
        // on later calls.
        if (conditions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayRuleConditionsEntityDao targetDao = daoSession.getConditionalDisplayRuleConditionsEntityDao();
            // Queries by this row's id against the children's rule id column; this runs outside
            // the lock so the database call does not hold it.
            List<ConditionalDisplayRuleConditionsEntity> conditionsNew = targetDao._queryConditionalDisplayRuleEntity_Conditions(id);
            synchronized (this) {
                // Checked again under the lock so that if another thread stored a list first, that
                // list is kept and this query's result is dropped.
                if (conditions == null) {
                    conditions = conditionsNew;
                }
            }
        }
        return conditions;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ConditionalDisplayRuleStageEntity> getStageConditions() {
        // Same load-once scheme as getConditions, using the stage DAO and this row's id.
        if (stageConditions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayRuleStageEntityDao targetDao = daoSession.getConditionalDisplayRuleStageEntityDao();
            List<ConditionalDisplayRuleStageEntity> stageConditionsNew = targetDao._queryConditionalDisplayRuleEntity_StageConditions(id);
            synchronized (this) {
                if (stageConditions == null) {
                    stageConditions = stageConditionsNew;
                }
            }
        }
        return stageConditions;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ConditionalDisplayRuleRoleEntity> getRoleConditions() {
        // Same load-once scheme as getConditions; the role DAO returns its rows whose
        // RULE_INTERNAL_ID equals this row's id.
        if (roleConditions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConditionalDisplayRuleRoleEntityDao targetDao = daoSession.getConditionalDisplayRuleRoleEntityDao();
            List<ConditionalDisplayRuleRoleEntity> roleConditionsNew = targetDao._queryConditionalDisplayRuleEntity_RoleConditions(id);
            synchronized (this) {
                if (roleConditions == null) {
                    roleConditions = roleConditionsNew;
                }
            }
        }
        return roleConditions;
    }

    @Override
    public String getEntityName() {
        // Same string as the DAO's TABLENAME.
        return "ConditionalDisplayRules";
    }

}
