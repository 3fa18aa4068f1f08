/*
 * Fills a RoleAssignment entity from a role assignment JSON object for the generic Persistor base.
 * It also supplies the factory for new entities and the Uuid column used as the lookup key. Only
 * keys present in the JSON overwrite fields, so a partial payload leaves the other values
 * untouched.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.RoleAssignment
import com.zaldetec.scoop.models.RoleAssignmentDao
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class RoleAssignmentPersistor @Inject constructor(dao: RoleAssignmentDao):
    Persistor<RoleAssignment>(dao) {

    override fun createEntity(): RoleAssignment {
        return RoleAssignment()
    }

    override val uuidProperty: Property get() {
        return RoleAssignmentDao.Properties.Uuid
    }

    override fun setDataFromJSON(json: JSONObject, roleAssignment: RoleAssignment): List<FileDownloadOperation> {
        // has only checks that the key exists, so a key holding JSON null still reaches optString
        // and overwrites the field.
        if (json.has("id")) roleAssignment.uuid = json.optString("id")
        if (json.has("app_id")) roleAssignment.appId = json.optString("app_id")
        if (json.has("default_permission_scheme_id")) roleAssignment.defaultPermissionSchemeId = json.optString("default_permission_scheme_id")
        if (json.has("role_id")) roleAssignment.roleId = json.optString("role_id")
        if (json.has("stage_mapping")) roleAssignment.stageMapping = json.optString("stage_mapping")
        if (json.has("assignment_type")) roleAssignment.assignmentType = json.optString("assignment_type")
        // A role assignment brings no files, so no download operations are returned.
        return listOf()
    }
}
