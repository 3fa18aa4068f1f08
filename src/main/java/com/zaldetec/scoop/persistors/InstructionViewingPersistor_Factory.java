/*
 * Builds InstructionViewingPersistor instances from an InstructionViewingStatusDao provider. get
 * fetches the dao and newInstance calls the constructor, so every get returns a new persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.InstructionViewingStatusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstructionViewingPersistor_Factory implements Factory<InstructionViewingPersistor> {
  /**
   * Kept unresolved until get is called, so constructing the factory touches no dao.
   */
  private final Provider<InstructionViewingStatusDao> daoProvider;

  public InstructionViewingPersistor_Factory(Provider<InstructionViewingStatusDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public InstructionViewingPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static InstructionViewingPersistor_Factory create(
      Provider<InstructionViewingStatusDao> daoProvider) {
    return new InstructionViewingPersistor_Factory(daoProvider);
  }

  public static InstructionViewingPersistor newInstance(InstructionViewingStatusDao dao) {
    return new InstructionViewingPersistor(dao);
  }
}
