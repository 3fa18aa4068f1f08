/*
 * Moshi adapter that converts DownloadGlobalMediaFilesResponse to and from JSON by hand. fromJson
 * matches each key against a fixed options table and hands values to a list adapter or an Int
 * adapter, both resolved once from the supplied Moshi. toJson writes the same three keys in a
 * fixed order.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DownloadGlobalMediaFilesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadGlobalMediaFilesResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the 0,
     * 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "global_media_files",
            "total_records",
            "total_pages",
        )

    private val nullableListOfGlobalMediaFileResponseAdapter:
        JsonAdapter<List<GlobalMediaFileResponse>?> =
        moshi.adapter<List<GlobalMediaFileResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                GlobalMediaFileResponse::class.java,
            ),
            emptySet(),
            "globalMediaFiles",
        )

    /**
     * One adapter serves both totalRecords and totalPages; the boxed Integer type lets a JSON null
     * decode to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "totalRecords")

    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(")
            append("DownloadGlobalMediaFilesResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DownloadGlobalMediaFilesResponse {
        reader.beginObject()
        var globalMediaFiles: List<GlobalMediaFileResponse>? = null
        var totalRecords: Int? = null
        var totalPages: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 ->
                    globalMediaFiles =
                        nullableListOfGlobalMediaFileResponseAdapter.fromJson(reader)
                1 -> totalRecords = nullableIntAdapter.fromJson(reader)
                2 -> totalPages = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included,
                    // leaving the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, since each match overwrites the local; a
        // key never seen stays null.
        return DownloadGlobalMediaFilesResponse(
            globalMediaFiles = globalMediaFiles,
            totalRecords = totalRecords,
            totalPages = totalPages,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DownloadGlobalMediaFilesResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null field goes through nullValue, which drops the pending name as well unless the
        // writer serializes nulls, so such keys are then omitted.
        writer.beginObject()
        writer.name("global_media_files")
        nullableListOfGlobalMediaFileResponseAdapter.toJson(writer, value.globalMediaFiles)
        writer.name("total_records")
        nullableIntAdapter.toJson(writer, value.totalRecords)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, value.totalPages)
        writer.endObject()
    }
}
