/*
 * Supplies CompanyMembershipToEntityMapper objects with no dependencies; every get or newInstance
 * call builds a new mapper, and create always returns the same factory instance.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class CompanyMembershipToEntityMapper_Factory implements Factory<CompanyMembershipToEntityMapper> {
  @Override
  public CompanyMembershipToEntityMapper get() {
    return newInstance();
  }

  public static CompanyMembershipToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanyMembershipToEntityMapper newInstance() {
    return new CompanyMembershipToEntityMapper();
  }

  /**
   * The shared factory is built lazily on first access, and JVM class initialization guards that
   * step across threads.
   */
  private static final class InstanceHolder {
    private static final CompanyMembershipToEntityMapper_Factory INSTANCE = new CompanyMembershipToEntityMapper_Factory();
  }
}
