/*
 * Supplies a Context by passing the ScoopApp obtained from appProvider to AppModule.context, whose
 * result must be non-null or a NullPointerException is thrown; the app is fetched anew on each
 * get().
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.zaldetec.scoop.ScoopApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<ScoopApp> appProvider;

  public AppModule_ContextFactory(AppModule module, Provider<ScoopApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return context(module, appProvider.get());
  }

  public static AppModule_ContextFactory create(AppModule module,
      Provider<ScoopApp> appProvider) {
    return new AppModule_ContextFactory(module, appProvider);
  }

  /**
   * Static path for callers already holding the ScoopApp; it applies the same null check as get().
   */
  public static Context context(AppModule instance, ScoopApp app) {
    return Preconditions.checkNotNullFromProvides(instance.context(app));
  }
}
