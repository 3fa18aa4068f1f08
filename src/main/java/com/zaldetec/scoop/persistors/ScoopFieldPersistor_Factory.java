/*
 * Supplies ScoopFieldPersistor objects to Dagger. get() asks the stored provider for a
 * ScoopFieldEntityDao and hands it to newInstance, which calls the constructor, so each get()
 * returns a new persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.ScoopFieldEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFieldPersistor_Factory implements Factory<ScoopFieldPersistor> {
  private final Provider<ScoopFieldEntityDao> daoProvider;

  public ScoopFieldPersistor_Factory(Provider<ScoopFieldEntityDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ScoopFieldPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static ScoopFieldPersistor_Factory create(
      Provider<ScoopFieldEntityDao> daoProvider) {
    return new ScoopFieldPersistor_Factory(daoProvider);
  }

  /**
   * Usable without a factory when a DAO is already at hand.
   */
  public static ScoopFieldPersistor newInstance(ScoopFieldEntityDao dao) {
    return new ScoopFieldPersistor(dao);
  }
}
