/*
 * Sets the two @Inject fields of ScoopFcmListenerService from Dagger providers. The service's
 * onCreate calls AndroidInjection.inject before super.onCreate, and that call reaches
 * injectMembers, so both fields are set before any message or token is handled.
 */
package com.zaldetec.scoop.network.push;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.sync.SyncHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoopFcmListenerService_MembersInjector implements MembersInjector<ScoopFcmListenerService> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<SyncHelper> syncHelperProvider;

  public ScoopFcmListenerService_MembersInjector(Provider<APIConnection> apiConnectionProvider,
      Provider<SyncHelper> syncHelperProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.syncHelperProvider = syncHelperProvider;
  }

  public static MembersInjector<ScoopFcmListenerService> create(Provider<APIConnection> apiConnectionProvider,
      Provider<SyncHelper> syncHelperProvider) {
    return new ScoopFcmListenerService_MembersInjector(apiConnectionProvider, syncHelperProvider);
  }

  @Override
  public void injectMembers(ScoopFcmListenerService instance) {
    // Each call asks both providers afresh, so whether the service shares an instance with other
    // classes depends on how those providers are scoped.
    injectApiConnection(instance, apiConnectionProvider.get());
    injectSyncHelper(instance, syncHelperProvider.get());
  }

  public static void injectApiConnection(ScoopFcmListenerService instance, APIConnection apiConnection) {
    // Writing the field directly requires it to stay non-private and in this package.
    instance.apiConnection = apiConnection;
  }

  public static void injectSyncHelper(ScoopFcmListenerService instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }
}
