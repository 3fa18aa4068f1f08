package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.CompanyResponse
import com.zaldetec.scoop.models.Company
import com.zaldetec.scoop.util.DataUtil

import dagger.Reusable

import javax.inject.Inject

@Reusable
class CompaniesResponseToEntityMapper @Inject constructor() {

    /**
     * A logo URL yields "image." plus its extension, with "png" passed as the fallback. No logo
     * URL gives no file name.
     */
    fun mapGroupEntity(it: CompanyResponse) = Company(
        identifier = null,
        uuid = it.id,
        name = it.name,
        address = it.address,
        country = it.country,
        state = it.state,
        postalCode = it.postalCode,
        city = it.city,
        logoFileName = it.logoUrl?.let { "image." + DataUtil.fileExtensionFromUrl(it, "png") }
    )
}
