/*
 * Reads and writes GetScoopFieldAutoindexResponse as a JSON object with one required key,
 * scoop_field. fromJson walks the object's keys, delegates the nested value to Moshi's adapter for
 * AutoindexScoopFieldResponse and skips unrecognised keys. It builds the response only after
 * endObject. toJson mirrors this and always emits exactly that one key.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class GetScoopFieldAutoindexResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetScoopFieldAutoindexResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("scoop_field")

    private val autoindexScoopFieldResponseAdapter: JsonAdapter<AutoindexScoopFieldResponse> =
        moshi.adapter<AutoindexScoopFieldResponse>(
            AutoindexScoopFieldResponse::class.java, emptySet(),
            "scoopField"
        )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetScoopFieldAutoindexResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GetScoopFieldAutoindexResponse {
        var scoopField: AutoindexScoopFieldResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails immediately instead of being treated as absent.
                0 -> scoopField = autoindexScoopFieldResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("scoopField", "scoop_field", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's whole value, including nested objects,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, scoopField is still null and a missing-property error is
        // thrown. If the key appears twice, the later value wins.
        return GetScoopFieldAutoindexResponse(
            scoopField = scoopField ?: throw Util.missingProperty(
                "scoopField", "scoop_field", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetScoopFieldAutoindexResponse?) {
        // Null input is rejected; callers that need null output wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scoop_field")
        autoindexScoopFieldResponseAdapter.toJson(writer, value_.scoopField)
        writer.endObject()
    }
}
