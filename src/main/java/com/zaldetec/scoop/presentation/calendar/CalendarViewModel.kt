/*
 * Holds the calendar screen's state as LiveData: a view state that carries the day scoops in
 * either timeline or calendar mode, a filter state, and a one-shot today event. On construction it
 * subscribes to the unfiltered day-scoops stream. Each emission arrives on the main thread and
 * goes through postDayScoops, which keeps whichever mode is current. filterSelected replaces both
 * subscriptions, and onCleared disposes them.
 */
package com.zaldetec.scoop.presentation.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.domain.calendar.DayScoops
import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase
import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel.CalendarFilterState.FilterSelected
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel.CalendarFilterState.NoFilterSelected
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel.CalendarViewState.ShowCalendar
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel.CalendarViewState.ShowTimeline
import com.zaldetec.scoop.util.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class CalendarViewModel @Inject constructor(
    private val getDayScoops: GetDayScoopsUseCase,
    private val filtersRepository: FiltersRepository
) : ViewModel() {

    private val publishTodayEvent = MutableLiveData<Event<Unit>>()
    val todayClickedEvent: LiveData<Event<Unit>> = publishTodayEvent
    private val mutableViewState = MutableLiveData<CalendarViewState>()
    val viewState: LiveData<CalendarViewState> = mutableViewState
    private val mutableFilterState = MutableLiveData<CalendarFilterState>()
    val filterState: LiveData<CalendarFilterState> = mutableFilterState

    /**
     * Always holds the live day-scoops subscription. It is set in init and swapped in
     * filterSelected, so it can be non-null without a default.
     */
    private var loadCalendarScoopsDisposable: Disposable
    private var filterDisposable: Disposable? = null

    init {
        // Seeds both states before any data arrives, so the mode switches and postDayScoops always
        // find a value. The screen starts in timeline mode with an empty list.
        mutableViewState.value = ShowTimeline(listOf())
        mutableFilterState.value = NoFilterSelected
        loadCalendarScoopsDisposable = getDayScoops()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postDayScoops(it) }, { Timber.e(it) })
    }

    override fun onCleared() {
        loadCalendarScoopsDisposable.dispose()
        filterDisposable?.dispose()
    }

    /**
     * Does nothing unless the screen is in timeline mode, and it carries the same list over, so no
     * reload happens.
     */
    fun monthViewSelected() {
        (mutableViewState.value as? ShowTimeline)?.let { viewState ->
            mutableViewState.value = ShowCalendar(viewState.dayScoops)
        }
    }

    fun weekViewSelected() {
        (mutableViewState.value as? ShowCalendar)?.let { viewState ->
            mutableViewState.value = ShowTimeline(viewState.dayScoops)
        }
    }

    fun todayClicked() {
        // postValue hands the value to the main thread, so this can be called from any thread.
        publishTodayEvent.postValue(Event(Unit))
    }

    fun filterSelected(filterId: String?) {
        // Both old subscriptions are disposed first, so a late result for the previous filter
        // cannot overwrite the state for the new one.
        loadCalendarScoopsDisposable.dispose()
        filterDisposable?.dispose()
        loadCalendarScoopsDisposable = getDayScoops(filterId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postDayScoops(it) }, { Timber.e(it) })
        // A null id clears the filter state at once. Otherwise the previous filter state stays in
        // place until filterFrom emits on the main thread.
        if (filterId == null) mutableFilterState.value = NoFilterSelected
        else filterDisposable = filtersRepository.filterFrom(filterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableFilterState.value = FilterSelected(it) }, { Timber.e(it) })
    }

    private fun postDayScoops(it: List<DayScoops>) {
        // Keeps the current mode. For example, if calendar mode is showing, a new list is wrapped
        // in ShowCalendar rather than falling back to timeline.
        if (mutableViewState.value is ShowCalendar) mutableViewState.value = ShowCalendar(it)
        else mutableViewState.value = ShowTimeline(it)
    }

    sealed class CalendarViewState {
        data class ShowTimeline(val dayScoops: List<DayScoops>) : CalendarViewState()
        data class ShowCalendar(val dayScoops: List<DayScoops>) : CalendarViewState()
    }

    sealed class CalendarFilterState {
        data class FilterSelected(val scoopFilter: ScoopFilter) : CalendarFilterState()
        object NoFilterSelected : CalendarFilterState()
    }
}
