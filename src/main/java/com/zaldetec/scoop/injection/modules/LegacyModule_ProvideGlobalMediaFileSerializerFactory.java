/*
 * Supplies a GroupGlobalMediaFileSerializer from an APIConnection and a FileHelper. Every get()
 * call resolves both from their providers and passes them to the matching LegacyModule method.
 * get() and outside callers share the static provide method, which turns a null serializer into a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.GroupGlobalMediaFileSerializer;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideGlobalMediaFileSerializerFactory implements Factory<GroupGlobalMediaFileSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public LegacyModule_ProvideGlobalMediaFileSerializerFactory(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public GroupGlobalMediaFileSerializer get() {
    // The APIConnection is resolved before the FileHelper because Java evaluates arguments left to
    // right, and whether each call gets new instances depends on what those providers return.
    return provideGlobalMediaFileSerializer(apiConnectionProvider.get(), fileHelperProvider.get());
  }

  public static LegacyModule_ProvideGlobalMediaFileSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    return new LegacyModule_ProvideGlobalMediaFileSerializerFactory(apiConnectionProvider, fileHelperProvider);
  }

  public static GroupGlobalMediaFileSerializer provideGlobalMediaFileSerializer(
      APIConnection apiConnection, FileHelper fileHelper) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideGlobalMediaFileSerializer(apiConnection, fileHelper));
  }
}
