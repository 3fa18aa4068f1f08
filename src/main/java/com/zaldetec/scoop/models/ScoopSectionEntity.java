/*
 * Holds one scoop section's stored fields plus display state such as progress, failure flags and
 * score. Its label comes from sectionName, which picks either the section's own name or the name
 * of a FormSectionEntity. That FormSectionEntity is looked up lazily by formSectionId and cached
 * in formSection.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.util.DataUtil;

import java.util.Objects;

public class ScoopSectionEntity implements BaseModel {
    private Long id;
    private String uuid;
    private String scoopId;
    private String formSectionId;
    private String createdAt;
    private String updatedAt;
    private String parentId;
    private String name;

    /**
     * No constructor sets the fields from here down; only their setters do, and getFormSection
     * also fills formSection lazily.
     */
    private FormSectionEntity formSection;
    private float completionProgress;
    private boolean isFailed;
    private String scoreValue;
    private boolean showScore;
    private boolean hasFailedSubSection;

    public ScoopSectionEntity() {
    }

    public ScoopSectionEntity(Long id) {
        this.id = id;
    }

    /**
     * Fills only the eight stored fields; the display fields keep Java defaults of null, 0.0 and
     * false.
     */
    public ScoopSectionEntity(Long id, String uuid, String scoopId, String formSectionId, String createdAt,
                              String updatedAt, String parentId, String name) {
        this.id = id;
        this.uuid = uuid;
        this.scoopId = scoopId;
        this.formSectionId = formSectionId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.parentId = parentId;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getScoopId() {
        return this.scoopId;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }


    public String getFormSectionId() {
        return this.formSectionId;
    }

    public void setFormSectionId(String formSectionId) {
        this.formSectionId = formSectionId;
    }


    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses this section's own name only when the form section allows duplicates and
     * DataUtil.isStringEmpty says that name is not empty. For example, with getCanDuplicate()
     * false, the form section's name is returned even if name is set. Both paths go through
     * getFormSection, which may trigger the lookup.
     */
    public String sectionName() {
        if (getFormSection().getCanDuplicate() && !DataUtil.isStringEmpty(getName())) {
            return getName();
        }

        return getFormSection().getName();
    }

    /**
     * Looks up the form section by formSectionId on the first call and reuses the cached object
     * afterwards. A null result is not cached, so the lookup runs again on the next call;
     * setFormSection replaces the cache.
     */
    public FormSectionEntity getFormSection() {
        if (formSection == null) {
            formSection = FormSectionEntity.formSection(formSectionId);
        }

        return formSection;
    }

    public void setFormSection(FormSectionEntity formSection) {
        this.formSection = formSection;
    }

    public float getCompletionProgress() {
        return completionProgress;
    }

    public void setCompletionProgress(float completionProgress) {
        this.completionProgress = completionProgress;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setIsFailed(boolean failed) {
        isFailed = failed;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public boolean isHasFailedSubSection() {
        return hasFailedSubSection;
    }

    public void setHasFailedSubSection(boolean hasFailedSubSection) {
        this.hasFailedSubSection = hasFailedSubSection;
    }

    /**
     * Compares every field, including display state. formSection is read from the field, not
     * through getFormSection, so two objects with the same data compare unequal when only one has
     * loaded it. Float.compare treats two NaN progress values as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScoopSectionEntity that = (ScoopSectionEntity) o;
        return Float.compare(that.completionProgress, completionProgress) == 0 &&
                isFailed == that.isFailed &&
                showScore == that.showScore &&
                hasFailedSubSection == that.hasFailedSubSection &&
                Objects.equals(id, that.id) &&
                Objects.equals(uuid, that.uuid) &&
                Objects.equals(scoopId, that.scoopId) &&
                Objects.equals(formSectionId, that.formSectionId) &&
                Objects.equals(createdAt, that.createdAt) &&
                Objects.equals(updatedAt, that.updatedAt) &&
                Objects.equals(parentId, that.parentId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(formSection, that.formSection) &&
                Objects.equals(scoreValue, that.scoreValue);
    }

    @Override
    public int hashCode() {

        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(id, uuid, scoopId, formSectionId, createdAt, updatedAt, parentId, name, formSection, completionProgress, isFailed, scoreValue, showScore, hasFailedSubSection);
    }

    /**
     * Reported through the BaseModel interface as this type's entity name.
     */
    @Override
    public String getEntityName() {
        return "ScoopSections";
    }
}
