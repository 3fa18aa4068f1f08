/*
 * Supplies CommentDao through PersistenceModule.INSTANCE.commentDao. The factory has no fields, so
 * create hands out one shared instance.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.CommentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_CommentDaoFactory implements Factory<CommentDao> {
  @Override
  public CommentDao get() {
    return commentDao();
  }

  public static PersistenceModule_CommentDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommentDao commentDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.commentDao());
  }

  private static final class InstanceHolder {
    /**
     * The instance is created when InstanceHolder is first used, on the first create call.
     */
    private static final PersistenceModule_CommentDaoFactory INSTANCE = new PersistenceModule_CommentDaoFactory();
  }
}
