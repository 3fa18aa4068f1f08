/*
 * Supplies ScoreSettingsPersistor objects through Dagger. get() obtains a ScoreSettingsDao from
 * the held provider at call time and passes it to newInstance, which runs the constructor and
 * returns a fresh persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.ScoreSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreSettingsPersistor_Factory implements Factory<ScoreSettingsPersistor> {
  private final Provider<ScoreSettingsDao> daoProvider;

  public ScoreSettingsPersistor_Factory(Provider<ScoreSettingsDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ScoreSettingsPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static ScoreSettingsPersistor_Factory create(
      Provider<ScoreSettingsDao> daoProvider) {
    return new ScoreSettingsPersistor_Factory(daoProvider);
  }

  /**
   * Static entry point that skips the provider when a DAO is already available.
   */
  public static ScoreSettingsPersistor newInstance(ScoreSettingsDao dao) {
    return new ScoreSettingsPersistor(dao);
  }
}
