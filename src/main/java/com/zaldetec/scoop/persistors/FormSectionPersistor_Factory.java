/*
 * Produces FormSectionPersistor objects from a FormSectionEntityDao provider and a
 * FormDisplayRulesLocalDataSource provider. get fetches both on each call and builds the persistor
 * through newInstance. The section persistor therefore receives the same
 * FormDisplayRulesLocalDataSource type that FormFieldPersistor_Factory wires into field
 * persistors.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.models.FormSectionEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormSectionPersistor_Factory implements Factory<FormSectionPersistor> {
  private final Provider<FormSectionEntityDao> daoProvider;

  /**
   * Held as a provider and only resolved inside get, so the data source is not obtained when the
   * factory is created.
   */
  private final Provider<FormDisplayRulesLocalDataSource> displayRulesLocalDataSourceProvider;

  public FormSectionPersistor_Factory(Provider<FormSectionEntityDao> daoProvider,
      Provider<FormDisplayRulesLocalDataSource> displayRulesLocalDataSourceProvider) {
    this.daoProvider = daoProvider;
    this.displayRulesLocalDataSourceProvider = displayRulesLocalDataSourceProvider;
  }

  @Override
  public FormSectionPersistor get() {
    return newInstance(daoProvider.get(), displayRulesLocalDataSourceProvider.get());
  }

  public static FormSectionPersistor_Factory create(Provider<FormSectionEntityDao> daoProvider,
      Provider<FormDisplayRulesLocalDataSource> displayRulesLocalDataSourceProvider) {
    return new FormSectionPersistor_Factory(daoProvider, displayRulesLocalDataSourceProvider);
  }

  public static FormSectionPersistor newInstance(FormSectionEntityDao dao,
      FormDisplayRulesLocalDataSource displayRulesLocalDataSource) {
    return new FormSectionPersistor(dao, displayRulesLocalDataSource);
  }
}
