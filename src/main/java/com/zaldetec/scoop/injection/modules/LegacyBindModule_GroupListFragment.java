/*
 * Lets dagger.android inject GroupListFragment: the subcomponent named in the module annotation
 * does the injecting, and its Factory is entered in the class-keyed map.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.fragments.GroupListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.class})
public abstract class LegacyBindModule_GroupListFragment {

  private LegacyBindModule_GroupListFragment() {}

  // Abstract with @Binds, so no implementation exists; the mapping is made when the graph is
  // built.
  @Binds
  @IntoMap
  @ClassKey(GroupListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GroupListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface GroupListFragmentSubcomponent extends AndroidInjector<GroupListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupListFragment> {

    }
  }
}
