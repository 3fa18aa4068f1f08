/*
 * Copies company-membership JSON onto a CompanyMembership entity for the Persistor base class,
 * giving it the uuid column and a factory for new rows.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.CompanyMembership
import com.zaldetec.scoop.models.CompanyMembershipDao

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class CompanyMembershipPersistor @Inject constructor(dao: CompanyMembershipDao) : Persistor<CompanyMembership>(dao) {

    override val uuidProperty: Property get() = CompanyMembershipDao.Properties.Uuid

    override fun createEntity(): CompanyMembership {
        return CompanyMembership()
    }

    /**
     * Only present keys are written, so membership updates may be partial. is_active uses
     * optBoolean, which gives false for a value it can't read as a boolean. No files belong to a
     * membership, so the list is always empty.
     */
    override fun setDataFromJSON(json: JSONObject, companyMembership: CompanyMembership): List<FileDownloadOperation> {

        if (json.has("id")) {
            companyMembership.uuid = json.optString("id")
        }

        if (json.has("user_id")) {
            companyMembership.userId = json.optString("user_id")
        }

        if (json.has("company_id")) {
            companyMembership.companyId = json.optString("company_id")
        }

        if (json.has("role_id")) {
            companyMembership.roleId = json.optString("role_id")
        }

        if (json.has("is_active")) {
            companyMembership.isActive = json.optBoolean("is_active")
        }

        return emptyList()
    }

}
