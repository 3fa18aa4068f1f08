/*
 * Provides InstructionViewingStatusDao to the graph. get() forwards to
 * instructionViewingStatusDao(), which fetches the DAO from PersistenceModule.INSTANCE and,
 * through checkNotNullFromProvides, throws NullPointerException instead of passing on a null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.InstructionViewingStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_InstructionViewingStatusDaoFactory implements Factory<InstructionViewingStatusDao> {
  @Override
  public InstructionViewingStatusDao get() {
    return instructionViewingStatusDao();
  }

  public static PersistenceModule_InstructionViewingStatusDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() goes through this method, so the static path and the factory path share one null check.
   */
  public static InstructionViewingStatusDao instructionViewingStatusDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.instructionViewingStatusDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_InstructionViewingStatusDaoFactory INSTANCE = new PersistenceModule_InstructionViewingStatusDaoFactory();
  }
}
