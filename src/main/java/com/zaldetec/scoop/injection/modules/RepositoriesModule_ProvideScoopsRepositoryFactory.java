/*
 * Builds a ScoopsRepository from ten dependencies and passes them to RepositoriesModule's
 * provideScoopsRepository. The dependencies are local and remote scoop sources, comments, media
 * files, fields, sections, notifications, instruction viewing, crew and the shared-preferences
 * user store. The constructor and create only keep the providers, and get() resolves them all in
 * parameter order before delegating to the static provideScoopsRepository. That static method
 * calls RepositoriesModule.INSTANCE and turns a null result into an exception, and it can be used
 * on its own when the ten dependencies are already at hand.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.scoops.ScoopsRepository;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource;
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsRemoteDataSource;
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Serves as a Provider<ScoopsRepository> in the injection graph. It holds no repository of its
 * own, so each get() call runs the module method again with freshly resolved arguments.
 */
public final class RepositoriesModule_ProvideScoopsRepositoryFactory implements Factory<ScoopsRepository> {
  /**
   * Like every field here, this provider is read only inside get(), never in the constructor.
   */
  private final Provider<ScoopsLocalDataSource> localDataSourceProvider;

  /**
   * The only remote source among the ten inputs; it is resolved in the same get() call as the
   * local ones, so building the repository also obtains whatever this provider returns at that
   * moment.
   */
  private final Provider<ScoopsRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider;

  private final Provider<LocalMediaFileDataSource> mediaLocalDataSourceProvider;

  private final Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  private final Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider;

  private final Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider;

  private final Provider<InstructionViewingLocalDataSource> instructionViewingLocalDataSourceProvider;

  private final Provider<CrewLocalDataSource> crewLocalDataSourceProvider;

  /**
   * Bound by the concrete SharedPrefsUserInfoStore type rather than an interface, so the graph
   * needs a binding for that exact class for this provider to resolve.
   */
  private final Provider<SharedPrefsUserInfoStore> userInfoStoreProvider;

  /**
   * Keeps the ten providers without checks; a null one shows up only when get() calls it and a
   * NullPointerException is thrown.
   */
  public RepositoriesModule_ProvideScoopsRepositoryFactory(
      Provider<ScoopsLocalDataSource> localDataSourceProvider,
      Provider<ScoopsRemoteDataSource> remoteDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<LocalMediaFileDataSource> mediaLocalDataSourceProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider,
      Provider<InstructionViewingLocalDataSource> instructionViewingLocalDataSourceProvider,
      Provider<CrewLocalDataSource> crewLocalDataSourceProvider,
      Provider<SharedPrefsUserInfoStore> userInfoStoreProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.commentsLocalDataSourceProvider = commentsLocalDataSourceProvider;
    this.mediaLocalDataSourceProvider = mediaLocalDataSourceProvider;
    this.scoopFieldsLocalDataSourceProvider = scoopFieldsLocalDataSourceProvider;
    this.scoopSectionsLocalDataSourceProvider = scoopSectionsLocalDataSourceProvider;
    this.notificationsLocalDataSourceProvider = notificationsLocalDataSourceProvider;
    this.instructionViewingLocalDataSourceProvider = instructionViewingLocalDataSourceProvider;
    this.crewLocalDataSourceProvider = crewLocalDataSourceProvider;
    this.userInfoStoreProvider = userInfoStoreProvider;
  }

  @Override
  public ScoopsRepository get() {
    // If any provider throws, the providers later in the list are not asked and no repository is
    // returned. Any dependency that is itself built on demand is created during this call.
    return provideScoopsRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), commentsLocalDataSourceProvider.get(), mediaLocalDataSourceProvider.get(), scoopFieldsLocalDataSourceProvider.get(), scoopSectionsLocalDataSourceProvider.get(), notificationsLocalDataSourceProvider.get(), instructionViewingLocalDataSourceProvider.get(), crewLocalDataSourceProvider.get(), userInfoStoreProvider.get());
  }

  /**
   * Does the same as the public constructor, so callers can obtain the factory through a static
   * method; it adds no caching or checks.
   */
  public static RepositoriesModule_ProvideScoopsRepositoryFactory create(
      Provider<ScoopsLocalDataSource> localDataSourceProvider,
      Provider<ScoopsRemoteDataSource> remoteDataSourceProvider,
      Provider<CommentsLocalDataSource> commentsLocalDataSourceProvider,
      Provider<LocalMediaFileDataSource> mediaLocalDataSourceProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<NotificationsLocalDataSource> notificationsLocalDataSourceProvider,
      Provider<InstructionViewingLocalDataSource> instructionViewingLocalDataSourceProvider,
      Provider<CrewLocalDataSource> crewLocalDataSourceProvider,
      Provider<SharedPrefsUserInfoStore> userInfoStoreProvider) {
    return new RepositoriesModule_ProvideScoopsRepositoryFactory(localDataSourceProvider, remoteDataSourceProvider, commentsLocalDataSourceProvider, mediaLocalDataSourceProvider, scoopFieldsLocalDataSourceProvider, scoopSectionsLocalDataSourceProvider, notificationsLocalDataSourceProvider, instructionViewingLocalDataSourceProvider, crewLocalDataSourceProvider, userInfoStoreProvider);
  }

  public static ScoopsRepository provideScoopsRepository(
      ScoopsLocalDataSource localDataSource, ScoopsRemoteDataSource remoteDataSource,
      CommentsLocalDataSource commentsLocalDataSource,
      LocalMediaFileDataSource mediaLocalDataSource,
      ScoopFieldsLocalDataSource scoopFieldsLocalDataSource,
      ScoopSectionsLocalDataSource scoopSectionsLocalDataSource,
      NotificationsLocalDataSource notificationsLocalDataSource,
      InstructionViewingLocalDataSource instructionViewingLocalDataSource,
      CrewLocalDataSource crewLocalDataSource, SharedPrefsUserInfoStore userInfoStore) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null ScoopsRepository.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideScoopsRepository(localDataSource, remoteDataSource, commentsLocalDataSource, mediaLocalDataSource, scoopFieldsLocalDataSource, scoopSectionsLocalDataSource, notificationsLocalDataSource, instructionViewingLocalDataSource, crewLocalDataSource, userInfoStore));
  }
}
