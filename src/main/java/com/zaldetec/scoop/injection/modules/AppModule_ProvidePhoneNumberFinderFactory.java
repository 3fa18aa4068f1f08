/*
 * Supplies a PhoneNumberFinder from AppModule.providePhoneNumberFinder, given the Context that
 * contextProvider returns. Each get() resolves the Context and calls the module again through the
 * static helper, which throws NullPointerException if the module returns null.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.zaldetec.scoop.util.PhoneNumberFinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePhoneNumberFinderFactory implements Factory<PhoneNumberFinder> {
  private final AppModule module;

  /**
   * Looked up per get(), never stored, so each request uses the Context the provider returns at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePhoneNumberFinderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberFinder get() {
    return providePhoneNumberFinder(module, contextProvider.get());
  }

  public static AppModule_ProvidePhoneNumberFinderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePhoneNumberFinderFactory(module, contextProvider);
  }

  public static PhoneNumberFinder providePhoneNumberFinder(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberFinder(context));
  }
}
