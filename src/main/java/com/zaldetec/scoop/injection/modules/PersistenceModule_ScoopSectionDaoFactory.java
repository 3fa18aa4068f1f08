/*
 * Supplies a ScoopSectionEntityDao to a Dagger graph through
 * PersistenceModule.INSTANCE.scoopSectionDao(). create() returns one shared, lazily created
 * factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.ScoopSectionEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ScoopSectionDaoFactory implements Factory<ScoopSectionEntityDao> {
  @Override
  public ScoopSectionEntityDao get() {
    return scoopSectionDao();
  }

  public static PersistenceModule_ScoopSectionDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopSectionEntityDao scoopSectionDao() {
    // Each call reaches the module method again, and whether the same DAO comes back is up to that
    // method. A null result throws.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.scoopSectionDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_ScoopSectionDaoFactory INSTANCE =
        new PersistenceModule_ScoopSectionDaoFactory();
  }
}
