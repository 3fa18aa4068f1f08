/*
 * Supplies a LocalLocationService to the injection graph. get() resolves an Android Context from
 * the held provider and passes it to provideLocationService, which lets
 * RepositoriesModule.INSTANCE build the service around that context.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.elmevex.app.domain.gpstracking.LocalLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideLocationServiceFactory implements Factory<LocalLocationService> {
  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideLocationServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalLocationService get() {
    // The Context is fetched each time get() runs. Which Context instance arrives is decided by
    // the provider given to create().
    return provideLocationService(contextProvider.get());
  }

  public static RepositoriesModule_ProvideLocationServiceFactory create(
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideLocationServiceFactory(contextProvider);
  }

  public static LocalLocationService provideLocationService(Context context) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideLocationService(context));
  }
}
