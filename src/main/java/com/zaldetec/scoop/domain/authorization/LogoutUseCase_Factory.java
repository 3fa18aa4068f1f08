/*
 * Builds LogoutUseCase objects for Dagger from four providers: auth service, local data manager,
 * user info repository and sync repository. Each get call pulls a value from every provider and
 * hands them to the constructor. This class never reuses a LogoutUseCase, so any sharing of
 * dependencies comes from how the providers themselves behave.
 */
package com.zaldetec.scoop.domain.authorization;

import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.domain.synchronization.LocalDataManager;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<LocalDataManager> localDataManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public LogoutUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<LocalDataManager> localDataManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.authServiceProvider = authServiceProvider;
    this.localDataManagerProvider = localDataManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  /**
   * The four providers are called in this order on every invocation. The order matters only if a
   * provider has side effects when it creates its value.
   */
  @Override
  public LogoutUseCase get() {
    return newInstance(authServiceProvider.get(), localDataManagerProvider.get(), userInfoRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<LocalDataManager> localDataManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new LogoutUseCase_Factory(authServiceProvider, localDataManagerProvider, userInfoRepositoryProvider, syncRepositoryProvider);
  }

  /**
   * Builds a use case directly for callers that already hold all four dependencies; get delegates
   * here after resolving its providers.
   */
  public static LogoutUseCase newInstance(AuthService authService,
      LocalDataManager localDataManager, UserInfoRepository userInfoRepository,
      SyncRepository syncRepository) {
    return new LogoutUseCase(authService, localDataManager, userInfoRepository, syncRepository);
  }
}
