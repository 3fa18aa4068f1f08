/*
 * Converts between JSON and DownloadScoopsWithDataResponse, an object made of eight lists of
 * scoop-related records. The constructor asks Moshi once for a list adapter per field and keeps
 * them, so fromJson and toJson hand each value to the matching adapter. fromJson matches
 * snake_case keys against a fixed option table and collects values in local variables. toJson
 * writes those same keys back in one fixed order. Output that is read back in therefore gives the
 * same field values.
 */
package com.zaldetec.scoop.infrastructure.scoops.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.comments.CommentResponse
import com.zaldetec.scoop.infrastructure.crew.CrewMemberResponse
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingStatusResponse
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileResponse
import com.zaldetec.scoop.infrastructure.notifications.NotificationResponse
import com.zaldetec.scoop.infrastructure.scoopfields.response.ScoopFieldResponse

public class DownloadScoopsWithDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadScoopsWithDataResponse>() {
    /**
     * The position of each name in this table is the index that selectName returns. The order must
     * stay in step with branches 0 to 7 in fromJson, so adding a key means adding both an entry
     * here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scoops", "comments",
            "media_files", "scoop_sections", "scoop_fields", "crew_members", "notifications",
            "instruction_viewing_statuses")

    /**
     * Each adapter is requested for a parameterized List type because List<ScoopResponse> erases
     * to a plain List at runtime. Moshi needs the element class to choose the adapter for each
     * element.
     */
    private val scoopsAdapter: JsonAdapter<List<ScoopResponse>> =
            moshi.adapter<List<ScoopResponse>>(Types.newParameterizedType(List::class.java,
            ScoopResponse::class.java), emptySet(), "scoops")

    private val commentsAdapter: JsonAdapter<List<CommentResponse>> =
            moshi.adapter<List<CommentResponse>>(Types.newParameterizedType(List::class.java,
            CommentResponse::class.java), emptySet(), "comments")

    private val mediaFilesAdapter: JsonAdapter<List<MediaFileResponse>> =
            moshi.adapter<List<MediaFileResponse>>(Types.newParameterizedType(List::class.java,
            MediaFileResponse::class.java), emptySet(), "mediaFiles")

    private val scoopSectionsAdapter: JsonAdapter<List<ScoopSectionsResponse>> =
            moshi.adapter<List<ScoopSectionsResponse>>(Types.newParameterizedType(List::class.java,
            ScoopSectionsResponse::class.java), emptySet(), "scoopSections")

    private val scoopFieldsAdapter: JsonAdapter<List<ScoopFieldResponse>> =
            moshi.adapter<List<ScoopFieldResponse>>(Types.newParameterizedType(List::class.java,
            ScoopFieldResponse::class.java), emptySet(), "scoopFields")

    private val crewMembersAdapter: JsonAdapter<List<CrewMemberResponse>> =
            moshi.adapter<List<CrewMemberResponse>>(Types.newParameterizedType(List::class.java,
            CrewMemberResponse::class.java), emptySet(), "crewMembers")

    private val notificationsAdapter: JsonAdapter<List<NotificationResponse>> =
            moshi.adapter<List<NotificationResponse>>(Types.newParameterizedType(List::class.java,
            NotificationResponse::class.java), emptySet(), "notifications")

    private val instructionViewingStatusesAdapter:
            JsonAdapter<List<InstructionViewingStatusResponse>> =
            moshi.adapter<List<InstructionViewingStatusResponse>>(Types.newParameterizedType(List::class.java,
            InstructionViewingStatusResponse::class.java), emptySet(),
            "instructionViewingStatuses")

    /**
     * The capacity of 52 is exactly the length of the built text: 21 characters for
     * "GeneratedJsonAdapter(", 30 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("DownloadScoopsWithDataResponse").append(')') }

    public override fun fromJson(reader: JsonReader): DownloadScoopsWithDataResponse {
        // Each field starts as null and stays null if its key never appears. For example,
        // {"scoops": []} yields an object with an empty scoops list and seven null lists.
        var scoops: List<ScoopResponse>? = null
        var comments: List<CommentResponse>? = null
        var mediaFiles: List<MediaFileResponse>? = null
        var scoopSections: List<ScoopSectionsResponse>? = null
        var scoopFields: List<ScoopFieldResponse>? = null
        var crewMembers: List<CrewMemberResponse>? = null
        var notifications: List<NotificationResponse>? = null
        var instructionViewingStatuses: List<InstructionViewingStatusResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key occurs twice, the later value replaces the earlier one, because each branch
            // simply assigns.
            when (reader.selectName(options)) {
                0 -> scoops = scoopsAdapter.fromJson(reader)
                1 -> comments = commentsAdapter.fromJson(reader)
                2 -> mediaFiles = mediaFilesAdapter.fromJson(reader)
                3 -> scoopSections = scoopSectionsAdapter.fromJson(reader)
                4 -> scoopFields = scoopFieldsAdapter.fromJson(reader)
                5 -> crewMembers = crewMembersAdapter.fromJson(reader)
                6 -> notifications = notificationsAdapter.fromJson(reader)
                7 -> instructionViewingStatuses =
                        instructionViewingStatusesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested arrays or objects,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just after this object and ready for
        // whatever encloses it.
        reader.endObject()
        return DownloadScoopsWithDataResponse(
            scoops = scoops,
            comments = comments,
            mediaFiles = mediaFiles,
            scoopSections = scoopSections,
            scoopFields = scoopFields,
            crewMembers = crewMembers,
            notifications = notifications,
            instructionViewingStatuses = instructionViewingStatuses,
        )
    }

    /**
     * All eight names are written on every call, in the same order as the options table. Each
     * value is passed to its list adapter unchanged.
     */
    public override fun toJson(writer: JsonWriter, value_: DownloadScoopsWithDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scoops")
        scoopsAdapter.toJson(writer, value_.scoops)
        writer.name("comments")
        commentsAdapter.toJson(writer, value_.comments)
        writer.name("media_files")
        mediaFilesAdapter.toJson(writer, value_.mediaFiles)
        writer.name("scoop_sections")
        scoopSectionsAdapter.toJson(writer, value_.scoopSections)
        writer.name("scoop_fields")
        scoopFieldsAdapter.toJson(writer, value_.scoopFields)
        writer.name("crew_members")
        crewMembersAdapter.toJson(writer, value_.crewMembers)
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value_.notifications)
        writer.name("instruction_viewing_statuses")
        instructionViewingStatusesAdapter.toJson(writer, value_.instructionViewingStatuses)
        writer.endObject()
    }
}
