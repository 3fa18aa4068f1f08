package com.zaldetec.scoop.models;

/**
 * The two lists of the notifications center: alerts about scoops (see NotificationKind.ALERT_KINDS)
 * and comments (NotificationKind.DISCUSSION_KINDS).
 */
public enum NotificationType {
    SCOOP,
    COMMENT
}
