/*
 * Supplies the LocalDataManager to the injection graph. It takes no dependencies, so a single
 * shared factory instance forwards get() to the module's provideLocalDataManager.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.synchronization.LocalDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideLocalDataManagerFactory implements Factory<LocalDataManager> {
  @Override
  public LocalDataManager get() {
    return provideLocalDataManager();
  }

  public static RepositoriesModule_ProvideLocalDataManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalDataManager provideLocalDataManager() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideLocalDataManager());
  }

  /**
   * Created on the first create() call only. Class initialization runs once, so all callers share
   * this factory.
   */
  private static final class InstanceHolder {
    private static final RepositoriesModule_ProvideLocalDataManagerFactory INSTANCE = new RepositoriesModule_ProvideLocalDataManagerFactory();
  }
}
