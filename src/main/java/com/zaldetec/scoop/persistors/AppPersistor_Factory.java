/*
 * Supplies AppPersistor instances to Dagger: get asks the AppDao provider for a dao and hands it
 * to newInstance, which calls the constructor, so each get yields a new persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.AppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPersistor_Factory implements Factory<AppPersistor> {
  private final Provider<AppDao> daoProvider;

  public AppPersistor_Factory(Provider<AppDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AppPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static AppPersistor_Factory create(Provider<AppDao> daoProvider) {
    return new AppPersistor_Factory(daoProvider);
  }

  public static AppPersistor newInstance(AppDao dao) {
    return new AppPersistor(dao);
  }
}
