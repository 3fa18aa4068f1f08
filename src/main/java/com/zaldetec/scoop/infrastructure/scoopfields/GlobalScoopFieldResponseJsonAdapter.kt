/*
 * Converts GlobalScoopFieldResponse to and from a JSON object for Moshi. The constructor gets one
 * adapter per property type from the Moshi instance, and fromJson and toJson both pass every key
 * through them. Reading fills local nullable slots key by key, in any order, and builds the object
 * only after the whole JSON object has been read. Writing puts out the ten keys in a fixed order.
 * The id field is the only required value.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.zaldetec.scoop.infrastructure.network.common.InputSettingsResponse

class GlobalScoopFieldResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
): com.squareup.moshi.JsonAdapter<GlobalScoopFieldResponse>() {
    /**
     * selectName returns a key's index in this list, so the branches in fromJson must follow the
     * same order; reordering the list would put values into the wrong properties.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "field_type", "field_order", "name", "user_help_text", "group_id", "data_source_id", "updated_at", "value", "input_settings")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")
    /**
     * This one adapter is shared by all seven optional String keys.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "fieldType")
    /**
     * Int::class.javaObjectType asks for a boxed Integer, so a JSON null comes back as null
     * instead of failing as a primitive.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "fieldOrder")
    private val nullableInputSettingsResponseAdapter: com.squareup.moshi.JsonAdapter<InputSettingsResponse?> = moshi.adapter<InputSettingsResponse?>(InputSettingsResponse::class.java, kotlin.collections.emptySet(), "inputSettings")
    override fun toString(): kotlin.String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("GlobalScoopFieldResponse").append(')') }
    }
    override fun fromJson(reader: com.squareup.moshi.JsonReader): GlobalScoopFieldResponse {
        var id: String? = null
        var fieldType: String? = null
        var fieldOrder: Int? = null
        var name: String? = null
        var userHelpText: String? = null
        var groupId: String? = null
        var dataSourceId: String? = null
        var updateAt: String? = null
        var value: String? = null
        var inputSettings: InputSettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null id fails here at once, while nulls for the optional keys
                    // are kept.
                    id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                }
                1 -> fieldType = nullableStringAdapter.fromJson(reader)
                2 -> fieldOrder = nullableIntAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> userHelpText = nullableStringAdapter.fromJson(reader)
                5 -> groupId = nullableStringAdapter.fromJson(reader)
                6 -> dataSourceId = nullableStringAdapter.fromJson(reader)
                7 -> updateAt = nullableStringAdapter.fromJson(reader)
                8 -> value = nullableStringAdapter.fromJson(reader)
                9 -> inputSettings = nullableInputSettingsResponseAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are skipped before the next key, which lets unknown fields through without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value; an id key that never appeared throws
        // missingProperty here.
        return GlobalScoopFieldResponse(id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader), fieldType = fieldType, fieldOrder = fieldOrder, name = name, userHelpText = userHelpText, groupId = groupId, dataSourceId = dataSourceId, updateAt = updateAt, value = value, inputSettings = inputSettings)
    }
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: GlobalScoopFieldResponse?) {
        // A null object is rejected here; writing one needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("field_type")
        // Whether a null optional value is written as JSON null or dropped along with its key
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.fieldType)
        writer.name("field_order")
        nullableIntAdapter.toJson(writer, value_.fieldOrder)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("user_help_text")
        nullableStringAdapter.toJson(writer, value_.userHelpText)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("data_source_id")
        nullableStringAdapter.toJson(writer, value_.dataSourceId)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updateAt)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("input_settings")
        nullableInputSettingsResponseAdapter.toJson(writer, value_.inputSettings)
        writer.endObject()
    }
}
