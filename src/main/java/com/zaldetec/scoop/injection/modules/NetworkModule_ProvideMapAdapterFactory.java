/*
 * Supplies a Moshi JsonAdapter for Map<String, Object> by passing a Moshi instance to the module's
 * provideMapAdapter method. The Moshi is fetched from its provider on every get. The static
 * provideMapAdapter method lets a caller with its own Moshi take the same route without building a
 * factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NetworkModule_ProvideMapAdapterFactory implements Factory<JsonAdapter<Map<String, Object>>> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideMapAdapterFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Map<String, Object>> get() {
    return provideMapAdapter(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideMapAdapterFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideMapAdapterFactory(module, moshiProvider);
  }

  public static JsonAdapter<Map<String, Object>> provideMapAdapter(NetworkModule instance,
      Moshi moshi) {
    // A null adapter from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMapAdapter(moshi));
  }
}
