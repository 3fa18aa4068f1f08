/*
 * Supplies GroupResponseToEntityMapper objects to the injection framework; each get builds a new
 * mapper through newInstance, and create returns one shared factory.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class GroupResponseToEntityMapper_Factory implements Factory<GroupResponseToEntityMapper> {
  @Override
  public GroupResponseToEntityMapper get() {
    return newInstance();
  }

  public static GroupResponseToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupResponseToEntityMapper newInstance() {
    return new GroupResponseToEntityMapper();
  }

  /**
   * The holder class builds the shared factory lazily, and the JVM initializes it once, even
   * across threads.
   */
  private static final class InstanceHolder {
    private static final GroupResponseToEntityMapper_Factory INSTANCE = new GroupResponseToEntityMapper_Factory();
  }
}
