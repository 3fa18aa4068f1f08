/*
 * Creates InstructionViewingLocalDataSource objects whose single dependency is an
 * InstructionViewingStatusDao. The stored provider is resolved on every get() call. newInstance
 * constructs the data source directly, so a caller that already holds a DAO can bypass the
 * provider.
 */
package com.zaldetec.scoop.infrastructure.instructions;

import com.zaldetec.scoop.models.InstructionViewingStatusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstructionViewingLocalDataSource_Factory implements Factory<InstructionViewingLocalDataSource> {
  private final Provider<InstructionViewingStatusDao> instructionViewingStatusDaoProvider;

  public InstructionViewingLocalDataSource_Factory(
      Provider<InstructionViewingStatusDao> instructionViewingStatusDaoProvider) {
    this.instructionViewingStatusDaoProvider = instructionViewingStatusDaoProvider;
  }

  @Override
  public InstructionViewingLocalDataSource get() {
    // Each call yields a new data source. Whether the DAO is shared depends only on what the
    // provider returns.
    return newInstance(instructionViewingStatusDaoProvider.get());
  }

  public static InstructionViewingLocalDataSource_Factory create(
      Provider<InstructionViewingStatusDao> instructionViewingStatusDaoProvider) {
    return new InstructionViewingLocalDataSource_Factory(instructionViewingStatusDaoProvider);
  }

  public static InstructionViewingLocalDataSource newInstance(
      InstructionViewingStatusDao instructionViewingStatusDao) {
    return new InstructionViewingLocalDataSource(instructionViewingStatusDao);
  }
}
