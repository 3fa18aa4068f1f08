/*
 * Assigns NewScoopTypeActivity's syncRepository field from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectSyncRepository, which writes
 * the field directly and so needs package access to it.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.domain.sync.SyncRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewScoopTypeActivity_MembersInjector implements MembersInjector<NewScoopTypeActivity> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public NewScoopTypeActivity_MembersInjector(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<NewScoopTypeActivity> create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new NewScoopTypeActivity_MembersInjector(syncRepositoryProvider);
  }

  @Override
  public void injectMembers(NewScoopTypeActivity instance) {
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  public static void injectSyncRepository(NewScoopTypeActivity instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
