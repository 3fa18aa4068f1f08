/*
 * Supplies the Typeface from AppModule.scoopIconSetFont, given the Context obtained from
 * contextProvider. Each get() resolves the Context and calls the module through the static helper,
 * so nothing is cached here; a null Typeface from the module is raised as a NullPointerException
 * instead of being returned.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;
import android.graphics.Typeface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ScoopIconSetFontFactory implements Factory<Typeface> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ScoopIconSetFontFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Typeface get() {
    return scoopIconSetFont(module, contextProvider.get());
  }

  public static AppModule_ScoopIconSetFontFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ScoopIconSetFontFactory(module, contextProvider);
  }

  /**
   * Same path as get(), but with the Context passed in directly.
   */
  public static Typeface scoopIconSetFont(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.scoopIconSetFont(context));
  }
}
