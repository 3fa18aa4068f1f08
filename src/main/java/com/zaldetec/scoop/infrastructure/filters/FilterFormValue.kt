/*
 * Moshi JSON model that pairs a form field id with its list of string values.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterFormValue(
  @Json(name = "form_field_id") val formFieldId: String,
  @Json(name = "value") val value: List<String>
) : FormValueFilterField()
