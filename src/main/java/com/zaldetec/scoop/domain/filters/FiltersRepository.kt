/*
 * Reactive source of ScoopFilter data: lookup by string id, and a completion-only refresh.
 */
package com.zaldetec.scoop.domain.filters

import com.zaldetec.scoop.models.ScoopFilter

import io.reactivex.Completable
import io.reactivex.Observable

interface FiltersRepository {
    fun filterFrom(filterId: String): Observable<ScoopFilter>
    fun refreshFilters(): Completable
}
