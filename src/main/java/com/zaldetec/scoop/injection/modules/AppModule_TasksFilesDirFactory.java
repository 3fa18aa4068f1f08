/*
 * Supplies the tasks files directory as a File binding: get() fetches a Context from the provider
 * on each call and passes it, with the held AppModule, to the static tasksFilesDir, which asks the
 * module for the directory.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_TasksFilesDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_TasksFilesDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return tasksFilesDir(module, contextProvider.get());
  }

  public static AppModule_TasksFilesDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_TasksFilesDirFactory(module, contextProvider);
  }

  public static File tasksFilesDir(AppModule instance, Context context) {
    // A null from the module throws here, so no consumer ever receives a null File.
    return Preconditions.checkNotNullFromProvides(instance.tasksFilesDir(context));
  }
}
