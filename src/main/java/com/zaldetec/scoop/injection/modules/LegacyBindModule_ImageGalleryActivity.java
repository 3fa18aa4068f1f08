/*
 * Registers the ImageGalleryActivity subcomponent Factory in the class-keyed map that
 * dagger.android reads to inject activities, so the activity's members are filled by its own
 * subcomponent.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.ImageGalleryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.class})
public abstract class LegacyBindModule_ImageGalleryActivity {

  private LegacyBindModule_ImageGalleryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ImageGalleryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ImageGalleryActivitySubcomponent.Factory factory);

  // Its Factory creates one subcomponent for each activity instance passed to create.
  @Subcomponent
  public interface ImageGalleryActivitySubcomponent extends AndroidInjector<ImageGalleryActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageGalleryActivity> {

    }
  }
}
