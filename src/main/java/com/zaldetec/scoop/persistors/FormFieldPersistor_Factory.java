/*
 * Assembles FormFieldPersistor objects for Dagger from four providers: the form field dao, the
 * scoop field dao, a ScoreSettingsPersistor and a FormDisplayRulesLocalDataSource. get resolves
 * all four and hands them to newInstance, which calls the persistor constructor in the same order.
 * Because one dependency is itself a persistor, building a FormFieldPersistor also requires
 * whatever the ScoreSettingsPersistor provider needs.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFieldPersistor_Factory implements Factory<FormFieldPersistor> {
  private final Provider<FormFieldEntityDao> daoProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldDaoProvider;

  /**
   * Supplies another persistor rather than a dao, so this factory chains onto the
   * ScoreSettingsPersistor binding.
   */
  private final Provider<ScoreSettingsPersistor> scorePersistorProvider;

  private final Provider<FormDisplayRulesLocalDataSource> displayRulesLocalDataSourceProvider;

  public FormFieldPersistor_Factory(Provider<FormFieldEntityDao> daoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldDaoProvider,
      Provider<ScoreSettingsPersistor> scorePersistorProvider,
      Provider<FormDisplayRulesLocalDataSource> displayRulesLocalDataSourceProvider) {
    this.daoProvider = daoProvider;
    this.scoopFieldDaoProvider = scoopFieldDaoProvider;
    this.scorePersistorProvider = scorePersistorProvider;
    this.displayRulesLocalDataSourceProvider = displayRulesLocalDataSourceProvider;
  }

  @Override
  public FormFieldPersistor get() {
    // The four providers are asked left to right, each once per call, and the results go to the
    // constructor in this positional order. Each parameter has a distinct type, so swapping two
    // arguments would not compile.
    return newInstance(daoProvider.get(), scoopFieldDaoProvider.get(), scorePersistorProvider.get(), displayRulesLocalDataSourceProvider.get());
  }

  public static FormFieldPersistor_Factory create(Provider<FormFieldEntityDao> daoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldDaoProvider,
      Provider<ScoreSettingsPersistor> scorePersistorProvider,
      Provider<FormDisplayRulesLocalDataSource> displayRulesLocalDataSourceProvider) {
    return new FormFieldPersistor_Factory(daoProvider, scoopFieldDaoProvider, scorePersistorProvider, displayRulesLocalDataSourceProvider);
  }

  public static FormFieldPersistor newInstance(FormFieldEntityDao dao,
      ScoopFieldEntityDao scoopFieldDao, ScoreSettingsPersistor scorePersistor,
      FormDisplayRulesLocalDataSource displayRulesLocalDataSource) {
    return new FormFieldPersistor(dao, scoopFieldDao, scorePersistor, displayRulesLocalDataSource);
  }
}
