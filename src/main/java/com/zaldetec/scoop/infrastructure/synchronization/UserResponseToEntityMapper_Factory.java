/*
 * Supplies UserResponseToEntityMapper objects that need no dependencies; each get or newInstance
 * call builds a new mapper, and create returns the same factory every time.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class UserResponseToEntityMapper_Factory implements Factory<UserResponseToEntityMapper> {
  @Override
  public UserResponseToEntityMapper get() {
    return newInstance();
  }

  public static UserResponseToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserResponseToEntityMapper newInstance() {
    return new UserResponseToEntityMapper();
  }

  /**
   * The holder class defers creating the shared factory until create is first called, and class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final UserResponseToEntityMapper_Factory INSTANCE = new UserResponseToEntityMapper_Factory();
  }
}
