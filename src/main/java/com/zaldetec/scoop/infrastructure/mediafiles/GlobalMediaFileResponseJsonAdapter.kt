/*
 * Reads and writes GlobalMediaFileResponse objects as JSON objects for Moshi, mapping snake_case
 * keys to the response's properties. Both directions walk the same fixed key list. fromJson
 * matches each incoming name against options by index, stores the value in a local, and builds the
 * response once the object ends. toJson writes every key in that same order. Only id must be
 * present and non-null, and every other property accepts null or absence.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GlobalMediaFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalMediaFileResponse>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this order; the JSON key "extensions" at index 5 fills the extension property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "caption", "created_at", "created_by_user_id", "document_url", "extensions",
            "group_global_value_id", "image_url", "media_type", "thumb_url", "updated_at",
            "updated_by_user_id", "video_external_url", "video_external_thumb_url",
            "video_mp4_url"
        )

    /**
     * Used only for id; fromJson treats a null result from it as an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String adapter lookup as above, typed as nullable so a JSON null for any optional key
     * simply becomes a null property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "caption")

    override fun toString(): String {
        // 45 is the exact length of the resulting text: GeneratedJsonAdapter( is 21 characters,
        // GlobalMediaFileResponse is 23 and the closing parenthesis is 1.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("GlobalMediaFileResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GlobalMediaFileResponse {
        // Each property starts as null so that absence can be told apart after the loop; only id
        // is checked for that.
        var id: String? = null
        var caption: String? = null
        var createdAt: String? = null
        var createdByUserId: String? = null
        var documentUrl: String? = null
        var extension: String? = null
        var groupGlobalValueId: String? = null
        var imageUrl: String? = null
        var mediaType: String? = null
        var thumbUrl: String? = null
        var updatedAt: String? = null
        var updatedByUserId: String? = null
        var videoExternalUrl: String? = null
        var videoExternalThumbUrl: String? = null
        var videoMp4Url: String? = null
        reader.beginObject()
        // If a key appears more than once, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null fails here with unexpectedNull, while a missing
                    // id key fails later with missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                }
                // Optional keys stay null whether they are absent or explicitly null.
                1 -> caption = nullableStringAdapter.fromJson(reader)
                2 -> createdAt = nullableStringAdapter.fromJson(reader)
                3 -> createdByUserId = nullableStringAdapter.fromJson(reader)
                4 -> documentUrl = nullableStringAdapter.fromJson(reader)
                5 -> extension = nullableStringAdapter.fromJson(reader)
                6 -> groupGlobalValueId = nullableStringAdapter.fromJson(reader)
                7 -> imageUrl = nullableStringAdapter.fromJson(reader)
                8 -> mediaType = nullableStringAdapter.fromJson(reader)
                9 -> thumbUrl = nullableStringAdapter.fromJson(reader)
                10 -> updatedAt = nullableStringAdapter.fromJson(reader)
                11 -> updatedByUserId = nullableStringAdapter.fromJson(reader)
                12 -> videoExternalUrl = nullableStringAdapter.fromJson(reader)
                13 -> videoExternalThumbUrl = nullableStringAdapter.fromJson(reader)
                14 -> videoMp4Url = nullableStringAdapter.fromJson(reader)
            }
        }
        // endObject runs before the id check, so the reader has consumed the whole object even
        // when missingProperty is thrown.
        reader.endObject()
        return GlobalMediaFileResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            caption = caption,
            createdAt = createdAt,
            createdByUserId = createdByUserId,
            documentUrl = documentUrl,
            extension = extension,
            groupGlobalValueId = groupGlobalValueId,
            imageUrl = imageUrl,
            mediaType = mediaType,
            thumbUrl = thumbUrl,
            updatedAt = updatedAt,
            updatedByUserId = updatedByUserId,
            videoExternalUrl = videoExternalUrl,
            videoExternalThumbUrl = videoExternalThumbUrl,
            videoMp4Url = videoMp4Url
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalMediaFileResponse?) {
        // This adapter does not write a null response itself; callers must use nullSafe() to get
        // an adapter that emits JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("caption")
        // Every key is written even when its value is null; whether a null value and its name
        // appear in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("created_by_user_id")
        nullableStringAdapter.toJson(writer, value_.createdByUserId)
        writer.name("document_url")
        nullableStringAdapter.toJson(writer, value_.documentUrl)
        writer.name("extensions")
        nullableStringAdapter.toJson(writer, value_.extension)
        writer.name("group_global_value_id")
        nullableStringAdapter.toJson(writer, value_.groupGlobalValueId)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value_.mediaType)
        writer.name("thumb_url")
        nullableStringAdapter.toJson(writer, value_.thumbUrl)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("updated_by_user_id")
        nullableStringAdapter.toJson(writer, value_.updatedByUserId)
        writer.name("video_external_url")
        nullableStringAdapter.toJson(writer, value_.videoExternalUrl)
        writer.name("video_external_thumb_url")
        nullableStringAdapter.toJson(writer, value_.videoExternalThumbUrl)
        writer.name("video_mp4_url")
        nullableStringAdapter.toJson(writer, value_.videoMp4Url)
        writer.endObject()
    }
}
