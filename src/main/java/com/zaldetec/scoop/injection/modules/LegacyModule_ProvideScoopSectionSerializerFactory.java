/*
 * Supplies a ScoopSectionSerializer by resolving an APIConnection provider and handing the
 * connection to LegacyModule.INSTANCE.provideScoopSectionSerializer. create builds the factory,
 * and the static provideScoopSectionSerializer can be called directly with a connection.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.ScoopSectionSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideScoopSectionSerializerFactory implements Factory<ScoopSectionSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  public LegacyModule_ProvideScoopSectionSerializerFactory(
      Provider<APIConnection> apiConnectionProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
  }

  @Override
  public ScoopSectionSerializer get() {
    // Resolves the connection anew on every call; no serializer is kept between calls.
    return provideScoopSectionSerializer(apiConnectionProvider.get());
  }

  public static LegacyModule_ProvideScoopSectionSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider) {
    return new LegacyModule_ProvideScoopSectionSerializerFactory(apiConnectionProvider);
  }

  public static ScoopSectionSerializer provideScoopSectionSerializer(APIConnection apiConnection) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideScoopSectionSerializer(apiConnection));
  }
}
