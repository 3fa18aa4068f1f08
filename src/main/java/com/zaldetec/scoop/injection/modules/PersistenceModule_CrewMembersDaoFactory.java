/*
 * Hands out CrewMemberDao instances. get() delegates to crewMembersDao(), which fetches the DAO
 * from PersistenceModule.INSTANCE and rejects a null result with a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.CrewMemberDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_CrewMembersDaoFactory implements Factory<CrewMemberDao> {
  @Override
  public CrewMemberDao get() {
    return crewMembersDao();
  }

  /**
   * Returns one shared factory. Nothing here caches the DAO, so each get() asks the module again.
   */
  public static PersistenceModule_CrewMembersDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrewMemberDao crewMembersDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.crewMembersDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_CrewMembersDaoFactory INSTANCE = new PersistenceModule_CrewMembersDaoFactory();
  }
}
