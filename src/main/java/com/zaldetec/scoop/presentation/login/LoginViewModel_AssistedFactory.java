/*
 * Creates LoginViewModel instances from a runtime openedInApp flag plus an injected login use case
 * and auth service, and fetches each of those from its provider on every create call.
 */
package com.zaldetec.scoop.presentation.login;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.LoginUseCase;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements LoginViewModel.Factory {
  private final Provider<LoginUseCase> loginUseCase;

  private final Provider<AuthService> authService;

  @Inject
  public  LoginViewModel_AssistedFactory(Provider<LoginUseCase> loginUseCase,
      Provider<AuthService> authService) {
    this.loginUseCase = loginUseCase;
    this.authService = authService;
  }

  @Override
  public LoginViewModel create(boolean openedInApp) {
    // The flag is passed first and is not stored here, so each call may use a different value.
    return new LoginViewModel(openedInApp, loginUseCase.get(), authService.get());
  }
}
