/*
 * Supplies MediaFileDao. get() delegates to mediaFileDao(), which reads the DAO from
 * PersistenceModule.INSTANCE and lets checkNotNullFromProvides reject a null with
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.MediaFileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_MediaFileDaoFactory implements Factory<MediaFileDao> {
  @Override
  public MediaFileDao get() {
    // Each call asks the module again, since nothing is stored here.
    return mediaFileDao();
  }

  public static PersistenceModule_MediaFileDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaFileDao mediaFileDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.mediaFileDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_MediaFileDaoFactory INSTANCE = new PersistenceModule_MediaFileDaoFactory();
  }
}
