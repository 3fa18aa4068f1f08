/*
 * Supplies LoginValidator objects through Dagger's Factory interface: get builds a new validator
 * on each call, and create returns one factory shared by every caller.
 */
package com.zaldetec.scoop.domain.authorization;

import dagger.internal.Factory;

public final class LoginValidator_Factory implements Factory<LoginValidator> {
  @Override
  public LoginValidator get() {
    return newInstance();
  }

  public static LoginValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginValidator newInstance() {
    return new LoginValidator();
  }

  private static final class InstanceHolder {
    private static final LoginValidator_Factory INSTANCE = new LoginValidator_Factory();
  }
}
