/*
 * Copies server JSON onto a User entity, setting only the fields whose keys are present, with no
 * timestamp check. The avatar key drives the local file. A non-null URL sets the file name and
 * queues a photo download, which is returned to the caller. A JSON null deletes the stored file
 * and clears the name.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.User
import com.zaldetec.scoop.models.UserDao
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class UserPersistor @Inject constructor(dao: UserDao, private val fileDownloadMapper: FileDownloadMapper): Persistor<User>(dao) {
    /**
     * Users are matched by Uuid, filled from the JSON "id" key.
     */
    override val uuidProperty: Property = UserDao.Properties.Uuid

    override fun createEntity() = User()

    override fun setDataFromJSON(json: JSONObject, user: User): List<FileDownloadOperation> {
        val fileDownloadOperation = mutableListOf<FileDownloadOperation>()

        if (json.has("id")) {
            // The id is applied before the avatar block because downloadUserPhoto is keyed by
            // user.uuid.
            user.uuid = json.optString("id")
        }
        if (json.has("email")) {
            user.email = json.optString("email")
        }
        if (json.has("first_name")) {
            user.firstName = json.optString("first_name")
        }
        if (json.has("last_name")) {
            user.lastName = json.optString("last_name")
        }
        if (json.has("phone_number")) {
            user.phoneNumber = json.optString("phone_number")
        }
        if (json.has("avatar_thumb_url")) {
            if (json.isNull("avatar_thumb_url")) {
                // The stored file is only deleted when an application context exists, but
                // avatarFileName is cleared in both cases.
                ScoopApp.context?.let {
                    FileHelper.deleteFileIfExists(it, user, FileType.UserAvatar)
                }
                user.avatarFileName = null
            } else {
                val url = json.optString("avatar_thumb_url")
                // The name is always "thumb." plus the extension DataUtil derives from the URL,
                // with "png" passed in.
                user.avatarFileName = "thumb." + DataUtil.fileExtensionFromUrl(url, "png")
                // A null result from downloadUserPhoto queues nothing, though the file name is
                // still updated.
                fileDownloadMapper.downloadUserPhoto(user.uuid, url)?.let { fileDownloadOperation.add(it) }
            }
        }

        return fileDownloadOperation
    }
}
