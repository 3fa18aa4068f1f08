/*
 * Marks a notification as read on the server and tags the request with the company that owns the
 * linked scoop or comment.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.infrastructure.notifications.NotificationMarkAsReadRequest
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.Notification
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.util.Preferences

import io.reactivex.Completable

import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

class NotificationSerializer(private val apiConnection: APIConnection) {


    /**
     * The linked scoop or comment JSON is parsed right away, so a malformed string throws
     * JSONException from this call itself rather than through the returned Completable.
     */
    @Throws(JSONException::class)
    fun uploadNotificationChange(notificationId: String?, changeEvents: List<ChangeEvent>?, notification: Notification?): Completable {

        val paramsToReturn = LinkedHashMap<String, String>()
        paramsToReturn["notification[read]"] = "1"
        val scoopProps = notification?.scoop
        val commentPros = notification?.comment
        val companyId: String

        // The scoop link takes priority over the comment link. If the local lookup by id finds
        // nothing, or neither link is set, the company id stored in Preferences is used.
        if (scoopProps != null && !scoopProps.isEmpty()) {
            val scoopId = JSONObject(scoopProps).optString("id")
            val scoop = Scoop.getScoopbyId(scoopId)
            companyId = scoop?.companyId ?: Preferences.getCompanyId()
        } else if (commentPros != null && !commentPros.isEmpty()) {
            val commentId = JSONObject(commentPros).optString("id")
            val mediaComment = Comment.commentByUUId(commentId)
            companyId = mediaComment?.companyId ?: Preferences.getCompanyId()
        } else {
            companyId = Preferences.getCompanyId()
        }

        val change = changeEvents ?: emptyList()
        return apiConnection.markAsRead(notificationId, change,
            NotificationMarkAsReadRequest(companyId = companyId))
    }
}
