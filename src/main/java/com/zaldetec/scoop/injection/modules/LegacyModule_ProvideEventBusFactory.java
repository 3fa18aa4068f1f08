/*
 * Supplies the EventBus from LegacyModule, and every get() call rejects a null result.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class LegacyModule_ProvideEventBusFactory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static LegacyModule_ProvideEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBus provideEventBus() {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideEventBus());
  }

  /**
   * Lazy holder: the one stateless factory is built when create() first touches this class, and
   * class initialization ensures that only one instance exists.
   */
  private static final class InstanceHolder {
    private static final LegacyModule_ProvideEventBusFactory INSTANCE = new LegacyModule_ProvideEventBusFactory();
  }
}
