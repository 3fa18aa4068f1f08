/*
 * Populates a CalendarTimelineFragment's injectable fields. injectMembers first sets the android
 * injector owned by the DaggerFragment base, then assigns the DateTimeInterpreter, the
 * EventTextFormatter, the CalendarNavigator, the view model factory and the GmtZoneFormatter, in
 * that order, each fetched from its provider when the call runs. The public static setters assign
 * the fields directly, so each of those fields in CalendarTimelineFragment must be non-private,
 * and a caller can use one setter alone to replace a single dependency.
 */
package com.zaldetec.scoop.presentation.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.alamkanak.weekview.DateTimeInterpreter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CalendarTimelineFragment_MembersInjector implements MembersInjector<CalendarTimelineFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DateTimeInterpreter> weekDayDateFormatterProvider;

  private final Provider<EventTextFormatter> eventTextFormatterProvider;

  private final Provider<CalendarNavigator> calendarNavigatorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<GmtZoneFormatter> gmtZoneFormatterProvider;

  /**
   * All six provider types are distinct, so passing them in the wrong order to this constructor or
   * to create() fails to compile instead of injecting the wrong object.
   */
  public CalendarTimelineFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DateTimeInterpreter> weekDayDateFormatterProvider,
      Provider<EventTextFormatter> eventTextFormatterProvider,
      Provider<CalendarNavigator> calendarNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<GmtZoneFormatter> gmtZoneFormatterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.weekDayDateFormatterProvider = weekDayDateFormatterProvider;
    this.eventTextFormatterProvider = eventTextFormatterProvider;
    this.calendarNavigatorProvider = calendarNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.gmtZoneFormatterProvider = gmtZoneFormatterProvider;
  }

  public static MembersInjector<CalendarTimelineFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DateTimeInterpreter> weekDayDateFormatterProvider,
      Provider<EventTextFormatter> eventTextFormatterProvider,
      Provider<CalendarNavigator> calendarNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<GmtZoneFormatter> gmtZoneFormatterProvider) {
    return new CalendarTimelineFragment_MembersInjector(
        androidInjectorProvider,
        weekDayDateFormatterProvider,
        eventTextFormatterProvider,
        calendarNavigatorProvider,
        viewModelFactoryProvider,
        gmtZoneFormatterProvider);
  }

  /**
   * Order of writes: the DaggerFragment injector first, then the five own fields in constructor
   * order. Each provider is queried anew on every call, so a second injection may assign different
   * objects if the providers hand out new ones.
   */
  @Override
  public void injectMembers(CalendarTimelineFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectWeekDayDateFormatter(instance, weekDayDateFormatterProvider.get());
    injectEventTextFormatter(instance, eventTextFormatterProvider.get());
    injectCalendarNavigator(instance, calendarNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGmtZoneFormatter(instance, gmtZoneFormatterProvider.get());
  }

  /**
   * Writes straight into the field, so a null argument is stored as is and nothing is validated.
   */
  public static void injectWeekDayDateFormatter(
      CalendarTimelineFragment instance, DateTimeInterpreter weekDayDateFormatter) {
    instance.weekDayDateFormatter = weekDayDateFormatter;
  }

  public static void injectEventTextFormatter(
      CalendarTimelineFragment instance, EventTextFormatter eventTextFormatter) {
    instance.eventTextFormatter = eventTextFormatter;
  }

  public static void injectCalendarNavigator(
      CalendarTimelineFragment instance, CalendarNavigator calendarNavigator) {
    instance.calendarNavigator = calendarNavigator;
  }

  public static void injectViewModelFactory(
      CalendarTimelineFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like the other setters, this can be used on its own to swap this single dependency, for
   * example with a test double, without rerunning injectMembers.
   */
  public static void injectGmtZoneFormatter(
      CalendarTimelineFragment instance, GmtZoneFormatter gmtZoneFormatter) {
    instance.gmtZoneFormatter = gmtZoneFormatter;
  }
}
