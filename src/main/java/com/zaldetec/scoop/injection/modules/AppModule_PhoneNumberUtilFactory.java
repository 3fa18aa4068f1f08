/*
 * Supplies the PhoneNumberUtil built by AppModule.phoneNumberUtil from a Context. get() resolves
 * the Context from contextProvider and forwards through the static helper to the module; a null
 * result throws NullPointerException. Nothing in this class caches the result, so each get() asks
 * the module again.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class AppModule_PhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_PhoneNumberUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    return phoneNumberUtil(module, contextProvider.get());
  }

  public static AppModule_PhoneNumberUtilFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_PhoneNumberUtilFactory(module, contextProvider);
  }

  /**
   * Same null check as get(), for callers that already hold a Context.
   */
  public static PhoneNumberUtil phoneNumberUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.phoneNumberUtil(context));
  }
}
