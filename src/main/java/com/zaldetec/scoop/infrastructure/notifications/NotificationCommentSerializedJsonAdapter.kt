/*
 * Reads and writes NotificationCommentSerialized as a JSON object with id and message keys. Both
 * fields go through one nullable string adapter, so a missing key and an explicit null both give
 * null, and no key is required. Unknown keys are skipped together with their values. Writing
 * always emits both names in the order id, message.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationCommentSerializedJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCommentSerialized>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "message")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): NotificationCommentSerialized {
        reader.beginObject()
        var id: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for id and 1 for message, matching the option order. A repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationCommentSerialized(
            id = id,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationCommentSerialized?) {
        // A null comment is rejected here rather than written as JSON null; wrapping the adapter
        // with nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(51)
            .append("GeneratedJsonAdapter(")
            .append("NotificationCommentSerialized")
            .append(')')
            .toString()
    }
}
