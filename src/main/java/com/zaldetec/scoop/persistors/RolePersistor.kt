/*
 * Fills a Role entity from role JSON, copying only the keys present. It supplies the entity
 * factory and the Uuid key column that the generic Persistor base needs.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.Role
import com.zaldetec.scoop.models.RoleDao
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class RolePersistor @Inject constructor(dao: RoleDao):
    Persistor<Role>(dao) {

    override fun createEntity(): Role {
        return Role()
    }

    override val uuidProperty: Property get() {
        return RoleDao.Properties.Uuid
    }

    override fun setDataFromJSON(json: JSONObject, role: Role): List<FileDownloadOperation> {
        if (json.has("id")) role.uuid = json.optString("id")
        if (json.has("name")) role.name = json.optString("name")
        if (json.has("description")) role.description = json.optString("description")
        // optString returns the text form of whatever the key holds, so an array or object of
        // permissions is stored as its JSON text.
        if (json.has("permissions")) role.permissions = json.optString("permissions")
        return listOf()
    }
}
