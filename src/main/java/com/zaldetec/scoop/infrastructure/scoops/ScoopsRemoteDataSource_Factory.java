/*
 * Assembles a ScoopsRemoteDataSource from an Android Context, the ScoopsApi, the priority and
 * image mappers and a SearchScoopsRequestMapper. get resolves the five providers in field order
 * and hands the results to newInstance, which calls the constructor with them in the same order.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import android.content.Context;

import com.zaldetec.scoop.infrastructure.filters.SearchScoopsRequestMapper;
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopsRemoteDataSource_Factory implements Factory<ScoopsRemoteDataSource> {
  /**
   * The Context comes from a Provider like the rest, so that provider's binding decides which
   * Context the data source receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ScoopsApi> scoopsApiProvider;

  private final Provider<ScoopPriorityMapper> priorityMapperProvider;

  private final Provider<ScoopImageMapper> imageMapperProvider;

  private final Provider<SearchScoopsRequestMapper> searchScoopRequestMapperProvider;

  public ScoopsRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<ScoopsApi> scoopsApiProvider, Provider<ScoopPriorityMapper> priorityMapperProvider,
      Provider<ScoopImageMapper> imageMapperProvider,
      Provider<SearchScoopsRequestMapper> searchScoopRequestMapperProvider) {
    this.contextProvider = contextProvider;
    this.scoopsApiProvider = scoopsApiProvider;
    this.priorityMapperProvider = priorityMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.searchScoopRequestMapperProvider = searchScoopRequestMapperProvider;
  }

  @Override
  public ScoopsRemoteDataSource get() {
    // Each call fetches all five dependencies anew from their providers. If one throws, the
    // providers after it are not asked and nothing is built.
    return newInstance(contextProvider.get(), scoopsApiProvider.get(), priorityMapperProvider.get(), imageMapperProvider.get(), searchScoopRequestMapperProvider.get());
  }

  /**
   * Builds a new factory on each call. The providers are stored, not invoked, so nothing is
   * resolved until get.
   */
  public static ScoopsRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<ScoopsApi> scoopsApiProvider,
      Provider<ScoopPriorityMapper> priorityMapperProvider,
      Provider<ScoopImageMapper> imageMapperProvider,
      Provider<SearchScoopsRequestMapper> searchScoopRequestMapperProvider) {
    return new ScoopsRemoteDataSource_Factory(contextProvider, scoopsApiProvider, priorityMapperProvider, imageMapperProvider, searchScoopRequestMapperProvider);
  }

  public static ScoopsRemoteDataSource newInstance(Context context, ScoopsApi scoopsApi,
      ScoopPriorityMapper priorityMapper, ScoopImageMapper imageMapper,
      SearchScoopsRequestMapper searchScoopRequestMapper) {
    return new ScoopsRemoteDataSource(context, scoopsApi, priorityMapper, imageMapper, searchScoopRequestMapper);
  }
}
