/*
 * Supplies CompaniesResponseToEntityMapper objects to the injection framework: get and newInstance
 * each build a new mapper with no dependencies, while create hands back one shared factory.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class CompaniesResponseToEntityMapper_Factory implements Factory<CompaniesResponseToEntityMapper> {
  @Override
  public CompaniesResponseToEntityMapper get() {
    return newInstance();
  }

  public static CompaniesResponseToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompaniesResponseToEntityMapper newInstance() {
    return new CompaniesResponseToEntityMapper();
  }

  /**
   * The holder class creates the shared factory only when create first reads it, and class
   * initialization keeps that lazy setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final CompaniesResponseToEntityMapper_Factory INSTANCE = new CompaniesResponseToEntityMapper_Factory();
  }
}
