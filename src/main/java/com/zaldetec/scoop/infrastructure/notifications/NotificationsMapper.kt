package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Moshi
import com.zaldetec.scoop.models.Notification
import com.zaldetec.scoop.models.NotificationKind
import javax.inject.Inject

/**
 * Turns a backend NotificationResponse into a database Notification, keeping the nested objects as
 * JSON text.
 */
class NotificationsMapper @Inject constructor(
        moshi: Moshi
) {
    /** El adaptador Moshi para (de)serializar la información del receptor de la notificación. */
    private val receiverAdapter = moshi.adapter(NotificationReceiverResponse::class.java)
    /** El adaptador Moshi para (de)serializar la información del Scoop de la notificación. */
    private val scoopAdapter = moshi.adapter(NotificationScoopSerialized::class.java)
    /** El adaptador Moshi para (de)serializar la información del comentario de la notificación. */
    private val commentAdpater = moshi.adapter(NotificationCommentSerialized::class.java)
    /** El adaptador Moshi para (de)serializar la información relacionada de la notificación. */
    private val relatedAdapter = moshi.adapter(NotificationRelatedSerialized::class.java)

    /**
     * Receiver, scoop, comment and related are stored as JSON strings. The kind label is stored as
     * its NotificationKind id. Read defaults to false when the response leaves it null.
     */
    fun mapNotification(response: NotificationResponse): Notification {
        return Notification(
                null,
                response.id,
                NotificationKind.fromLabel(response.kind).id,
                receiverAdapter.toJson(response.receiver),
                scoopAdapter.toJson(response.scoop),
                commentAdpater.toJson(response.comment),
                response.createdBy,
                response.createdByAvatar,
                response.createdByUserId,
                response.read ?: false,
                relatedAdapter.toJson(response.related),
                response.relatedGroup,
                response.createdAt,
                null
        )
    }
}
