/*
 * Supplies a File from AppModule.globalFilesDir, computed from the Context that contextProvider
 * yields at each get(). The static helper calls the module and turns a null result into
 * NullPointerException, so nothing is cached and no null File is handed out.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_GlobalFilesDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GlobalFilesDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return globalFilesDir(module, contextProvider.get());
  }

  public static AppModule_GlobalFilesDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GlobalFilesDirFactory(module, contextProvider);
  }

  /**
   * Usable with an existing Context, without a factory instance.
   */
  public static File globalFilesDir(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.globalFilesDir(context));
  }
}
