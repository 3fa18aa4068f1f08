package com.zaldetec.scoop.presentation.calendar;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is declared, so that Dagger can construct a component, that implements
 * {@link AndroidInjector} (declared below).
 * This type will be used to create an instance of {@link CalendarMonthFragmentSubcomponent} at
 * runtime.
 */
@dagger.Module(subcomponents = CalendarBuilder_CalendarMonthFragment.CalendarMonthFragmentSubcomponent.class)
public abstract class CalendarBuilder_CalendarMonthFragment {
  /**
   * The module is never instantiated; Dagger only reads its annotations. Its map entry is keyed by
   * CalendarMonthFragment.class. A second binding with that same class key in the same map makes
   * the graph fail to build.
   */
  private CalendarBuilder_CalendarMonthFragment() {}

  /**
   * Binds the factory of {@code CalendarMonthFragmentSubcomponent} into the injector factory map,
   * keyed by {@link CalendarMonthFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(CalendarMonthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          CalendarMonthFragmentSubcomponent.Factory builder);

  /** Subcomponent that injects {@link CalendarMonthFragment}. */
  @Subcomponent
  public interface CalendarMonthFragmentSubcomponent extends AndroidInjector<CalendarMonthFragment> {

    /** This lets Dagger know how to return an instance of {@code CalendarMonthFragmentSubcomponent} */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarMonthFragment> {
    }
  }
}
