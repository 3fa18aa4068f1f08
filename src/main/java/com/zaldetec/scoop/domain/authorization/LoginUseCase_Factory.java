/*
 * Builds LoginUseCase objects for Dagger. The factory holds one Provider for each dependency, and
 * on every get it asks all three for a value and passes them to the constructor. Nothing is cached
 * here, so whether dependencies are shared depends on the providers it was given.
 */
package com.zaldetec.scoop.domain.authorization;

import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<LoginValidator> loginValidatorProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public LoginUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<LoginValidator> loginValidatorProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.authServiceProvider = authServiceProvider;
    this.loginValidatorProvider = loginValidatorProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * The providers are queried in constructor argument order on each call: auth service, then
   * validator, then user info repository.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(authServiceProvider.get(), loginValidatorProvider.get(), userInfoRepositoryProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<LoginValidator> loginValidatorProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new LoginUseCase_Factory(authServiceProvider, loginValidatorProvider, userInfoRepositoryProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build a use case without a factory.
   */
  public static LoginUseCase newInstance(AuthService authService, LoginValidator loginValidator,
      UserInfoRepository userInfoRepository) {
    return new LoginUseCase(authService, loginValidator, userInfoRepository);
  }
}
