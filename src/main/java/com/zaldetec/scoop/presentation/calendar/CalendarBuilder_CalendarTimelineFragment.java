package com.zaldetec.scoop.presentation.calendar;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is declared, so that Dagger can construct a component, that implements
 * {@link AndroidInjector} (declared below).
 * This type will be used to create an instance of {@code CalendarTimelineFragmentSubcomponent} at
 * runtime.
 */
@dagger.Module(subcomponents = CalendarBuilder_CalendarTimelineFragment.CalendarTimelineFragmentSubcomponent.class)
public abstract class CalendarBuilder_CalendarTimelineFragment {
  /**
   * The module is never instantiated; Dagger only reads its annotations. Its map entry is keyed by
   * CalendarTimelineFragment.class. A second binding with that same class key in the same map
   * makes the graph fail to build.
   */
  private CalendarBuilder_CalendarTimelineFragment() {}

  /**
   * Binds the factory of {@code CalendarTimelineFragmentSubcomponent} into the injector factory
   * map, keyed by {@link CalendarTimelineFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(CalendarTimelineFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          CalendarTimelineFragmentSubcomponent.Factory builder);

  /** Subcomponent that injects {@link CalendarTimelineFragment}. */
  @Subcomponent
  public interface CalendarTimelineFragmentSubcomponent extends AndroidInjector<CalendarTimelineFragment> {

    /** This lets Dagger know how to return an instance of {@code CalendarTimelineFragmentSubcomponent} */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarTimelineFragment> {
    }
  }
}
