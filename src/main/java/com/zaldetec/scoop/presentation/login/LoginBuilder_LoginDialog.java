/*
 * Adds LoginDialog's subcomponent factory to the map of AndroidInjector factories keyed by class.
 * A DispatchingAndroidInjector then finds the injector for a LoginDialog by its class.
 */
package com.zaldetec.scoop.presentation.login;

import com.zaldetec.scoop.presentation.login.dialog.LoginDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = LoginBuilder_LoginDialog.LoginDialogSubcomponent.class
)
public abstract class LoginBuilder_LoginDialog {
  private LoginBuilder_LoginDialog() {}

  @Binds
  @ClassKey(LoginDialog.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface LoginDialogSubcomponent extends AndroidInjector<LoginDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginDialog> {}
  }
}
