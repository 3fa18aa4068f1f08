/*
 * Hands out LoginViewModel_AssistedFactory objects as a dagger Factory, keeping the login use case
 * and auth service providers and passing them on unchanged. The static create builds this
 * supplier, and newInstance builds the assisted factory. Since get calls newInstance, both routes
 * build it the same way.
 */
package com.zaldetec.scoop.presentation.login;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthService> authServiceProvider;

  public LoginViewModel_AssistedFactory_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public LoginViewModel_AssistedFactory get() {
    // The providers are passed on rather than resolved, so the use case and the service are first
    // fetched only when a view model is created.
    return newInstance(loginUseCaseProvider, authServiceProvider);
  }

  public static LoginViewModel_AssistedFactory_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthService> authServiceProvider) {
    return new LoginViewModel_AssistedFactory_Factory(loginUseCaseProvider, authServiceProvider);
  }

  public static LoginViewModel_AssistedFactory newInstance(
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AuthService> authServiceProvider) {
    return new LoginViewModel_AssistedFactory(loginUseCaseProvider, authServiceProvider);
  }
}
