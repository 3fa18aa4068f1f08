/*
 * Supplies FiltersMapper objects to Dagger: get() takes a Moshi instance from the stored provider
 * and passes it to newInstance, so every call constructs a separate mapper around whatever Moshi
 * the provider hands out.
 */
package com.zaldetec.scoop.infrastructure.filters;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersMapper_Factory implements Factory<FiltersMapper> {
  private final Provider<Moshi> moshiProvider;

  public FiltersMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FiltersMapper get() {
    return newInstance(moshiProvider.get());
  }

  public static FiltersMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new FiltersMapper_Factory(moshiProvider);
  }

  public static FiltersMapper newInstance(Moshi moshi) {
    return new FiltersMapper(moshi);
  }
}
