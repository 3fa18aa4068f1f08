/*
 * Holds one row of the Apps table as plain fields with getters and setters. AppDao builds
 * instances through the sixteen-argument constructor when reading a cursor, and it reads them back
 * through the getters when binding an insert or update. The getter names and the constructor's
 * parameter order are therefore tied to that class. findAppById looks up a stored app by its uuid
 * through the shared session from DBHelper, and getEntityName reports the table name for
 * BaseModel.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

/**
 * Entity mapped to table "Apps": an app is the form template scoops are built from.
 */
public class App implements BaseModel {

    /**
     * Local row key. It stays null until AppDao.updateKeyAfterInsert copies the new row id into it
     * after an insert.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String name;
    private String adminNotes;
    private String companyId;
    private String initialStageId;
    /**
     * The booleans are stored as INTEGER NOT NULL columns holding 1 or 0, so they are never null
     * in the table.
     */
    private boolean autoFieldNumbering;
    private boolean hasAutoTitle;
    private String autoTitle;
    private boolean isActive;
    private String acronym;
    private String iconColorCode;
    private String iconImage;
    private String createdAt;
    private String createdByUserId;
    private String progressIndicators;

    public App() {
    }

    public App(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column ordinals 0 to 15 in AppDao.Properties. AppDao.readEntity
     * passes cursor columns by position, so reordering the parameters would silently swap fields.
     */
    public App(Long id, String uuid, String name, String adminNotes, String companyId, String initialStageId, boolean autoFieldNumbering, boolean hasAutoTitle, String autoTitle, boolean isActive, String acronym, String iconColorCode, String iconImage, String createdAt, String createdByUserId, String progressIndicators) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.adminNotes = adminNotes;
        this.companyId = companyId;
        this.initialStageId = initialStageId;
        this.autoFieldNumbering = autoFieldNumbering;
        this.hasAutoTitle = hasAutoTitle;
        this.autoTitle = autoTitle;
        this.isActive = isActive;
        this.acronym = acronym;
        this.iconColorCode = iconColorCode;
        this.iconImage = iconImage;
        this.createdAt = createdAt;
        this.createdByUserId = createdByUserId;
        this.progressIndicators = progressIndicators;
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
        // AppDao binds this value without a null check into a NOT NULL column under a unique
        // index. A null uuid, or one already stored, makes the save fail.
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdminNotes() {
        return adminNotes;
    }

    public void setAdminNotes(String adminNotes) {
        this.adminNotes = adminNotes;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getInitialStageId() {
        return initialStageId;
    }

    public void setInitialStageId(String initialStageId) {
        this.initialStageId = initialStageId;
    }

    public boolean getAutoFieldNumbering() {
        return autoFieldNumbering;
    }

    public void setAutoFieldNumbering(boolean autoFieldNumbering) {
        this.autoFieldNumbering = autoFieldNumbering;
    }

    public boolean getHasAutoTitle() {
        return hasAutoTitle;
    }

    public void setHasAutoTitle(boolean hasAutoTitle) {
        this.hasAutoTitle = hasAutoTitle;
    }

    public String getAutoTitle() {
        return autoTitle;
    }

    public void setAutoTitle(String autoTitle) {
        this.autoTitle = autoTitle;
    }

    /**
     * Named getIsActive rather than isActive, and AppDao calls it by this name.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getAcronym() {
        return acronym;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public String getIconColorCode() {
        return iconColorCode;
    }

    public void setIconColorCode(String iconColorCode) {
        this.iconColorCode = iconColorCode;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public String getProgressIndicators() {
        return progressIndicators;
    }

    public void setProgressIndicators(String progressIndicators) {
        this.progressIndicators = progressIndicators;
    }

    /**
     * Returns null when no app has this uuid.
     */
    public static App findAppById(String uuid) {
        // Matches on the UUID column, not the _id key. unique() throws if several rows match,
        // which the unique index on UUID prevents.
        return DBHelper.getDaoSession().getAppDao().queryBuilder()
                .where(AppDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        // Same string as AppDao.TABLENAME, so keep the two in step if the table is renamed.
        return "Apps";
    }

}
