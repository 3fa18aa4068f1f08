/*
 * Request body for report export, naming the Scoop and an optional report template.
 */
package com.zaldetec.scoop.infrastructure.reports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportReportRequest(
    @Json(name = "id") val scoopId: String,
    @Json(name = "report_template_id") val templateId: String?
)
