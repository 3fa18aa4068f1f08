/*
 * Holds one company read from JSON: a required string id and eight optional fields for address,
 * location, name, logo link and active flag, each null when absent.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyResponse(
    /** Company ID */
    @Json(name = "id")
    val id: String,

    @Json(name = "address")
    val address: String?,

    @Json(name = "city")
    val city: String?,

    @Json(name = "country")
    val country: String?,

    @Json(name = "is_active")
    val isActive: Boolean?,

    @Json(name = "logo_url")
    val logoUrl: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "postal_code")
    val postalCode: String?,

    @Json(name = "state")
    val state: String?
)
