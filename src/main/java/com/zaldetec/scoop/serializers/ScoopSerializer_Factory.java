/*
 * Creates ScoopSerializer objects that need two maps supplied at call time alongside nine
 * dependencies from the object graph. One provider is stored per graph dependency. get takes the
 * caller's two maps, pulls a value from each provider and forwards all eleven arguments to
 * newInstance, which calls the ScoopSerializer constructor. It cannot implement Dagger's Factory
 * interface because get needs arguments, so ScoopSerializer_Factory_Impl wraps it to expose
 * ScoopSerializer.Factory.
 */
package com.zaldetec.scoop.serializers;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.util.FileHelper;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class ScoopSerializer_Factory {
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
   * Parameters are taken in the same order in the constructor, create and newInstance. Arguments
   * are passed on by position, so a new dependency has to be added at the matching place in all
   * three.
   */
  public ScoopSerializer_Factory(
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

  /**
   * Both maps are forwarded untouched. changeMap nests three levels of string keys that end in
   * lists of ChangeEvent, and deletedIdMap maps strings to lists of strings. The wildcards let
   * callers pass narrower types, for example a map whose values are HashMaps or whose lists hold a
   * ChangeEvent subtype.
   */
  public ScoopSerializer get(Map<String, ? extends Map<String, ? extends Map<String, ? extends List<? extends ChangeEvent>>>> changeMap, Map<String, ? extends List<String>> deletedIdMap) {
    // All nine providers are queried once per call, so each serializer gets whatever instances
    // they return then, shared or fresh according to their scoping.
    return newInstance(changeMap, deletedIdMap, scoopFieldsRepositoryProvider.get(), apiConnectionProvider.get(), scoopFieldSerializerProvider.get(), commentSerializerProvider.get(), mediaFileSerializerProvider.get(), scoopSectionSerializerProvider.get(), globalMediaFileSerializerProvider.get(), crewMemberSerializerProvider.get(), fileHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, used when wiring the graph.
   */
  public static ScoopSerializer_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<ScoopFieldSerializer> scoopFieldSerializerProvider,
      Provider<CommentSerializer> commentSerializerProvider,
      Provider<MediaFileSerializer> mediaFileSerializerProvider,
      Provider<ScoopSectionSerializer> scoopSectionSerializerProvider,
      Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializerProvider,
      Provider<CrewMemberSerializer> crewMemberSerializerProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new ScoopSerializer_Factory(scoopFieldsRepositoryProvider, apiConnectionProvider, scoopFieldSerializerProvider, commentSerializerProvider, mediaFileSerializerProvider, scoopSectionSerializerProvider, globalMediaFileSerializerProvider, crewMemberSerializerProvider, fileHelperProvider);
  }

  /**
   * Skips the providers entirely, so a serializer can be built from dependencies the caller
   * already holds.
   */
  public static ScoopSerializer newInstance(
      Map<String, ? extends Map<String, ? extends Map<String, ? extends List<? extends ChangeEvent>>>> changeMap,
      Map<String, ? extends List<String>> deletedIdMap,
      ScoopFieldsRepository scoopFieldsRepository, APIConnection apiConnection,
      ScoopFieldSerializer scoopFieldSerializer, CommentSerializer commentSerializer,
      MediaFileSerializer mediaFileSerializer, ScoopSectionSerializer scoopSectionSerializer,
      GroupGlobalMediaFileSerializer globalMediaFileSerializer,
      CrewMemberSerializer crewMemberSerializer, FileHelper fileHelper) {
    // Only the two maps vary per serializer. The other nine arguments come from the graph or from
    // the caller.
    return new ScoopSerializer(changeMap, deletedIdMap, scoopFieldsRepository, apiConnection, scoopFieldSerializer, commentSerializer, mediaFileSerializer, scoopSectionSerializer, globalMediaFileSerializer, crewMemberSerializer, fileHelper);
  }
}
