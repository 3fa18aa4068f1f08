/*
 * Supplies a WorkflowStageDao to a Dagger graph. get() forwards to the static workflowStageDao(),
 * which takes the DAO from PersistenceModule.INSTANCE and refuses null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.WorkflowStageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_WorkflowStageDaoFactory implements Factory<WorkflowStageDao> {
  @Override
  public WorkflowStageDao get() {
    return workflowStageDao();
  }

  public static PersistenceModule_WorkflowStageDaoFactory create() {
    // create() hands out the single factory from InstanceHolder, because the class has no fields
    // that could differ between instances.
    return InstanceHolder.INSTANCE;
  }

  public static WorkflowStageDao workflowStageDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.workflowStageDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_WorkflowStageDaoFactory INSTANCE =
        new PersistenceModule_WorkflowStageDaoFactory();
  }
}
