/*
 * Provides ScoopSectionPersistor objects to Dagger. get() fetches a ScoopSectionEntityDao from
 * daoProvider and newInstance wraps it in a new persistor, so repeated get() calls never return
 * the same persistor object.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.ScoopSectionEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSectionPersistor_Factory implements Factory<ScoopSectionPersistor> {
  private final Provider<ScoopSectionEntityDao> daoProvider;

  public ScoopSectionPersistor_Factory(Provider<ScoopSectionEntityDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ScoopSectionPersistor get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Wraps the provider without resolving it; nothing is fetched until get().
   */
  public static ScoopSectionPersistor_Factory create(
      Provider<ScoopSectionEntityDao> daoProvider) {
    return new ScoopSectionPersistor_Factory(daoProvider);
  }

  public static ScoopSectionPersistor newInstance(ScoopSectionEntityDao dao) {
    return new ScoopSectionPersistor(dao);
  }
}
