/*
 * Adds AttachMediaActivity to the dagger.android injector map: the @Binds method files the
 * subcomponent's Factory under the activity's class key, and the subcomponent listed in the module
 * annotation injects each instance.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.AttachMediaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.class})
public abstract class LegacyBindModule_AttachMediaActivity {

  private LegacyBindModule_AttachMediaActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AttachMediaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AttachMediaActivitySubcomponent.Factory factory);

  // Adds no methods of its own; it injects through the inherited inject(instance).
  @Subcomponent
  public interface AttachMediaActivitySubcomponent extends AndroidInjector<AttachMediaActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AttachMediaActivity> {

    }
  }
}
