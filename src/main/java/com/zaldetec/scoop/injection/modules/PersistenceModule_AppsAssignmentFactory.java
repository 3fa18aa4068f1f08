/*
 * Supplies an AppAssignmentDao from the shared PersistenceModule.INSTANCE, so unlike the network
 * factories it keeps no module field and takes no dependencies.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.AppAssignmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_AppsAssignmentFactory implements Factory<AppAssignmentDao> {
  @Override
  public AppAssignmentDao get() {
    return appsAssignment();
  }

  public static PersistenceModule_AppsAssignmentFactory create() {
    // Returns one shared factory from the holder rather than a new object on each call.
    return InstanceHolder.INSTANCE;
  }

  public static AppAssignmentDao appsAssignment() {
    // Fails with a NullPointerException if the module returns a null DAO.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.appsAssignment());
  }

  /**
   * The holder class is initialised only when create first reads it, which under JVM
   * class-initialisation rules creates the single factory lazily and only once, even across
   * threads.
   */
  private static final class InstanceHolder {
    private static final PersistenceModule_AppsAssignmentFactory INSTANCE = new PersistenceModule_AppsAssignmentFactory();
  }
}
