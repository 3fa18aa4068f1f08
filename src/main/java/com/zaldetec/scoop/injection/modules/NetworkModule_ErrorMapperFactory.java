/*
 * Exposes NetworkModule.errorMapper() as a Function<Throwable, Throwable> binding. The module is
 * called again on each get(), and a null mapper is rejected with a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

public final class NetworkModule_ErrorMapperFactory implements Factory<Function<Throwable, Throwable>> {
  private final NetworkModule module;

  public NetworkModule_ErrorMapperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Function<Throwable, Throwable> get() {
    // This output type is the one NetworkModule_DownloadRetrofitCallAdapterFactoryFactory takes as
    // its errorMapper input.
    return errorMapper(module);
  }

  public static NetworkModule_ErrorMapperFactory create(NetworkModule module) {
    return new NetworkModule_ErrorMapperFactory(module);
  }

  public static Function<Throwable, Throwable> errorMapper(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.errorMapper());
  }
}
