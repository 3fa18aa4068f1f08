/*
 * Supplies WorkflowTransitionPersistor objects to Dagger. get() resolves a WorkflowTransitionDao
 * from the held provider each time it runs, and newInstance passes it to the constructor,
 * returning a new persistor per call.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.WorkflowTransitionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkflowTransitionPersistor_Factory implements Factory<WorkflowTransitionPersistor> {
  private final Provider<WorkflowTransitionDao> daoProvider;

  public WorkflowTransitionPersistor_Factory(Provider<WorkflowTransitionDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public WorkflowTransitionPersistor get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Only stores the provider; the DAO is not requested until get() is called.
   */
  public static WorkflowTransitionPersistor_Factory create(
      Provider<WorkflowTransitionDao> daoProvider) {
    return new WorkflowTransitionPersistor_Factory(daoProvider);
  }

  public static WorkflowTransitionPersistor newInstance(WorkflowTransitionDao dao) {
    return new WorkflowTransitionPersistor(dao);
  }
}
