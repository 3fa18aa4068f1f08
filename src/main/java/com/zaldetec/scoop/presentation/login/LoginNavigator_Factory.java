/*
 * Supplies LoginNavigator instances that need no dependencies. create returns one shared factory,
 * held in a nested class that is loaded lazily, while get and newInstance build a new
 * LoginNavigator on every call.
 */
package com.zaldetec.scoop.presentation.login;

import dagger.internal.Factory;

public final class LoginNavigator_Factory implements Factory<LoginNavigator> {
  @Override
  public LoginNavigator get() {
    return newInstance();
  }

  public static LoginNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginNavigator newInstance() {
    return new LoginNavigator();
  }

  private static final class InstanceHolder {
    private static final LoginNavigator_Factory INSTANCE = new LoginNavigator_Factory();
  }
}
