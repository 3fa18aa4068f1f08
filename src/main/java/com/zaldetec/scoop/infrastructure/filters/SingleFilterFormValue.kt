/*
 * A form condition on one field. The form_field_id and value keys must be present and non-null,
 * while query_type may be null.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleFilterFormValue(
    @Json(name = "form_field_id")
    val formFieldId: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "query_type")
    val queryType: String?
) : FormValueFilterField()
