/*
 * Supplies CrewMemberSerializer by resolving the APIConnection and passing it to
 * LegacyModule.INSTANCE.provideCrewMemberSerializer. It has the smallest dependency list of these
 * factories: one provider.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.CrewMemberSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideCrewMemberSerializerFactory implements Factory<CrewMemberSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  public LegacyModule_ProvideCrewMemberSerializerFactory(
      Provider<APIConnection> apiConnectionProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
  }

  @Override
  public CrewMemberSerializer get() {
    // Each call re-resolves the connection and calls the module method again, so any sharing
    // depends on scoping elsewhere.
    return provideCrewMemberSerializer(apiConnectionProvider.get());
  }

  public static LegacyModule_ProvideCrewMemberSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider) {
    return new LegacyModule_ProvideCrewMemberSerializerFactory(apiConnectionProvider);
  }

  public static CrewMemberSerializer provideCrewMemberSerializer(APIConnection apiConnection) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideCrewMemberSerializer(apiConnection));
  }
}
