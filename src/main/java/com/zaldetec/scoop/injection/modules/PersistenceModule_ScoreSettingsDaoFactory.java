/*
 * Supplies a ScoreSettingsDao to a Dagger graph by delegating to
 * PersistenceModule.INSTANCE.scoreSettingsDao() and rejecting a null result.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ScoreSettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ScoreSettingsDaoFactory implements Factory<ScoreSettingsDao> {
  @Override
  public ScoreSettingsDao get() {
    return scoreSettingsDao();
  }

  public static PersistenceModule_ScoreSettingsDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoreSettingsDao scoreSettingsDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.scoreSettingsDao());
  }

  private static final class InstanceHolder {
    /**
     * This is a lazy holder: the JVM creates the factory once, when create() first reads INSTANCE,
     * without explicit locking in this class.
     */
    private static final PersistenceModule_ScoreSettingsDaoFactory INSTANCE =
        new PersistenceModule_ScoreSettingsDaoFactory();
  }
}
