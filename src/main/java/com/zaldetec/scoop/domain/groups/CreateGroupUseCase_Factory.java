/*
 * Builds CreateGroupUseCase objects from three providers, for the groups, user info and scoop
 * fields repositories. The constructor and create() only store the providers. get() asks each
 * provider for its value and hands the three results to newInstance, which calls the use case's
 * constructor. Nothing is cached, so each get() yields a new use case.
 */
package com.zaldetec.scoop.domain.groups;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupUseCase_Factory implements Factory<CreateGroupUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  public CreateGroupUseCase_Factory(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
  }

  @Override
  public CreateGroupUseCase get() {
    // Each call queries all three providers again, so whether the repositories are shared is
    // decided by how those providers were bound, not here.
    return newInstance(groupsRepositoryProvider.get(), userInfoRepositoryProvider.get(), scoopFieldsRepositoryProvider.get());
  }

  public static CreateGroupUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new CreateGroupUseCase_Factory(groupsRepositoryProvider, userInfoRepositoryProvider, scoopFieldsRepositoryProvider);
  }

  public static CreateGroupUseCase newInstance(GroupsRepository groupsRepository,
      UserInfoRepository userInfoRepository, ScoopFieldsRepository scoopFieldsRepository) {
    return new CreateGroupUseCase(groupsRepository, userInfoRepository, scoopFieldsRepository);
  }
}
