/*
 * Fills the six dependency fields of a ScoopsActivity: the logout and sync-mode use cases, the API
 * connection, an AutoDisposable, the sync repository and a view model factory. injectMembers reads
 * each provider once and writes each value through a static setter that assigns the activity's
 * package-visible field. The injector keeps only providers, so it holds no per-activity state.
 */
package com.zaldetec.scoop.presentation.scooplist;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.domain.authorization.LogoutUseCase;
import com.zaldetec.scoop.domain.sync.ChangeSyncModeUseCase;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoopsActivity_MembersInjector implements MembersInjector<ScoopsActivity> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  private final Provider<ChangeSyncModeUseCase> changeSyncModeUseCaseProvider;

  /**
   * The same SyncRepository type also feeds ScoopStatusBarViewModel_Factory. Whether both receive
   * one object depends on how the repository is bound.
   */
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ScoopsActivity_MembersInjector(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<ChangeSyncModeUseCase> changeSyncModeUseCaseProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.apiConnectionProvider = apiConnectionProvider;
    this.autoDisposableProvider = autoDisposableProvider;
    this.changeSyncModeUseCaseProvider = changeSyncModeUseCaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScoopsActivity> create(
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<APIConnection> apiConnectionProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<ChangeSyncModeUseCase> changeSyncModeUseCaseProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ScoopsActivity_MembersInjector(logoutUseCaseProvider, apiConnectionProvider, autoDisposableProvider, changeSyncModeUseCaseProvider, syncRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScoopsActivity instance) {
    // The order follows the field declarations. Each value comes from a separate get(), so a
    // provider that throws stops the remaining fields from being set by this call.
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectApiConnection(instance, apiConnectionProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
    injectChangeSyncModeUseCase(instance, changeSyncModeUseCaseProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Setters assign without checks and can be used one at a time, so a caller that skips
   * injectMembers gets only the fields it sets.
   */
  public static void injectLogoutUseCase(ScoopsActivity instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectApiConnection(ScoopsActivity instance, APIConnection apiConnection) {
    instance.apiConnection = apiConnection;
  }

  public static void injectAutoDisposable(ScoopsActivity instance, AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }

  public static void injectChangeSyncModeUseCase(ScoopsActivity instance,
      ChangeSyncModeUseCase changeSyncModeUseCase) {
    instance.changeSyncModeUseCase = changeSyncModeUseCase;
  }

  public static void injectSyncRepository(ScoopsActivity instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  /**
   * Stores the general ViewModelProvider.Factory type, the same type that ScoopListFragment and
   * ScoopSectionListActivity receive through their own providers.
   */
  public static void injectViewModelFactory(ScoopsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
