/*
 * Supplies a File from AppModule.commentsDir, computed from the Context that contextProvider
 * returns at each get(). The static commentsDir helper makes the module call and throws
 * NullPointerException if the module returns null, so no null File is handed out.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_CommentsDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_CommentsDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return commentsDir(module, contextProvider.get());
  }

  public static AppModule_CommentsDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_CommentsDirFactory(module, contextProvider);
  }

  /**
   * Callable with an existing Context, with no factory instance needed.
   */
  public static File commentsDir(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.commentsDir(context));
  }
}
