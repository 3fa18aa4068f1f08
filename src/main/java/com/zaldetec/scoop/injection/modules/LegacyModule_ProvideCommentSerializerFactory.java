/*
 * Supplies CommentSerializer by combining the graph's APIConnection and FileHelper through
 * LegacyModule.INSTANCE.provideCommentSerializer. Because the connection comes from a provider,
 * resolving this serializer may trigger building the APIConnection first.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.CommentSerializer;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideCommentSerializerFactory implements Factory<CommentSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public LegacyModule_ProvideCommentSerializerFactory(Provider<APIConnection> apiConnectionProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public CommentSerializer get() {
    // The connection is resolved before the file helper. Both are resolved again, and the module
    // method is called again, on every get.
    return provideCommentSerializer(apiConnectionProvider.get(), fileHelperProvider.get());
  }

  public static LegacyModule_ProvideCommentSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider, Provider<FileHelper> fileHelperProvider) {
    return new LegacyModule_ProvideCommentSerializerFactory(apiConnectionProvider, fileHelperProvider);
  }

  public static CommentSerializer provideCommentSerializer(APIConnection apiConnection,
      FileHelper fileHelper) {
    // Rejects a null serializer from the module method with a NullPointerException instead of
    // letting it reach injected fields.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideCommentSerializer(apiConnection, fileHelper));
  }
}
