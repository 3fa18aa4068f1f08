/*
 * Carries three nullable flags mapped to the JSON keys "barcode", "qr" and "preview"; absent keys
 * stay null.
 */
package com.zaldetec.scoop.infrastructure.network.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputSettingsResponse(
    @Json(name = "barcode") val isBarcode: Boolean?,
    @Json(name = "qr") val isQrCode: Boolean?,
    @Json(name = "preview") val showPreview: Boolean?
)
