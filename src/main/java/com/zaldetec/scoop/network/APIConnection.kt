/*
 * Sends the app's network requests through several API clients and returns each as an RxJava
 * Completable or Single. Sync calls carry a list of ChangeEvent rows, which are local records of
 * pending changes. On success, every row in the list is deleted. On RemoteDataConflictException,
 * only the INSERT rows are deleted. On DataSendUnrepeatableException, every row is deleted. Any
 * other error is passed on and the rows stay. Token and device calls read and write Preferences,
 * and some of them depend on values stored by earlier calls.
 */
package com.zaldetec.scoop.network

import com.squareup.moshi.JsonAdapter
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.exceptions.DataSendUnrepeatableException
import com.zaldetec.scoop.domain.exceptions.RemoteDataConflictException
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider
import com.zaldetec.scoop.infrastructure.authorization.ResetPasswordRequest
import com.zaldetec.scoop.infrastructure.authorization.RevokeTokenRequest
import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi
import com.zaldetec.scoop.infrastructure.notifications.NotificationMarkAllAsReadRequest
import com.zaldetec.scoop.infrastructure.notifications.NotificationMarkAsReadRequest
import com.zaldetec.scoop.infrastructure.reports.ExportReportRequest
import com.zaldetec.scoop.infrastructure.reports.ReportsApi
import com.zaldetec.scoop.infrastructure.sync.LoadChangesRequest
import com.zaldetec.scoop.infrastructure.sync.SyncApi
import com.zaldetec.scoop.infrastructure.userinfo.RegisterDeviceResponse
import com.zaldetec.scoop.infrastructure.userinfo.SendDeviceTokenRequest
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.NotificationType
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.Preferences
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File
import java.net.URLConnection
import java.util.Calendar

/**
 * Holds one client per API area, plus a Moshi adapter that turns legacy JSONObject params into the
 * Map<String, Any> bodies the generic calls take.
 */
class APIConnection(
    private val uploadFileAPI: UploadFileAPI,
    private val notificationsApi: NotificationApi,
    private val authorizationApi: AuthorizationApi,
    private val userInfoApi: UserInfoApi,
    private val pushTokenProvider: PushTokenProvider,
    private val scoopsApi: ScoopsApi,
    private val reportsApi: ReportsApi,
    private val syncApi: SyncApi,
    private val legacyGenericApi: LegacyGenericApi,
    private val mapAdapter: JsonAdapter<Map<String, Any>>
) {

    //region public methods
    fun multipartRequest(
        requestType: Int, //POST = 1, PUT = 2
        memberURL: String,
        file: File?,
        fileKey: String,
        params: Map<String, String>,
        entityType: String,
        changeEvents: List<ChangeEvent>,
        companyId: String?
    ): Completable {
        // The body is built inside Single.fromCallable, so the file check and the JSON parsing of
        // params happen at subscription. A malformed param value errors the Completable instead of
        // throwing here.
        return buildMultipartBody(file, entityType, fileKey, params)
            .flatMapCompletable { (filePart, bodyParams) ->
                if (filePart != null || bodyParams.isNotEmpty()) {
                    val singleObservable =
                        if (requestType == 2)
                            // Only requestType 2 selects the update call. Every other value,
                            // including 1 and any unknown value, goes to upload.
                            uploadFileAPI.updateFile(memberURL, filePart, bodyParams, companyId)
                        else
                            uploadFileAPI.uploadFile(memberURL, filePart, bodyParams, companyId)
                    // The success deletion sits inside the chain that the error handler wraps. A
                    // failed request therefore skips deletion and is then sorted by exception
                    // type.
                    singleObservable.deleteChangeEventsForSuccess(changeEvents)
                        .deleteChangeEventsIfUnrepeatableError(changeEvents)
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Keys are normally wrapped as entityType[key]: entityType "scoop_field" with key "name" gives
     * "scoop_field[name]". The listed pairs are sent bare, so "scoop" with "crew_member_id" stays
     * "crew_member_id".
     */
    private fun multipartKeyFor(entityType: String, originalKey: String): String {
        return when {
            // exception to rule (entityType - original key)
            entityType == "scoop" && originalKey == "crew_member_id" -> originalKey
            entityType == "scoop" && originalKey == "scoop_section_ids" -> originalKey
            entityType == "scoop" && originalKey == "scoop_field_ids" -> originalKey
            entityType == "scoop_section" && originalKey == "scoop_field_ids" -> originalKey
            entityType == "global_media_file" && originalKey == "scoop_id" -> originalKey
            else -> "$entityType[$originalKey]"
        }
    }

    fun markAsRead(
        notificationUuid: String?,
        changeEvents: List<ChangeEvent>,
        markAsReadRequest: NotificationMarkAsReadRequest
    ): Completable {
        // A null uuid is sent as the empty string.
        return notificationsApi.markAsRead(
            notificationUuid.orEmpty(),
            markAsReadRequest
        )
            .deleteChangeEventsForSuccess(changeEvents)
            .deleteChangeEventsIfUnrepeatableError(changeEvents)
    }

    fun markAllAsRead(type: NotificationType?): Completable {
        // Only SCOOP and COMMENT map to a type string. A null or any other type puts null in the
        // request.
        val notificationType = when (type) {
            NotificationType.SCOOP -> "alert"
            NotificationType.COMMENT -> "comment"
            else -> null
        }
        // The stored synced-at time goes into the request. No change events are involved here, so
        // nothing local is deleted.
        return notificationsApi.markAllAsRead(
            NotificationMarkAllAsReadRequest(
                Preferences.getSyncedAt(),
                notificationType
            )
        )
    }

    fun sendDeviceToken(token: String? = null): Completable {
        // The emitted push token is not read. The body takes the device token already stored in
        // Preferences. A non-null token argument replaces the stored access token in the header.
        return pushTokenProvider.provideDevicePushToken()
            .flatMap {
                userInfoApi.sendDeviceToken(
                    SendDeviceTokenRequest(Preferences.getDeviceToken()),
                    "Bearer ${token ?: Preferences.getAccessToken()}"
                )
            }
            .flatMapCompletable {
                // Stores the device id returned by the server, which updateDevicePushToken and
                // revokeDeviceToken later send.
                Completable.fromAction {
                    Preferences.setDeviceId(it.device.deviceId)
                }
            }
    }

    fun updateDevicePushToken(): Completable {
        // The new push token is saved locally before the update request is made, so it stays saved
        // even if the request fails. The device id from the response then replaces the stored one.
        return pushTokenProvider.provideDevicePushToken()
            .flatMap { pushToken ->
                savePushToken(pushToken).andThen(
                    userInfoApi.updateDeviceToken(
                        Preferences.getDeviceId(),
                        SendDeviceTokenRequest(pushToken),
                        "Bearer ${Preferences.getAccessToken()}"
                    )
                )
            }
            .flatMapCompletable { response ->
                saveDeviceId(response)
            }
    }

    fun revokeDeviceToken(): Completable {
        // Sends the device id stored by sendDeviceToken or updateDevicePushToken.
        return userInfoApi.revokeToken(
            Preferences.getDeviceId()
        )
    }

    fun revokeAccessToken(): Completable {
        // Both local tokens are cleared only after the server revoke completes. If the revoke
        // errors, they are kept.
        return authorizationApi.revokeToken(
            RevokeTokenRequest(Preferences.getAccessToken()),
            "Bearer ${Preferences.getAccessToken()}"
        ).andThen(Completable.fromAction {
            Preferences.setAccessToken(null)
            Preferences.setRefreshToken(null)
        })
    }

    fun scoopsJSON(): Single<JSONObject> {
        // The response text is parsed in map. Invalid JSON makes JSONObject throw, and the Single
        // emits that error.
        return scoopsApi.legacyLoadUserScoopsAndRelatedData()
            .map { JSONObject(it) }
    }

    fun sendExportRequest(
        templateId: String?,
        scoopId: String,
        exportType: Int
    ): Completable {
        val request = ExportReportRequest(scoopId, templateId)
        // 0 requests the simple export and 1 the template export. Any other value completes
        // without a request.
        return when (exportType) {
            0 -> reportsApi.simpleReportExport(scoopId, request)
            1 -> reportsApi.templateReportExport(scoopId, request)
            else -> Completable.complete()
        }
    }

    fun getTemplatesJSON(appId: String): Single<JSONObject> {
        return reportsApi.legacyLoadTemplates(appId).map { JSONObject(it) }
    }

    fun getChangesJSON(): Single<JSONObject> {
        // Sends the last synced-at value from Preferences with the change request.
        val request = LoadChangesRequest(Preferences.getSyncedAt())
        return syncApi.loadChanges(request).map { JSONObject(it) }
    }

    fun currentUserId(): Single<JSONObject> {
        val token = "Bearer ${Preferences.getAccessToken()}"
        // Stores user.id as a side effect before emitting the whole response. A missing "user"
        // object stores null, and a user without "id" stores the empty string from optString.
        return userInfoApi.getCurrentUser(token).flatMap {
            Single.fromCallable {
                val jsonResponse = JSONObject(it)
                val userJSON = jsonResponse.optJSONObject("user")
                Preferences.setCurrentUserId(userJSON?.optString("id"))
                jsonResponse
            }
        }
    }

    fun resetPassword(mEmail: String): Completable {
        return authorizationApi.resetPassword(ResetPasswordRequest(mEmail))
    }
    //endregion

    fun postAtURL(
        collectionURL: String,
        params: JSONObject?,
        companyId: String,
        changeEvents: List<ChangeEvent>
    ): Completable {
        // Conversion runs at subscription, and a null params object is sent as an empty map. The
        // event handling is the same as in the other legacy calls.
        return getMapFromJson(params).flatMapCompletable { jsonMap ->
            legacyGenericApi.postAtUrl(collectionURL, jsonMap, companyId)
        }.deleteChangeEventsForSuccess(changeEvents)
            .deleteChangeEventsIfUnrepeatableError(changeEvents)
    }

    private fun getMapFromJson(params: JSONObject?): Single<Map<String, Any>> =
        Single.fromCallable {
            // The JSONObject is serialised to text and parsed back through the Moshi adapter to
            // get a plain map.
            return@fromCallable if (params == null) emptyMap()
            else mapAdapter.fromJson(params.toString())
        }

    fun putAtURL(
        memberURL: String,
        params: JSONObject?,
        changeEvents: List<ChangeEvent>,
        companyId: String?
    ): Completable {
        // Same flow as postAtURL, but the companyId may be null here.
        return getMapFromJson(params).flatMapCompletable { jsonMap ->
            legacyGenericApi.putAtUrl(memberURL, jsonMap, companyId)
        }.deleteChangeEventsForSuccess(changeEvents)
            .deleteChangeEventsIfUnrepeatableError(changeEvents)
    }

    fun deleteAtURLWithBody(
        memberURL: String,
        json: JSONObject?,
        companyId: String,
        changeEvents: List<ChangeEvent>
    ): Completable {
        // Same flow as putAtURL, but the converted map is sent with a delete request.
        return getMapFromJson(json).flatMapCompletable { jsonMap ->
            legacyGenericApi.deleteAtUrl(memberURL, jsonMap, companyId)
        }.deleteChangeEventsForSuccess(changeEvents)
            .deleteChangeEventsIfUnrepeatableError(changeEvents)
    }

    fun deleteAtURL(
        memberURL: String,
        changeEvents: List<ChangeEvent>,
        companyId: String?
    ): Completable {
        // Sends an empty map directly, with no JSON conversion step.
        return legacyGenericApi.deleteAtUrl(memberURL, emptyMap(), companyId)
            .deleteChangeEventsForSuccess(changeEvents)
            .deleteChangeEventsIfUnrepeatableError(changeEvents)
    }

    private fun saveDeviceId(response: RegisterDeviceResponse): Completable {
        // Same write as the inline action in sendDeviceToken, deferred until subscription.
        return Completable.fromAction {
            Preferences.setDeviceId(response.device.deviceId)
        }
    }

    private fun savePushToken(pushToken: String): Completable {
        // Stores the push token that sendDeviceToken later puts in its request body.
        return Completable.fromAction {
            Preferences.setDeviceToken(pushToken)
        }
    }

    companion object {

        // the system property scoop.server points the app at another server (the stand-in of stubs/);
        // read at each use, as tests in one JVM share this class and each starts its own server
        val BASE_ADDRESS get() = System.getProperty("scoop.server") ?: if (ScoopApp.isProd) "https://api.app.example" else "https://apistaging.app.example"
        val API_ENDPOINT get() = BASE_ADDRESS + "/api"

        val repeatableCodes = listOf(401, 408, 502, 503, 504)

        @JvmStatic
        fun convertToJSONObject(response: String?): JSONObject? {
            return try {
                JSONObject(response)
            } catch (e: JSONException) {
                null
            }

        }

        /**
         * Returns true only when the access token and refresh token are both non-empty and
         * expires_in is positive. Otherwise nothing is stored. A null json throws at the !! check.
         */
        fun storeTokenResponse(json: JSONObject?): Boolean {
            val token = json!!.optString("access_token")
            val refresh = json.optString("refresh_token")
            val expiresIn = json.optInt("expires_in")
            val calendar = Calendar.getInstance()
            // The expiry is stored two minutes early: expires_in 3600 gives 3600 - 120 = 3480
            // seconds from now, saved as an ISO 8601 string.
            val offset = -60 * 2//two minutes
            calendar.add(Calendar.SECOND, expiresIn + offset)

            if (!token.isNullOrEmpty() && !refresh.isNullOrEmpty() && expiresIn > 0) {
                Preferences.setAccessToken(token)
                Preferences.setRefreshToken(refresh)
                Preferences.setTokenExpiry(DataUtil.iso8601StringFromDate(calendar.time))
                return true
            }
            return false
        }

        private fun Completable.deleteChangeEventsIfUnrepeatableError(
            changeEvents: List<ChangeEvent>
        ): Completable {
            // Every error is logged first. A conflict deletes only the INSERT events and then
            // completes. An unrepeatable error deletes all events and completes. Any other error
            // is re-emitted, so the events remain.
            return this.onErrorResumeNext { t ->
                Timber.e(t, "Error for change events: $changeEvents")
                if (t is RemoteDataConflictException) {
                    return@onErrorResumeNext removeConflicting(changeEvents)
                } else if (t is DataSendUnrepeatableException) {
                    return@onErrorResumeNext removeUnrepeatables(changeEvents)
                } else {
                    return@onErrorResumeNext Completable.error(t)
                }
            }
        }

        private fun removeUnrepeatables(changeEvents: List<ChangeEvent>): Completable {
            return Completable.fromAction {
                print("deleting changeEvents")
                // deleteInTx removes every listed row in one transaction.
                DBHelper.getDaoSession().changeEventDao.deleteInTx(changeEvents)
            }
        }

        private fun removeConflicting(changeEvents: List<ChangeEvent>): Completable {
            return Completable.fromAction {
                print("deleting changeEvents for insert")
                // Only INSERT-type events are deleted here. Events of other change types from the
                // same list stay in the database.
                deleteChangeEventsForSuccess(changeEvents, ChangeEventHelper.ChangeType.INSERT)
            }
        }

        private fun deleteChangeEventsForSuccess(
            changeEvents: List<ChangeEvent>,
            changeType: ChangeEventHelper.ChangeType?
        ) {
            // A null change type deletes nothing.
            if (changeType != null) {
                val filteredEvents = mutableListOf<ChangeEvent>()
                changeEvents.iterator().forEach {
                    // Matches the event's stored int change type against the enum's toInt value.
                    if (it.changeType == changeType.toInt()) filteredEvents.add(it)
                }
                DBHelper.getDaoSession().changeEventDao.deleteInTx(filteredEvents)
            }
        }
    }

    private fun buildMultipartBody(
        file: File?,
        entityType: String,
        fileKey: String,
        params: Map<String, String>
    ): Single<Pair<MultipartBody.Part?, Map<String, RequestBody>>> {
        return Single.fromCallable {
            // A missing or non-existent file gives a null part rather than an error. The part name
            // is always entityType[fileKey], without the exceptions in multipartKeyFor.
            val filePart = file?.let { f ->
                if (f.exists()) {
                    // guessContentTypeFromName gives null for an unknown extension, and the file
                    // body then has no media type.
                    val guessedContentType: String? =
                      URLConnection.guessContentTypeFromName(f.path)
                    val requestBody = f.asRequestBody(guessedContentType?.toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("$entityType[$fileKey]", f.name, requestBody)
                } else {
                    null
                }
            }

            val bodyParams = mutableMapOf<String, RequestBody>()

            // The map keys are ignored. Each value must be JSON object text, and each of its
            // top-level fields becomes a separate part labelled application/json. For entityType
            // "global_media_file", the value {"name":"A","scoop_id":5} gives part
            // "global_media_file[name]" with body A and part "scoop_id" with body 5. A later field
            // with the same resulting key overwrites an earlier one.
            params.forEach { (_, value) ->
                val json = JSONObject(value)
                // names() is null for an empty object, so {} adds no parts.
                if (json.names() != null) {
                    val size = json.names()?.length() ?: 0
                    (0 until size).forEach {
                        val name = json.names().getString(it)
                        val innerValue = json[name]
                        bodyParams.put(
                            multipartKeyFor(entityType, name),
                            innerValue.toString().toRequestBody(
                              "application/json".toMediaTypeOrNull()
                            )
                        )
                    }
                }
            }

            // Logged at warning level on every build, including the params text.
            Timber.w("Multipart report: file exist: ${file?.exists()}, " +
              "bodyParamsSize: ${bodyParams.size}, path: ${file?.path} " +
              "sourceParams: $params, type: $entityType, " +
              "fileKey: $fileKey, " +
              " is file part null: ${filePart == null}")

            return@fromCallable (Pair(filePart, bodyParams))
        }
    }

    /**
     * Deletes all the given events only after the upstream completes. An upstream error skips this
     * step.
     */
    private fun Completable.deleteChangeEventsForSuccess(changeEvents: List<ChangeEvent>): Completable {
        return this.andThen(
            Completable.fromAction {
                DBHelper.getDaoSession().changeEventDao.deleteInTx(changeEvents)
            }
        )
    }

}
