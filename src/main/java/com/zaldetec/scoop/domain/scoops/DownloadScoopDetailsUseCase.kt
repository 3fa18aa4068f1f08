/*
 * Fetches a single scoop by id through the repository, subscribing on the IO scheduler so the
 * lookup runs off the caller's thread.
 */
package com.zaldetec.scoop.domain.scoops

import com.zaldetec.scoop.domain.scoops.models.SearchScoop

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DownloadScoopDetailsUseCase @Inject constructor(private val scoopsRepository: ScoopsRepository) {
  operator fun invoke(scoopId: String): Single<SearchScoop> {
    return scoopsRepository.loadScoop(scoopId)
        .subscribeOn(Schedulers.io())

  }
}
