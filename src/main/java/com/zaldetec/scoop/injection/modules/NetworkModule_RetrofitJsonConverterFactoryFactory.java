/*
 * Supplies the Retrofit Converter.Factory returned by the module's retrofitJsonConverterFactory
 * method, given a Moshi instance fetched from its provider. get and the static method share one
 * provision path. A direct call of retrofitJsonConverterFactory acts like get with an explicit
 * Moshi.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_RetrofitJsonConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_RetrofitJsonConverterFactoryFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return retrofitJsonConverterFactory(module, moshiProvider.get());
  }

  public static NetworkModule_RetrofitJsonConverterFactoryFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_RetrofitJsonConverterFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory retrofitJsonConverterFactory(NetworkModule instance,
      Moshi moshi) {
    // Throws a NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.retrofitJsonConverterFactory(moshi));
  }
}
