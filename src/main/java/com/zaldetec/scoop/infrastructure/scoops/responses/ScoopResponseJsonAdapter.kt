/*
 * Converts between JSON objects with snake_case keys and ScoopResponse values, reading through
 * fromJson and writing through toJson. Both directions share one key table and three delegate
 * adapters taken from the Moshi instance at construction. fromJson matches each incoming key to
 * its table index and decodes the value with the matching adapter, while toJson writes every key
 * in table order. Only id and app_id are required; the other nineteen keys may be absent or null.
 * Timestamps, dates and identifiers stay raw strings, and only priority is read as a number.
 */
package com.zaldetec.scoop.infrastructure.scoops.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoopResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScoopResponse>() {

    /**
     * Indices in this table are the branch numbers in fromJson, so the order must stay in step
     * with the when cases. For example, "priority" sits at index 10, so a priority key lands in
     * branch 10 and goes through nullableIntAdapter. Adding or reordering a key here without
     * renumbering the branches sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "app_id", "title", "company_id", "created_at", "created_by_user_id", "due_date",
        "end_date", "group_id", "lead_user_id", "priority", "stage_id", "start_date",
        "text_intro", "thumb_media_id", "updated_at", "deactivated_at", "updated_by_user_id",
        "voice_intro_updated_at", "voice_intro_updated_by_user_id", "voice_intro_url"
    )

    /**
     * Used only for id and app_id; a null it returns is turned into an error by fromJson, not by
     * this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Same String type as stringAdapter; the split only marks which properties accept null, and a
     * JSON null here simply leaves the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    /**
     * Looked up by the boxed Integer type rather than primitive int, so a JSON null for priority
     * decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "priority"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoopResponse)"
    }

    /**
     * Requires the next token to be an object, and a key that appears twice keeps its last value.
     * A required key given as JSON null fails at once with unexpectedNull, while a required key
     * that never appears is only caught after the object is closed, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): ScoopResponse {
        reader.beginObject()
        var id: String? = null
        var appId: String? = null
        var title: String? = null
        var companyId: String? = null
        var createdAt: String? = null
        var createdByUserId: String? = null
        var dueDate: String? = null
        var endDate: String? = null
        var groupId: String? = null
        var leadUserId: String? = null
        var priority: Int? = null
        var stageId: String? = null
        var startDate: String? = null
        var textIntro: String? = null
        var thumbMediaId: String? = null
        var updatedAt: String? = null
        var deactivatedAt: String? = null
        var updatedByUserId: String? = null
        var voiceIntroUpdatedAt: String? = null
        var voiceIntroUpdatedByUserId: String? = null
        var voiceIntroUrl: String? = null

        while (reader.hasNext()) {
            // selectName consumes a known key and returns its table index, or returns -1 for an
            // unknown key without consuming it.
            when (reader.selectName(options)) {
                0 -> {
                    // Example: {"id": null} throws here, naming both the property id and the key
                    // id along with the reader's path.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appId", "app_id", reader
                    )
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    companyId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    createdByUserId = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    dueDate = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    leadUserId = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    priority = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    stageId = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    textIntro = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    thumbMediaId = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    deactivatedAt = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    updatedByUserId = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    voiceIntroUpdatedAt = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    voiceIntroUpdatedByUserId = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    voiceIntroUrl = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // The unknown key is still pending, so it is skipped first and then its value,
                    // including any nested object or array, which keeps the reader aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before appId, so an empty object {} reports id as the missing property;
        // optional properties pass through as read and are null when absent.
        return ScoopResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
            title = title,
            companyId = companyId,
            createdAt = createdAt,
            createdByUserId = createdByUserId,
            dueDate = dueDate,
            endDate = endDate,
            groupId = groupId,
            leadUserId = leadUserId,
            priority = priority,
            stageId = stageId,
            startDate = startDate,
            textIntro = textIntro,
            thumbMediaId = thumbMediaId,
            updatedAt = updatedAt,
            deactivatedAt = deactivatedAt,
            updatedByUserId = updatedByUserId,
            voiceIntroUpdatedAt = voiceIntroUpdatedAt,
            voiceIntroUpdatedByUserId = voiceIntroUpdatedByUserId,
            voiceIntroUrl = voiceIntroUrl
        )
    }

    /**
     * Writes all twenty-one keys in table order, including those whose value is null; whether a
     * null entry actually appears depends on the writer's serializeNulls setting. A null value_
     * throws instead of being written, so callers that need it wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ScoopResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("company_id")
        nullableStringAdapter.toJson(writer, value_.companyId)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("created_by_user_id")
        nullableStringAdapter.toJson(writer, value_.createdByUserId)
        writer.name("due_date")
        nullableStringAdapter.toJson(writer, value_.dueDate)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("lead_user_id")
        nullableStringAdapter.toJson(writer, value_.leadUserId)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value_.priority)
        writer.name("stage_id")
        nullableStringAdapter.toJson(writer, value_.stageId)
        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("text_intro")
        nullableStringAdapter.toJson(writer, value_.textIntro)
        writer.name("thumb_media_id")
        nullableStringAdapter.toJson(writer, value_.thumbMediaId)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("deactivated_at")
        nullableStringAdapter.toJson(writer, value_.deactivatedAt)
        writer.name("updated_by_user_id")
        nullableStringAdapter.toJson(writer, value_.updatedByUserId)
        writer.name("voice_intro_updated_at")
        nullableStringAdapter.toJson(writer, value_.voiceIntroUpdatedAt)
        writer.name("voice_intro_updated_by_user_id")
        nullableStringAdapter.toJson(writer, value_.voiceIntroUpdatedByUserId)
        writer.name("voice_intro_url")
        nullableStringAdapter.toJson(writer, value_.voiceIntroUrl)
        writer.endObject()
    }
}
