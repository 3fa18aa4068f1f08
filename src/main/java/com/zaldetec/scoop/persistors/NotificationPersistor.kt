/*
 * Maps a server notification record onto a Notification entity: who triggered it and when, who
 * receives it, and the scoop, comment and groups it relates to. Only the keys that are present are
 * copied, and no downloads are ever returned.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.Notification
import com.zaldetec.scoop.models.NotificationDao
import com.zaldetec.scoop.models.NotificationKind
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class NotificationPersistor @Inject constructor(dao: NotificationDao) : Persistor<Notification>(dao) {
    override val uuidProperty: Property
        get() = NotificationDao.Properties.Uuid

    override fun createEntity(): Notification {
        return Notification()
    }

    override fun setDataFromJSON(json: JSONObject, notification: Notification): List<FileDownloadOperation> {
        if (json.has("id"))
            notification.uuid = json.optString("id")

        // The kind label is converted through NotificationKind.fromLabel, and only the resulting
        // id is stored, not the label text.
        if (json.has("kind"))
            notification.kind = NotificationKind.fromLabel(json.optString("kind")).id

        if (json.has("read"))
            notification.read = json.optBoolean("read")

        // created_by and created_by_user_id skip an explicit JSON null and keep their earlier
        // values. The other strings, such as created_by_avatar and receiver, are assigned from
        // optString even when the value is JSON null.
        if (json.has("created_by") && !json.isNull("created_by"))
            notification.createdBy = json.optString("created_by")

        if (json.has("created_by_avatar"))
            notification.createdByAvatar = json.optString("created_by_avatar")

        if (json.has("created_by_user_id") && !json.isNull("created_by_user_id"))
            notification.createdByUserId = json.optString("created_by_user_id")

        if (json.has("created_at"))
            notification.createdAt = json.optString("created_at")

        if (json.has("receiver"))
            notification.receiver = json.optString("receiver")

        if (json.has("scoop"))
            notification.scoop = json.optString("scoop")

        if (json.has("comment"))
            notification.comment = json.optString("comment")

        if (json.has("related_group"))
            notification.relatedGroup = json.optString("related_group")

        if (json.has("related"))
            notification.related = json.optString("related")

        return listOf()
    }
}
