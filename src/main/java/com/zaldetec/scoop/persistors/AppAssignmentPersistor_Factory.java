/*
 * Builds AppAssignmentPersistor objects for Dagger by taking an AppAssignmentDao from the stored
 * provider each time get is called, so every call returns a new persistor. Both get and outside
 * callers go through newInstance, so there is one place where the constructor is invoked.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.AppAssignmentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppAssignmentPersistor_Factory implements Factory<AppAssignmentPersistor> {
  private final Provider<AppAssignmentDao> daoProvider;

  public AppAssignmentPersistor_Factory(Provider<AppAssignmentDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AppAssignmentPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static AppAssignmentPersistor_Factory create(Provider<AppAssignmentDao> daoProvider) {
    return new AppAssignmentPersistor_Factory(daoProvider);
  }

  public static AppAssignmentPersistor newInstance(AppAssignmentDao dao) {
    return new AppAssignmentPersistor(dao);
  }
}
