/*
 * Supplies the Retrofit CallAdapter.Factory made by the module's retrofitCallAdapterFactory
 * method, handing it a Function that maps one Throwable to another. The mapper is pulled from its
 * provider on every get and passed straight through. This class neither applies nor inspects the
 * mapper.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class NetworkModule_RetrofitCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  private final Provider<Function<Throwable, Throwable>> errorMapperProvider;

  public NetworkModule_RetrofitCallAdapterFactoryFactory(NetworkModule module,
      Provider<Function<Throwable, Throwable>> errorMapperProvider) {
    this.module = module;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // The error mapper is resolved first, so a failing mapper provider stops the call adapter
    // factory from being built.
    return retrofitCallAdapterFactory(module, errorMapperProvider.get());
  }

  public static NetworkModule_RetrofitCallAdapterFactoryFactory create(NetworkModule module,
      Provider<Function<Throwable, Throwable>> errorMapperProvider) {
    return new NetworkModule_RetrofitCallAdapterFactoryFactory(module, errorMapperProvider);
  }

  public static CallAdapter.Factory retrofitCallAdapterFactory(NetworkModule instance,
      Function<Throwable, Throwable> errorMapper) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.retrofitCallAdapterFactory(errorMapper));
  }
}
