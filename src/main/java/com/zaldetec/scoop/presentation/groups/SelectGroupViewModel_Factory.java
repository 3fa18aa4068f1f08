/*
 * Builds SelectGroupViewModel from a NetworkConnectionStateService and a UserInfoRepository, each
 * reached through its own provider. create() only stores the providers. get() resolves them and
 * delegates to newInstance, which calls the two-argument constructor.
 */
package com.zaldetec.scoop.presentation.groups;

import com.zaldetec.scoop.domain.NetworkConnectionStateService;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectGroupViewModel_Factory implements Factory<SelectGroupViewModel> {
  private final Provider<NetworkConnectionStateService> networkConnectionStateServiceProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public SelectGroupViewModel_Factory(
      Provider<NetworkConnectionStateService> networkConnectionStateServiceProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.networkConnectionStateServiceProvider = networkConnectionStateServiceProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public SelectGroupViewModel get() {
    // The network service is resolved before the user-info repository, matching the constructor's
    // parameter order. Each call returns a new view model.
    return newInstance(networkConnectionStateServiceProvider.get(), userInfoRepositoryProvider.get());
  }

  public static SelectGroupViewModel_Factory create(
      Provider<NetworkConnectionStateService> networkConnectionStateServiceProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new SelectGroupViewModel_Factory(networkConnectionStateServiceProvider, userInfoRepositoryProvider);
  }

  /**
   * A caller can use this to construct the view model directly from ready instances without
   * providers, for example when the dependencies are built by hand.
   */
  public static SelectGroupViewModel newInstance(
      NetworkConnectionStateService networkConnectionStateService,
      UserInfoRepository userInfoRepository) {
    return new SelectGroupViewModel(networkConnectionStateService, userInfoRepository);
  }
}
