/*
 * Thin injectable use case that exposes the FiltersRepository lookup as a callable object.
 */
package com.zaldetec.scoop.domain.filters

import com.zaldetec.scoop.models.ScoopFilter

import io.reactivex.Observable

import javax.inject.Inject

class GetFilter @Inject constructor(private val filtersRepository: FiltersRepository) {
    /**
     * Called as getFilter(id); it returns the repository stream unchanged.
     */
    operator fun invoke(filterId: String): Observable<ScoopFilter> =
        filtersRepository.filterFrom(filterId)
}
