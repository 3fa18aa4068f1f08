/*
 * Supplies GroupMembershipToEntityMapper objects with no dependencies: get and newInstance each
 * return a new mapper, and create always returns the same factory instance.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class GroupMembershipToEntityMapper_Factory implements Factory<GroupMembershipToEntityMapper> {
  @Override
  public GroupMembershipToEntityMapper get() {
    return newInstance();
  }

  public static GroupMembershipToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupMembershipToEntityMapper newInstance() {
    return new GroupMembershipToEntityMapper();
  }

  /**
   * The shared factory is created only when the holder class is first initialized, which the JVM
   * performs once, even across threads.
   */
  private static final class InstanceHolder {
    private static final GroupMembershipToEntityMapper_Factory INSTANCE = new GroupMembershipToEntityMapper_Factory();
  }
}
