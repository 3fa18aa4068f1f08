/*
 * Searches scoops for a phrase and returns the combined list as a status object. Online it
 * searches the server page by page, and offline it searches the local store. The public call
 * optionally resolves a saved filter, then checks connectivity. Each branch writes the phrase and
 * sort into a filter, labels each scoop, and appends the results to the list the caller already
 * holds.
 */
package com.zaldetec.scoop.domain.scoops

import com.zaldetec.scoop.domain.NetworkConnectionStateService
import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.scoops.models.ScoopListLocal
import com.zaldetec.scoop.domain.scoops.models.ScoopListNetworkLoaded
import com.zaldetec.scoop.domain.scoops.models.ScoopListStatus
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.models.ScoopFilter

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

private const val ITEMS_PER_PAGE = 20

class SearchForScoopsUseCase @Inject constructor(
    private val generateLabelsForScoop: GenerateLabelsForScoopUseCase,
    private val scoopsRepository: ScoopsRepository,
    private val networkConnectionStateService: NetworkConnectionStateService,
    private val filtersRepository: FiltersRepository
) {
  operator fun invoke(
      actualList: List<SearchScoop>,
      searchPhrase: String,
      page: Int,
      filterId: String? = null,
      sortOption: SortOption
  ): Observable<ScoopListStatus> {
    // On any error the whole chain, including the filter lookup and the connection check, is
    // subscribed once more before the error reaches the caller.
    return if (filterId == null) {
      searchWithNetworkCheck(page, searchPhrase, actualList, null, sortOption)
    } else {
      filtersRepository.filterFrom(filterId)
          .flatMap { filter ->
            searchWithNetworkCheck(page, searchPhrase, actualList, filter, sortOption)
          }
    }.retry(1L)
        .subscribeOn(Schedulers.io())
  }

  // Searches on the server when online, otherwise in the local store.
  private fun searchWithNetworkCheck(
      page: Int,
      searchPhrase: String,
      actualList: List<SearchScoop>,
      filter: ScoopFilter?,
      sortOption: SortOption
  ): Observable<ScoopListStatus> =
    networkConnectionStateService.isUserConnected()
        .flatMapObservable {
          if (it) {
            searchScoopsOnServer(page, filter, searchPhrase, sortOption, actualList)
          } else {
            searchScoops(filter, searchPhrase, sortOption, actualList)
          }
        }

  private fun searchScoops(
      filter: ScoopFilter?,
      searchPhrase: String,
      sortOption: SortOption,
      actualList: List<SearchScoop>
  ): Observable<ScoopListLocal> {
    // The filter from the repository is changed in place, and a default filter is used when none
    // is given. An empty phrase keeps whatever search text the filter already had.
    return (filter ?: ScoopFilter()).run {
      searchText = if (searchPhrase.isEmpty()) searchText else searchPhrase
      sortBy = sortOption.name.toLowerCase()
      // The local store gets no page, so all its matches are appended to actualList at once.
      scoopsRepository.localScoopsWithFilter(this)
          .map(this@SearchForScoopsUseCase::setupLabelsToScoops)
          .map { ScoopListLocal(actualList + it) }
    }
  }

  private fun searchScoopsOnServer(
      page: Int,
      filter: ScoopFilter?,
      searchPhrase: String,
      sortOption: SortOption,
      actualList: List<SearchScoop>
  ): Observable<ScoopListNetworkLoaded> {
    return (filter ?: ScoopFilter()).run {
      searchText = if (searchPhrase.isEmpty()) searchText else searchPhrase
      sortBy = sortOption.name.toLowerCase()
      scoopsRepository.listRemoteScoopsByFilter(
          page,
          ITEMS_PER_PAGE,
          this,
          sortOption
      )
    }
        .map { downloadedStatus ->
          downloadedStatus.copy(scoopList = setupLabelsToScoops(downloadedStatus.scoopList))
        }
        .map {
          // A refreshed result replaces the list. Otherwise the new page is appended, so with 20
          // items held and a second page of 20, the caller gets 40.
          if (!it.isRefreshed)
            it.copy(scoopList = actualList + it.scoopList)
          else it
        }
  }

  private fun setupLabelsToScoops(scoops: List<SearchScoop>) = scoops.map { it.copy(labels = generateLabelsForScoop(it)) }
}
