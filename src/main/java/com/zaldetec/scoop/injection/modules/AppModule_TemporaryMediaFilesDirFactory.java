/*
 * Supplies the temporary media files directory as a File binding, routing each get() through the
 * static temporaryMediaFilesDir with the stored AppModule and a freshly fetched Context.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_TemporaryMediaFilesDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_TemporaryMediaFilesDirFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Nothing is cached in this factory, so every get() asks the module again; whether one File is
    // reused depends on how the component wraps this factory.
    return temporaryMediaFilesDir(module, contextProvider.get());
  }

  public static AppModule_TemporaryMediaFilesDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_TemporaryMediaFilesDirFactory(module, contextProvider);
  }

  public static File temporaryMediaFilesDir(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.temporaryMediaFilesDir(context));
  }
}
