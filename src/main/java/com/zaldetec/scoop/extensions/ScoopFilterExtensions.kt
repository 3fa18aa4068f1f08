/*
 * Classifies scoop filters by comparing their uuid with fixed ids.
 */
package com.zaldetec.scoop.extensions

import com.zaldetec.scoop.models.ScoopFilter

const val DYNAMIC_SCOOP_FILTER = "scoop_dynamic"
const val DYNAMIC_ACTIVITY_FILTER = "activity_dynamic"

fun ScoopFilter.isShowAllFilter() = uuid == "all_scoops"

fun ScoopFilter?.isDynamicFilter(): Boolean {
    // A null filter, or a null or empty uuid, also counts as dynamic.
    return this == null || uuid.isNullOrEmpty() || uuid == DYNAMIC_ACTIVITY_FILTER || uuid == DYNAMIC_SCOOP_FILTER
}
