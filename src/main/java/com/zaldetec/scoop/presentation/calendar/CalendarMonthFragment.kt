/*
 * Shows a month calendar whose days are marked from a list of DayScoops and, below it, the scoops
 * of the selected day. Once the view exists, the calendar is set to today and sized, and then the
 * fragment observes a CalendarViewModel that is shared through the activity. Each ShowCalendar
 * state redraws the day decorators and reinstalls the date listener over that state's list. The
 * today event jumps back to today and reuses the current state. Every selection ends in
 * showDayScoops, which switches between the list and the empty text and hands the matching day to
 * the adapter.
 */
package com.zaldetec.scoop.presentation.calendar

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.transition.TransitionManager
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.calendar.DayScoops
import com.zaldetec.scoop.presentation.calendar.calendardecorators.EventsDayDecorator
import com.zaldetec.scoop.presentation.calendar.calendardecorators.TodayDayDecorator
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_calendar_month.*
import org.threeten.bp.LocalDate
import javax.inject.Inject

class CalendarMonthFragment : DaggerFragment() {
    // region Injection

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in initViewModel, so reading it before onActivityCreated throws.
     */
    private lateinit var viewModel: CalendarViewModel

    @Inject
    lateinit var eventFormatter: EventTextFormatter

    @Inject
    lateinit var calendarNavigator: CalendarNavigator

    // endregion

    private val eventsAdapter by lazy { CalendarEventsAdapter(eventFormatter) { calendarNavigator.navigateToScoopDetails(requireContext(), it.id) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_month, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The calendar is set up before observing, so selectedDate is already today when the first
        // ShowCalendar state reads it.
        initCalendar()
        initViewModel()

        eventList.adapter = eventsAdapter
        eventList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    /**
     * Tile width comes from the display width, so it is recomputed when the configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupCalendarWidth()
    }

    private fun initCalendar() {
        calendarView.currentDate = CalendarDay.today()
        calendarView.selectedDate = CalendarDay.today()
        setupCalendarWidth()
    }

    private fun setupCalendarWidth() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        // Tiles are one eighth of the display width, so a 1080 px wide display gives 135 px tiles.
        calendarView.setTileWidth(width / 8)
    }

    private fun initViewModel() {
        // Scoped to the activity, so fragments of the same activity get the same ViewModel
        // instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CalendarViewModel::class.java)

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            when (viewState) {
                is CalendarViewModel.CalendarViewState.ShowCalendar -> showCalendarWithEvents(viewState.dayScoops)
                is CalendarViewModel.CalendarViewState.ShowTimeline -> {}
            }
        })

        viewModel.todayClickedEvent.observe(viewLifecycleOwner, Observer {
            // Runs only when consume() returns non-null.
            it?.consume()?.let {
                calendarView.currentDate = CalendarDay.today()
                calendarView.selectedDate = CalendarDay.today()

                val state = viewModel.viewState.value
                // Reuses the latest ShowCalendar list; with any other state or none, only the
                // calendar date moves.
                if (state is CalendarViewModel.CalendarViewState.ShowCalendar) {
                    showDayScoops(state.dayScoops, calendarView.selectedDate?.date)
                }
            }
        })
    }

    private fun addTodayDecorator() {
        val eventDotColor = ContextCompat.getColor(requireContext(), R.color.calendar_orange)
        calendarView.addDecorator(TodayDayDecorator(eventDotColor, CalendarDay.today()))
    }

    private fun showCalendarWithEvents(dayScoops: List<DayScoops>) {
        // clear the decorators of the previous state
        calendarView.removeDecorators()

        // Each DayScoops gets its own grey dot decorator, and today's orange decorator is added
        // after them.
        val eventDotColor = ContextCompat.getColor(requireContext(), R.color.ios_grey)
        dayScoops.forEach {
            calendarView.addDecorator(EventsDayDecorator(it, eventDotColor))
        }
        addTodayDecorator()

        // initialize the day displayed with the currently selected day
        calendarView.selectedDate?.let { showDayScoops(dayScoops, it.date) }

        // The listener is replaced on each state, so a tap always looks up the newest list.
        calendarView.setOnDateChangedListener { _, date, selected ->
            showDayScoops(dayScoops, date.date)
        }
    }

    private fun showDayScoops(dayScoops: List<DayScoops>, date: LocalDate?) {
        // A null date, or a day with no entry, yields null, which shows the empty text and passes
        // null to the adapter.
        val dayScoops = dayScoops.firstOrNull { it.day == date }

        // Animates the visibility swap below.
        TransitionManager.beginDelayedTransition(monthRoot)

        eventList.visibility = if (dayScoops != null) View.VISIBLE else View.GONE
        emptyText.visibility = if (dayScoops != null) View.GONE else View.VISIBLE

        eventsAdapter.setDayScoops(dayScoops)
    }

}
