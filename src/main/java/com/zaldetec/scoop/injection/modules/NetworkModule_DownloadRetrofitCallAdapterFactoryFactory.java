/*
 * Supplies a retrofit2 CallAdapter.Factory by handing an error-mapping Function<Throwable,
 * Throwable> to NetworkModule.downloadRetrofitCallAdapterFactory. The word Factory appears twice
 * in the class name because this class is a factory whose product is itself a CallAdapter.Factory.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class NetworkModule_DownloadRetrofitCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  /**
   * The mapper type matches what NetworkModule_ErrorMapperFactory produces, so that factory can be
   * wired in here. The mapper is resolved again on each get().
   */
  private final Provider<Function<Throwable, Throwable>> errorMapperProvider;

  public NetworkModule_DownloadRetrofitCallAdapterFactoryFactory(NetworkModule module,
      Provider<Function<Throwable, Throwable>> errorMapperProvider) {
    this.module = module;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    return downloadRetrofitCallAdapterFactory(module, errorMapperProvider.get());
  }

  public static NetworkModule_DownloadRetrofitCallAdapterFactoryFactory create(
      NetworkModule module, Provider<Function<Throwable, Throwable>> errorMapperProvider) {
    return new NetworkModule_DownloadRetrofitCallAdapterFactoryFactory(module, errorMapperProvider);
  }

  public static CallAdapter.Factory downloadRetrofitCallAdapterFactory(NetworkModule instance,
      Function<Throwable, Throwable> errorMapper) {
    return Preconditions.checkNotNullFromProvides(instance.downloadRetrofitCallAdapterFactory(errorMapper));
  }
}
