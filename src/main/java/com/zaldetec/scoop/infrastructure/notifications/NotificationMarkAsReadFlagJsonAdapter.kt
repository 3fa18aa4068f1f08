/*
 * Converts NotificationMarkAsReadFlag to and from a JSON object holding one read boolean. Parsing
 * records in a bit mask whether "read" was present. If it was, the plain constructor is called.
 * Otherwise, Kotlin's default-argument constructor is found by reflection and cached in a volatile
 * field, then given the mask so that the declared default of true applies.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationMarkAsReadFlagJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationMarkAsReadFlag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("read")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "read")

    /**
     * Filled on the first parse that lacks a read key. Concurrent first calls may each look it up
     * and store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<NotificationMarkAsReadFlag>? = null

    override fun fromJson(reader: JsonReader): NotificationMarkAsReadFlag {
        var read: Boolean? = false
        // All bits start set, which marks every parameter as not supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read", "read", reader
                    )
                    // Clearing bit 0 marks read as supplied: -1 and 0xfffffffe gives 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when read appeared in the JSON. For an empty object, mask0 stays -1 and the
        // reflective path below runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters handled by constructor.
            // Boolean has same bytecode representation as boolean
            return NotificationMarkAsReadFlag(read as Boolean)
        }
        val localConstructor = constructorRef ?:
        NotificationMarkAsReadFlag::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // The false placeholder in read is ignored because bit 0 of mask0 is still set, so {}
        // yields read = true.
        return localConstructor.newInstance(read, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NotificationMarkAsReadFlag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48)
            .append("GeneratedJsonAdapter(")
            .append("NotificationMarkAsReadFlag")
            .append(')')
            .toString()
    }
}
