/*
 * Supplies FormFieldEntityDao. The instance method get() and the static formFieldDao() share one
 * path: they ask PersistenceModule.INSTANCE for the DAO and throw NullPointerException if it is
 * null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.FormFieldEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_FormFieldDaoFactory implements Factory<FormFieldEntityDao> {
  @Override
  public FormFieldEntityDao get() {
    return formFieldDao();
  }

  public static PersistenceModule_FormFieldDaoFactory create() {
    // The factory holds no fields, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static FormFieldEntityDao formFieldDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.formFieldDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_FormFieldDaoFactory INSTANCE = new PersistenceModule_FormFieldDaoFactory();
  }
}
