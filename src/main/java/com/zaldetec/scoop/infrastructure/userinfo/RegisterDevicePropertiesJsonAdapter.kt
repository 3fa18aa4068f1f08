/*
 * Converts RegisterDeviceProperties to and from a JSON object whose only key, "id", carries the
 * device id. Reading scans the object once, keeps the last "id" value it sees and skips every
 * other key. Writing emits only that key. The String conversion is delegated to the adapter Moshi
 * supplies at construction.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDevicePropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<RegisterDeviceProperties>() {
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RegisterDeviceProperties").append(')')
    }

    /**
     * Pre-encoded key list: selectName returns an index into it, so 0 means "id" and -1 means any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): RegisterDeviceProperties {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "id" fails at once rather than leaving the field unset, and
                    // a repeated "id" key overwrites the earlier value.
                    deviceId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceId", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end with no "id" key throws, so {} fails while {"id":"abc","x":1} yields
        // deviceId "abc".
        return RegisterDeviceProperties(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
