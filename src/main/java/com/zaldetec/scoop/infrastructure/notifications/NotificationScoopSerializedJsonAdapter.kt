/*
 * Reads and writes NotificationScoopSerialized with Moshi's streaming API, using one nullable
 * string adapter for both fields. Absent, null or unknown keys never fail a read: missing values
 * stay null and extra keys are skipped.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationScoopSerializedJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationScoopSerialized>() {
    private val options = JsonReader.Options.of("id", "title")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): NotificationScoopSerialized {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and 1 is title, following the options order; -1 marks any other key,
            // whose value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With no required fields, {} or {"id":null} both yield NotificationScoopSerialized(null,
        // null).
        return NotificationScoopSerialized(id = id, title = title)
    }

    override fun toJson(writer: JsonWriter, value_: NotificationScoopSerialized?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both keys on every call; null values follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationScoopSerialized)"
}
