/*
 * Builds WorkflowsLocalDataSource objects for the injection framework from providers of the
 * workflow stage DAO, the workflow transition DAO and a WorkflowsMapper. The constructor and
 * create only keep the providers, so nothing is resolved until get runs. It then hands the three
 * resolved values to newInstance.
 */
package com.zaldetec.scoop.infrastructure.workflow;

import com.zaldetec.scoop.models.WorkflowStageDao;
import com.zaldetec.scoop.models.WorkflowTransitionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkflowsLocalDataSource_Factory implements Factory<WorkflowsLocalDataSource> {
  private final Provider<WorkflowStageDao> workflowStageDaoProvider;

  private final Provider<WorkflowTransitionDao> workflowTransitionDaoProvider;

  private final Provider<WorkflowsMapper> mapperProvider;

  public WorkflowsLocalDataSource_Factory(Provider<WorkflowStageDao> workflowStageDaoProvider,
      Provider<WorkflowTransitionDao> workflowTransitionDaoProvider,
      Provider<WorkflowsMapper> mapperProvider) {
    this.workflowStageDaoProvider = workflowStageDaoProvider;
    this.workflowTransitionDaoProvider = workflowTransitionDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public WorkflowsLocalDataSource get() {
    // Each call queries all three providers again and returns a new data source; whether the DAOs
    // or the mapper are shared between data sources is up to those providers.
    return newInstance(workflowStageDaoProvider.get(), workflowTransitionDaoProvider.get(), mapperProvider.get());
  }

  public static WorkflowsLocalDataSource_Factory create(
      Provider<WorkflowStageDao> workflowStageDaoProvider,
      Provider<WorkflowTransitionDao> workflowTransitionDaoProvider,
      Provider<WorkflowsMapper> mapperProvider) {
    return new WorkflowsLocalDataSource_Factory(workflowStageDaoProvider, workflowTransitionDaoProvider, mapperProvider);
  }

  /**
   * Arguments must follow the data source constructor's order: stage DAO, transition DAO, then
   * mapper.
   */
  public static WorkflowsLocalDataSource newInstance(WorkflowStageDao workflowStageDao,
      WorkflowTransitionDao workflowTransitionDao, WorkflowsMapper mapper) {
    return new WorkflowsLocalDataSource(workflowStageDao, workflowTransitionDao, mapper);
  }
}
