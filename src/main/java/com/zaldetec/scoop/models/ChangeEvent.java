/*
 * Holds one recorded change to another entity as a persisted row: which entity kind and uuid
 * changed, an integer change type, optional info and updated-attribute text, the owning scoop and
 * company, and a changedAt text value. ChangeEventDao writes and reads instances, and its
 * Properties and column positions follow the same nine fields in the same order. Two static
 * helpers reach the shared DAO session through DBHelper. One reads every stored event in changedAt
 * order and the other removes a batch of events. The value methods compare all nine fields,
 * including the database id.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ChangeEvent {
    /**
     * Stays null until the row is inserted. ChangeEventDao.updateKeyAfterInsert then stores the
     * SQLite row id here, and hasKey treats a null id as not yet saved.
     */
    private Long id = null;
    private String changedEntity;
    private String changedUuid;
    private int changeType;
    private String changeInfo;
    private String updatedAttributes;
    private String scoopId;
    private String companyId;
    /**
     * Kept as text, so the ordering in allChangeEvents is a string comparison, not a time
     * comparison.
     */
    private String changedAt;

    public ChangeEvent() {
    }

    public ChangeEvent(Long id) {
        this.id = id;
    }

    /**
     * Full constructor used by ChangeEventDao.readEntity. Its argument order matches column
     * positions 0 to 8 of ChangeEventDao.Properties and must stay that way.
     */
    public ChangeEvent(Long id, String changedEntity, String changedUuid, int changeType, String changeInfo, String updatedAttributes, String scoopId, String companyId, String changedAt) {
        this.id = id;
        this.changedEntity = changedEntity;
        this.changedUuid = changedUuid;
        this.changeType = changeType;
        this.changeInfo = changeInfo;
        this.updatedAttributes = updatedAttributes;
        this.scoopId = scoopId;
        this.companyId = companyId;
        this.changedAt = changedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChangedEntity() {
        return changedEntity;
    }

    public void setChangedEntity(String changedEntity) {
        this.changedEntity = changedEntity;
    }

    public String getChangedUuid() {
        return changedUuid;
    }

    public void setChangedUuid(String changedUuid) {
        this.changedUuid = changedUuid;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getChangeInfo() {
        return changeInfo;
    }

    public void setChangeInfo(String changeInfo) {
        this.changeInfo = changeInfo;
    }

    public String getUpdatedAttributes() {
        return updatedAttributes;
    }

    public void setUpdatedAttributes(String updatedAttributes) {
        this.updatedAttributes = updatedAttributes;
    }

    public String getScoopId() {
        return scoopId;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getChangedAt() {
        return changedAt;
    }

    public void setChangedAt(String changedAt) {
        this.changedAt = changedAt;
    }

    /**
     * Deletes the given events by key inside a single transaction.
     */
    public static void deleteChangeEvents(List<ChangeEvent> changeEvents) {
        DBHelper.getDaoSession().getChangeEventDao().deleteInTx(changeEvents);
    }

    public static List<ChangeEvent> allChangeEvents() {
        // Sorted ascending by the text of changedAt. Events come out in time order only when every
        // stored value uses a format whose text order matches time order, such as fixed-width,
        // zero-padded timestamps.
        List<ChangeEvent> changeEvents = DBHelper.getDaoSession().getChangeEventDao().queryBuilder().orderAsc(ChangeEventDao.Properties.ChangedAt).list();
        // Never returns null: a null query result becomes Kotlin's shared empty list, which cannot
        // be added to.
        return changeEvents == null ? CollectionsKt.emptyList() : changeEvents;
    }

    /**
     * Compares every field, id included, so an event built before insert (id null) is not equal to
     * the same event once insert has set its id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChangeEvent that = (ChangeEvent) o;

        if (changeType != that.changeType) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (changedEntity != null ? !changedEntity.equals(that.changedEntity) : that.changedEntity != null)
            return false;
        if (changedUuid != null ? !changedUuid.equals(that.changedUuid) : that.changedUuid != null)
            return false;
        if (changeInfo != null ? !changeInfo.equals(that.changeInfo) : that.changeInfo != null)
            return false;
        if (updatedAttributes != null ? !updatedAttributes.equals(that.updatedAttributes) : that.updatedAttributes != null)
            return false;
        if (scoopId != null ? !scoopId.equals(that.scoopId) : that.scoopId != null) return false;
        if (companyId != null ? !companyId.equals(that.companyId) : that.companyId != null)
            return false;
        return changedAt != null ? changedAt.equals(that.changedAt) : that.changedAt == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with the usual multiply-by-31 scheme,
        // and each null field contributes 0. All fields are mutable, so changing one, including
        // the id set on insert, changes the hash of an event already held in a hash-based set or
        // map.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (changedEntity != null ? changedEntity.hashCode() : 0);
        result = 31 * result + (changedUuid != null ? changedUuid.hashCode() : 0);
        result = 31 * result + changeType;
        result = 31 * result + (changeInfo != null ? changeInfo.hashCode() : 0);
        result = 31 * result + (updatedAttributes != null ? updatedAttributes.hashCode() : 0);
        result = 31 * result + (scoopId != null ? scoopId.hashCode() : 0);
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        result = 31 * result + (changedAt != null ? changedAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChangeEvent{" +
                "id=" + id +
                ", changedEntity='" + changedEntity + '\'' +
                ", changedUuid='" + changedUuid + '\'' +
                ", changeType=" + changeType +
                ", changeInfo='" + changeInfo + '\'' +
                ", updatedAttributes='" + updatedAttributes + '\'' +
                ", scoopId='" + scoopId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", changedAt='" + changedAt + '\'' +
                '}';
    }
}
