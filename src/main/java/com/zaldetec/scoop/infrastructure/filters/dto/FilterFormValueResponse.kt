/*
 * Holds one form field's filter value from JSON; min, max and value are Any?, so any JSON type, or
 * null, fits.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterFormValueResponse(
    @Json(name = "form_field_id")
    val formFieldId: String?,
    @Json(name = "query_type")
    val queryType: String?,
    @Json(name = "min")
    val min: Any?,
    @Json(name = "max")
    val max: Any?,
    @Json(name = "value")
    val value: Any?
)
