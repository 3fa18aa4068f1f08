/*
 * Supplies a MediaFileSerializer that LegacyModule builds from an APIConnection and a FileHelper.
 * The factory keeps only the two providers, and on each get() it asks both for values and hands
 * them to the static provide method. The two arguments must stay in the order the module method
 * declares.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.MediaFileSerializer;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideMediaFileSerializerFactory implements Factory<MediaFileSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public LegacyModule_ProvideMediaFileSerializerFactory(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public MediaFileSerializer get() {
    // Both providers are queried on every call, so the serializer reflects whatever connection and
    // helper they return at that moment.
    return provideMediaFileSerializer(apiConnectionProvider.get(), fileHelperProvider.get());
  }

  public static LegacyModule_ProvideMediaFileSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    return new LegacyModule_ProvideMediaFileSerializerFactory(apiConnectionProvider, fileHelperProvider);
  }

  public static MediaFileSerializer provideMediaFileSerializer(APIConnection apiConnection,
      FileHelper fileHelper) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideMediaFileSerializer(apiConnection, fileHelper));
  }
}
