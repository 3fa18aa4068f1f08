/*
 * Supplies SharedPrefsAuthUserStore to Dagger by passing the SharedPreferences from its provider
 * to PersistenceModule.authStore. Because each factory holds its own provider, create builds a new
 * factory instead of reusing a shared one.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.SharedPreferences;

import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_AuthStoreFactory implements Factory<SharedPrefsAuthUserStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PersistenceModule_AuthStoreFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefsAuthUserStore get() {
    // The SharedPreferences provider is queried on every get, before authStore is called.
    return authStore(sharedPreferencesProvider.get());
  }

  public static PersistenceModule_AuthStoreFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PersistenceModule_AuthStoreFactory(sharedPreferencesProvider);
  }

  public static SharedPrefsAuthUserStore authStore(SharedPreferences sharedPreferences) {
    // Throws a NullPointerException if authStore returns null.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.authStore(sharedPreferences));
  }
}
