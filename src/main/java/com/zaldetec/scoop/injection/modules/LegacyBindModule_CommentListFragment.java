/*
 * Makes CommentListFragment injectable through dagger.android by placing its subcomponent Factory
 * in the class-keyed map; the subcomponent listed in the module annotation is what performs the
 * injection.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.fragments.CommentListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.class})
public abstract class LegacyBindModule_CommentListFragment {

  // Private constructor: the module is abstract, and only its annotations are used.
  private LegacyBindModule_CommentListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CommentListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommentListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface CommentListFragmentSubcomponent extends AndroidInjector<CommentListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentListFragment> {

    }
  }
}
