/*
 * Renders one calendar event row: a date label, the event text produced by the injected
 * EventTextFormatter, a click handler, and a colour scheme chosen by whether the event is
 * archived. formatDateRange builds the label through DateUtils, with times for same-day events and
 * dates otherwise.
 */
package com.zaldetec.scoop.presentation.calendar

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.calendar.CalendarScoop
import com.zaldetec.scoop.extensions.millis

import kotlinx.android.synthetic.main.item_calendar_scoop.view.*

class CalendarEventViewHolder(
  view: View,
  private val eventTextFormatter: EventTextFormatter
) : RecyclerView.ViewHolder(view) {

  fun bind(
    calendarScoop: CalendarScoop,
    eventClickListener: (CalendarScoop) -> Unit
  ) {
    with(itemView) {
      dateView.text = formatDateRange(calendarScoop)

      // SPANNABLE makes the TextView store the formatter's output as a Spannable, so styling in
      // that output is kept.
      contentText.setText(
        eventTextFormatter.formatEvent(calendarScoop),
        TextView.BufferType.SPANNABLE
      )

      // The listener captures this row's event, so it is set again on every bind; a recycled row
      // would otherwise report the event it showed before.
      itemView.setOnClickListener { eventClickListener(calendarScoop) }

      // All three backgrounds are set in both branches, so a recycled row never keeps the colours
      // of the item it showed before.
      if (calendarScoop.isArchived) {
        leftIndicator.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.completion_label_green))
        middleBackground.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.mid_archived_event))
        endBackground.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.progress_color))
      } else {
        leftIndicator.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.theme_blue))
        middleBackground.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.light_teal))
        endBackground.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.trans_teal))
      }
    }
  }

  // Events within a single day show their time range; longer events use the default date format.
  private fun formatDateRange(calendarScoop: CalendarScoop): CharSequence {
    // Only the local dates are compared, so an event from 09:00 to 17:00 on one day takes the time
    // branch, while one from 22:00 to 01:00 the next day does not.
    return if (calendarScoop.startDate.toLocalDate() == calendarScoop.endDate.toLocalDate()) {
      DateUtils.formatDateRange(
        itemView.context,
        calendarScoop.startDate.millis,
        calendarScoop.endDate.millis,
        DateUtils.FORMAT_SHOW_TIME
      )
    } else {
      DateUtils.formatDateRange(
        itemView.context,
        calendarScoop.startDate.millis,
        calendarScoop.endDate.millis,
        0
      )
    }
  }
}
