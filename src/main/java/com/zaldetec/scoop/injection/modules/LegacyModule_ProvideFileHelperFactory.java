/*
 * Supplies a FileHelper that LegacyModule builds from the Context given by contextProvider,
 * resolving that Context on every get() call.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideFileHelperFactory implements Factory<FileHelper> {
  private final Provider<Context> contextProvider;

  public LegacyModule_ProvideFileHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileHelper get() {
    return provideFileHelper(contextProvider.get());
  }

  public static LegacyModule_ProvideFileHelperFactory create(Provider<Context> contextProvider) {
    return new LegacyModule_ProvideFileHelperFactory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this without a factory instance, and a null
   * FileHelper from the module fails with a NullPointerException.
   */
  public static FileHelper provideFileHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideFileHelper(context));
  }
}
