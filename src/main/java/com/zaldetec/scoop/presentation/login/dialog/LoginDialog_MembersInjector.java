/*
 * Injects a LoginDialog with the Android injector for its DaggerDialogFragment base and a
 * LoginViewModel.Factory. Unlike the activity injector it sets no navigator. Both values come
 * fresh from their providers on each injectMembers call.
 */
package com.zaldetec.scoop.presentation.login.dialog;

import com.zaldetec.scoop.presentation.login.LoginViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class LoginDialog_MembersInjector implements MembersInjector<LoginDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginViewModel.Factory> vmFactoryProvider;

  public LoginDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel.Factory> vmFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<LoginDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel.Factory> vmFactoryProvider) {
    return new LoginDialog_MembersInjector(androidInjectorProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(LoginDialog instance) {
    // The base-class injection happens first. vmFactory is then set through the static helper,
    // which a component can also call on its own.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  /**
   * The field is written directly, so vmFactory on LoginDialog must stay visible to this package.
   */
  public static void injectVmFactory(LoginDialog instance, LoginViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
