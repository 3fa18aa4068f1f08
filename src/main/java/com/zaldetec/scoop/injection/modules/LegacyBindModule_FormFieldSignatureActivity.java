/*
 * Adds FormFieldSignatureActivity to the class-keyed injector map used by dagger.android, binding
 * the subcomponent Factory to AndroidInjector.Factory<?> so that the map can hold factories for
 * many types.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.FormFieldSignatureActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.class})
public abstract class LegacyBindModule_FormFieldSignatureActivity {

  private LegacyBindModule_FormFieldSignatureActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FormFieldSignatureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FormFieldSignatureActivitySubcomponent.Factory factory);

  // Each injection request for the activity goes through a new subcomponent, created by this
  // Factory with the activity instance.
  @Subcomponent
  public interface FormFieldSignatureActivitySubcomponent extends
      AndroidInjector<FormFieldSignatureActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FormFieldSignatureActivity> {

    }
  }
}
