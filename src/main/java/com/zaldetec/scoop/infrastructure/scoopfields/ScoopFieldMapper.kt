package com.zaldetec.scoop.infrastructure.scoopfields

/**
 * Lookups match exact, case-sensitive strings, so new type names must be added exactly as the
 * server sends them.
 */
internal val SUPPORTED_FIELD_TYPES = setOf(
    "text", "geolocation", "integer", "float", "date", "time", "datetime", "yes_no",
    "single_select", "multi_select", "picture", "video", "document", "media",
    "instructional_picture", "instructional_video", "auto_index", "signature")
