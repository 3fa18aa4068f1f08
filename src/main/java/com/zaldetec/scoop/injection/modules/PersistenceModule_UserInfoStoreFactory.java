/*
 * Builds a SharedPrefsUserInfoStore for a Dagger graph. get() takes SharedPreferences from the
 * injected provider and hands them to userInfoStore(), which calls PersistenceModule.INSTANCE and
 * rejects null.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.SharedPreferences;

import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_UserInfoStoreFactory implements Factory<SharedPrefsUserInfoStore> {
  /**
   * This is the factory's only state. It has to be non-null, since get() calls it without a check.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PersistenceModule_UserInfoStoreFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefsUserInfoStore get() {
    // The preferences are resolved per call, so each get() asks the provider anew before the
    // module builds the store.
    return userInfoStore(sharedPreferencesProvider.get());
  }

  public static PersistenceModule_UserInfoStoreFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PersistenceModule_UserInfoStoreFactory(sharedPreferencesProvider);
  }

  public static SharedPrefsUserInfoStore userInfoStore(SharedPreferences sharedPreferences) {
    // The static form lets a caller that already holds SharedPreferences build the store without a
    // provider. A null store from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.userInfoStore(sharedPreferences));
  }
}
