/*
 * Shows the events of one DayScoops in a RecyclerView. It inflates item_calendar_scoop rows and
 * binds each with the shared formatter and click listener, and setDayScoops replaces the whole
 * list at once.
 */
package com.zaldetec.scoop.presentation.calendar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.calendar.CalendarScoop
import com.zaldetec.scoop.domain.calendar.DayScoops

class CalendarEventsAdapter(
  private val eventTextFormatter: EventTextFormatter,
  private val eventClickListener: (CalendarScoop) -> Unit
) : RecyclerView.Adapter<CalendarEventViewHolder>() {

  /**
   * Null means no day is loaded; getItemCount then returns 0, so no row is bound.
   */
  private var dayScoops: DayScoops? = null

  override fun getItemCount(): Int {
    return dayScoops?.scoops?.size ?: 0
  }

  override fun onBindViewHolder(holder: CalendarEventViewHolder, index: Int) {
    dayScoops?.let { holder.bind(it.scoops[index], eventClickListener) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventViewHolder {
    return CalendarEventViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_scoop, parent, false),
      eventTextFormatter
    )
  }

  fun setDayScoops(dayScoops: DayScoops?) {
    this.dayScoops = dayScoops
    // Full refresh with no diffing: every visible row is rebound, even when only one event
    // changed.
    notifyDataSetChanged()
  }

}
