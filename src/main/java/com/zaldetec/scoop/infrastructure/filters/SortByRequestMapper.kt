/*
 * Renames the three app sort keys to server field names, for example "group" to "related_group".
 * Any other key is returned unchanged.
 */
package com.zaldetec.scoop.infrastructure.filters

import javax.inject.Inject

class SortByRequestMapper @Inject constructor() {

    fun mapSortType(sortType: String): String {
        return when (sortType) {
            SORT_BY_SCOOP_TYPE_KEY -> "app_name"
            SORT_BY_LEAD_KEY -> "lead_user"
            SORT_BY_GROUP_KEY -> "related_group"
            else -> sortType
        }
    }
}
