/*
 * Builds ScoopMoreOptionsDialogBuilder objects, each taking an APIConnection from the injected
 * provider. create wraps the provider, get reads it and newInstance calls the constructor.
 */
package com.zaldetec.scoop.presentation.scooplist;

import com.zaldetec.scoop.network.APIConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopMoreOptionsDialogBuilder_Factory implements Factory<ScoopMoreOptionsDialogBuilder> {
  private final Provider<APIConnection> apiConnectionProvider;

  public ScoopMoreOptionsDialogBuilder_Factory(Provider<APIConnection> apiConnectionProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
  }

  /**
   * Each get builds a new dialog builder and reads the connection anew from the provider. Whether
   * builders share one connection depends on how APIConnection is bound.
   */
  @Override
  public ScoopMoreOptionsDialogBuilder get() {
    return newInstance(apiConnectionProvider.get());
  }

  public static ScoopMoreOptionsDialogBuilder_Factory create(
      Provider<APIConnection> apiConnectionProvider) {
    return new ScoopMoreOptionsDialogBuilder_Factory(apiConnectionProvider);
  }

  public static ScoopMoreOptionsDialogBuilder newInstance(APIConnection apiConnection) {
    return new ScoopMoreOptionsDialogBuilder(apiConnection);
  }
}
