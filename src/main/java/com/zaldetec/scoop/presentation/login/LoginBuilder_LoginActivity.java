/*
 * Puts a subcomponent factory for LoginActivity into the class-keyed map of AndroidInjector
 * factories, so that a DispatchingAndroidInjector can find the injector for a LoginActivity. The
 * subcomponent injects that one type only.
 */
package com.zaldetec.scoop.presentation.login;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = LoginBuilder_LoginActivity.LoginActivitySubcomponent.class
)
public abstract class LoginBuilder_LoginActivity {
  /**
   * The private constructor stops anyone from creating or subclassing this module elsewhere,
   * because it holds only binding declarations.
   */
  private LoginBuilder_LoginActivity() {}

  @Binds
  @ClassKey(LoginActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }
}
