/*
 * A form field with minimum and maximum bounds, both kept as strings, keyed form_field_id, min and
 * max in JSON.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinMaxFilterFormValue(
        @Json(name = "form_field_id") val formFieldId: String,
        @Json(name = "min") val minValue: String,
        @Json(name = "max") val maxValue: String
): FormValueFilterField()
