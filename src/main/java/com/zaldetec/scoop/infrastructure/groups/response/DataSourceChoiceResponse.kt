/*
 * Maps one JSON choice of a data source to Kotlin with Moshi. The id, data_source_id, choice_order
 * and name fields are required and non-null, while the four requirement flags may be null.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataSourceChoiceResponse(
    @Json(name = "id") val id: String,
    @Json(name = "data_source_id") val dataSourceId: String,
    @Json(name = "choice_order") val choiceOrder: Int,
    @Json(name = "name") val name: String,
    @Json(name = "prompt_for_feedback") val promptForFeedback: Boolean?,
    @Json(name = "requires_comment") val requiresComment: Boolean?,
    @Json(name = "requires_picture") val requiresPicture: Boolean?,
    @Json(name = "requires_task") val requiresTask: Boolean?
)
