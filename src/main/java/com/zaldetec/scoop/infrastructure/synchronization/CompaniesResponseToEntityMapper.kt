/*
 * Turns a server company response into the local Company model, leaving the first argument null. A
 * non-null logo URL becomes "image." plus the extension DataUtil returns, with png passed as its
 * second argument; a null URL stays null.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.CompanyResponse
import com.zaldetec.scoop.models.Company
import com.zaldetec.scoop.util.DataUtil

import dagger.Reusable

import javax.inject.Inject

@Reusable
class CompaniesResponseToEntityMapper @Inject constructor() {

    fun mapGroupEntity(it: CompanyResponse) = Company(
        null,
        it.id,
        it.name,
        it.address,
        it.country,
        it.state,
        it.postalCode,
        it.city,
        it.logoUrl?.let { "image." + DataUtil.fileExtensionFromUrl(it, "png") }
    )
}
