/*
 * Gives Dagger ScoopFilterPersistor objects. get() takes a ScoopFilterDao from daoProvider at call
 * time and passes it to newInstance, so every get() constructs a separate persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.ScoopFilterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFilterPersistor_Factory implements Factory<ScoopFilterPersistor> {
  /**
   * Queried on every get(), not at construction, so the provider alone decides whether DAOs are
   * shared.
   */
  private final Provider<ScoopFilterDao> daoProvider;

  public ScoopFilterPersistor_Factory(Provider<ScoopFilterDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ScoopFilterPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static ScoopFilterPersistor_Factory create(Provider<ScoopFilterDao> daoProvider) {
    return new ScoopFilterPersistor_Factory(daoProvider);
  }

  public static ScoopFilterPersistor newInstance(ScoopFilterDao dao) {
    return new ScoopFilterPersistor(dao);
  }
}
