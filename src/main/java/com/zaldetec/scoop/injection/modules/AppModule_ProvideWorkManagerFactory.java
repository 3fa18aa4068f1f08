/*
 * Supplies WorkManager to Dagger. Every get call fetches a Context from the injected provider and
 * passes it to AppModule.provideWorkManager, and no result is kept here.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;
import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideWorkManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module, contextProvider.get());
  }

  public static AppModule_ProvideWorkManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager provideWorkManager(AppModule instance, Context context) {
    // Throws a NullPointerException instead of returning null if the module method gives no
    // WorkManager.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManager(context));
  }
}
