/*
 * Creates ExistingGroupViewModel instances for Dagger. get() takes a CreateGroupUseCase from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.zaldetec.scoop.presentation.groups;

import com.zaldetec.scoop.domain.groups.CreateGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExistingGroupViewModel_Factory implements Factory<ExistingGroupViewModel> {
  private final Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  public ExistingGroupViewModel_Factory(
      Provider<CreateGroupUseCase> createGroupUseCaseProvider) {
    this.createGroupUseCaseProvider = createGroupUseCaseProvider;
  }

  @Override
  public ExistingGroupViewModel get() {
    // The provider is resolved anew on each call, and each call returns a separate view model.
    return newInstance(createGroupUseCaseProvider.get());
  }

  public static ExistingGroupViewModel_Factory create(
      Provider<CreateGroupUseCase> createGroupUseCaseProvider) {
    return new ExistingGroupViewModel_Factory(createGroupUseCaseProvider);
  }

  public static ExistingGroupViewModel newInstance(CreateGroupUseCase createGroupUseCase) {
    return new ExistingGroupViewModel(createGroupUseCase);
  }
}
