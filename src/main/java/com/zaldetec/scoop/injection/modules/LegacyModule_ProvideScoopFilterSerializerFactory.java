/*
 * Supplies a ScoopFilterSerializer by resolving one APIConnection provider and passing the
 * connection to LegacyModule.INSTANCE.provideScoopFilterSerializer. create builds the factory, and
 * the static provideScoopFilterSerializer can be called directly when a connection is already at
 * hand.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.ScoopFilterSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideScoopFilterSerializerFactory implements Factory<ScoopFilterSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  public LegacyModule_ProvideScoopFilterSerializerFactory(
      Provider<APIConnection> apiConnectionProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
  }

  @Override
  public ScoopFilterSerializer get() {
    // Resolves the connection anew on every call; the factory stores no serializer.
    return provideScoopFilterSerializer(apiConnectionProvider.get());
  }

  public static LegacyModule_ProvideScoopFilterSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider) {
    return new LegacyModule_ProvideScoopFilterSerializerFactory(apiConnectionProvider);
  }

  public static ScoopFilterSerializer provideScoopFilterSerializer(APIConnection apiConnection) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideScoopFilterSerializer(apiConnection));
  }
}
