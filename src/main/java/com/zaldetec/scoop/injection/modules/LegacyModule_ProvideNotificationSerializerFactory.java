/*
 * Supplies a NotificationSerializer that LegacyModule builds from an APIConnection. get() asks the
 * provider for the connection on each call and delegates to the static provide method, which
 * throws if the module returns null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.NotificationSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideNotificationSerializerFactory implements Factory<NotificationSerializer> {
  private final Provider<APIConnection> apiConnectionProvider;

  public LegacyModule_ProvideNotificationSerializerFactory(
      Provider<APIConnection> apiConnectionProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
  }

  @Override
  public NotificationSerializer get() {
    return provideNotificationSerializer(apiConnectionProvider.get());
  }

  public static LegacyModule_ProvideNotificationSerializerFactory create(
      Provider<APIConnection> apiConnectionProvider) {
    return new LegacyModule_ProvideNotificationSerializerFactory(apiConnectionProvider);
  }

  /**
   * Can be called directly with a connection already in hand, giving the same null check without a
   * factory instance.
   */
  public static NotificationSerializer provideNotificationSerializer(APIConnection apiConnection) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideNotificationSerializer(apiConnection));
  }
}
