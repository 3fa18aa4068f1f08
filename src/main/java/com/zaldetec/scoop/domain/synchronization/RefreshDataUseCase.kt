/*
 * Refreshes scoop data, then filters, as one Completable subscribed on the IO scheduler.
 */
package com.zaldetec.scoop.domain.synchronization

import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.domain.scoops.ScoopsRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RefreshDataUseCase @Inject constructor(
    private val scoopsRepository: ScoopsRepository,
    private val filtersRepository: FiltersRepository
) {
    /**
     * Filters are refreshed only after the scoops refresh completes; a failure there skips the
     * filter refresh.
     */
    operator fun invoke(): Completable =
        scoopsRepository.refreshData()
            .andThen(filtersRepository.refreshFilters())
            .subscribeOn(Schedulers.io())
}
