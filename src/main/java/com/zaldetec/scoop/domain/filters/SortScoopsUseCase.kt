/*
 * Sorts a list of search scoops by the field and direction that a SortOption carries, and hands
 * the result back as an RxJava Single. The when block maps the option to a property selector and
 * checks isOrderAsc to pick the direction. The private sortBy extension then returns either an
 * ascending or a descending copy. The input list is read, not changed, so callers keep their
 * original order.
 */
package com.zaldetec.scoop.domain.filters

import com.zaldetec.scoop.domain.filters.SortOption.*
import com.zaldetec.scoop.domain.scoops.models.SearchScoop

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SortScoopsUseCase @Inject constructor() {

    /**
     * Single.fromCallable defers the sort until subscription, and subscribeOn moves it to the
     * computation scheduler, so the caller's thread never does the sorting.
     */
    operator fun invoke(scoops: List<SearchScoop>, sortOption: SortOption): Single<List<SearchScoop>> {
        return Single.fromCallable {
            when (sortOption) {
                UPDATED_AT ->
                    if (sortOption.isOrderAsc) {
                        // Selectors may return null; Kotlin's compareValues ranks null below any
                        // value, so scoops missing updateDate come first here and last in the
                        // descending branch.
                        scoops.sortBy(true) { it.updateDate }
                    } else {
                        scoops.sortBy(false) { it.updateDate }
                    }
                CREATED_AT ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.createdDate }
                    } else {
                        scoops.sortBy(false) { it.createdDate }
                    }
                DUE_DATE ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.dueDate }
                    } else {
                        scoops.sortBy(false) { it.dueDate }
                    }
                PRIORITY ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.priority }
                    } else {
                        scoops.sortBy(false) { it.priority }
                    }
                TITLE ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.name }
                    } else {
                        scoops.sortBy(false) { it.name }
                    }
                SCOOP_TYPE ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.appName }
                    } else {
                        scoops.sortBy(false) { it.appName }
                    }
                LEAD ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.lead }
                    } else {
                        scoops.sortBy(false) { it.lead }
                    }
                GROUP ->
                    if (sortOption.isOrderAsc) {
                        scoops.sortBy(true) { it.group }
                    } else {
                        scoops.sortBy(false) { it.group }
                    }
            }
        }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * The sort is stable, so equal keys keep their input order; for example, two scoops with the
     * same priority stay in their original sequence.
     */
    private fun <T, R : Comparable<R>> Iterable<T>.sortBy(
        isAscending: Boolean,
        selector: (T) -> R?
    ) =
        if (isAscending) sortedBy(selector) else sortedByDescending(selector)

}
