/*
 * ViewModel for a scoop list screen. It exposes LiveData for the list's view state, the sort
 * option, the selected filter, one-shot requests to open a scoop's details, and a details-download
 * indicator. Every list reload ends in the private search, which sends the current list, phrase,
 * page, filterId and sort option to SearchForScoopsUseCase and turns the result into a view state
 * on the main thread. Each kind of async work keeps its own Disposable, which is disposed before
 * it is replaced and again in onCleared. Because search reads filterId and sortState, callers must
 * set both before searching.
 */
package com.zaldetec.scoop.presentation.scooplist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException
import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase
import com.zaldetec.scoop.domain.scoops.RemoveScoopUseCase
import com.zaldetec.scoop.domain.scoops.SearchForScoopsUseCase
import com.zaldetec.scoop.domain.scoops.models.ScoopListLocal
import com.zaldetec.scoop.domain.scoops.models.ScoopListNetworkLoaded
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.extensions.isInProgress
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.util.Event
import com.zaldetec.scoop.util.Preferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class ScoopListViewModel @Inject constructor(
    private val searchForScoops: SearchForScoopsUseCase,
    private val filtersRepository: FiltersRepository,
    private val downloadScoopDetails: DownloadScoopDetailsUseCase,
    private val removeScoop: RemoveScoopUseCase
) : ViewModel() {
    /**
     * One slot per operation kind. Disposing the old subscription before assigning a new one means
     * a stale response can no longer overwrite the state.
     */
    private var allLocalScoopsDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var sortDisposable: Disposable? = null
    private var filterDisposable: Disposable? = null
    private var detailsDisposable: Disposable? = null
    private var removeDisposable: Disposable? = null

    /**
     * The filter applied to every search, where null means unfiltered. Only filterSelected writes
     * it.
     */
    private var filterId: String? = null

    private val mutableViewState = MutableLiveData<ScoopListViewState>()
    val viewState: LiveData<ScoopListViewState> = mutableViewState

    private val mutableSortState = MutableLiveData<SortOption>()
    val sortState: LiveData<SortOption> = mutableSortState

    private val mutableFilterState = MutableLiveData<ScoopListFilterState>()
    val filterState: LiveData<ScoopListFilterState> = mutableFilterState

    private val mutableOpenDetailsEvent = MutableLiveData<Event<SearchScoop>>()
    val openDetailsEvent: LiveData<Event<SearchScoop>> = mutableOpenDetailsEvent

    private val mutableScoopDetailsLoadingState = MutableLiveData<ScoopDetailsLoadingState>()
    val scoopDetailsLoadingState: LiveData<ScoopDetailsLoadingState> = mutableScoopDetailsLoadingState

    /**
     * The defaults are set first, so observers see UPDATED_AT and no filter even when a saved
     * filter is about to be applied.
     */
    init {
        mutableSortState.value = SortOption.UPDATED_AT
        mutableFilterState.value = ScoopListFilterState.NoFilterSelected

        val defaultFilter = Preferences.getDefaultScoopFilterId()

        // "all_scoops" means no specific filter was saved as default
        if(defaultFilter.isNullOrEmpty() || Preferences.getDefaultScoopFilterId() == "all_scoops")
            loadDefaultData()
        else {
            // Passing a null sort option keeps the UPDATED_AT default that was just set, and the
            // empty phrase starts an unfiltered-text search.
            filterSelected(Preferences.getDefaultScoopFilterId(), "", null)
        }
    }

    /**
     * Disposes every slot so no callback writes LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        allLocalScoopsDisposable?.dispose()
        searchDisposable?.dispose()
        sortDisposable?.dispose()
        filterDisposable?.dispose()
        detailsDisposable?.dispose()
        removeDisposable?.dispose()
    }

    fun loadDefaultData() {
        mutableViewState.value = ScoopListViewState.Loading
        // Page 1 makes search drop any previous list rather than carry it over.
        search("", 1)
    }

    fun setSortOption(sortOption: SortOption, searchText: String) {
                    // The sort option must be stored before searchFor, because search reads
                    // sortState.value when it builds the request.
                    mutableSortState.value = sortOption
                    searchFor(searchText)
    }

    /**
     * Cancels pending search and filter work so only this phrase's result reaches the view, then
     * shows Loading and restarts at page 1.
     */
    fun searchFor(phrase: String) {
        searchDisposable?.dispose()
        filterDisposable?.dispose()
        sortDisposable?.dispose()

        mutableViewState.value = ScoopListViewState.Loading
        search(phrase,1)
    }

    /**
     * Loading is not set here, so the current list stays visible. For page 2 and up, search passes
     * that list on as previousList.
     */
    fun loadMore(page: Int, phrase: String) {
        searchDisposable?.dispose()
        search(phrase, page)
    }

    fun filterSelected(filterId: String?, phrase: String, filterSortByOption: SortOption?) {
        // Set before search runs, because search reads this field for the request.
        this.filterId = filterId
        filterDisposable?.dispose()
        filterSortByOption?.let {
            mutableSortState.value = it
        }

        if (filterId == null) {
            mutableFilterState.value = ScoopListFilterState.NoFilterSelected
        } else {
            // Only the first emission is used. If the stream fails or ends empty, the error is
            // logged and filterState keeps its previous value. This lookup runs alongside the
            // search below.
            filterDisposable = filtersRepository.filterFrom(filterId)
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filter ->
                        mutableFilterState.value = ScoopListFilterState.FilterSelected(filter)
                    }, { error ->
                        Timber.e(error)
                    }
                    )
        }
        // With no filter, the phrase argument is ignored and an empty-phrase default load runs.
        if (filterId == null) loadDefaultData()
        else {
            mutableViewState.value = ScoopListViewState.Loading
            search(phrase,1)
        }
    }

    fun scoopClicked(scoopId: String) {
        // A newer click cancels the earlier download, so only the last clicked scoop opens.
        detailsDisposable?.dispose()
        mutableScoopDetailsLoadingState.value = ScoopDetailsLoadingState.Downloading

        detailsDisposable = downloadScoopDetails(scoopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ scoop ->
                    mutableScoopDetailsLoadingState.value = ScoopDetailsLoadingState.Idle
                    mutableOpenDetailsEvent.value = Event(scoop)
                }, { error ->
                    mutableScoopDetailsLoadingState.value = ScoopDetailsLoadingState.Idle
                    Timber.e(error)
                })
    }

    fun deleteScoop(scoop: SearchScoop) {
        // Taps are ignored while removeDisposable.isInProgress reports a removal still running.
        if (removeDisposable.isInProgress) return

        // The base list comes from the state on screen. States without a list give an empty list.
        val list = when (val state = viewState.value) {
            is ScoopListViewState.ShowAllScoops -> state.list
            is ScoopListViewState.ShowLocalScoops -> state.list
            else                                  -> emptyList()
        }

        removeDisposable = removeScoop(scoop, list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newList ->
                               mutableViewState.value = when (val state = viewState.value) {
                                   is ScoopListViewState.ShowAllScoops -> {
                                       state.copy(list = newList)
                                   }
                                   is ScoopListViewState.ShowLocalScoops -> {
                                       state.copy(list = newList)
                                   }
                                   else -> {
                                       state
                                   }
                               }

                           },
                           { Timber.e(it) }
                          )
    }

    private fun search(searchedPhrase: String, page:Int) {
        // The previous list is kept only when ShowAllScoops is shown and the page is above 1. For
        // example, loadMore(3, "x") over 40 shown items passes those 40 items, while page 1 or any
        // other state passes an empty list.
        val previousList = when (val state = viewState.value) {
            is ScoopListViewState.ShowAllScoops -> when (page){
                1 -> emptyList()
                else -> state.list
            }
            else -> emptyList()

        }
        searchDisposable?.dispose()
        // If the sort state is ever null, UPDATED_AT is used.
        searchDisposable = searchForScoops(previousList, searchedPhrase, page, filterId, sortState.value ?: SortOption.UPDATED_AT)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    val viewState = when {
                        // This check runs first, so an empty or null result becomes Empty whether
                        // it is local or from the network.
                        list.scoopList.isNullOrEmpty() -> ScoopListViewState.Empty
                        // Local results are treated as complete and offline, with the count taken
                        // from the list size.
                        list is ScoopListLocal -> ScoopListViewState.ShowAllScoops(list = list.scoopList, hasMoreToLoad =  false, allItemsCount = list.scoopList.size, isOnline = false, shouldShowCountIndicator = false)
                        // The count indicator shows only for a phrase or filter search whose
                        // result is not refreshed. For example, phrase "tea" with isRefreshed
                        // false gives true, and an empty phrase with a null filterId gives false.
                        // filterId is read at completion time.
                        list is ScoopListNetworkLoaded -> ScoopListViewState.ShowAllScoops(list = list.scoopList, hasMoreToLoad = list.hasMore, allItemsCount = list.totalItems, isOnline = true, shouldShowCountIndicator = (searchedPhrase.isNotEmpty() || filterId != null) && !list.isRefreshed)
                        else -> null
                    }
                    // Result types not matched above leave the current view state unchanged.
                    if(viewState != null) mutableViewState.value = viewState
                },
                {
                    // Authorization failures get their own state so the screen can handle them
                    // apart from generic errors.
                    when(it) {
                        is UserNotAuthorizedException -> {
                            mutableViewState.value = ScoopListViewState.AuthError;
                        }
                        else -> {
                            mutableViewState.value = ScoopListViewState.Error
                        }
                    }
                    Timber.e(it)
                })
    }

    sealed class ScoopListViewState {
        object Loading : ScoopListViewState()

        object Empty : ScoopListViewState()

        object Error : ScoopListViewState()

        object AuthError : ScoopListViewState()

        /**
         * allItemsCount is nullable with a null default, but search always supplies it.
         */
        data class ShowAllScoops(
            val list: List<SearchScoop>,
            val hasMoreToLoad: Boolean,
            val isOnline: Boolean,
            val allItemsCount: Int? = null,
            val shouldShowCountIndicator: Boolean
        ) : ScoopListViewState()

        data class ShowLocalScoops(
            val list: List<SearchScoop>
        ) : ScoopListViewState()
    }

    /**
     * FilterSelected carries the resolved ScoopFilter from the repository, not just its id.
     */
    sealed class ScoopListFilterState {
        object NoFilterSelected : ScoopListFilterState()

        data class FilterSelected(val scoopFilter: ScoopFilter) : ScoopListFilterState()
    }

    /**
     * Drives the download indicator shown while scoopClicked fetches a scoop's details.
     */
    sealed class ScoopDetailsLoadingState {
        object Idle : ScoopDetailsLoadingState()

        object Downloading : ScoopDetailsLoadingState()
    }
}
