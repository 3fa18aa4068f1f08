/*
 * Reads and writes RegisterDeviceResponse as an object with one key, "device", whose value is
 * handed to the RegisterDeviceProperties adapter obtained from Moshi. Nesting works by delegation:
 * this adapter handles only the outer braces and the key, and the inner adapter consumes the whole
 * nested object. Unknown outer keys are skipped, and writing emits only "device".
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDeviceResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<RegisterDeviceResponse>() {
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RegisterDeviceResponse").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("device")

    /**
     * Moshi resolves this to the adapter for RegisterDeviceProperties, so a missing or null "id"
     * inside the nested object fails there, before this level receives a value.
     */
    private val registerDevicePropertiesAdapter: JsonAdapter<RegisterDeviceProperties> =
            moshi.adapter<RegisterDeviceProperties>(RegisterDeviceProperties::class.java,
            emptySet(), "device")

    override fun fromJson(reader: JsonReader): RegisterDeviceResponse {
        var device: RegisterDeviceProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "device" value throws here, while a missing "device" key throws further
                // down, once the end of the object is reached.
                0 -> device = registerDevicePropertiesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("device", "device", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterDeviceResponse(
                device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        registerDevicePropertiesAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
