/*
 * Supplies a ScoopFieldSerializer built by LegacyModule.INSTANCE from an APIConnection and a
 * FileHelper. Each get() call resolves both providers, connection first, and rejects a null result
 * from the module.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.ScoopFieldSerializer;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideScoopFieldSerializerFactory implements Factory<ScoopFieldSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public LegacyModule_ProvideScoopFieldSerializerFactory(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public ScoopFieldSerializer get() {
    // Nothing is cached, so every call resolves both providers and asks the module again.
    return provideScoopFieldSerializer(apiConnectionProvider.get(), fileHelperProvider.get());
  }

  public static LegacyModule_ProvideScoopFieldSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    return new LegacyModule_ProvideScoopFieldSerializerFactory(apiConnectionProvider, fileHelperProvider);
  }

  public static ScoopFieldSerializer provideScoopFieldSerializer(APIConnection apiConnection,
      FileHelper fileHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null; otherwise
    // it returns the serializer unchanged.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideScoopFieldSerializer(apiConnection, fileHelper));
  }
}
