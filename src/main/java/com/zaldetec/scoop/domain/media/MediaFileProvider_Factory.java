/*
 * Builds MediaFileProvider objects from four providers of directory Files: tasks, comments, scoops
 * and global files. get() reads each provider and passes the four File values to newInstance,
 * which calls the constructor. A new object is made on every call.
 */
package com.zaldetec.scoop.domain.media;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class MediaFileProvider_Factory implements Factory<MediaFileProvider> {
  /**
   * All four fields share the type Provider<File>, so the compiler cannot catch swapped arguments.
   * The constructor, create and newInstance all expect the order tasks, comments, scoops, global
   * files.
   */
  private final Provider<File> tasksDirectoryProvider;

  private final Provider<File> commentsDirectoryProvider;

  private final Provider<File> scoopsDirectoryProvider;

  private final Provider<File> globalFilesDirectoryProvider;

  public MediaFileProvider_Factory(Provider<File> tasksDirectoryProvider,
      Provider<File> commentsDirectoryProvider, Provider<File> scoopsDirectoryProvider,
      Provider<File> globalFilesDirectoryProvider) {
    this.tasksDirectoryProvider = tasksDirectoryProvider;
    this.commentsDirectoryProvider = commentsDirectoryProvider;
    this.scoopsDirectoryProvider = scoopsDirectoryProvider;
    this.globalFilesDirectoryProvider = globalFilesDirectoryProvider;
  }

  @Override
  public MediaFileProvider get() {
    // The directories are resolved anew on each call, in the same order as the fields.
    return newInstance(tasksDirectoryProvider.get(), commentsDirectoryProvider.get(), scoopsDirectoryProvider.get(), globalFilesDirectoryProvider.get());
  }

  public static MediaFileProvider_Factory create(Provider<File> tasksDirectoryProvider,
      Provider<File> commentsDirectoryProvider, Provider<File> scoopsDirectoryProvider,
      Provider<File> globalFilesDirectoryProvider) {
    return new MediaFileProvider_Factory(tasksDirectoryProvider, commentsDirectoryProvider, scoopsDirectoryProvider, globalFilesDirectoryProvider);
  }

  public static MediaFileProvider newInstance(File tasksDirectory, File commentsDirectory,
      File scoopsDirectory, File globalFilesDirectory) {
    return new MediaFileProvider(tasksDirectory, commentsDirectory, scoopsDirectory, globalFilesDirectory);
  }
}
