/*
 * Dagger module for the calendar screen. It generates injectors for the month, timeline and host
 * fragments, and supplies WeekDateFormatter wherever a DateTimeInterpreter is requested. It also
 * registers CalendarViewModel in the ViewModel map under its class key.
 */
package com.zaldetec.scoop.presentation.calendar

import androidx.lifecycle.ViewModel

import com.alamkanak.weekview.DateTimeInterpreter
import com.zaldetec.scoop.injection.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class CalendarBuilder {

  @ContributesAndroidInjector
  abstract fun calendarMonthFragment(): CalendarMonthFragment

  @ContributesAndroidInjector
  abstract fun calendarTimelineFragment(): CalendarTimelineFragment

  @ContributesAndroidInjector
  abstract fun calendarHostFragment(): CalendarHostFragment

  @Binds
  abstract fun bindWeekViewTimeFormatter(formatter: WeekDateFormatter): DateTimeInterpreter

  @Binds
  @IntoMap
  @ViewModelKey(CalendarViewModel::class)
  abstract fun bindCalendarViewModel(vm: CalendarViewModel): ViewModel
}
