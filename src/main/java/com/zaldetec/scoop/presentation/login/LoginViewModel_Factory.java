/*
 * Builds LoginViewModel objects from an isDialog flag passed by the caller plus a LoginUseCase and
 * an AuthService taken from providers. get needs an argument, so this class implements no Provider
 * interface. LoginViewModel_Factory_Impl wraps it to expose LoginViewModel.Factory.
 */
package com.zaldetec.scoop.presentation.login;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.LoginUseCase;

import javax.inject.Provider;

public final class LoginViewModel_Factory {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthService> authServiceProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Both providers are read again on each call. The flag is fixed for each view model, so for
   * example get(true) yields new LoginViewModel(true, useCase, authService).
   */
  public LoginViewModel get(boolean isDialog) {
    return newInstance(isDialog, loginUseCaseProvider.get(), authServiceProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, authServiceProvider);
  }

  public static LoginViewModel newInstance(boolean isDialog, LoginUseCase loginUseCase,
      AuthService authService) {
    return new LoginViewModel(isDialog, loginUseCase, authService);
  }
}
