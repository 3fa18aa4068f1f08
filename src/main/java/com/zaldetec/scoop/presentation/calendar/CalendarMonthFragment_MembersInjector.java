/*
 * Injects a CalendarMonthFragment after it exists. injectMembers sets the android injector
 * inherited from DaggerFragment, then the view model factory, the event text formatter and the
 * calendar navigator, pulling each from its provider at call time. Every field is written by a
 * public static method. This lets other code set a single field, and it requires those fields in
 * CalendarMonthFragment to be non-private.
 */
package com.zaldetec.scoop.presentation.calendar;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CalendarMonthFragment_MembersInjector implements MembersInjector<CalendarMonthFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventTextFormatter> eventFormatterProvider;

  private final Provider<CalendarNavigator> calendarNavigatorProvider;

  public CalendarMonthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventTextFormatter> eventFormatterProvider,
      Provider<CalendarNavigator> calendarNavigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventFormatterProvider = eventFormatterProvider;
    this.calendarNavigatorProvider = calendarNavigatorProvider;
  }

  /**
   * Provider order here must mirror the constructor. Because all four provider types differ, a
   * swapped argument fails to compile rather than wiring the wrong object.
   */
  public static MembersInjector<CalendarMonthFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventTextFormatter> eventFormatterProvider,
      Provider<CalendarNavigator> calendarNavigatorProvider) {
    return new CalendarMonthFragment_MembersInjector(
        androidInjectorProvider, viewModelFactoryProvider, eventFormatterProvider, calendarNavigatorProvider);
  }

  /**
   * The base DaggerFragment injector is set first, then this fragment's fields in constructor
   * order. Nothing is checked for null, so a provider that yields null leaves that field null.
   */
  @Override
  public void injectMembers(CalendarMonthFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventFormatter(instance, eventFormatterProvider.get());
    injectCalendarNavigator(instance, calendarNavigatorProvider.get());
  }

  public static void injectViewModelFactory(
      CalendarMonthFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventFormatter(
      CalendarMonthFragment instance, EventTextFormatter eventFormatter) {
    instance.eventFormatter = eventFormatter;
  }

  public static void injectCalendarNavigator(
      CalendarMonthFragment instance, CalendarNavigator calendarNavigator) {
    instance.calendarNavigator = calendarNavigator;
  }
}
