/*
 * Builds AddGroupViewModel from a GroupsRepository and a CreateOrFindSimilarGroupUseCase, each
 * held behind its own provider. create() only wraps the two providers and resolves nothing. get()
 * resolves both providers and forwards the results to newInstance.
 */
package com.zaldetec.scoop.presentation.groups;

import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase;
import com.zaldetec.scoop.domain.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGroupViewModel_Factory implements Factory<AddGroupViewModel> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<CreateOrFindSimilarGroupUseCase> createOrFindSimilarGroupProvider;

  public AddGroupViewModel_Factory(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<CreateOrFindSimilarGroupUseCase> createOrFindSimilarGroupProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.createOrFindSimilarGroupProvider = createOrFindSimilarGroupProvider;
  }

  @Override
  public AddGroupViewModel get() {
    // The repository is resolved before the use case, matching the constructor's argument order. A
    // new view model comes back on each call.
    return newInstance(groupsRepositoryProvider.get(), createOrFindSimilarGroupProvider.get());
  }

  public static AddGroupViewModel_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<CreateOrFindSimilarGroupUseCase> createOrFindSimilarGroupProvider) {
    return new AddGroupViewModel_Factory(groupsRepositoryProvider, createOrFindSimilarGroupProvider);
  }

  /**
   * This lets a caller build the view model directly when both dependencies are already at hand,
   * with no providers involved.
   */
  public static AddGroupViewModel newInstance(GroupsRepository groupsRepository,
      CreateOrFindSimilarGroupUseCase createOrFindSimilarGroup) {
    return new AddGroupViewModel(groupsRepository, createOrFindSimilarGroup);
  }
}
