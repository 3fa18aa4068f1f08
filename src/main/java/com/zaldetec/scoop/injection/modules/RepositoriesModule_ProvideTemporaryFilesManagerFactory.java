/*
 * Builds a TemporaryFilesManager for a directory taken from a File provider, passing it to
 * RepositoriesModule's provideTemporaryFilesManager and rejecting a null result with a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.media.TemporaryFilesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideTemporaryFilesManagerFactory implements Factory<TemporaryFilesManager> {
  private final Provider<File> dirProvider;

  public RepositoriesModule_ProvideTemporaryFilesManagerFactory(Provider<File> dirProvider) {
    this.dirProvider = dirProvider;
  }

  @Override
  public TemporaryFilesManager get() {
    // The directory is fetched again on each get() call, so each manager built uses the File the
    // provider returns at that time.
    return provideTemporaryFilesManager(dirProvider.get());
  }

  public static RepositoriesModule_ProvideTemporaryFilesManagerFactory create(
      Provider<File> dirProvider) {
    return new RepositoriesModule_ProvideTemporaryFilesManagerFactory(dirProvider);
  }

  public static TemporaryFilesManager provideTemporaryFilesManager(File dir) {
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideTemporaryFilesManager(dir));
  }
}
