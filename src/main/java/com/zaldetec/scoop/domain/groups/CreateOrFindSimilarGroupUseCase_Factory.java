/*
 * Builds CreateOrFindSimilarGroupUseCase objects from two providers: one for the groups repository
 * and one for CreateGroupUseCase, the use case that CreateGroupUseCase_Factory builds. get() reads
 * both providers and passes the values to newInstance, which calls the constructor. Nothing is
 * cached between calls.
 */
package com.zaldetec.scoop.domain.groups;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOrFindSimilarGroupUseCase_Factory implements Factory<CreateOrFindSimilarGroupUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  public CreateOrFindSimilarGroupUseCase_Factory(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<CreateGroupUseCase> createGroupUseCaseProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.createGroupUseCaseProvider = createGroupUseCaseProvider;
  }

  @Override
  public CreateOrFindSimilarGroupUseCase get() {
    // Both dependencies are resolved again on every call, before the constructor runs, so a new
    // use case is made each time.
    return newInstance(groupsRepositoryProvider.get(), createGroupUseCaseProvider.get());
  }

  public static CreateOrFindSimilarGroupUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<CreateGroupUseCase> createGroupUseCaseProvider) {
    return new CreateOrFindSimilarGroupUseCase_Factory(groupsRepositoryProvider, createGroupUseCaseProvider);
  }

  public static CreateOrFindSimilarGroupUseCase newInstance(
      GroupsRepository groupsRepository, CreateGroupUseCase createGroupUseCase) {
    return new CreateOrFindSimilarGroupUseCase(groupsRepository, createGroupUseCase);
  }
}
