/*
 * Enters the MediaActivity subcomponent Factory into the dagger.android map under
 * MediaActivity.class, so injection for that class resolves to the subcomponent declared here.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.MediaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_MediaActivity.MediaActivitySubcomponent.class})
public abstract class LegacyBindModule_MediaActivity {

  // Not instantiable; Dagger uses the module only through its annotations.
  private LegacyBindModule_MediaActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MediaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface MediaActivitySubcomponent extends AndroidInjector<MediaActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaActivity> {

    }
  }
}
