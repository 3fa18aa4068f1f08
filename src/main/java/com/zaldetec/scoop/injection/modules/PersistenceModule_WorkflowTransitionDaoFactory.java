/*
 * Supplies a WorkflowTransitionDao to a Dagger graph by delegating to
 * PersistenceModule.INSTANCE.workflowTransitionDao(). create() reuses one lazily built factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.WorkflowTransitionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_WorkflowTransitionDaoFactory implements Factory<WorkflowTransitionDao> {
  @Override
  public WorkflowTransitionDao get() {
    return workflowTransitionDao();
  }

  public static PersistenceModule_WorkflowTransitionDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkflowTransitionDao workflowTransitionDao() {
    // A null from the module becomes a NullPointerException at this point, so a missing DAO fails
    // here and not later at first use.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.workflowTransitionDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_WorkflowTransitionDaoFactory INSTANCE =
        new PersistenceModule_WorkflowTransitionDaoFactory();
  }
}
