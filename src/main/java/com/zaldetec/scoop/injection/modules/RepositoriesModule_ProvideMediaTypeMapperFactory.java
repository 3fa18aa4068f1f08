/*
 * Supplies a FileMediaTypeExtractor to the injection graph. One shared, dependency-free factory
 * instance forwards get() to the module's provideMediaTypeMapper.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideMediaTypeMapperFactory implements Factory<FileMediaTypeExtractor> {
  @Override
  public FileMediaTypeExtractor get() {
    return provideMediaTypeMapper();
  }

  public static RepositoriesModule_ProvideMediaTypeMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileMediaTypeExtractor provideMediaTypeMapper() {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideMediaTypeMapper());
  }

  /**
   * Built lazily when create() first reads it. Class initialization runs once, so the factory is
   * shared.
   */
  private static final class InstanceHolder {
    private static final RepositoriesModule_ProvideMediaTypeMapperFactory INSTANCE = new RepositoriesModule_ProvideMediaTypeMapperFactory();
  }
}
