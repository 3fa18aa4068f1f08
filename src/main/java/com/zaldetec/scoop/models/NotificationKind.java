package com.zaldetec.scoop.models;

import com.joanzapata.android.iconify.Iconify;

import java.util.EnumSet;

/**
 * What a notification is about. The server names the kind by its label; a Notification row stores
 * its id. Kinds the app does not know map to UNKNOWN.
 */
public enum NotificationKind {
    UNKNOWN(0, "unknown", Iconify.IconValue.fa_bell),
    USER_ASSIGNED_AS_SCOOP_LEAD(1, "user_assigned_as_scoop_lead", Iconify.IconValue.fa_star),
    USER_ASSIGNED_AS_SCOOP_CREW(2, "user_assigned_as_scoop_crew", Iconify.IconValue.fa_user_plus),
    SCOOP_DUE_DATE(3, "scoop_due_date", Iconify.IconValue.fa_calendar),
    TASK_DUE_DATE(4, "task_due_date", Iconify.IconValue.fa_calendar_o),
    USER_ASSIGNED_TO_TASK(5, "user_assigned_to_task", Iconify.IconValue.fa_tasks),
    TASK_CLOSED(6, "task_closed", Iconify.IconValue.fa_check_square_o),
    SCOOP_NOTIFICATIONS_OPTED_OUT(7, "scoop_notifications_opted_out", Iconify.IconValue.fa_bell_slash),
    NEW_COMMENT(8, "new_comment", Iconify.IconValue.fa_comment),
    COMMENT_REPLY(9, "comment_reply", Iconify.IconValue.fa_reply);

    public static final EnumSet<NotificationKind> ALERT_CREW_KINDS =
            EnumSet.of(USER_ASSIGNED_AS_SCOOP_LEAD, USER_ASSIGNED_AS_SCOOP_CREW);
    public static final EnumSet<NotificationKind> ALERT_DUE_DATE_KINDS = EnumSet.of(SCOOP_DUE_DATE, TASK_DUE_DATE);
    public static final EnumSet<NotificationKind> ALERT_TASK_KINDS = EnumSet.of(USER_ASSIGNED_TO_TASK, TASK_CLOSED);
    /** Every kind listed under alerts: crew, due date and task kinds, and opting out of a scoop. */
    public static final EnumSet<NotificationKind> ALERT_KINDS = EnumSet.of(USER_ASSIGNED_AS_SCOOP_LEAD,
            USER_ASSIGNED_AS_SCOOP_CREW, SCOOP_DUE_DATE, TASK_DUE_DATE, USER_ASSIGNED_TO_TASK, TASK_CLOSED,
            SCOOP_NOTIFICATIONS_OPTED_OUT);
    public static final EnumSet<NotificationKind> DISCUSSION_KINDS = EnumSet.of(NEW_COMMENT, COMMENT_REPLY);

    private final int id;
    private final String label;
    private final Iconify.IconValue icon;

    NotificationKind(int id, String label, Iconify.IconValue icon) {
        this.id = id;
        this.label = label;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public Iconify.IconValue getIcon() {
        return icon;
    }

    /** The kind stored under this id; UNKNOWN for null or an id no kind has. */
    public static NotificationKind fromId(Integer id) {
        for (NotificationKind kind : values()) {
            if (id != null && kind.id == id) {
                return kind;
            }
        }
        return UNKNOWN;
    }

    /** The kind the server names by this label; UNKNOWN for any other label. */
    public static NotificationKind fromLabel(String label) {
        for (NotificationKind kind : values()) {
            if (kind.label.equals(label)) {
                return kind;
            }
        }
        return UNKNOWN;
    }
}
