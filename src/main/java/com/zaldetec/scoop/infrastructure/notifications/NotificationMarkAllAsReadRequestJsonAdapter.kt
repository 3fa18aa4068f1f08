/*
 * Reads and writes NotificationMarkAllAsReadRequest, mapping syncTime to up_to_created_at and
 * category to category. Parsing scans the object once, keeps the last value seen for each key and
 * skips unknown names, then builds the request. Because both fields share a nullable string
 * adapter, neither one is required. Writing emits both keys in a fixed order.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationMarkAllAsReadRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationMarkAllAsReadRequest>() {

    /**
     * Index 0 is up_to_created_at and index 1 is category; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("up_to_created_at", "category")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): NotificationMarkAllAsReadRequest {
        reader.beginObject()
        var syncTime: String? = null
        var category: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> syncTime = nullableStringAdapter.fromJson(reader)
                1 -> category = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationMarkAllAsReadRequest(
            syncTime = syncTime,
            category = category
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationMarkAllAsReadRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With Moshi's default writer, a null syncTime drops the whole up_to_created_at pair
        // unless serializeNulls is enabled.
        writer.name("up_to_created_at")
        nullableStringAdapter.toJson(writer, value_.syncTime)

        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(54)
            .append("GeneratedJsonAdapter(")
            .append("NotificationMarkAllAsReadRequest")
            .append(')')
            .toString()
    }
}
