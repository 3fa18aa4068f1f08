/*
 * Converts MarkupResponse to and from a JSON object with the keys x, y, i and show_at, using
 * Moshi's primitive float and int adapters. While reading, fromJson stores each field in a
 * nullable local and builds the object only after the whole JSON object has been consumed. toJson
 * writes the same four keys, always in that order.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

/** JSON adapter for MarkupResponse */
class MarkupResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarkupResponse>() {

    /**
     * The index of each name decides the branch taken in fromJson: 0 is x, 1 is y, 2 is i and 3 is
     * show_at, while any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("x", "y", "i", "show_at")

    /**
     * A single float adapter handles x, y and show_at.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "x")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "i")

    override fun toString(): String = "GeneratedJsonAdapter(MarkupResponse)"

    override fun fromJson(reader: JsonReader): MarkupResponse {
        var x: Float? = null
        var y: Float? = null
        var i: Int? = null
        var showAt: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, so {"x":1,"x":2} gives
            // x = 2.
            when (reader.selectName(options)) {
                0 -> x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                1 -> y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                2 -> i = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("i", "i", reader)
                3 -> showAt = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAt", "show_at", reader)
                -1 -> { /* unknown fields are skipped */ reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A key missing from the input throws here, once the object has been fully read, whereas
        // an explicit JSON null has already thrown inside the loop.
        return MarkupResponse(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            i = i ?: throw Util.missingProperty("i", "i", reader),
            showAt = showAt ?: throw Util.missingProperty("showAt", "show_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkupResponse?) {
        // A null value throws before beginObject, so nothing is written to the writer.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("x"); floatAdapter.toJson(writer, value_!!.x)
        writer.name("y"); floatAdapter.toJson(writer, value_.y)
        writer.name("i"); intAdapter.toJson(writer, value_.i)
        writer.name("show_at"); floatAdapter.toJson(writer, value_.showAt)
        writer.endObject()
    }
}
