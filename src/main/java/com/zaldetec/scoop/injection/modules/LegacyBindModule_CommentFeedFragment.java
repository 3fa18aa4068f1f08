/*
 * Binds the CommentFeedFragment subcomponent Factory into the injector map keyed by class, so when
 * the fragment requests injection, dagger.android looks up its class, builds this subcomponent and
 * injects its members.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.fragments.CommentFeedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.class})
public abstract class LegacyBindModule_CommentFeedFragment {

  private LegacyBindModule_CommentFeedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CommentFeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommentFeedFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface CommentFeedFragmentSubcomponent extends AndroidInjector<CommentFeedFragment> {

    /**
     * Empty body: the Factory's create(instance) comes from AndroidInjector.Factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentFeedFragment> {

    }
  }
}
