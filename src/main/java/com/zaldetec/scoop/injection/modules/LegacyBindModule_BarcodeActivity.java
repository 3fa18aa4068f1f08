/*
 * Lets dagger.android inject BarcodeCaptureActivity by binding its subcomponent Factory into the
 * class-keyed injector map; the map key is BarcodeCaptureActivity.class, which is what lookups
 * must use.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.BarcodeCaptureActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.class})
public abstract class LegacyBindModule_BarcodeActivity {

  private LegacyBindModule_BarcodeActivity() {}

  // @Binds adds no code: it only exposes the Factory as AndroidInjector.Factory<?> under that key.
  @Binds
  @IntoMap
  @ClassKey(BarcodeCaptureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BarcodeCaptureActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface BarcodeCaptureActivitySubcomponent extends
      AndroidInjector<BarcodeCaptureActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BarcodeCaptureActivity> {

    }
  }
}
