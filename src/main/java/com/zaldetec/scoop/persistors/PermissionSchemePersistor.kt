/*
 * Maps permission scheme records from JSON onto PermissionScheme entities for the generic
 * Persistor sync. The JSON "id" becomes the uuid, and Uuid is the column that the base class uses
 * for its lookups and deletes.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.PermissionScheme
import com.zaldetec.scoop.models.PermissionSchemeDao
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class PermissionSchemePersistor @Inject constructor(dao: PermissionSchemeDao) : Persistor<PermissionScheme>(dao) {

    // region Inheritance

    override val uuidProperty: Property
        get() = PermissionSchemeDao.Properties.Uuid

    override fun createEntity(): PermissionScheme {
        return PermissionScheme()
    }

    /**
     * Only keys present in the JSON are copied, so an update leaves absent fields as they were.
     * "permissions" is kept as text via optString. No file downloads are ever produced.
     */
    override fun setDataFromJSON(json: JSONObject, permissionScheme: PermissionScheme): List<FileDownloadOperation> {
        if(json.has("id")) {
            permissionScheme.uuid = json.optString("id")
        }
        if(json.has("name")) {
            permissionScheme.name = json.optString("name")
        }
        if(json.has("admin_notes")) {
            permissionScheme.adminNotes = json.optString("admin_notes")
        }
        if (json.has("app_id")){
            permissionScheme.appId = json.optString("app_id")
        }
        if(json.has("permissions")) {
            permissionScheme.permissions = json.optString("permissions")
        }
        return emptyList()
    }

    // endregion
}
