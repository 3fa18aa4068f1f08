package com.zaldetec.scoop.models;

import android.content.Context;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.PermissionUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Entity mapped to table "Scoops": one record built from an app. It is the FileStore of its
 * voice intro, kept under scoops/<uuid>/ like the downloads FileDownloadMapper plans.
 */
public class Scoop implements BaseModel, FileStore {

    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String appId;
    /** Not-null value. */
    private String groupId;
    /** Not-null value. */
    private String stageId;
    /** Not-null value. */
    private String companyId;
    /** Not-null value. */
    private String leadUserId;
    /** Not-null value. */
    private String createdByUserId;
    /** Not-null value. */
    private String updatedByUserId;
    private String thumbMediaId;
    /** Not-null value. */
    private String title;
    private String textIntro;
    private String voiceIntroFileName;
    private String voiceIntroUpdatedAt;
    private String voiceIntroUpdatedByUserId;
    private Integer priority;
    private String dueDate;
    private String createdAt;
    private String updatedAt;
    private String startDate;
    private String endDate;
    private String deactivatedAt;

    /** The current user's permissions on this scoop, worked out on first use. */
    private transient JSONObject permissions;

    public Scoop() {
    }

    public Scoop(Long id) {
        this.id = id;
    }

    public Scoop(Long id, String uuid, String appId, String groupId, String stageId, String companyId, String leadUserId, String createdByUserId, String updatedByUserId, String thumbMediaId, String title, String textIntro, String voiceIntroFileName, String voiceIntroUpdatedAt, String voiceIntroUpdatedByUserId, Integer priority, String dueDate, String createdAt, String updatedAt, String startDate, String endDate, String deactivatedAt) {
        this.id = id;
        this.uuid = uuid;
        this.appId = appId;
        this.groupId = groupId;
        this.stageId = stageId;
        this.companyId = companyId;
        this.leadUserId = leadUserId;
        this.createdByUserId = createdByUserId;
        this.updatedByUserId = updatedByUserId;
        this.thumbMediaId = thumbMediaId;
        this.title = title;
        this.textIntro = textIntro;
        this.voiceIntroFileName = voiceIntroFileName;
        this.voiceIntroUpdatedAt = voiceIntroUpdatedAt;
        this.voiceIntroUpdatedByUserId = voiceIntroUpdatedByUserId;
        this.priority = priority;
        this.dueDate = dueDate;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.startDate = startDate;
        this.endDate = endDate;
        this.deactivatedAt = deactivatedAt;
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
    public String getGroupId() {
        return groupId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** Not-null value. */
    public String getStageId() {
        return stageId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    /** Not-null value. */
    public String getCompanyId() {
        return companyId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /** Not-null value. */
    public String getLeadUserId() {
        return leadUserId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setLeadUserId(String leadUserId) {
        this.leadUserId = leadUserId;
    }

    /** Not-null value. */
    public String getCreatedByUserId() {
        return createdByUserId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    /** Not-null value. */
    public String getUpdatedByUserId() {
        return updatedByUserId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUpdatedByUserId(String updatedByUserId) {
        this.updatedByUserId = updatedByUserId;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }

    /** Not-null value. */
    public String getTitle() {
        return title;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextIntro() {
        return textIntro;
    }

    public void setTextIntro(String textIntro) {
        this.textIntro = textIntro;
    }

    public String getVoiceIntroFileName() {
        return voiceIntroFileName;
    }

    public void setVoiceIntroFileName(String voiceIntroFileName) {
        this.voiceIntroFileName = voiceIntroFileName;
    }

    public String getVoiceIntroUpdatedAt() {
        return voiceIntroUpdatedAt;
    }

    public void setVoiceIntroUpdatedAt(String voiceIntroUpdatedAt) {
        this.voiceIntroUpdatedAt = voiceIntroUpdatedAt;
    }

    public String getVoiceIntroUpdatedByUserId() {
        return voiceIntroUpdatedByUserId;
    }

    public void setVoiceIntroUpdatedByUserId(String voiceIntroUpdatedByUserId) {
        this.voiceIntroUpdatedByUserId = voiceIntroUpdatedByUserId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDeactivatedAt() {
        return deactivatedAt;
    }

    public void setDeactivatedAt(String deactivatedAt) {
        this.deactivatedAt = deactivatedAt;
    }

    /**
     * The current user's merged permission flags for this scoop, computed once by PermissionUtil;
     * after a change of stage, lead or crew, resetPermissions makes the next call compute them
     * again.
     */
    public JSONObject getPermissions() {
        if (permissions == null) {
            permissions = new PermissionUtil().permissionsForScoop(this);
        }
        return permissions;
    }

    public void resetPermissions() {
        permissions = null;
    }

    /**
     * Rebuilds the title from the app's auto title, when the app has one. In the template each
     * {key} is replaced: {app}, {group}, {stage} and {lead} by the names of the scoop's app,
     * group, stage and lead user, and {form field id} by this scoop's value of that field. A key
     * without a value gives no text. A template that yields no text keeps the title.
     */
    public void setAutoTitle(Context context) {
        App app = App.findAppById(appId);
        if (app == null || !app.getHasAutoTitle() || app.getAutoTitle() == null) {
            return;
        }
        Matcher matcher = Pattern.compile("\\{([^}]*)\\}").matcher(app.getAutoTitle());
        StringBuffer autoTitle = new StringBuffer();
        while (matcher.find()) {
            String value = autoTitleValue(context, matcher.group(1).trim());
            matcher.appendReplacement(autoTitle, Matcher.quoteReplacement(value != null ? value : ""));
        }
        matcher.appendTail(autoTitle);
        String newTitle = autoTitle.toString().trim();
        if (!newTitle.isEmpty()) {
            setTitle(newTitle);
        }
    }

    private String autoTitleValue(Context context, String key) {
        switch (key) {
            case "app":
                return NameFinder.getAppName(appId);
            case "group":
                return NameFinder.getGroupName(groupId);
            case "stage":
                return NameFinder.getWorkflowStageName(stageId);
            case "lead":
                return NameFinder.getUserFullName(leadUserId);
            default:
                List<ScoopFieldEntity> fields = DBHelper.getDaoSession().getScoopFieldEntityDao().queryBuilder()
                        .where(ScoopFieldEntityDao.Properties.ScoopId.eq(uuid),
                                ScoopFieldEntityDao.Properties.FormFieldId.eq(key))
                        .list();
                if (fields.isEmpty() || fields.get(0).getFormField() == null) {
                    return null;
                }
                ScoopFieldEntity field = fields.get(0);
                return field.getFieldValue(context, field.getFormField().getFieldType(), false, groupId);
        }
    }

    @Override
    public boolean hasFileForType(FileType type) {
        return false;
    }

    @Override
    public String fileNameForType(FileType type) {
        // The voice intro is the scoop's only file.
        if (type == FileType.ScoopVoiceIntro) {
            return getVoiceIntroFileName();
        }
        return null;
    }

    @Override
    public String fileStoreDirectory() {
        return "scoops/" + getUuid();
    }

    @Override
    public void fileDownloadCompletedForType(FileType type) {
    }

    /**
     * Returns null when no scoop has this uuid.
     */
    public static Scoop getScoopbyId(String uuid) {
        return DBHelper.getDaoSession().getScoopDao().queryBuilder()
                .where(ScoopDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        return "Scoops";
    }

}
