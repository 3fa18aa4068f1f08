/*
 * Dagger factory that builds a LegacyScoringCalculator from five DAOs. It holds one provider per
 * DAO. get() pulls one instance from each provider and passes them to newInstance, which calls the
 * calculator's constructor. create() is a static wrapper around the constructor, and newInstance
 * lets a caller that already holds the DAOs skip the providers.
 */
package com.zaldetec.scoop.util.scoring;

import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyScoringCalculator_Factory implements Factory<LegacyScoringCalculator> {
  private final Provider<FormSectionEntityDao> formSectionEntityDaoProvider;

  private final Provider<ScoopSectionEntityDao> scoopSectionEntityDaoProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldEntityDaoProvider;

  private final Provider<FormFieldEntityDao> formFieldEntityDaoProvider;

  private final Provider<ScoreSettingsDao> scoreSettingsDaoProvider;

  public LegacyScoringCalculator_Factory(
      Provider<FormSectionEntityDao> formSectionEntityDaoProvider,
      Provider<ScoopSectionEntityDao> scoopSectionEntityDaoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldEntityDaoProvider,
      Provider<FormFieldEntityDao> formFieldEntityDaoProvider,
      Provider<ScoreSettingsDao> scoreSettingsDaoProvider) {
    // Only the providers are stored here; no DAO is obtained until get() runs, so building the
    // factory does not touch the DAOs.
    this.formSectionEntityDaoProvider = formSectionEntityDaoProvider;
    this.scoopSectionEntityDaoProvider = scoopSectionEntityDaoProvider;
    this.scoopFieldEntityDaoProvider = scoopFieldEntityDaoProvider;
    this.formFieldEntityDaoProvider = formFieldEntityDaoProvider;
    this.scoreSettingsDaoProvider = scoreSettingsDaoProvider;
  }

  @Override
  public LegacyScoringCalculator get() {
    // Each call builds a new calculator and asks every provider again. Whether two calculators
    // share the same DAO objects depends on how those providers are scoped.
    return newInstance(formSectionEntityDaoProvider.get(), scoopSectionEntityDaoProvider.get(), scoopFieldEntityDaoProvider.get(), formFieldEntityDaoProvider.get(), scoreSettingsDaoProvider.get());
  }

  public static LegacyScoringCalculator_Factory create(
      Provider<FormSectionEntityDao> formSectionEntityDaoProvider,
      Provider<ScoopSectionEntityDao> scoopSectionEntityDaoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldEntityDaoProvider,
      Provider<FormFieldEntityDao> formFieldEntityDaoProvider,
      Provider<ScoreSettingsDao> scoreSettingsDaoProvider) {
    return new LegacyScoringCalculator_Factory(formSectionEntityDaoProvider, scoopSectionEntityDaoProvider, scoopFieldEntityDaoProvider, formFieldEntityDaoProvider, scoreSettingsDaoProvider);
  }

  /**
   * The argument order must match the LegacyScoringCalculator constructor: form section, scoop
   * section, scoop field, form field, then score settings.
   */
  public static LegacyScoringCalculator newInstance(FormSectionEntityDao formSectionEntityDao,
      ScoopSectionEntityDao scoopSectionEntityDao, ScoopFieldEntityDao scoopFieldEntityDao,
      FormFieldEntityDao formFieldEntityDao, ScoreSettingsDao scoreSettingsDao) {
    return new LegacyScoringCalculator(formSectionEntityDao, scoopSectionEntityDao, scoopFieldEntityDao, formFieldEntityDao, scoreSettingsDao);
  }
}
