/*
 * Supplies SharedPreferences from AppModule.provideMainSharedPrefs, which receives the Context
 * obtained from contextProvider on every get(). The static helper wraps the module call in
 * checkNotNullFromProvides, so callers get either a non-null SharedPreferences or a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMainSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * The Context is not captured at construction; it is read inside get() each time.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMainSharedPrefsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideMainSharedPrefs(module, contextProvider.get());
  }

  public static AppModule_ProvideMainSharedPrefsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideMainSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideMainSharedPrefs(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainSharedPrefs(context));
  }
}
