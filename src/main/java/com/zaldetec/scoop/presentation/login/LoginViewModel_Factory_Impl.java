/*
 * Adapts LoginViewModel_Factory to the LoginViewModel.Factory interface: create(isDialog) forwards
 * the flag unchanged to delegateFactory.get(isDialog).
 */
package com.zaldetec.scoop.presentation.login;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginViewModel_Factory_Impl implements LoginViewModel.Factory {
  private final LoginViewModel_Factory delegateFactory;

  LoginViewModel_Factory_Impl(LoginViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginViewModel create(boolean isDialog) {
    return delegateFactory.get(isDialog);
  }

  /**
   * InstanceFactory wraps a single adapter, so every get on the returned provider yields that same
   * object. Each create call on the adapter still builds a new view model.
   */
  public static Provider<LoginViewModel.Factory> create(LoginViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LoginViewModel_Factory_Impl(delegateFactory));
  }
}
