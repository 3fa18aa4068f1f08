/*
 * Builds FormsLocalDataSource objects from five providers: the form field DAO, the form section
 * DAO, the score settings DAO, a FormsMapper and a ScoringSettingsMapper. The constructor only
 * stores the providers. Each get() call resolves all five and passes the results to newInstance,
 * which calls the FormsLocalDataSource constructor. Callers can instead call newInstance directly
 * when they already hold the dependencies.
 */
package com.zaldetec.scoop.infrastructure.forms;

import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsLocalDataSource_Factory implements Factory<FormsLocalDataSource> {
  /**
   * The providers are kept unresolved, so no DAO or mapper is fetched until get() runs.
   */
  private final Provider<FormFieldEntityDao> formFieldDaoProvider;

  private final Provider<FormSectionEntityDao> formSectionDaoProvider;

  private final Provider<ScoreSettingsDao> scoringDaoProvider;

  private final Provider<FormsMapper> mapperProvider;

  private final Provider<ScoringSettingsMapper> scoringMapperProvider;

  public FormsLocalDataSource_Factory(
      Provider<FormFieldEntityDao> formFieldDaoProvider,
      Provider<FormSectionEntityDao> formSectionDaoProvider,
      Provider<ScoreSettingsDao> scoringDaoProvider, Provider<FormsMapper> mapperProvider,
      Provider<ScoringSettingsMapper> scoringMapperProvider) {
    this.formFieldDaoProvider = formFieldDaoProvider;
    this.formSectionDaoProvider = formSectionDaoProvider;
    this.scoringDaoProvider = scoringDaoProvider;
    this.mapperProvider = mapperProvider;
    this.scoringMapperProvider = scoringMapperProvider;
  }

  @Override
  public FormsLocalDataSource get() {
    // Every call resolves all five providers again, left to right, and returns a new data source.
    // Nothing is cached here, so any sharing of DAOs or mappers depends on what each provider
    // returns.
    return newInstance(formFieldDaoProvider.get(), formSectionDaoProvider.get(), scoringDaoProvider.get(), mapperProvider.get(), scoringMapperProvider.get());
  }

  public static FormsLocalDataSource_Factory create(
      Provider<FormFieldEntityDao> formFieldDaoProvider,
      Provider<FormSectionEntityDao> formSectionDaoProvider,
      Provider<ScoreSettingsDao> scoringDaoProvider, Provider<FormsMapper> mapperProvider,
      Provider<ScoringSettingsMapper> scoringMapperProvider) {
    // Each create call returns a new factory wrapping the given providers.
    return new FormsLocalDataSource_Factory(formFieldDaoProvider, formSectionDaoProvider, scoringDaoProvider, mapperProvider, scoringMapperProvider);
  }

  public static FormsLocalDataSource newInstance(FormFieldEntityDao formFieldDao,
      FormSectionEntityDao formSectionDao, ScoreSettingsDao scoringDao, FormsMapper mapper,
      ScoringSettingsMapper scoringMapper) {
    // Arguments reach the constructor in the same order that get() resolves them, with the two
    // mappers last.
    return new FormsLocalDataSource(formFieldDao, formSectionDao, scoringDao, mapper, scoringMapper);
  }
}
