/*
 * Maps company JSON onto a Company entity and returns the logo download it requires. Unlike
 * comments, there is no timestamp check, so every present key overwrites its field on each call.
 * Only the logo_url key can touch disk or add a FileDownloadOperation through the injected
 * FileDownloadMapper.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.Company
import com.zaldetec.scoop.models.CompanyDao
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class CompanyPersistor @Inject constructor(
        dao: CompanyDao,
        private val fileDownloadMapper: FileDownloadMapper) : Persistor<Company>(dao) {

    override val uuidProperty: Property get() = CompanyDao.Properties.Uuid

    override fun createEntity(): Company {
        return Company()
    }

    override fun setDataFromJSON(json: JSONObject, company: Company): List<FileDownloadOperation> {

        val fileDownloadOperations = arrayListOf<FileDownloadOperation>()

        if (json.has("id")) {
            company.uuid = json.optString("id")
        }

        if (json.has("name")) {
            company.name = json.optString("name")
        }

        if (json.has("address")) {
            company.address = json.optString("address")
        }

        if (json.has("country")) {
            company.country = json.optString("country")
        }

        if (json.has("state")) {
            company.state = json.optString("state")
        }

        if (json.has("postal_code")) {
            company.postalCode = json.optString("postal_code")
        }

        if (json.has("city")) {
            company.city = json.optString("city")
        }

        if (json.has("logo_url")) {
            // A JSON null means the company has no logo. The stored logo file is deleted when
            // ScoopApp.context is available, and logoFileName is cleared either way, so without a
            // context the file stays on disk while the entity forgets it.
            if (json.isNull("logo_url")) {
                if (ScoopApp.context != null) {
                    FileHelper.deleteFileIfExists(ScoopApp.context!!, company, FileType.CompanyLogo)
                }
                company.logoFileName = null
            } else {
                val remoteUrl = json.optString("logo_url")
                // The name is set before the mapper is called, so the entity it receives carries
                // it. An extension of "jpg" gives "image.jpg", and the "png" fallback gives
                // "image.png".
                company.logoFileName = "image." + DataUtil.fileExtensionFromUrl(remoteUrl, "png")
                fileDownloadOperations.add(fileDownloadMapper.mapCompanyEntityToDownload(company, remoteUrl))
            }
        }

        return fileDownloadOperations

    }

}
