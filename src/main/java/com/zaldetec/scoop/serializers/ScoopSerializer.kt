/*
 * Uploads pending local changes for a batch of scoops. It turns grouped ChangeEvent records into
 * REST requests through APIConnection and hands child entities to their own serializers. The
 * constructor loads every referenced entity from the local database once, so later steps look rows
 * up by uuid without further queries. uploadScoopData takes scoops one at a time: first the
 * scoop's own non-permission changes, then sections, fields, media files, global media files, crew
 * and comments, and last the group, stage and lead-user changes. A scoop whose first request
 * reports deletion skips every later step. Instances come from the assisted Factory, which
 * supplies the change data and the id lists.
 */
package com.zaldetec.scoop.serializers

import android.util.Pair
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.CommentDao
import com.zaldetec.scoop.models.CrewMember
import com.zaldetec.scoop.models.CrewMemberDao
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.GlobalMediaFileDao
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Serializer for actions done on scoops
 * */

class ScoopSerializer @AssistedInject constructor(@Assisted scoopChangeData: Map<String, Map<String, Map<String, List<ChangeEvent>>>>, @Assisted entityMap: Map<String, List<String>>, scoopFieldsRepository: ScoopFieldsRepository, apiConnection: APIConnection, scoopFieldSerializer: ScoopFieldSerializer, commentSerializer: CommentSerializer, mediaFileSerializer: MediaFileSerializer, scoopSectionSerializer: ScoopSectionSerializer, globalMediaFileSerializer: GroupGlobalMediaFileSerializer, crewMemberSerializer: CrewMemberSerializer, fileHelper: FileHelper) {
    /**
     * Nested by scoop id, then by entity type key ("Scoops", "ScoopSections", "ScoopFields",
     * "MediaFiles", "GlobalMediaFiles", "CrewMembers", "Comments"), then by entity id, ending in
     * that entity's pending change events. Under "Scoops" the inner key is the scoop id itself.
     */
    private val scoopChangeData: Map<String, Map<String, Map<String, List<ChangeEvent>>>>
    private val scoopFieldsRepository: ScoopFieldsRepository
    private val apiConnection: APIConnection
    private val scoopFieldSerializer: ScoopFieldSerializer
    private val commentSerializer: CommentSerializer
    private val mediaFileSerializer: MediaFileSerializer
    private val scoopSectionSerializer: ScoopSectionSerializer
    private val globalMediaFileSerializer: GroupGlobalMediaFileSerializer
    private val crewMemberSerializer: CrewMemberSerializer
    private val fileHelper: FileHelper

    /**
     * Prefetched rows keyed by uuid. An id with no local row is simply absent, so the serializers
     * receive null for it and must cope with changes to entities that are no longer in the
     * database.
     */
    private val scoopMap = HashMap<String, Scoop>()
    private val crewMemberMap = HashMap<String, CrewMember>()
    /**
     * Filled in the query's ParentId ascending order, which a LinkedHashMap keeps, although
     * lookups in this class are still by uuid.
     */
    private val scoopSectionMap = LinkedHashMap<String, ScoopSectionEntity>()
    private val scoopFieldMap = HashMap<String, ScoopFieldEntity>()
    private val mediaFileMap = HashMap<String, MediaFile>()
    private val commentMap = HashMap<String, Comment>()
    private val globalMediaFileMap = HashMap<String, GlobalMediaFile>()

    init {
        // Initialize all variables
        this.scoopChangeData = scoopChangeData
        this.scoopFieldsRepository = scoopFieldsRepository
        this.apiConnection = apiConnection
        this.scoopFieldSerializer = scoopFieldSerializer
        this.commentSerializer = commentSerializer
        this.mediaFileSerializer = mediaFileSerializer
        this.scoopSectionSerializer = scoopSectionSerializer
        this.globalMediaFileSerializer = globalMediaFileSerializer
        this.crewMemberSerializer = crewMemberSerializer
        this.fileHelper = fileHelper

        // Pre-fetch all ids into their respective maps
        // Setup empty list for scoop ids
        val scoopIds = ArrayList<String>()

        // Fetch ids from hash keys
        for (scoopId in scoopChangeData.keys) {
            // Scoop ids come from the change data keys, not from entityMap, so entityMap needs no
            // "Scoops" entry.
            scoopIds.add(scoopId)
        }
        // entityMap
        val crewMemberIdsNullable = entityMap["CrewMembers"]
        val scoopSectionIdsNullable = entityMap["ScoopSections"]
        val scoopFieldIdsNullable = entityMap["ScoopFields"]
        val mediaFileIdsNullable = entityMap["MediaFiles"]
        val globalMediaFileIdsNullable = entityMap["GlobalMediaFiles"]
        val commentIdsNullable = entityMap["Comments"]

        // Set null Ids to empty ArrayList<String> so later on the compiler does not complain
        val crewMemberIds = crewMemberIdsNullable ?: ArrayList()
        val scoopSectionIds = scoopSectionIdsNullable ?: ArrayList()
        val scoopFieldIds = scoopFieldIdsNullable ?: ArrayList()
        val mediaFileIds = mediaFileIdsNullable ?: ArrayList()
        val globalMediaFileIds = globalMediaFileIdsNullable ?: ArrayList()
        val commentIds = commentIdsNullable ?: ArrayList()

        // get values for each dao and add to a map
        // get scoops
        val scoops: List<Scoop>
        // Each query is skipped when its id list is empty, so no empty IN clause is built and that
        // map stays empty.
        if (!scoopIds.isEmpty()) {
            scoops = DBHelper.getDaoSession().scoopDao.queryBuilder().where(ScoopDao.Properties.Uuid.`in`(scoopIds)).list()
            for (scoop in scoops) {
                scoopMap[scoop.uuid] = scoop
            }
        }

        // get crew members
        val crewMembers: List<CrewMember>
        if (!crewMemberIds.isEmpty()) {
            crewMembers = DBHelper.getDaoSession().crewMemberDao.queryBuilder().where(CrewMemberDao.Properties.Uuid.`in`(crewMemberIds)).list()
            for (crewMember in crewMembers) {
                crewMemberMap[crewMember.uuid] = crewMember
            }
        }

        // get scoopSections
        val scoopSections: List<ScoopSectionEntity>
        if (!scoopSectionIds.isEmpty()) {
            scoopSections = DBHelper.getDaoSession().scoopSectionEntityDao.queryBuilder().where(ScoopSectionEntityDao.Properties.Uuid.`in`(scoopSectionIds)).orderAsc(ScoopSectionEntityDao.Properties.ParentId).list()
            for (scoopSection in scoopSections) {
                scoopSectionMap[scoopSection.uuid] = scoopSection
            }
        }

        // get scoopFields
        val scoopFields: List<ScoopFieldEntity>
        if (!scoopFieldIds.isEmpty()) {
            scoopFields = DBHelper.getDaoSession().scoopFieldEntityDao.queryBuilder().where(ScoopFieldEntityDao.Properties.Uuid.`in`(scoopFieldIds)).list()
            for (scoopField in scoopFields) {
                scoopFieldMap[scoopField.uuid] = scoopField
            }
        }

        // get mediaFiles
        val mediaFiles: List<MediaFile>
        if (!mediaFileIds.isEmpty()) {
            mediaFiles = DBHelper.getDaoSession().mediaFileDao.queryBuilder().where(MediaFileDao.Properties.Uuid.`in`(mediaFileIds)).list()
            for (mediaFile in mediaFiles) {
                mediaFileMap[mediaFile.uuid] = mediaFile
            }
        }

        // get comments
        val comments: List<Comment>
        if (!commentIds.isEmpty()) {
            comments = DBHelper.getDaoSession().commentDao.queryBuilder().where(CommentDao.Properties.Uuid.`in`(commentIds)).list()
            for (comment in comments) {
                commentMap[comment.uuid] = comment
            }
        }

        // get Globalmediafiles
        val globalMediaFiles: List<GlobalMediaFile>
        if (!globalMediaFileIds.isEmpty()) {
            globalMediaFiles = DBHelper.getDaoSession().globalMediaFileDao.queryBuilder().where(GlobalMediaFileDao.Properties.Uuid.`in`(globalMediaFileIds)).list()
            for (globalMediaFile in globalMediaFiles) {
                globalMediaFileMap[globalMediaFile.uuid] = globalMediaFile
            }
        }
    }

    /**
     * Returns a Completable that, once subscribed, handles scoops strictly one after another
     * through concatMapCompletable. An error from any request ends the whole chain, and later
     * scoops are not attempted.
     */
    fun uploadScoopData(): Completable {
        var scoopChanges: List<ChangeEvent> = ArrayList<ChangeEvent>()
        return Observable.fromIterable(scoopChangeData.toList())
                .concatMapCompletable { scoopData ->
                    val scoopId = scoopData.first
                    val scoopChangeData = scoopData.second
                    return@concatMapCompletable Single.fromCallable {
                        // A scoop with no "Scoops" entry of its own still gets an empty list. Its
                        // child entities are then uploaded once uploadScoopChanges returns a
                        // result other than DELETED for that list.
                        scoopChanges = scoopChangeData["Scoops"]?.get(scoopId) ?: emptyList()

                        // Separate change events for groupId/stageId/leadUserId from all other changes
                        val baseChanges = SplitChangeEvents(scoopChanges)
                        val permissionChanges = ArrayList(scoopChanges)
                        // removeAll drops every element equal to one in baseChanges, leaving the
                        // held-back permission events in their original order.
                        permissionChanges.removeAll(baseChanges)
                        return@fromCallable baseChanges to ArrayList(permissionChanges)
                    }.flatMapCompletable { changes ->
                        val (baseChanges, permissionChanges) = changes
                        return@flatMapCompletable uploadScoopChanges(scoopId, scoopMap[scoopId], baseChanges)
                                .flatMapCompletable { result ->
                                    if (result == SerializerResult.DELETED) {
                                        return@flatMapCompletable Completable.complete()
                                    } else {
                                        return@flatMapCompletable uploadAssociatedDataForScoop(scoopId, scoopChangeData).andThen(uploadScoopChangesWithGroupAndStage(scoopId, scoopMap[scoopId], permissionChanges))
                                    }
                                }
                    }
                }
    }

    /**
     * The order is fixed: scoopFieldSerializer.clear() first, sections before fields,
     * updateFields(scoopId) after every field upload, then media, global media, crew and comments.
     * andThen subscribes each step only after the previous Completable completes.
     */
    private fun uploadAssociatedDataForScoop(scoopId: String, scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>): Completable {
        return scoopFieldSerializer.clear()
                .andThen(scoopSectionUpdates(scoopId, scoopChangeData))
                .andThen(scoopFieldUpdates(scoopId, scoopChangeData, scoopFieldSerializer))
                .andThen(scoopFieldSerializer.updateFields(scoopId))
                .andThen(mediaFileUpdates(scoopId, scoopChangeData))
                .andThen(globalMediaFileUpdate(scoopId, scoopChangeData))
                .andThen(crewUpdates(scoopId, scoopChangeData))
                .andThen(commentUpdates(scoopChangeData))
    }

    /**
     * Comments are uploaded in order of their earliest pending change rather than in map order.
     * When the comment serializer reports NO_ACTION, that comment's change events are deleted
     * locally.
     */
    private fun commentUpdates(scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>): Completable {
        // Update or create comments
        val commentData = scoopChangeData["Comments"] ?: HashMap()
        return Single.fromCallable {
            // Fetch earliest change date for each comment
            val commentUpdate = ArrayList<Pair<String, String>>()
            for ((key, value) in commentData.entries) {
                // changedAt is compared as a string, so the ordering is lexicographic: "10" sorts
                // before "9" unless the values share a fixed-width format.
                var earliestDate: String? = null
                for (changeEvent in value) {
                    if (earliestDate == null || changeEvent.changedAt < earliestDate) {
                        earliestDate = changeEvent.changedAt
                    }
                }
                // A comment with an empty event list never sets earliestDate and is left out, so
                // it is neither uploaded nor cleared.
                if (earliestDate != null) {
                    commentUpdate.add(Pair((key), earliestDate))
                }
            }
            // Sort order
            if (commentUpdate.size > 1) {
                // Sorts ascending by earliest change. For example, comment A with earliest "b" and
                // comment B with earliest "a" upload as B, then A.
                commentUpdate.sortWith { o, o1 -> o.second.compareTo(o1.second) }
            }
            return@fromCallable commentUpdate
        }.flatMapCompletable { arr ->
            return@flatMapCompletable Observable.fromIterable(arr)
                    .concatMapCompletable {
                        val commentId = it.first
                        val changeEvents = commentData[commentId]
                        // commentMap returns null when the comment has no local row, and the
                        // serializer receives that null.
                        return@concatMapCompletable commentSerializer.uploadComment(commentId, commentMap[commentId], changeEvents ?: emptyList())
                                .flatMapCompletable { result ->
                                    if (result == SerializerResult.NO_ACTION) {
                                        return@flatMapCompletable Completable.fromAction {
                                            ChangeEvent.deleteChangeEvents(changeEvents)
                                        }
                                    } else {
                                        return@flatMapCompletable Completable.complete()
                                    }
                                }
                    }
        }
    }

    /**
     * Media files go in the map's own iteration order, one at a time. The serializer returns a
     * Completable, so there is no per-result handling here.
     */
    private fun mediaFileUpdates(scoopId: String, scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>): Completable {
        val mediaFileData = scoopChangeData["MediaFiles"]

        // Upload media files
        val mediaFilePairs = (mediaFileData ?: HashMap()).toList()
        return Observable.fromIterable(mediaFilePairs)
                .concatMapCompletable {
                    return@concatMapCompletable mediaFileSerializer.uploadMediaFile(scoopId, it.first, mediaFileMap[it.first], it.second)
                }
    }

    /**
     * Uses the same one-at-a-time pattern as media files, passing each global media file id with
     * its prefetched row or null.
     */
    private fun globalMediaFileUpdate(scoopId: String, scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>): Completable {
        // Upload media files
        val globalMediaFileData = scoopChangeData["GlobalMediaFiles"]
        val globalMediaFilePairs = (globalMediaFileData ?: HashMap()).toList()
        return Observable.fromIterable(globalMediaFilePairs)
                .concatMapCompletable { (globalMediaFileId, value) -> globalMediaFileSerializer.uploadGlobalMediaFile(scoopId, globalMediaFileId, globalMediaFileMap[globalMediaFileId], value) }
    }

    // Upload scoop fields
    private fun scoopFieldUpdates(scoopId: String, scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>, scoopFieldSerializer: ScoopFieldSerializer): Completable {
        // Field uploads run between the clear() and updateFields(scoopId) calls made in
        // uploadAssociatedDataForScoop, in map order, using the serializer passed in.
        val scoopFieldData = scoopChangeData["ScoopFields"]
        val scoopFieldPairs = (scoopFieldData ?: HashMap()).toList()
        return Observable.fromIterable(scoopFieldPairs)
                .concatMapCompletable {
                    val scoopFieldId = it.first
                    val changeEvents = it.second
                    return@concatMapCompletable scoopFieldSerializer.uploadScoopField(scoopId, scoopFieldId, scoopFieldMap[scoopFieldId], changeEvents)
                }
    }

    // Upload scoop sections
    private fun scoopSectionUpdates(scoopId: String, scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>): Completable {
        // Sections are sorted by earliest pending change, like comments, with the same string
        // comparison and the same skipping of empty event lists. A NO_ACTION result again deletes
        // that section's change events locally.
        return Single.fromCallable {
            // Fetch earliest change date for each section
            val scoopSectionData = scoopChangeData["ScoopSections"] ?: HashMap()
            val sectionParent = ArrayList<Pair<String, String>>()
            for ((key, value) in scoopSectionData.entries) {
                var earliestDate: String? = null
                for (changeEvent in value) {
                    if (earliestDate == null || changeEvent.changedAt < earliestDate) {
                        earliestDate = changeEvent.changedAt
                    }
                }
                if (earliestDate != null) {
                    sectionParent.add(Pair((key), earliestDate))
                }
            }
            // Sort order
            if (sectionParent.size > 1) {
                sectionParent.sortWith { o, o1 -> o.second.compareTo(o1.second) }
            }
            // The change map travels with the sorted ids, so the lookup at upload time reads the
            // same data the sort was built from.
            return@fromCallable sectionParent to scoopSectionData
        }.flatMapCompletable { (sectionParent, ssChanges) ->
            return@flatMapCompletable Observable.fromIterable(sectionParent)
                    .concatMapCompletable {
                        val scoopSectionId = it.first
                        // Every sorted id came from ssChanges, so the emptyList fallback only
                        // satisfies the nullable type.
                        val changeEvents = ssChanges[scoopSectionId] ?: emptyList()
                        return@concatMapCompletable scoopSectionSerializer.uploadScoopSection(scoopId, scoopSectionId, scoopSectionMap[scoopSectionId], changeEvents)
                                .flatMapCompletable { result ->
                                    if (result == SerializerResult.NO_ACTION) {
                                        return@flatMapCompletable Completable.fromAction { ChangeEvent.deleteChangeEvents(changeEvents) }
                                    } else {
                                        return@flatMapCompletable Completable.complete()
                                    }
                                }
                    }
        }
    }

    // Upload crew members
    private fun crewUpdates(scoopId: String, scoopChangeData: Map<String, Map<String, List<ChangeEvent>>>): Completable {
        // Crew members upload in map order, with no sorting and no result handling here.
        val crewMemberData = scoopChangeData["CrewMembers"]
        val crewMembersPairs = (crewMemberData ?: HashMap()).toList()
        return Observable.fromIterable(crewMembersPairs).concatMapCompletable {
            val crewMemberId = it.first
            val changeEvents = it.second
            return@concatMapCompletable crewMemberSerializer.uploadCrewMember(scoopId, crewMemberId, crewMemberMap[crewMemberId], changeEvents)
        }
    }

    /**
     * Merges the scoop's events into one JSON change through ChangeEventHelper and maps its
     * change_type to a request. The result is NO_ACTION when change_type or company_id is missing,
     * when the type is -1, when an insert or update has a null scoop, or when the type is none of
     * insert, update and delete. It is SUCCESS after a multipart create or update plus any
     * auto-index scheduling, and DELETED after a delete request.
     */
    fun uploadScoopChanges(scoopId: String, scoop: Scoop?, changeEvents: List<ChangeEvent>?): Single<SerializerResult> {
        return Single.fromCallable { ChangeEventHelper.mergeChangeEvents(changeEvents) }
                .flatMap { change ->
                    val scoopApiKey = change.optString("company_id")
                    // company_id is sent as the API key with every request, so a change without it
                    // is not uploaded.
                    if (!change.has("change_type") || scoopApiKey.isNullOrEmpty()) {
                        return@flatMap Single.just(SerializerResult.NO_ACTION)
                    }
                    // -1 is only the fallback for a missing or non-integer change_type, since
                    // presence was checked above.
                    val changeType = change.optInt("change_type", -1)
                    // Create endpoint and request parameters
                    val endpoint = APIConnection.API_ENDPOINT + "/scoops/" + scoopId
                    val baseURL = APIConnection.API_ENDPOINT + "/scoops"
                    if (changeType == -1) {
                        return@flatMap Single.just(SerializerResult.NO_ACTION)
                    } else if ((changeType == ChangeEventHelper.ChangeType.INSERT.toInt() || changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()) && scoop != null) {

                        // Get the attributes updated and if update contains info for voice instruction
                        var postRequest = true
                        // A change type of exactly 1 goes to the per-scoop endpoint as request
                        // type 2 and builds update form data. Every other insert or update value
                        // goes to the collection URL as request type 1 with full create data.
                        if (changeType == 1) {
                            postRequest = false
                        }
                        val url = if (postRequest) baseURL else endpoint

                        // Form the template for updating/creating scoop
                        val updatedAttributes = change.optString("updated_attributes")
                        // change_info is read as text here and parsed again inside
                        // populateFormData. When that call returns null, the request still goes
                        // out with an empty parameter map and only the voice file, if any.
                        val jsonChangeInfo = change.optString("change_info")
                        // Multipart file upload extra configuration
                        val fileParams = populateFormData(scoop, !postRequest, updatedAttributes, jsonChangeInfo) ?: emptyMap()

                        // Request voice upload if necessary
                        val scoopVoice = fileHelper.fullPathForFileStore(scoop, FileType.ScoopVoiceIntro)
                        var voiceFile: File? = null
                        // contains is a substring test on the updated attributes string, so any
                        // attribute name containing "voiceIntro" also attaches the file. An insert
                        // always attaches it whenever the file store returns a path.
                        if (updatedAttributes.contains("voiceIntro") || changeType == ChangeEventHelper.ChangeType.INSERT.toInt()) {
                            if (scoopVoice != null) {
                                voiceFile = File(scoopVoice)
                            }
                        }

                        // Make request
                        val requestType = if (postRequest) 1 else 2
                        // The change events and API key go with the request. SUCCESS is emitted
                        // only after both the request and scheduleAutoIndexDownload complete.
                        return@flatMap apiConnection.multipartRequest(requestType, url, voiceFile, "voice_intro", fileParams, "scoop", changeEvents ?: emptyList(), scoopApiKey)
                                .andThen(scheduleAutoIndexDownload(change))
                                .andThen(Single.just(SerializerResult.SUCCESS))
                    } else if (changeType == ChangeEventHelper.ChangeType.DELETE.toInt()) {
                        // Delete scoop
                        return@flatMap apiConnection.deleteAtURL(endpoint, changeEvents ?: emptyList(), scoopApiKey)
                                .andThen(Single.just<SerializerResult>(SerializerResult.DELETED))
                    }
                    // Reached for an insert or update whose scoop is null.
                    return@flatMap Single.just(SerializerResult.NO_ACTION)
                }
    }

    /**
     * change_info must hold an object whose optional "scoopFieldIds" value is itself a JSON string
     * of an object mapping keys to field ids. Only the first field of type "auto_index" found is
     * scheduled, and the method returns there. A missing "scoopFieldIds" key schedules nothing. An
     * unparsable value throws JSONException, which ends the surrounding Single with an error.
     */
    private fun scheduleAutoIndexDownload(change: JSONObject): Completable {
        if (!change.has("change_info")) {
            return Completable.complete()
        }
        // Here change_info is read as a nested object with getJSONObject, which throws if the
        // value is not an object.
        val changeInfoObject = change.getJSONObject("change_info")
        if (!changeInfoObject.has("scoopFieldIds")) {
            return Completable.complete()
        }
        val changeInfo = JSONObject(changeInfoObject.getString("scoopFieldIds"))
        val scoopFields = changeInfo.keys()
        while (scoopFields.hasNext()) {
            val scoopFieldId = changeInfo.getString(scoopFields.next())
            val scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId)
            if (scoopField.formField.fieldType == "auto_index") {
                return scoopFieldsRepository.scheduleAutoIndexDownload(scoopFieldId)
            }
        }
        return Completable.complete()
    }

    /**
     * Sends the held-back groupId, stageId and leadUserId changes after the scoop's other data,
     * always as request type 2 to the per-scoop endpoint and with no file. A null scoop, a missing
     * change_type or company_id, or a change type other than insert or update completes without a
     * request.
     */
    fun uploadScoopChangesWithGroupAndStage(scoopId: String, scoop: Scoop?, changeEvents: List<ChangeEvent>): Completable {
        if (scoop == null) {
            return Completable.complete()
        }
        return Single.fromCallable { ChangeEventHelper.mergeChangeEvents(changeEvents) }
                .flatMapCompletable { change ->
                    val scoopApiKey = change.optString("company_id")
                    if (!change.has("change_type") || scoopApiKey.isNullOrEmpty()) {
                        return@flatMapCompletable Completable.complete()
                    }

                    // Create endpoint and request parameters
                    val changeType = change.optInt("change_type", -1)
                    val endpoint = APIConnection.API_ENDPOINT + "/scoops/" + scoopId
                    if (changeType == -1) {
                        return@flatMapCompletable Completable.complete()
                    } else if (changeType != ChangeEventHelper.ChangeType.INSERT.toInt() && changeType != ChangeEventHelper.ChangeType.UPDATE.toInt()) {
                        return@flatMapCompletable Completable.complete()
                    } else {

                        // Get the attributes updated
                        val updatedAttributes = change.optString("updated_attributes")
                        // An empty map still sends the request. While updatedAt is non-null, the
                        // map is never empty.
                        val fileParams = populateFormDataWithGroupAndStage(scoop, updatedAttributes) ?: emptyMap()
                        // No file is attached, so the file field name is left empty.
                        return@flatMapCompletable apiConnection.multipartRequest(2, endpoint, null, "", fileParams, "scoop", changeEvents, scoopApiKey)
                    }
                }
    }

    /**
     * Builds the "scoop" form part as a JSON string. A create (isUpdate false) includes id, group,
     * stage, lead user, the ids from change_info and every attribute. An update includes only
     * attributes whose name appears as a substring of updatedAttributes, plus updated_at. Returns
     * null when the object ends up empty or a JSONException is thrown.
     */
    private fun populateFormData(scoop: Scoop, isUpdate: Boolean, updatedAttributes: String, changeInfo: String): HashMap<String, String>? {
        // Create parameter template
        val fileParams = HashMap<String, String>()
        // putOpt skips null values, so a null scoop property is left out rather than sent as JSON
        // null.
        val parameter = JSONObject()
        try {
            if (!isUpdate) {
                // Create a scoop
                parameter.putOpt("id", scoop.uuid)
                // Parsing throws JSONException when changeInfo is not JSON object text. The whole
                // method then returns null, and the create sends no scoop part.
                val jsonChangeInfo = JSONObject(changeInfo)
                if (jsonChangeInfo.has("crewMemberId")) {
                    parameter.putOpt("crew_member_id", jsonChangeInfo.optString("crewMemberId"))
                }
                if (jsonChangeInfo.has("scoopSectionIds")) {
                    // These ids are copied with optString, so an array or object stored under the
                    // key is sent as its JSON text.
                    parameter.putOpt("scoop_section_ids", jsonChangeInfo.optString("scoopSectionIds"))
                }
                if (jsonChangeInfo.has("scoopFieldIds")) {
                    parameter.putOpt("scoop_field_ids", jsonChangeInfo.optString("scoopFieldIds"))
                }
                // Group, stage and lead user are sent here only on create. On update they travel
                // separately through populateFormDataWithGroupAndStage.
                parameter.putOpt("group_id", scoop.groupId)
                parameter.putOpt("stage_id", scoop.stageId)
                parameter.putOpt("lead_user_id", scoop.leadUserId)
            }
            if (!isUpdate || updatedAttributes.contains("appId")) {
                parameter.putOpt("app_id", scoop.appId)
            }
            if (!isUpdate || updatedAttributes.contains("thumbMediaId")) {
                parameter.putOpt("thumb_media_id", scoop.thumbMediaId)
            }
            if (!isUpdate || updatedAttributes.contains("title")) {
                parameter.putOpt("title", scoop.title)
            }
            if (!isUpdate || updatedAttributes.contains("textIntro")) {
                parameter.putOpt("text_intro", scoop.textIntro)
            }
            if (!isUpdate || updatedAttributes.contains("priority")) {
                val scoopPriority = scoop.priority
                // Priority is held as an int locally and converted to a string by DataUtil before
                // sending.
                parameter.putOpt("priority", DataUtil.priorityIntToString(scoopPriority))
            }
            if (!isUpdate || updatedAttributes.contains("dueDate")) {
                // A null date is sent as an empty string rather than left out, unlike the
                // properties that putOpt skips.
                if (scoop.dueDate != null) {
                    parameter.putOpt("due_date", scoop.dueDate)
                } else {
                    parameter.putOpt("due_date", "")
                }
            }
            if (!isUpdate && scoop.createdAt != null) {
                parameter.putOpt("created_at", scoop.createdAt)
            }
            // updated_at is added whenever it is present, even for updates that name no
            // attributes. An update therefore returns non-null form data as long as updatedAt is
            // set.
            if (scoop.updatedAt != null) {
                parameter.putOpt("updated_at", scoop.updatedAt)
            }
            if (!isUpdate || updatedAttributes.contains("voiceIntro")) {
                // This is only a placeholder value; the audio itself goes as the multipart file
                // part named "voice_intro" from uploadScoopChanges.
                parameter.putOpt("voice_intro", "")
            }
            if (!isUpdate || updatedAttributes.contains("startDate")) {
                if (scoop.startDate != null) {
                    parameter.putOpt("start_date", scoop.startDate)
                } else {
                    parameter.putOpt("start_date", "")
                }
            }
            if (!isUpdate || updatedAttributes.contains("endDate")) {
                if (scoop.endDate != null) {
                    parameter.putOpt("end_date", scoop.endDate)
                } else {
                    parameter.putOpt("end_date", "")
                }
            }
            // An empty object gives null rather than a "scoop" entry holding "{}"; both callers
            // replace null with an empty map.
            if (parameter.length() != 0) {
                val jsonScoopParams = parameter.toString()
                fileParams["scoop"] = jsonScoopParams
            } else {
                return null
            }
        } catch (e: JSONException) {
            Timber.e(e, "logcat ScoopSerializer populateFormData $e")
            return null
        }
        return fileParams
    }

    /**
     * Builds the "scoop" part for permission changes only: groupId, stageId and leadUserId by
     * substring match on updatedAttributes, plus updated_at when set. Returns null if nothing was
     * added or JSON handling fails.
     */
    private fun populateFormDataWithGroupAndStage(scoop: Scoop, updatedAttributes: String): HashMap<String, String>? {
        // Create parameter template
        val fileParams = HashMap<String, String>()
        val parameter = JSONObject()
        try {
            if (updatedAttributes.contains("groupId")) {
                parameter.putOpt("group_id", scoop.groupId)
            }
            if (updatedAttributes.contains("stageId")) {
                parameter.putOpt("stage_id", scoop.stageId)
            }
            if (updatedAttributes.contains("leadUserId")) {
                parameter.putOpt("lead_user_id", scoop.leadUserId)
            }
            if (scoop.updatedAt != null) {
                parameter.putOpt("updated_at", scoop.updatedAt)
            }
            if (parameter.length() != 0) {
                val jsonScoopParams = parameter.toString()
                fileParams["scoop"] = jsonScoopParams
            } else {
                return null
            }
        } catch (e: JSONException) {
            Timber.e(e, "logcat ScoopSerializer populateFormDatawithGroupAndStage $e")
            return null
        }
        return fileParams
    }

    /**
     * Factory class for instantiating a ScoopSerializer instance.
     */
    @AssistedFactory
    interface Factory {
        /**
         * The two assisted arguments are supplied at call time; every other constructor dependency
         * is injected.
         */
        fun create(scoopChangeData: Map<String, Map<String, Map<String, List<ChangeEvent>>>>, entityMap: Map<String, List<String>>): ScoopSerializer
    }

    companion object {
        /**
         * Keeps, in input order, the events whose updatedAttributes is not exactly one of
         * permissionsKeys. A value that merely contains a key, such as a combined list of names,
         * stays in the base list. A null list throws from the !! assertion.
         */
        fun SplitChangeEvents(changeEvents: List<ChangeEvent>?): List<ChangeEvent> {
            val baseChanges = ArrayList<ChangeEvent>()

            for (changeEvent in changeEvents!!) {
                if (permissionsKeys.contains(changeEvent.updatedAttributes)) {
                    continue
                }
                baseChanges.add(changeEvent)
            }
            return baseChanges
        }

        /**
         * Matched by whole-string equality in SplitChangeEvents but by substring in
         * populateFormDataWithGroupAndStage.
         */
        var permissionsKeys: List<String> = listOf("groupId", "stageId", "leadUserId")
    }
}
