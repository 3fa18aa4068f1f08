/*
 * Fills the two injectable fields of an existing RefreshDataBroadcastReceiver rather than
 * constructing one. injectMembers asks each provider for a value and hands it to a static setter
 * that assigns the field directly; those setters can also be called alone with values obtained
 * elsewhere.
 */
package com.zaldetec.scoop.presentation.synchronization;

import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.domain.synchronization.RefreshDataUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshDataBroadcastReceiver_MembersInjector implements MembersInjector<RefreshDataBroadcastReceiver> {
  private final Provider<RefreshDataUseCase> refreshDataProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public RefreshDataBroadcastReceiver_MembersInjector(
      Provider<RefreshDataUseCase> refreshDataProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<RefreshDataBroadcastReceiver> create(
      Provider<RefreshDataUseCase> refreshDataProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new RefreshDataBroadcastReceiver_MembersInjector(refreshDataProvider, syncRepositoryProvider);
  }

  @Override
  public void injectMembers(RefreshDataBroadcastReceiver instance) {
    // The use case is set before the repository, and both providers are queried on each injection,
    // so a receiver gets whatever instances they return at that moment.
    injectRefreshData(instance, refreshDataProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  public static void injectRefreshData(RefreshDataBroadcastReceiver instance,
      RefreshDataUseCase refreshData) {
    // Direct assignment from this class needs the field to be non-private and visible in this
    // package.
    instance.refreshData = refreshData;
  }

  public static void injectSyncRepository(RefreshDataBroadcastReceiver instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
