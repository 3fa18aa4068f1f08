/*
 * Gives Dagger a way to produce ScoopSerializer_AssistedFactory objects. It keeps nine providers:
 * the fields repository, the API connection, the file helper and six serializers. It passes those
 * same provider objects into every factory it makes, so no dependency is resolved when a factory
 * is built. Each dependency is resolved later, once per ScoopSerializer that factory creates. get,
 * create and newInstance differ only in what they return: a factory, this wrapper, or a factory
 * made without the wrapper.
 */
package com.zaldetec.scoop.serializers;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSerializer_AssistedFactory_Factory implements Factory<ScoopSerializer_AssistedFactory> {
  /**
   * Providers are kept rather than resolved values, so each ScoopSerializer built later receives
   * its own resolution of every dependency.
   */
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<ScoopFieldSerializer> scoopFieldSerializerProvider;

  private final Provider<CommentSerializer> commentSerializerProvider;

  private final Provider<MediaFileSerializer> mediaFileSerializerProvider;

  private final Provider<ScoopSectionSerializer> scoopSectionSerializerProvider;

  private final Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializerProvider;

  private final Provider<CrewMemberSerializer> crewMemberSerializerProvider;

  private final Provider<FileHelper> fileHelperProvider;

  /**
   * Stores the nine providers under the same names the assisted factory uses. No provider is
   * called here, so building this object resolves no dependency.
   */
  public ScoopSerializer_AssistedFactory_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<ScoopFieldSerializer> scoopFieldSerializerProvider,
      Provider<CommentSerializer> commentSerializerProvider,
      Provider<MediaFileSerializer> mediaFileSerializerProvider,
      Provider<ScoopSectionSerializer> scoopSectionSerializerProvider,
      Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializerProvider,
      Provider<CrewMemberSerializer> crewMemberSerializerProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
    this.apiConnectionProvider = apiConnectionProvider;
    this.scoopFieldSerializerProvider = scoopFieldSerializerProvider;
    this.commentSerializerProvider = commentSerializerProvider;
    this.mediaFileSerializerProvider = mediaFileSerializerProvider;
    this.scoopSectionSerializerProvider = scoopSectionSerializerProvider;
    this.globalMediaFileSerializerProvider = globalMediaFileSerializerProvider;
    this.crewMemberSerializerProvider = crewMemberSerializerProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public ScoopSerializer_AssistedFactory get() {
    // Each call returns a new assisted factory holding the same nine providers. All nine provider
    // types differ, so passing them out of order would not compile.
    return newInstance(scoopFieldsRepositoryProvider, apiConnectionProvider, scoopFieldSerializerProvider, commentSerializerProvider, mediaFileSerializerProvider, scoopSectionSerializerProvider, globalMediaFileSerializerProvider, crewMemberSerializerProvider, fileHelperProvider);
  }

  /**
   * Static entry point that wraps the providers without resolving them; callers then call get on
   * the result to obtain assisted factories.
   */
  public static ScoopSerializer_AssistedFactory_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<ScoopFieldSerializer> scoopFieldSerializerProvider,
      Provider<CommentSerializer> commentSerializerProvider,
      Provider<MediaFileSerializer> mediaFileSerializerProvider,
      Provider<ScoopSectionSerializer> scoopSectionSerializerProvider,
      Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializerProvider,
      Provider<CrewMemberSerializer> crewMemberSerializerProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new ScoopSerializer_AssistedFactory_Factory(scoopFieldsRepositoryProvider, apiConnectionProvider, scoopFieldSerializerProvider, commentSerializerProvider, mediaFileSerializerProvider, scoopSectionSerializerProvider, globalMediaFileSerializerProvider, crewMemberSerializerProvider, fileHelperProvider);
  }

  /**
   * Builds the assisted factory straight from the providers for callers that need one instance and
   * not the wrapper. get delegates here, so both paths produce factories wired the same way.
   */
  public static ScoopSerializer_AssistedFactory newInstance(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<ScoopFieldSerializer> scoopFieldSerializerProvider,
      Provider<CommentSerializer> commentSerializerProvider,
      Provider<MediaFileSerializer> mediaFileSerializerProvider,
      Provider<ScoopSectionSerializer> scoopSectionSerializerProvider,
      Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializerProvider,
      Provider<CrewMemberSerializer> crewMemberSerializerProvider,
      Provider<FileHelper> fileHelperProvider) {
    // The providers are forwarded as objects, not resolved, which keeps dependency lookup deferred
    // until ScoopSerializer_AssistedFactory.create runs.
    return new ScoopSerializer_AssistedFactory(scoopFieldsRepositoryProvider, apiConnectionProvider, scoopFieldSerializerProvider, commentSerializerProvider, mediaFileSerializerProvider, scoopSectionSerializerProvider, globalMediaFileSerializerProvider, crewMemberSerializerProvider, fileHelperProvider);
  }
}
