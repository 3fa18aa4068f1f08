/*
 * Shows calendar scoops on a week-view timeline and keeps it in step with an activity-scoped
 * CalendarViewModel. The week view is configured first, with injected formatters, a month label
 * that follows scrolling, and a click handler that opens a scoop's details by event id. The view
 * model's ShowTimeline state then installs a month-loading listener built from that state's scoops
 * and asks the view to reload. Today-click events from the view model scroll the timeline back to
 * the current date.
 */
package com.zaldetec.scoop.presentation.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alamkanak.weekview.DateTimeInterpreter
import com.alamkanak.weekview.WeekViewEvent
import com.zaldetec.scoop.R
import com.zaldetec.scoop.extensions.getGregorianCalendar
import com.zaldetec.scoop.extensions.setLoadEventsForMonthListener
import com.zaldetec.scoop.extensions.setOnEventClickListener
import com.zaldetec.scoop.extensions.setOnFirstVisibleDateChangeListener

import dagger.android.support.DaggerFragment

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_calendar_timeline.*

import timber.log.Timber

class CalendarTimelineFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var weekDayDateFormatter: DateTimeInterpreter

    @Inject
    lateinit var gmtZoneFormatter: GmtZoneFormatter

    @Inject
    lateinit var calendarNavigator: CalendarNavigator

    @Inject
    lateinit var eventTextFormatter: EventTextFormatter

    private var visibleDayChangeDisposable: Disposable? = null

    private lateinit var viewModel: CalendarViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_timeline, container, false)
    }

    /**
     * Setup runs before the observers are attached, so the interpreter and listeners are already
     * in place when the first view state arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        weekViewSetup()
        initViewModel()
    }

    override fun onDestroy() {
        visibleDayChangeDisposable?.dispose()
        super.onDestroy()
    }

    private fun weekViewSetup() {
        weekView.dateTimeInterpreter = weekDayDateFormatter
        weekView.textColorPicker = null
        weekView.setOnFirstVisibleDateChangeListener { newFirstVisibleDay ->
            val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            val newDateLabel = dateFormat.format(newFirstVisibleDay.time)
            // The label is reassigned only when the formatted month changes, so scrolling within
            // one month leaves the text untouched.
            if (dateLabel.text.toString() != newDateLabel) {
                Timber.d("Test")
                dateLabel.text = newDateLabel
            }
        }

        weekView.setOnEventClickListener { event ->
            calendarNavigator.navigateToScoopDetails(requireContext(), event.id)
        }

        weekView.sideTitleText = gmtZoneFormatter.getFormattedGmtZone()
        // Opens the timeline scrolled to hour 8 rather than midnight.
        weekView.goToHour(8.0)
    }

    private fun initViewModel() {
        // Using the activity as the owner shares this view model with anything else in the same
        // activity that asks for it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CalendarViewModel::class.java]

        viewModel.viewState.observe(viewLifecycleOwner, Observer { calendarViewState ->
            when (calendarViewState) {
                is CalendarViewModel.CalendarViewState.ShowTimeline -> {
                    // Each ShowTimeline state replaces the listener, so later loads read only the
                    // newest dayScoops. Days are matched on year and monthValue (1 to 12), and a
                    // scoop listed under several days becomes one event, keeping its first
                    // occurrence by id.
                    weekView.setLoadEventsForMonthListener { year, month ->
                        calendarViewState.dayScoops
                            .filter { dayScoops ->
                                (dayScoops.day.year == year) && (dayScoops.day.monthValue == month)
                            }
                            .flatMap { dayScoops -> dayScoops.scoops }
                            .distinctBy { calendarScoop -> calendarScoop.id }
                            .map { calendarScoop ->
                                WeekViewEvent(
                                    calendarScoop.id,
                                    eventTextFormatter.formatEvent(calendarScoop),
                                    calendarScoop.startDate.getGregorianCalendar(),
                                    calendarScoop.endDate.getGregorianCalendar(),
                                    calendarScoop.isArchived
                                )
                            }.toMutableList()
                    }
                    // Forces the week view to call the newly set listener again instead of keeping
                    // events from the previous state.
                    weekView.notifyDataSetChanged()
                }
                is CalendarViewModel.CalendarViewState.ShowCalendar -> {}
            }
        })

        // The jump happens only when consume() returns non-null; a null result skips it.
        viewModel.todayClickedEvent.observe(viewLifecycleOwner, Observer { event ->
            event?.consume()?.let {
                weekView.goToDate(Calendar.getInstance())
            }
        })
    }
}
