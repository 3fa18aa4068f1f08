/*
 * Builds ScoopFilterToRequestMapper objects for Dagger from a Moshi instance and a
 * SortByRequestMapper. The two providers are stored at construction and read only in get(), Moshi
 * first, then handed to newInstance, which constructs a fresh mapper on every call.
 */
package com.zaldetec.scoop.infrastructure.filters;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFilterToRequestMapper_Factory implements Factory<ScoopFilterToRequestMapper> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<SortByRequestMapper> sortByMapperProvider;

  public ScoopFilterToRequestMapper_Factory(Provider<Moshi> moshiProvider,
      Provider<SortByRequestMapper> sortByMapperProvider) {
    this.moshiProvider = moshiProvider;
    this.sortByMapperProvider = sortByMapperProvider;
  }

  @Override
  public ScoopFilterToRequestMapper get() {
    return newInstance(moshiProvider.get(), sortByMapperProvider.get());
  }

  public static ScoopFilterToRequestMapper_Factory create(Provider<Moshi> moshiProvider,
      Provider<SortByRequestMapper> sortByMapperProvider) {
    return new ScoopFilterToRequestMapper_Factory(moshiProvider, sortByMapperProvider);
  }

  /**
   * Direct construction path for callers already holding both dependencies; no providers are
   * touched.
   */
  public static ScoopFilterToRequestMapper newInstance(Moshi moshi, SortByRequestMapper sortByMapper) {
    return new ScoopFilterToRequestMapper(moshi, sortByMapper);
  }
}
