/*
 * Builds the paged scoop search request and picks one of two request shapes. A dynamic filter is
 * converted in full by ScoopFilterToRequestMapper and sent inline. Any other filter is sent only
 * by its uuid, together with a sort key taken from the SortOption name. The page size defaults to
 * 20.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.extensions.isDynamicFilter
import com.zaldetec.scoop.infrastructure.network.scoops.SearchScoopsRequest
import com.zaldetec.scoop.infrastructure.network.scoops.SearchScoopsWithDynamicFilterRequest
import com.zaldetec.scoop.infrastructure.network.scoops.SearchScoopsWithSavedFilterRequest
import com.zaldetec.scoop.models.ScoopFilter
import java.util.Locale
import javax.inject.Inject

class SearchScoopsRequestMapper @Inject constructor(
    private val scoopFilterToRequestMapper: ScoopFilterToRequestMapper,
    private val sortByRequestMapper: SortByRequestMapper
) {

    operator fun invoke(
        page: Int,
        searchKeyword: String? = null,
        scoopFilter: ScoopFilter? = null,
        itemsPerPage: Int = 20,
        sortOption: SortOption
    ): SearchScoopsRequest {
        // The else branch calls scoopFilter!!, so this method needs a non-null filter whenever
        // isDynamicFilter is false.
        return if (scoopFilter.isDynamicFilter()) {
            // sortOption is ignored in this branch, because the filter's own sortBy is mapped
            // inside the nested request.
            val request = scoopFilter?.let { scoopFilterToRequestMapper.invoke(it) }
            SearchScoopsWithDynamicFilterRequest(
                perPage = itemsPerPage,
                page = page,
                searchText = searchKeyword,
                scoopFilter = request
            )
        } else {
            // The option name is lowercased and then renamed. For example, an option named LEAD
            // becomes "lead" and then "lead_user", while a name matching no key is sent
            // lowercased.
            val sortType = sortByRequestMapper.mapSortType(sortOption.name.lowercase(Locale.getDefault()))
            SearchScoopsWithSavedFilterRequest(
                perPage = itemsPerPage,
                page = page,
                searchText = searchKeyword,
                scoopFilterId = scoopFilter!!.uuid,
                sortBy = sortType
            )
        }
    }
}
