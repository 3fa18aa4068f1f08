/*
 * Streams locally stored scoops, either unfiltered or narrowed by a saved filter, then sorts each
 * emission and attaches freshly computed labels. The chain runs on the IO scheduler. Because the
 * source is an Observable, every new local list is sorted and labelled again.
 */
package com.zaldetec.scoop.domain.scoops

import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.filters.SortScoopsUseCase
import com.zaldetec.scoop.domain.scoops.models.SearchScoop

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LoadLocalScoopsUseCase @Inject constructor(
    private val scoopsRepository: ScoopsRepository,
    private val generateLabelsForScoop: GenerateLabelsForScoopUseCase,
    private val filtersRepository: FiltersRepository,
    private val sortScoopsUseCase: SortScoopsUseCase
) {
  operator fun invoke(
      filterId: String? = null,
      sortOption: SortOption
  ): Observable<List<SearchScoop>> {
    return if (isFilterForAll(filterId)) {
      scoopsRepository.localScoopsWithFilter()
    } else {
      filtersRepository.filterFrom(filterId!!).flatMap {
        scoopsRepository.localScoopsWithFilter(it)
      }
    }.flatMapSingle {
      sortScoopsUseCase.invoke(it, sortOption)
    }.map {
      it.map { scoop -> scoop.copy(labels = generateLabelsForScoop(scoop)) }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * A null id and the id all_scoops both mean no filter, so the repository is asked without one.
   */
  private fun isFilterForAll(filterId: String?) =
    filterId == null || filterId == "all_scoops"
}
