/*
 * Reads and writes LoadChangesRequest as a JSON object with one last_synced_at field, using
 * Moshi's nullable String adapter for its value.
 */
package com.zaldetec.scoop.infrastructure.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class LoadChangesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoadChangesRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("last_synced_at")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "syncedAt")

    override fun fromJson(reader: JsonReader): LoadChangesRequest {
        reader.beginObject()
        var syncedAt: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for last_synced_at and -1 for any other name, which is skipped
            // along with its value. A missing key leaves null, and a repeated key keeps the last
            // value.
            when (reader.selectName(options)) {
                0 -> syncedAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoadChangesRequest(syncedAt)
    }

    override fun toJson(writer: JsonWriter, value: LoadChangesRequest?) {
        // A null request fails here with this message before anything is written.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("last_synced_at")
        nullableStringAdapter.toJson(writer, value!!.syncedAt)
        writer.endObject()
    }

    /**
     * Gives GeneratedJsonAdapter(LoadChangesRequest).
     */
    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LoadChangesRequest")
        append(')')
    }
}
