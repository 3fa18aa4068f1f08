/*
 * Turns a data source response into a DataSourceEntity, leaving the first argument null. A null
 * companyId becomes an empty string, and a missing autoSort defaults to true.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.DataSourceResponse
import com.zaldetec.scoop.models.DataSourceEntity

import dagger.Reusable

import javax.inject.Inject

@Reusable
class DataSourceToEntityMapper @Inject constructor() {

    fun mapDataSourceEntity(it: DataSourceResponse) = DataSourceEntity(
        null,
        it.id,
        it.companyId.orEmpty(),
        it.name,
        it.adminNotes,
        it.dataType,
        it.autoSort ?: true,
        it.dataScope,
    )
}
