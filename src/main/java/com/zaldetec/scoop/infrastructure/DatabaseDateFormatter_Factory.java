/*
 * Dagger factory that builds a DatabaseDateFormatter, which needs no dependencies; get and
 * newInstance each construct a fresh formatter.
 */
package com.zaldetec.scoop.infrastructure;

import dagger.internal.Factory;

public final class DatabaseDateFormatter_Factory implements Factory<DatabaseDateFormatter> {
  @Override
  public DatabaseDateFormatter get() {
    return newInstance();
  }

  public static DatabaseDateFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseDateFormatter newInstance() {
    return new DatabaseDateFormatter();
  }

  /**
   * The holder class defers creating the shared factory until create first reads INSTANCE, relying
   * on lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final DatabaseDateFormatter_Factory INSTANCE = new DatabaseDateFormatter_Factory();
  }
}
