/*
 * Sentinel strings that the filter mapper compares against, and its default status.
 */
package com.zaldetec.scoop.infrastructure.filters

internal const val NULL_DATE_STRING = "null"
internal const val EMPTY_ARRAY_VALUE = "[]"
internal const val STATUS_ACTIVE = "active"
