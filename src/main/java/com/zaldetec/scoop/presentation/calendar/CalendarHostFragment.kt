/*
 * Hosts the calendar screen. It shares an activity-scoped CalendarViewModel, swaps a month or
 * timeline child fragment into fragmentContainer as the view state changes, keeps the month and
 * week toolbar toggles in step with that state, and shows the current filter. Toolbar clicks and
 * the filter dialog's result go to the ViewModel, whose LiveData then drives the rendering here.
 * onCreateOptionsMenu reads viewModel, which is only assigned in initViewModel.
 */
package com.zaldetec.scoop.presentation.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Slide

import com.zaldetec.scoop.R
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel.CalendarFilterState
import com.zaldetec.scoop.presentation.calendar.CalendarViewModel.CalendarViewState
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.filters.FILTER_REQUEST_CODE

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class CalendarHostFragment : DaggerFragment() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var dialogManager: DialogManager

  /**
   * Kept so that view-state changes can update the toggle selection. It is null until the options
   * menu has been created, which is why showTimelineView and showCalendarMonthView use safe calls.
   */
  private var menu: Menu? = null
  private lateinit var viewModel: CalendarViewModel

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A Slide with no edge given slides the fragment in from the bottom.
    enterTransition = Slide()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_calendar_host, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setHasOptionsMenu(true)
    initViewModel()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_scoops_calendar, menu)

    val monthView = menu.findItem(R.id.actionMonthView)
    val weekView = menu.findItem(R.id.actionWeekView)

    // The initial selection comes from the current state value; if that is still null, neither
    // toggle is selected until the observer runs.
    monthView.actionView.isSelected = viewModel.viewState.value is CalendarViewState.ShowCalendar
    weekView.actionView.isSelected = viewModel.viewState.value is CalendarViewState.ShowTimeline

    monthView.actionView.setOnClickListener {
      viewModel.monthViewSelected()
    }

    weekView.actionView.setOnClickListener {
      viewModel.weekViewSelected()
    }

    menu.findItem(R.id.actionTodayView).actionView.setOnClickListener {
      viewModel.todayClicked()
    }

    this.menu = menu
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      val selectedFilterId = data?.getStringExtra("scoop_filter_id")

      // A missing extra and the "all_scoops" id both mean no filter, and both are passed on as
      // null.
      if (selectedFilterId == null || selectedFilterId == "all_scoops") {
        viewModel.filterSelected(null)
      } else {
        viewModel.filterSelected(selectedFilterId)
      }
    } else {
      // Results with other request codes, and cancelled filter results, get the default handling.
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun initViewModel() {
    // The provider is scoped to the activity, so any fragment that asks the activity's provider
    // for CalendarViewModel gets this same instance and its state.
    viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
      .get(CalendarViewModel::class.java)

    // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and avoids
    // stacking duplicate observers when the view is recreated.
    viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
      when (viewState) {
        is CalendarViewState.ShowCalendar -> showCalendarMonthView()
        is CalendarViewState.ShowTimeline -> showTimelineView()
      }
    })

    viewModel.filterState.observe(viewLifecycleOwner, Observer { filterState ->
      when (filterState) {
        CalendarFilterState.NoFilterSelected -> renderNoFilterSelected()
        is CalendarFilterState.FilterSelected -> renderFilterSelected(filterState)
      }
    })
  }

  private fun renderFilterSelected(filterState: CalendarFilterState.FilterSelected) {
    requireView().findViewById<TextView>(R.id.filterText).text = filterState.scoopFilter.name
    // The click handler is set again on each filter change, so the dialog opens with the filter
    // currently shown.
    requireView().findViewById<ConstraintLayout>(R.id.filterContainer).setOnClickListener {
      dialogManager.showFilterSelectionDialog(this, filterState.scoopFilter)
    }
  }

  private fun renderNoFilterSelected() {
    requireView().findViewById<TextView>(R.id.filterText).setText(R.string.all_scoops)
    requireView().findViewById<ConstraintLayout>(R.id.filterContainer).setOnClickListener {
      // With no filter, the dialog is opened without a current selection.
      dialogManager.showFilterSelectionDialog(this)
    }
  }

  private fun showTimelineView() {
    menu?.findItem(R.id.actionMonthView)?.actionView?.isSelected = false
    menu?.findItem(R.id.actionWeekView)?.actionView?.isSelected = true
    changeViewTo(TIMELINE_CALENDAR_VIEW) { CalendarTimelineFragment() }
  }

  private fun showCalendarMonthView() {
    menu?.findItem(R.id.actionMonthView)?.actionView?.isSelected = true
    menu?.findItem(R.id.actionWeekView)?.actionView?.isSelected = false
    changeViewTo(MONTH_CALENDAR_VIEW) { CalendarMonthFragment() }
  }

  private fun changeViewTo(viewTag: String, creator: () -> Fragment) {
    // A fragment the child manager still holds under this tag, for example one kept by the back
    // stack, is reused; only otherwise does creator build a new one.
    val viewFragment = childFragmentManager.findFragmentByTag(viewTag) ?: creator.invoke()

    // Each switch is added to the back stack under its tag, so pressing Back reverses the last
    // replace and shows the previous view again.
    childFragmentManager.beginTransaction()
      .replace(R.id.fragmentContainer, viewFragment, viewTag)
      .addToBackStack(viewTag)
      .commit()
  }

}

/**
 * These tags are used both to find an existing child fragment and to name its back-stack entry.
 */
private const val MONTH_CALENDAR_VIEW = "CalendarHostFragment.MonthView"
private const val TIMELINE_CALENDAR_VIEW = "CalendarHostFragment.Timeline"
