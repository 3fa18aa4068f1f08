/*
 * Converts JSON objects to and from ScoopSectionsResponse in the same way as
 * ScoopResponseJsonAdapter. A key table drives fromJson, which reads values through three delegate
 * adapters and builds the result once the object closes. toJson writes every key back in table
 * order. Three keys, id, scoop_id and depth, are required; the six others may be absent or null.
 */
package com.zaldetec.scoop.infrastructure.scoops.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoopSectionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScoopSectionsResponse>() {

    /**
     * Table indices are the fromJson branch numbers: "depth" at index 2 lands in branch 2 and is
     * read with intAdapter, so reordering keys here requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "scoop_id", "depth", "created_at", "form_section_id", "name", "parent_id",
        "scoring_percent", "updated_at"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Looked up by primitive int, so a JSON null for depth fails inside this adapter itself before
     * the unexpectedNull check in fromJson is reached.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "depth"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "createdAt"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoopSectionsResponse)"
    }

    /**
     * Example: {"id":"a","scoop_id":"b"} passes the loop, then fails at missingProperty for depth.
     * Adding "depth":2 and no other keys yields a section whose six optional properties are null.
     * Unknown keys are skipped along with their values, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ScoopSectionsResponse {
        reader.beginObject()
        var id: String? = null
        var scoopId: String? = null
        var depth: Int? = null
        var createdAt: String? = null
        var formSectionId: String? = null
        var name: String? = null
        var parentId: String? = null
        var scoringPercent: String? = null
        var updatedAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    scoopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scoopId", "scoop_id", reader
                    )
                }
                2 -> {
                    depth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "depth", "depth", reader
                    )
                }
                3 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    formSectionId = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    scoringPercent = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves the unknown key pending, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in the order id, scoopId, depth, so when several are missing the
        // first of these is the one reported.
        return ScoopSectionsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            scoopId = scoopId ?: throw Util.missingProperty("scoopId", "scoop_id", reader),
            depth = depth ?: throw Util.missingProperty("depth", "depth", reader),
            createdAt = createdAt,
            formSectionId = formSectionId,
            name = name,
            parentId = parentId,
            scoringPercent = scoringPercent,
            updatedAt = updatedAt
        )
    }

    /**
     * Writes depth as a plain number and every nullable property under its key even when null,
     * subject to the writer's serializeNulls setting. A null value_ throws, so wrap this adapter
     * with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: ScoopSectionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("scoop_id")
        stringAdapter.toJson(writer, value_.scoopId)
        writer.name("depth")
        intAdapter.toJson(writer, value_.depth)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("form_section_id")
        nullableStringAdapter.toJson(writer, value_.formSectionId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("scoring_percent")
        nullableStringAdapter.toJson(writer, value_.scoringPercent)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
