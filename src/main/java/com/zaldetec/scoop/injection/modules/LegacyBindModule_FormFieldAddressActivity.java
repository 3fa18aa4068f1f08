package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.FormFieldAddressActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers FormFieldAddressActivity with dagger.android. The subcomponent becomes a child of
 * the component that installs this module.
 */
@dagger.Module(subcomponents = {LegacyBindModule_FormFieldAddressActivity.FormFieldAddressActivitySubcomponent.class})
public abstract class LegacyBindModule_FormFieldAddressActivity {

  private LegacyBindModule_FormFieldAddressActivity() {}

  // Keyed by the exact FormFieldAddressActivity class. Removing the entry makes that activity's
  // injection fail because no factory is bound.
  @Binds
  @IntoMap
  @ClassKey(FormFieldAddressActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FormFieldAddressActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface FormFieldAddressActivitySubcomponent extends
      AndroidInjector<FormFieldAddressActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FormFieldAddressActivity> {

    }
  }
}
