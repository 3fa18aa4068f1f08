/*
 * Builds SearchScoopsRequestMapper objects for Dagger from a ScoopFilterToRequestMapper and a
 * SortByRequestMapper. get() resolves both stored providers in that order and passes the results
 * to newInstance, so each call produces a new search mapper. The filter mapper's own factory also
 * takes a SortByRequestMapper, so the search mapper and its filter mapper each receive a sort
 * mapper; whether these are the same object depends only on the providers supplied.
 */
package com.zaldetec.scoop.infrastructure.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchScoopsRequestMapper_Factory implements Factory<SearchScoopsRequestMapper> {
  private final Provider<ScoopFilterToRequestMapper> scoopFilterToRequestMapperProvider;

  private final Provider<SortByRequestMapper> sortByRequestMapperProvider;

  public SearchScoopsRequestMapper_Factory(
      Provider<ScoopFilterToRequestMapper> scoopFilterToRequestMapperProvider,
      Provider<SortByRequestMapper> sortByRequestMapperProvider) {
    this.scoopFilterToRequestMapperProvider = scoopFilterToRequestMapperProvider;
    this.sortByRequestMapperProvider = sortByRequestMapperProvider;
  }

  @Override
  public SearchScoopsRequestMapper get() {
    return newInstance(scoopFilterToRequestMapperProvider.get(), sortByRequestMapperProvider.get());
  }

  public static SearchScoopsRequestMapper_Factory create(
      Provider<ScoopFilterToRequestMapper> scoopFilterToRequestMapperProvider,
      Provider<SortByRequestMapper> sortByRequestMapperProvider) {
    return new SearchScoopsRequestMapper_Factory(scoopFilterToRequestMapperProvider, sortByRequestMapperProvider);
  }

  public static SearchScoopsRequestMapper newInstance(
      ScoopFilterToRequestMapper scoopFilterToRequestMapper, SortByRequestMapper sortByRequestMapper) {
    return new SearchScoopsRequestMapper(scoopFilterToRequestMapper, sortByRequestMapper);
  }
}
