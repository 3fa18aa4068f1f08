/*
 * Provides FormSectionEntityDao by having get() call formSectionDao(). That method takes the DAO
 * from PersistenceModule.INSTANCE and passes it through checkNotNullFromProvides, so a null ends
 * in NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.FormSectionEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_FormSectionDaoFactory implements Factory<FormSectionEntityDao> {
  @Override
  public FormSectionEntityDao get() {
    return formSectionDao();
  }

  public static PersistenceModule_FormSectionDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormSectionEntityDao formSectionDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.formSectionDao());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, on the first create() call, through JVM class initialization.
     */
    private static final PersistenceModule_FormSectionDaoFactory INSTANCE = new PersistenceModule_FormSectionDaoFactory();
  }
}
