/*
 * Supplies a File from AppModule.scoopsFilesDir, computed from the Context returned by
 * contextProvider at each get(). The static helper calls the module and throws
 * NullPointerException on a null result, so no null File is handed out.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ScoopsFilesDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ScoopsFilesDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return scoopsFilesDir(module, contextProvider.get());
  }

  public static AppModule_ScoopsFilesDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ScoopsFilesDirFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance; it performs only the module call and the null check.
   */
  public static File scoopsFilesDir(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.scoopsFilesDir(context));
  }
}
