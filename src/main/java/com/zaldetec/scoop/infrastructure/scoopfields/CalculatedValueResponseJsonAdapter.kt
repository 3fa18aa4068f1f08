/*
 * Reads and writes CalculatedValueResponse JSON, keeping only the data key and skipping all
 * others.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalculatedValueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CalculatedValueResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Resolves to Moshi's generic object adapter, so data comes back as maps, lists, strings,
     * doubles, booleans or null, depending on the JSON.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
	      "data")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CalculatedValueResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CalculatedValueResponse {
        // If data is absent or null, the result carries null; if there are several data keys, the
        // last one wins.
        var data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
	          when (reader.selectName(options)) {
	              0 -> data = nullableAnyAdapter.fromJson(reader)
	              -1 -> {
	                  // Unknown name, skip it.
	                  reader.skipName()
	                  reader.skipValue()
	              }
	          }
        }
        reader.endObject()
        return CalculatedValueResponse(
	          data = data
        )
    }

    /**
     * A null instance is refused; the data member is always written, and a null value is left to
     * the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: CalculatedValueResponse?) {
        if (value_ == null) {
	          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
