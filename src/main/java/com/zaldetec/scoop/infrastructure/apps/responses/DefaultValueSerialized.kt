package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json

/**
 * Intermediate class used for serialization / de-serialization of the "default" attribute.
 */
data class DefaultValueSerialized(@Json(name = "default") val defaultValue: Any?)
