/*
 * Hands Dagger WorkflowStagePersistor objects. get() reads a WorkflowStageDao from daoProvider and
 * newInstance feeds it to the constructor, so each call yields a distinct persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.WorkflowStageDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkflowStagePersistor_Factory implements Factory<WorkflowStagePersistor> {
  private final Provider<WorkflowStageDao> daoProvider;

  public WorkflowStagePersistor_Factory(Provider<WorkflowStageDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public WorkflowStagePersistor get() {
    return newInstance(daoProvider.get());
  }

  public static WorkflowStagePersistor_Factory create(
      Provider<WorkflowStageDao> daoProvider) {
    return new WorkflowStagePersistor_Factory(daoProvider);
  }

  /**
   * Lets callers that already own a WorkflowStageDao build a persistor directly.
   */
  public static WorkflowStagePersistor newInstance(WorkflowStageDao dao) {
    return new WorkflowStagePersistor(dao);
  }
}
