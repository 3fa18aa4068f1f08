/*
 * Supplies LoadInitialDataUseCase instances to Dagger from eight providers: the groups, scoop
 * fields, media file, apps and scoops repositories, the auth and file download services, and the
 * local data manager. The constructor only stores the providers. Then get() resolves each one and
 * hands the results to newInstance, which calls the use case constructor in the same fixed
 * argument order. create() is a static counterpart to the constructor, and newInstance builds the
 * use case directly from dependencies that are already resolved.
 */
package com.zaldetec.scoop.domain.synchronization;

import com.zaldetec.scoop.domain.apps.AppsRepository;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.domain.groups.GroupsRepository;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadInitialDataUseCase_Factory implements Factory<LoadInitialDataUseCase> {
  /**
   * Providers are kept instead of resolved values, so each get() call asks them again and scoped
   * or unscoped bindings behave as configured.
   */
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  private final Provider<MediaFileRepository> mediaFilesRepositoryProvider;

  private final Provider<AppsRepository> appsRepositoryProvider;

  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<FileDownloadService> fileDownloadServiceProvider;

  private final Provider<LocalDataManager> localDataManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public LoadInitialDataUseCase_Factory(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<MediaFileRepository> mediaFilesRepositoryProvider,
      Provider<AppsRepository> appsRepositoryProvider,
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<LocalDataManager> localDataManagerProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
    this.mediaFilesRepositoryProvider = mediaFilesRepositoryProvider;
    this.appsRepositoryProvider = appsRepositoryProvider;
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.fileDownloadServiceProvider = fileDownloadServiceProvider;
    this.localDataManagerProvider = localDataManagerProvider;
  }

  @Override
  public LoadInitialDataUseCase get() {
    // Each provider is resolved here in field order, and the results go positionally into
    // newInstance. Every parameter has a distinct type, so a reordering that broke this match
    // would fail to compile.
    return newInstance(
        groupsRepositoryProvider.get(),
        scoopFieldsRepositoryProvider.get(),
        mediaFilesRepositoryProvider.get(),
        appsRepositoryProvider.get(),
        scoopsRepositoryProvider.get(),
        authServiceProvider.get(),
        fileDownloadServiceProvider.get(),
        localDataManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor with the same parameter order, returning a new factory
   * on each call.
   */
  public static LoadInitialDataUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<MediaFileRepository> mediaFilesRepositoryProvider,
      Provider<AppsRepository> appsRepositoryProvider,
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<LocalDataManager> localDataManagerProvider) {
    return new LoadInitialDataUseCase_Factory(
        groupsRepositoryProvider,
        scoopFieldsRepositoryProvider,
        mediaFilesRepositoryProvider,
        appsRepositoryProvider,
        scoopsRepositoryProvider,
        authServiceProvider,
        fileDownloadServiceProvider,
        localDataManagerProvider);
  }

  /**
   * Builds the use case straight from resolved dependencies and skips the providers, for callers
   * that already hold all eight objects.
   */
  public static LoadInitialDataUseCase newInstance(
      GroupsRepository groupsRepository,
      ScoopFieldsRepository scoopFieldsRepository,
      MediaFileRepository mediaFilesRepository,
      AppsRepository appsRepository,
      ScoopsRepository scoopsRepository,
      AuthService authService,
      FileDownloadService fileDownloadService,
      LocalDataManager localDataManager) {
    return new LoadInitialDataUseCase(
        groupsRepository,
        scoopFieldsRepository,
        mediaFilesRepository,
        appsRepository,
        scoopsRepository,
        authService,
        fileDownloadService,
        localDataManager);
  }
}
