/*
 * Maps an app-assignment JSON object onto an AppAssignment entity for the Persistor base class,
 * supplying the uuid column, a factory for new entities and the field copier.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.AppAssignment
import com.zaldetec.scoop.models.AppAssignmentDao

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class AppAssignmentPersistor @Inject constructor(dao: AppAssignmentDao) : Persistor<AppAssignment>(dao) {

    override val uuidProperty: Property get() = AppAssignmentDao.Properties.Uuid

    override fun createEntity(): AppAssignment {
        return AppAssignment()
    }

    /**
     * Copies id, app_id and group_id only when the key is present, so missing keys keep the
     * entity's current values. No files are involved, so the download list is always empty.
     */
    override fun setDataFromJSON(json: JSONObject, appAssignment: AppAssignment): List<FileDownloadOperation> {
        if (json.has("id")) {
            appAssignment.uuid = json.optString("id")
        }

        if (json.has("app_id")) {
            appAssignment.appId = json.optString("app_id")
        }

        if (json.has("group_id")) {
            appAssignment.groupId = json.optString("group_id")
        }

        return emptyList()
    }

}
