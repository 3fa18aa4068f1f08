/*
 * Supplies WorkflowsMapper objects with no dependencies; get makes a new mapper each time, and
 * create returns one shared factory.
 */
package com.zaldetec.scoop.infrastructure.workflow;

import dagger.internal.Factory;

public final class WorkflowsMapper_Factory implements Factory<WorkflowsMapper> {
  @Override
  public WorkflowsMapper get() {
    return newInstance();
  }

  public static WorkflowsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkflowsMapper newInstance() {
    return new WorkflowsMapper();
  }

  /**
   * The holder defers creating that shared factory until its first use.
   */
  private static final class InstanceHolder {
    private static final WorkflowsMapper_Factory INSTANCE = new WorkflowsMapper_Factory();
  }
}
