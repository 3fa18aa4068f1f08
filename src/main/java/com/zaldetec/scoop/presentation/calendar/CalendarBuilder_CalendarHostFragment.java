package com.zaldetec.scoop.presentation.calendar;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is declared, so that Dagger can construct a component, that implements
 * {@link AndroidInjector} (declared below).
 * This type will be used to create an instance of {@code CalendarHostFragmentSubcomponent} at
 * runtime.
 */
@dagger.Module(subcomponents = CalendarBuilder_CalendarHostFragment.CalendarHostFragmentSubcomponent.class)
public abstract class CalendarBuilder_CalendarHostFragment {
  /**
   * The module is never instantiated; Dagger only reads its annotations. Its map entry is keyed by
   * CalendarHostFragment.class. A second binding with that same class key in the same map makes
   * the graph fail to build.
   */
  private CalendarBuilder_CalendarHostFragment() {}

  /**
   * Binds the factory of {@code CalendarHostFragmentSubcomponent} into the injector factory map,
   * keyed by {@link CalendarHostFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(CalendarHostFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          CalendarHostFragmentSubcomponent.Factory builder);

  /** Subcomponent that injects {@link CalendarHostFragment}. */
  @Subcomponent
  public interface CalendarHostFragmentSubcomponent extends AndroidInjector<CalendarHostFragment> {

    /** This lets Dagger know how to return an instance of {@code CalendarHostFragmentSubcomponent} */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarHostFragment> {
    }
  }
}
