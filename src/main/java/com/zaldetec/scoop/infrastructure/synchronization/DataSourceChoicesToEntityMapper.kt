/*
 * Turns a data source choice response into a DataSourceChoiceEntity, leaving the first argument
 * null. Each of the four missing flags (comment, picture, task, feedback) becomes false, and
 * choiceOrder is copied unchanged.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.DataSourceChoiceResponse
import com.zaldetec.scoop.models.DataSourceChoiceEntity

import dagger.Reusable

import javax.inject.Inject

@Reusable
class DataSourceChoicesToEntityMapper @Inject constructor() {

    fun mapDataSourceEntity(it: DataSourceChoiceResponse) = DataSourceChoiceEntity(
        null,
        it.id,
        it.dataSourceId,
        it.name,
        it.requiresComment ?: false,
        it.requiresPicture ?: false,
        it.requiresTask ?: false,
        it.promptForFeedback ?: false,
        it.choiceOrder,
    )
}
