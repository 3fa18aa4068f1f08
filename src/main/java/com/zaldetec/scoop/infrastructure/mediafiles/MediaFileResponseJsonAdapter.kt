/*
 * Converts between MediaFileResponse and JSON objects with snake_case keys, using Moshi. fromJson
 * reads the object once, matches each key against the options table and keeps its value in a local
 * variable. It builds the response only after the object closes, so keys may arrive in any order.
 * Three value adapters taken from Moshi at construction read and write the single values. toJson
 * writes the same fifteen keys in the table's order.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MediaFileResponse>() {
    /**
     * Key table for selectName. Each name's index is its branch number in fromJson, so reordering
     * this list without the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "scoop_id",
            "scoop_field_id", "created_by_user_id", "updated_by_user_id", "created_at",
            "updated_at", "media_type", "media_order", "caption", "document_url", "thumb_url",
            "extension", "image_url", "video_mp4_url")
    /**
     * Non-null string adapter, shared by id and media_type, the two required string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")
    /**
     * Handles the twelve optional string keys and lets a JSON null through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "scoopId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "mediaOrder")

    /**
     * The builder capacity of 39 equals the label's length: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MediaFileResponse").append(')')
    }

    /**
     * Expects the reader at the start of an object. Every local starts null so that, after the
     * loop, an absent key can be told apart from one that was read.
     */
    override fun fromJson(reader: JsonReader): MediaFileResponse {
        var id: String? = null
        var scoopId: String? = null
        var scoopFieldId: String? = null
        var createdByUserId: String? = null
        var updatedByUserId: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var mediaType: String? = null
        var mediaOrder: Int? = null
        var caption: String? = null
        var documentUrl: String? = null
        var thumbUrl: String? = null
        var extension: String? = null
        var imageUrl: String? = null
        var videoMp4Url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once with unexpectedNull. An absent
                // key is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> scoopId = nullableStringAdapter.fromJson(reader)
                2 -> scoopFieldId = nullableStringAdapter.fromJson(reader)
                3 -> createdByUserId = nullableStringAdapter.fromJson(reader)
                4 -> updatedByUserId = nullableStringAdapter.fromJson(reader)
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
                6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                7 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
                        "media_type", reader)
                8 -> mediaOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaOrder",
                        "media_order", reader)
                9 -> caption = nullableStringAdapter.fromJson(reader)
                10 -> documentUrl = nullableStringAdapter.fromJson(reader)
                11 -> thumbUrl = nullableStringAdapter.fromJson(reader)
                12 -> extension = nullableStringAdapter.fromJson(reader)
                13 -> imageUrl = nullableStringAdapter.fromJson(reader)
                14 -> videoMp4Url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName has not consumed the name, so both the name and its value
                    // are skipped to keep the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here. For example, {"id":"a","media_type":"image"} has no
        // media_order, so this throws missingProperty for mediaOrder. Absent optional keys simply
        // become null.
        return MediaFileResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                scoopId = scoopId,
                scoopFieldId = scoopFieldId,
                createdByUserId = createdByUserId,
                updatedByUserId = updatedByUserId,
                createdAt = createdAt,
                updatedAt = updatedAt,
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type",
                        reader),
                mediaOrder = mediaOrder ?: throw Util.missingProperty("mediaOrder", "media_order",
                        reader),
                caption = caption,
                documentUrl = documentUrl,
                thumbUrl = thumbUrl,
                extension = extension,
                imageUrl = imageUrl,
                videoMp4Url = videoMp4Url
        )
    }

    /**
     * A null value is rejected instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MediaFileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields go to nullableStringAdapter. Whether they appear as JSON null or
        // are left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("scoop_id")
        nullableStringAdapter.toJson(writer, value.scoopId)
        writer.name("scoop_field_id")
        nullableStringAdapter.toJson(writer, value.scoopFieldId)
        writer.name("created_by_user_id")
        nullableStringAdapter.toJson(writer, value.createdByUserId)
        writer.name("updated_by_user_id")
        nullableStringAdapter.toJson(writer, value.updatedByUserId)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.mediaType)
        writer.name("media_order")
        intAdapter.toJson(writer, value.mediaOrder)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value.caption)
        writer.name("document_url")
        nullableStringAdapter.toJson(writer, value.documentUrl)
        writer.name("thumb_url")
        nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.name("extension")
        nullableStringAdapter.toJson(writer, value.extension)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("video_mp4_url")
        nullableStringAdapter.toJson(writer, value.videoMp4Url)
        writer.endObject()
    }
}
