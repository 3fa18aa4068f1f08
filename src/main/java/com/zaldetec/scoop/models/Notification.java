/*
 * Holds one notification as a BaseModel and turns it into display data. The scoop, comment and
 * related fields carry JSON text. getIconColor and getLabel both map the numeric kind through
 * NotificationKind.fromId, test the kind groups in turn and parse only the JSON each case needs. A
 * JSONException in either method falls back to a default colour or an empty label. isAboutScoop
 * compares the scoop JSON's "id" with a given scoop id.
 */
package com.zaldetec.scoop.models;

import android.content.Context;
import android.content.res.Resources;

import com.zaldetec.scoop.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification implements BaseModel {

    private Long id;
    private String uuid;
    /**
     * Numeric kind id, resolved to a NotificationKind by getIconColor and getLabel.
     */
    private Integer kind;
    private String receiver;
    /**
     * JSON text whose "id" is read by isAboutScoop and whose "title" is read by getLabel.
     */
    private String scoop;
    /**
     * JSON text whose "message" supplies the task or discussion text in getLabel.
     */
    private String comment;
    private String createdBy;
    private String createdByAvatar;
    private String createdByUserId;
    private boolean read;
    /**
     * JSON text carrying "due_days" for due-date kinds and "new_scoop_lead" for lead assignment.
     */
    private String related;
    private String relatedGroup;

    private String createdAt;
    private String updatedAt;

    /**
     * Name returned by getEntityName for this model.
     */
    private final String ENTITY_NAME = "Notifications";

    public Notification() {
    }

    public Notification(Long id) {
        this.id = id;
    }

    public Notification(Long id, String uuid, Integer kind, String receiver, String scoop, String comment, String createdBy,
                        String createdByAvatar, String createdByUserId, boolean read, String related, String relatedGroup,
                        String createdAt, String updatedAt) {
        this.id = id;
        this.uuid = uuid;
        this.kind = kind;
        this.receiver = receiver;
        this.scoop = scoop;
        this.comment = comment;
        this.createdBy = createdBy;
        this.createdByAvatar = createdByAvatar;
        this.createdByUserId = createdByUserId;
        this.read = read;
        this.related = related;
        this.relatedGroup = relatedGroup;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getScoop() {
        return scoop;
    }

    public void setScoop(String scoop) {
        this.scoop = scoop;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByAvatar() {
        return createdByAvatar;
    }

    public void setCreatedByAvatar(String createdByAvatar) {
        this.createdByAvatar = createdByAvatar;
    }

    public String getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getRelated() {
        return related;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public String getRelatedGroup() {
        return relatedGroup;
    }

    public void setRelatedGroup(String relatedGroup) {
        this.relatedGroup = relatedGroup;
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

    /**
     * Crew kinds are checked first, then due-date kinds, then task kinds; any other kind gets the
     * opted-out colour. For due-date kinds the colour follows due_days: -1 gives the past colour,
     * 0 the today colour (not below 0 but below 1), and 3 the due-date colour.
     */
    public int getIconColor(Context context) {
        Resources res = context.getResources();
        NotificationKind kind = NotificationKind.fromId(getKind());

        try {
            if (NotificationKind.ALERT_CREW_KINDS.contains(kind)) {
                return res.getColor(R.color.notification_color_crew);
            } else if (NotificationKind.ALERT_DUE_DATE_KINDS.contains(kind)) {
                // A related text that is no JSON object, or one without a numeric due_days, throws
                // a JSONException and ends at the default colour.
                JSONObject relatedJSON = new JSONObject(getRelated());
                int dueDays = relatedJSON.getInt("due_days");

                if (dueDays < 0) {
                    return res.getColor(R.color.notification_color_due_past);
                } else if (dueDays < 1) {
                    return res.getColor(R.color.notification_color_due_today);
                } else {
                    return res.getColor(R.color.notification_color_due_date);
                }
            } else if (NotificationKind.ALERT_TASK_KINDS.contains(kind)) {
                return res.getColor(R.color.notification_color_task_closed);
            }
        } catch (JSONException e) {
            // pass down to default color
        }

        // Default for kinds outside the three groups and for any JSON failure above.
        return res.getColor(R.color.notification_color_opted_out);
    }

    /**
     * Whether the scoop JSON carries this scoop id as its "id"; a null scoop or text that is no
     * JSON object belongs to no scoop.
     */
    public boolean isAboutScoop(String scoopId) {
        try {
            // The null check runs before parsing, so a notification with no scoop text returns
            // false without building a JSONObject.
            return getScoop() != null && scoopId.equals(new JSONObject(getScoop()).optString("id"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Builds the text from string resources filled with the scoop title, creator name, new lead,
     * task message or due days. Discussion kinds get an HTML fragment instead. When no case
     * returns a value or a JSONException is thrown, the initial empty message is returned.
     */
    public String getLabel(Context context) {
        String message = "";

        Resources res = context.getResources();
        NotificationKind kind = NotificationKind.fromId(getKind());

        try {
            // A kind not handled by its group's switch falls through to the next group checks
            if (NotificationKind.ALERT_CREW_KINDS.contains(kind)) {
                // The scoop JSON is parsed before the switch, so a bad scoop text throws for every
                // crew kind, even one the switch doesn't handle.
                JSONObject scoopJSON = new JSONObject(getScoop());
                String scoopTitle = scoopJSON.optString("title");

                switch (kind) {
                    case USER_ASSIGNED_AS_SCOOP_LEAD:
                        JSONObject relatedJSON = new JSONObject(getRelated());
                        String newLead = relatedJSON.optString("new_scoop_lead");
                        return res.getString(R.string.notification_label_user_assigned_as_scoop_lead, newLead, scoopTitle);
                    case USER_ASSIGNED_AS_SCOOP_CREW:
                        // A null, empty or literal "null" creator name selects the _wf string,
                        // which takes only the scoop title.
                        if (getCreatedBy() != null && !getCreatedBy().isEmpty() && !getCreatedBy().equals("null")) {
                            return res.getString(R.string.notification_label_user_assigned_as_scoop_crew, getCreatedBy(), scoopTitle);
                        } else {
                            return res.getString(R.string.notification_label_user_assigned_as_scoop_crew_wf, scoopTitle);
                        }
                }
            }
            if (NotificationKind.ALERT_DUE_DATE_KINDS.contains(kind)) {
                JSONObject relatedJSON = new JSONObject(getRelated());
                // due_days is read before the switch: 0 gives the "due today" text, and 2 gives
                // the "in x days" text with 2 as its second argument.
                int dueDays = relatedJSON.getInt("due_days");

                switch (kind) {
                    case SCOOP_DUE_DATE:
                        JSONObject scoopJSON = new JSONObject(getScoop());
                        String scoopTitle = scoopJSON.optString("title");

                        if (dueDays < 0) {
                            return res.getString(R.string.notification_label_scoop_is_overdue, scoopTitle);
                        } else if (dueDays < 1) {
                            return res.getString(R.string.notification_label_scoop_is_coming_due_today, scoopTitle);
                        } else {
                            return res.getString(R.string.notification_label_scoop_is_coming_due_in_x_days, scoopTitle, dueDays);
                        }
                    case TASK_DUE_DATE:
                        // Task due dates show the comment's message in place of a scoop title.
                        JSONObject commentJSON = new JSONObject(getComment());
                        String taskMessage = commentJSON.optString("message");

                        if (dueDays < 0) {
                            return res.getString(R.string.notification_label_task_is_overdue, taskMessage);
                        } else if (dueDays < 1) {
                            return res.getString(R.string.notification_label_task_is_coming_due_today, taskMessage);
                        } else {
                            return res.getString(R.string.notification_label_task_is_coming_due_in_x_days, taskMessage, dueDays);
                        }
                }
            }
            if (NotificationKind.ALERT_TASK_KINDS.contains(kind)) {
                // The comment JSON is parsed for every task kind before the switch selects the
                // text.
                JSONObject commentJSON = new JSONObject(getComment());
                String taskMessage = commentJSON.optString("message");

                switch (kind) {
                    case USER_ASSIGNED_TO_TASK:
                        if (getCreatedBy() != null && !getCreatedBy().isEmpty() && !getCreatedBy().equals("null")) {
                            return res.getString(R.string.notification_label_user_assigned_to_task, getCreatedBy(), taskMessage);
                        } else {
                            return res.getString(R.string.notification_label_user_assigned_to_task_wf, taskMessage);
                        }
                    case TASK_CLOSED:
                        return res.getString(R.string.notification_label_task_closed, taskMessage);
                }
            }
            // A single kind, compared with equals; here the creator name goes into the string with
            // no null or "null" check.
            if (NotificationKind.SCOOP_NOTIFICATIONS_OPTED_OUT.equals(kind)) {
                JSONObject scoopJSON = new JSONObject(getScoop());
                String scoopTitle = scoopJSON.optString("title");

                return res.getString(R.string.notification_label_opted_out, getCreatedBy(), scoopTitle);
            }
            if (NotificationKind.DISCUSSION_KINDS.contains(kind)) {
                JSONObject commentJSON = new JSONObject(getComment());
                String taskMessage = commentJSON.optString("message");
                // The result holds HTML tags (bold creator name, line break, message), so it reads
                // correctly only where the caller renders it as HTML.
                return String.format("<b>%s</b><br />%s", getCreatedBy(), taskMessage);
            }
        } catch (JSONException e) {
            // pass down to return an empty message
        }

        // Still the empty string here, meaning no case matched or parsing failed.
        return message;
    }

    @Override
    public String getEntityName() {
        // Returns the fixed ENTITY_NAME value, "Notifications".
        return ENTITY_NAME;
    }
}
