/*
 * Makes MediaFileFragment injectable through Dagger's Android support. The module declares a
 * subcomponent for the fragment and binds its factory into a map keyed by the fragment's class, so
 * a DispatchingAndroidInjector can look the factory up at injection time.
 */
package com.zaldetec.scoop.presentation.gallery;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = GalleryItemBuilder_MediaFileFragment.MediaFileFragmentSubcomponent.class
)
public abstract class GalleryItemBuilder_MediaFileFragment {
  /**
   * The private constructor keeps this annotation-only module from being instantiated.
   */
  private GalleryItemBuilder_MediaFileFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MediaFileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaFileFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MediaFileFragmentSubcomponent extends AndroidInjector<MediaFileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaFileFragment> {}
  }
}
