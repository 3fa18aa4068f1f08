/*
 * Converts between a JSON object of seven optional boolean flags and a
 * PermissionCategorySerialized value using Moshi's streaming reader and writer. One boolean
 * adapter is obtained from the Moshi instance when the object is built, and it reads and writes
 * every flag. A fixed list of key names drives the matching on read. fromJson and toJson share no
 * mutable state, so one instance can serve repeated calls.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionCategorySerializedJsonAdapter(moshi: Moshi) :
    JsonAdapter<PermissionCategorySerialized>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep this exact order; reordering the list alone would route values into the wrong
     * flags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "create",
        "delete",
        "expert",
        "edit",
        "view",
        "assign",
        "resend"
    )

    /**
     * Asking for the boxed Boolean type gives an adapter that accepts and produces JSON null,
     * which keeps each flag nullable; the name argument only labels the field in Moshi's error
     * messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "create"
    )

    override fun toString(): String = StringBuilder(50).append("GeneratedJsonAdapter(")
        .append("PermissionCategorySerialized").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): PermissionCategorySerialized {
        var create: Boolean? = null
        var delete: Boolean? = null
        var expert: Boolean? = null
        var edit: Boolean? = null
        var view: Boolean? = null
        var assign: Boolean? = null
        var resend: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and a repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    create = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    delete = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    expert = nullableBooleanAdapter.fromJson(reader)
                }
                3 -> {
                    edit = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    view = nullableBooleanAdapter.fromJson(reader)
                }
                5 -> {
                    assign = nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    resend = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PermissionCategorySerialized(
            create = create,
            delete = delete,
            export = expert,
            edit = edit,
            view = view,
            assign = assign,
            resend = resend
        )
    }

    override fun toJson(writer: JsonWriter, value: PermissionCategorySerialized?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call; a null flag is written as null, or dropped with its
        // key when the writer's serializeNulls setting is off.
        writer.name("create")
        nullableBooleanAdapter.toJson(writer, value.create)
        writer.name("delete")
        nullableBooleanAdapter.toJson(writer, value.delete)
        writer.name("expert")
        nullableBooleanAdapter.toJson(writer, value.export)
        writer.name("edit")
        nullableBooleanAdapter.toJson(writer, value.edit)
        writer.name("view")
        nullableBooleanAdapter.toJson(writer, value.view)
        writer.name("assign")
        nullableBooleanAdapter.toJson(writer, value.assign)
        writer.name("resend")
        nullableBooleanAdapter.toJson(writer, value.resend)
        writer.endObject()
    }
}
