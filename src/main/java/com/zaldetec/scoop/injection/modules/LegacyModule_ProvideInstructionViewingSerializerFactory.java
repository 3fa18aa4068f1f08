/*
 * Supplies an InstructionViewingSerializer that LegacyModule builds from a single APIConnection.
 * get() resolves the connection from its provider each time and routes it through the static
 * provide method. A null serializer from the module therefore fails there with a
 * NullPointerException instead of being injected.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.InstructionViewingSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideInstructionViewingSerializerFactory implements Factory<InstructionViewingSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  public LegacyModule_ProvideInstructionViewingSerializerFactory(
      Provider<APIConnection> apiConnectionProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
  }

  @Override
  public InstructionViewingSerializer get() {
    return provideInstructionViewingSerializer(apiConnectionProvider.get());
  }

  /**
   * Returns a new factory on every call, and because only the provider is stored, the
   * APIConnection is not obtained until get() runs.
   */
  public static LegacyModule_ProvideInstructionViewingSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider) {
    return new LegacyModule_ProvideInstructionViewingSerializerFactory(apiConnectionProvider);
  }

  public static InstructionViewingSerializer provideInstructionViewingSerializer(
      APIConnection apiConnection) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideInstructionViewingSerializer(apiConnection));
  }
}
