/*
 * Builds a SharedPrefsSyncStore for a Dagger graph from a Context. get() pulls the Context from
 * its provider and passes it to syncStore(), which asks PersistenceModule.INSTANCE and rejects
 * null.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.zaldetec.scoop.infrastructure.sync.SharedPrefsSyncStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_SyncStoreFactory implements Factory<SharedPrefsSyncStore> {
  private final Provider<Context> contextProvider;

  public PersistenceModule_SyncStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsSyncStore get() {
    // The Context is fetched on every get(), not at construction, so the provider is only called
    // when a store is requested.
    return syncStore(contextProvider.get());
  }

  public static PersistenceModule_SyncStoreFactory create(Provider<Context> contextProvider) {
    // A new factory is made on each call because each factory holds its own provider, unlike the
    // shared stateless DAO factories.
    return new PersistenceModule_SyncStoreFactory(contextProvider);
  }

  public static SharedPrefsSyncStore syncStore(Context context) {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.syncStore(context));
  }
}
