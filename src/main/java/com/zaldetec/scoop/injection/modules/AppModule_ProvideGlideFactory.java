/*
 * Supplies a Glide RequestManager to Dagger. Each get takes a Context from the provider and hands
 * it to AppModule.provideGlide, and nothing is cached in this class.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;
import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGlideFactory implements Factory<RequestManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideGlideFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideGlide(module, contextProvider.get());
  }

  public static AppModule_ProvideGlideFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideGlideFactory(module, contextProvider);
  }

  public static RequestManager provideGlide(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if provideGlide returns null, so
    // callers never receive a null RequestManager.
    return Preconditions.checkNotNullFromProvides(instance.provideGlide(context));
  }
}
