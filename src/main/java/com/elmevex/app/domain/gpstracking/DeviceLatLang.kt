package com.elmevex.app.domain.gpstracking

/**
 * A device location fix; time is the fix time in epoch milliseconds.
 */
data class DeviceLatLang(
    val latitude: Double,
    val longitude: Double,
    val time: Long
)
