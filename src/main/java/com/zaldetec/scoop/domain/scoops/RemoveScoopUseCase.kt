/*
 * Deletes a scoop through the repository and, once that completes, returns the given list with
 * every item equal to it dropped, so callers can update their list without reloading.
 */
package com.zaldetec.scoop.domain.scoops

import com.zaldetec.scoop.domain.scoops.models.SearchScoop

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RemoveScoopUseCase @Inject constructor(
    private val scoopsRepository: ScoopsRepository
) {
  operator fun invoke(itemToDelete: SearchScoop, items: List<SearchScoop>): Single<List<SearchScoop>> {
    return scoopsRepository.removeScoop(itemToDelete)
        .andThen(Single.just(items.filter { it != itemToDelete }))
        .subscribeOn(Schedulers.io())
  }
}
