/*
 * Creates ScoopSerializer objects from a caller-supplied change set and list of removed items plus
 * nine dependencies. Each dependency is drawn from its injected provider at the moment create
 * runs. The constructor only stores the providers. The fields repository, the API connection, the
 * file helper and the six serializers are resolved once for every serializer built. Those six
 * cover fields, comments, media files, sections, group global media files and crew members.
 */
package com.zaldetec.scoop.serializers;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.util.FileHelper;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ScoopSerializer_AssistedFactory implements ScoopSerializer.Factory {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepository;

  private final Provider<APIConnection> apiConnection;

  private final Provider<ScoopFieldSerializer> scoopFieldSerializer;

  private final Provider<CommentSerializer> commentSerializer;

  private final Provider<MediaFileSerializer> mediaFileSerializer;

  private final Provider<ScoopSectionSerializer> scoopSectionSerializer;

  private final Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializer;

  private final Provider<CrewMemberSerializer> crewMemberSerializer;

  private final Provider<FileHelper> fileHelper;

  @Inject
  public ScoopSerializer_AssistedFactory(Provider<ScoopFieldsRepository> scoopFieldsRepository,
      Provider<APIConnection> apiConnection, Provider<ScoopFieldSerializer> scoopFieldSerializer,
      Provider<CommentSerializer> commentSerializer,
      Provider<MediaFileSerializer> mediaFileSerializer,
      Provider<ScoopSectionSerializer> scoopSectionSerializer,
      Provider<GroupGlobalMediaFileSerializer> globalMediaFileSerializer,
      Provider<CrewMemberSerializer> crewMemberSerializer, Provider<FileHelper> fileHelper) {
    this.scoopFieldsRepository = scoopFieldsRepository;
    this.apiConnection = apiConnection;
    this.scoopFieldSerializer = scoopFieldSerializer;
    this.commentSerializer = commentSerializer;
    this.mediaFileSerializer = mediaFileSerializer;
    this.scoopSectionSerializer = scoopSectionSerializer;
    this.globalMediaFileSerializer = globalMediaFileSerializer;
    this.crewMemberSerializer = crewMemberSerializer;
    this.fileHelper = fileHelper;
  }

  /**
   * changes nests three levels of string-keyed maps that end in lists of ChangeEvent, and
   * removedItems maps strings to lists of strings. Both are passed through as given, with no copy,
   * check or null handling here.
   */
  @Override
  public ScoopSerializer create(
      Map<String, ? extends Map<String, ? extends Map<String, ? extends List<? extends ChangeEvent>>>> changes,
      Map<String, ? extends List<String>> removedItems) {
    // Argument order must match ScoopSerializer's constructor: the two caller values come first,
    // then the nine resolved dependencies in the order the fields are declared.
    return new ScoopSerializer(changes, removedItems, scoopFieldsRepository.get(), apiConnection.get(), scoopFieldSerializer.get(), commentSerializer.get(), mediaFileSerializer.get(), scoopSectionSerializer.get(), globalMediaFileSerializer.get(), crewMemberSerializer.get(), fileHelper.get());
  }
}
