/*
 * Registers a subcomponent that injects ScoopListFragment and puts that subcomponent's factory
 * into the Android-injector map under the fragment's class.
 */
package com.zaldetec.scoop.presentation.scooplist;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ScoopListBuilder_ScoopListFragment$app_release.ScoopListFragmentSubcomponent.class
)
public abstract class ScoopListBuilder_ScoopListFragment$app_release {
  /**
   * The class only carries annotations, so the private constructor keeps it from being
   * instantiated.
   */
  private ScoopListBuilder_ScoopListFragment$app_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(ScoopListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ScoopListFragmentSubcomponent extends AndroidInjector<ScoopListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScoopListFragment> {
    }
  }
}
