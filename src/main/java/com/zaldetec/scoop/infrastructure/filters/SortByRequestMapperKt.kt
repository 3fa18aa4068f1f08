/*
 * The app-side sort keys that SortByRequestMapper renames before sending.
 */
package com.zaldetec.scoop.infrastructure.filters

internal const val SORT_BY_SCOOP_TYPE_KEY = "scoop_type"
internal const val SORT_BY_LEAD_KEY = "lead"
internal const val SORT_BY_GROUP_KEY = "group"
