/*
 * Registers CrewListFragment with dagger.android: its subcomponent Factory is bound into the map
 * under CrewListFragment.class, the key a lookup for that fragment uses.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.fragments.CrewListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.class})
public abstract class LegacyBindModule_CrewFragment {

  private LegacyBindModule_CrewFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CrewListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CrewListFragmentSubcomponent.Factory factory);

  // Declares no members beyond AndroidInjector, so injection covers only what AndroidInjector's
  // inject method provides for the fragment.
  @Subcomponent
  public interface CrewListFragmentSubcomponent extends AndroidInjector<CrewListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CrewListFragment> {

    }
  }
}
