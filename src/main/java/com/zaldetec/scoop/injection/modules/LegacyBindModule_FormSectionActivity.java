/*
 * Binds the FormSectionActivity subcomponent Factory into the dagger.android map keyed by class,
 * letting the activity be injected by a subcomponent made for it.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.FormSectionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.class})
public abstract class LegacyBindModule_FormSectionActivity {

  private LegacyBindModule_FormSectionActivity() {}

  // The wildcard type lets this entry share one map with factories for other activities and
  // fragments.
  @Binds
  @IntoMap
  @ClassKey(FormSectionActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FormSectionActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface FormSectionActivitySubcomponent extends AndroidInjector<FormSectionActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FormSectionActivity> {

    }
  }
}
