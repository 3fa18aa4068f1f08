/*
 * Supplies a PushTokenProvider from AppModule.providePushTokenProvider, which takes no arguments;
 * get() forwards to the static helper, which calls the module afresh and rejects null with
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePushTokenProviderFactory implements Factory<PushTokenProvider> {
  private final AppModule module;

  public AppModule_ProvidePushTokenProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PushTokenProvider get() {
    return providePushTokenProvider(module);
  }

  public static AppModule_ProvidePushTokenProviderFactory create(AppModule module) {
    return new AppModule_ProvidePushTokenProviderFactory(module);
  }

  /**
   * checkNotNullFromProvides ensures a non-null result, and no state is kept between calls.
   */
  public static PushTokenProvider providePushTokenProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenProvider());
  }
}
