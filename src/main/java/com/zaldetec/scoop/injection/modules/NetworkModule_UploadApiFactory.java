/*
 * Supplies an UploadFileAPI by handing the module's uploadApi method a Retrofit fetched from its
 * provider on each get. The static uploadApi method gives direct callers the same provision and
 * null check.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_UploadApiFactory implements Factory<UploadFileAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_UploadApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadFileAPI get() {
    return uploadApi(module, retrofitProvider.get());
  }

  public static NetworkModule_UploadApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_UploadApiFactory(module, retrofitProvider);
  }

  public static UploadFileAPI uploadApi(NetworkModule instance, Retrofit retrofit) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.uploadApi(retrofit));
  }
}
