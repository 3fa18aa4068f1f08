/*
 * Dagger factory that builds a PhoneNumberFinder around a PhoneNumberUtil from the injected
 * provider, with no caching in this class.
 */
package com.zaldetec.scoop.util;

import dagger.internal.Factory;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class PhoneNumberFinder_Factory implements Factory<PhoneNumberFinder> {
  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public PhoneNumberFinder_Factory(Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public PhoneNumberFinder get() {
    // Each call asks the provider again and returns a new PhoneNumberFinder.
    return newInstance(phoneNumberUtilProvider.get());
  }

  public static PhoneNumberFinder_Factory create(
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new PhoneNumberFinder_Factory(phoneNumberUtilProvider);
  }

  public static PhoneNumberFinder newInstance(PhoneNumberUtil phoneNumberUtil) {
    return new PhoneNumberFinder(phoneNumberUtil);
  }
}
