/*
 * Produces ScoringSettingsMapper objects, which need no dependencies. Only the factory is shared;
 * get() still builds a new mapper on every call.
 */
package com.zaldetec.scoop.infrastructure.forms;

import dagger.internal.Factory;

public final class ScoringSettingsMapper_Factory implements Factory<ScoringSettingsMapper> {
  @Override
  public ScoringSettingsMapper get() {
    return newInstance();
  }

  public static ScoringSettingsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoringSettingsMapper newInstance() {
    return new ScoringSettingsMapper();
  }

  /**
   * This holder class is initialized only when create() first reads INSTANCE. JVM class
   * initialization runs that single construction once and is thread-safe.
   */
  private static final class InstanceHolder {
    private static final ScoringSettingsMapper_Factory INSTANCE = new ScoringSettingsMapper_Factory();
  }
}
