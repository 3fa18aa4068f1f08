/*
 * Turns a Retrofit into a GroupsApi through NetworkModule.groupsApi. The Retrofit is fetched from
 * its provider each time get() runs, and a null result from the module fails with a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.groups.GroupsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_GroupsApiFactory implements Factory<GroupsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_GroupsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsApi get() {
    // The Retrofit is resolved at call time, so the binding wired into retrofitProvider decides
    // the base URL and client behind this API.
    return groupsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_GroupsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_GroupsApiFactory(module, retrofitProvider);
  }

  public static GroupsApi groupsApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.groupsApi(retrofit));
  }
}
