/*
 * Fills the injectable fields of a LoginActivity from three providers that are stored at
 * construction. injectMembers first passes the Android injector to the DaggerAppCompatActivity
 * base, then assigns navigator and vmFactory, asking each provider for a value again on every
 * call. The public static inject methods each write one field, so a component can set a single
 * field without building this object.
 */
package com.zaldetec.scoop.presentation.login;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginNavigator> navigatorProvider;

  private final Provider<LoginViewModel.Factory> vmFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginNavigator> navigatorProvider,
      Provider<LoginViewModel.Factory> vmFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigatorProvider = navigatorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginNavigator> navigatorProvider,
      Provider<LoginViewModel.Factory> vmFactoryProvider) {
    return new LoginActivity_MembersInjector(androidInjectorProvider, navigatorProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base-class step runs before the activity's own fields are set, and each provider's get
    // is called exactly once per injection.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectNavigator(LoginActivity instance, LoginNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * A factory is injected rather than a view model because LoginViewModel.Factory.create takes the
   * isDialog flag, which this injector does not have.
   */
  public static void injectVmFactory(LoginActivity instance, LoginViewModel.Factory vmFactory) {
    // The assignment is direct, so vmFactory on LoginActivity must stay visible to this package
    // and must not become private.
    instance.vmFactory = vmFactory;
  }
}
