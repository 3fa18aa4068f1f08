/*
 * Converts DataSourceChoiceResponse to and from JSON with Moshi. fromJson accepts object keys in
 * any order and finds each key's position in the options list. It hands each value to a string,
 * int or nullable boolean adapter, and only builds the object once the closing brace is read.
 * toJson writes all eight keys in a fixed order. The three value adapters are fetched once from
 * the Moshi instance when the adapter is built and are reused on every call.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataSourceChoiceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DataSourceChoiceResponse>() {
    /**
     * selectName returns this list's index, which the when branches in fromJson switch on, so
     * reordering or adding a name needs a matching branch change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data_source_id", "choice_order", "name",
            "prompt_for_feedback", "requires_comment", "requires_picture", "requires_task")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "choiceOrder")

    /**
     * The boxed Boolean type lets a JSON null become a Kotlin null for the four flags instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "promptForFeedback")

    /**
     * Capacity 46 is exactly the length of the fixed text: 21 for "GeneratedJsonAdapter(", 24 for
     * the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("DataSourceChoiceResponse").append(')') }

    /**
     * Every field starts as null so that absent keys can be detected after the loop; if a key
     * repeats, its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): DataSourceChoiceResponse {
        var id: String? = null
        var dataSourceId: String? = null
        var choiceOrder: Int? = null
        var name: String? = null
        var promptForFeedback: Boolean? = null
        var requiresComment: Boolean? = null
        var requiresPicture: Boolean? = null
        var requiresTask: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, and the error names
                // both the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> dataSourceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dataSourceId", "data_source_id", reader)
                2 -> choiceOrder = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("choiceOrder", "choice_order", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // For the flags, an explicit null and an absent key both end as null.
                4 -> promptForFeedback = nullableBooleanAdapter.fromJson(reader)
                5 -> requiresComment = nullableBooleanAdapter.fromJson(reader)
                6 -> requiresPicture = nullableBooleanAdapter.fromJson(reader)
                7 -> requiresTask = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards a nested object or array, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked here, in argument order, after the whole object has been
        // read. For {"id":"a","name":"b"}, the error reports dataSourceId before choiceOrder.
        return DataSourceChoiceResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            dataSourceId = dataSourceId ?: throw Util.missingProperty("dataSourceId",
                    "data_source_id", reader),
            choiceOrder = choiceOrder ?: throw Util.missingProperty("choiceOrder",
                    "choice_order", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            promptForFeedback = promptForFeedback,
            requiresComment = requiresComment,
            requiresPicture = requiresPicture,
            requiresTask = requiresTask
        )
    }

    /**
     * Null is rejected here; callers that need nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DataSourceChoiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("data_source_id")
        stringAdapter.toJson(writer, value_.dataSourceId)
        writer.name("choice_order")
        intAdapter.toJson(writer, value_.choiceOrder)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("prompt_for_feedback")
        // Null flags are passed straight to the nullable adapter rather than being skipped here.
        nullableBooleanAdapter.toJson(writer, value_.promptForFeedback)
        writer.name("requires_comment")
        nullableBooleanAdapter.toJson(writer, value_.requiresComment)
        writer.name("requires_picture")
        nullableBooleanAdapter.toJson(writer, value_.requiresPicture)
        writer.name("requires_task")
        nullableBooleanAdapter.toJson(writer, value_.requiresTask)
        writer.endObject()
    }
}
