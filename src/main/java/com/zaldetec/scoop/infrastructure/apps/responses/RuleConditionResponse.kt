/*
 * Carries one display-rule condition read by Moshi: query_type is required, the rest may be absent
 * or null, and globalFieldId reads the group_global_field_id key.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.ConditionValue

@JsonClass(generateAdapter = true)
data class RuleConditionResponse(
    @Json(name = "form_field_id") val formFieldId: String?,
    @Json(name = "group_global_field_id") val globalFieldId: String?,
    @Json(name = "query_type") val queryType: String,
    @Json(name = "value") val value: ConditionValue?,
    @Json(name = "min") val min: String?,
    @Json(name = "max") val max: String?
)
