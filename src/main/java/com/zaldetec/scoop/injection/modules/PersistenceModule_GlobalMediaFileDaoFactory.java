/*
 * Supplies GlobalMediaFileDao. get() delegates to globalMediaFileDao(), which fetches the DAO from
 * PersistenceModule.INSTANCE and throws NullPointerException rather than return a null from the
 * module.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.GlobalMediaFileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_GlobalMediaFileDaoFactory implements Factory<GlobalMediaFileDao> {
  @Override
  public GlobalMediaFileDao get() {
    return globalMediaFileDao();
  }

  public static PersistenceModule_GlobalMediaFileDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so the DAO can be obtained without going through the factory object.
   */
  public static GlobalMediaFileDao globalMediaFileDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.globalMediaFileDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_GlobalMediaFileDaoFactory INSTANCE = new PersistenceModule_GlobalMediaFileDaoFactory();
  }
}
