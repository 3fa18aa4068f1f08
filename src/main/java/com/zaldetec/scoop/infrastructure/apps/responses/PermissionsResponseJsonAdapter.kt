/*
 * Converts between JSON objects and PermissionsResponse values through Moshi, where every one of
 * the 21 fields is a required boolean. fromJson walks the object's names, matches each against the
 * shared options list, and stores the value in a nullable local. After the object closes, it
 * checks that every local is set and only then builds the result. toJson writes all 21 fields back
 * in the same list order. Both directions route every value through one boolean adapter, and the
 * branch numbers in fromJson must stay aligned with the options list.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to obtain the boolean adapter. Both fields are vals and fromJson
 * keeps its progress in locals, so no state carries over between calls.
 */
class PermissionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PermissionsResponse>() {
    /**
     * selectName returns each name's position in this list, and the when branches in fromJson are
     * keyed by those positions: "comment_create" is 0, "crew_view" is 7 and "task_view" is 20.
     * Inserting, removing or reordering a name means renumbering the matching branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "comment_create",
            "comment_delete",
            "comment_edit",
            "comment_view",
            "crew_create",
            "crew_delete",
            "crew_edit",
            "crew_view",
            "form_delete",
            "form_edit",
            "form_view",
            "media_create",
            "media_delete",
            "media_edit",
            "media_view",
            "scoop_delete",
            "scoop_edit",
            "task_create",
            "task_delete",
            "task_edit",
            "task_view")
    /**
     * A single boolean adapter serves all 21 fields and has no qualifier annotations.
     * "comment_create" is only the field name handed to moshi.adapter; the other fields use this
     * adapter as well.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "comment_create")

    /**
     * Builds "GeneratedJsonAdapter(PermissionsResponse)". The capacity 41 equals its length: 21
     * characters for the prefix and parenthesis, 19 for the type name, and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("PermissionsResponse").append(')')
        }

    /**
     * The reader must be positioned at the start of an object. Each local starts as null so a
     * field's absence can be detected after the loop. If a name appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PermissionsResponse {
        var commentCreate1: Boolean? = null
        var commentDelete1: Boolean? = null
        var commentEdit1: Boolean? = null
        var commentView1: Boolean? = null
        var crewCreate1: Boolean? = null
        var crewDelete1: Boolean? = null
        var crewEdit1: Boolean? = null
        var crewView1: Boolean? = null
        var formDelete1: Boolean? = null
        var formEdit1: Boolean? = null
        var formView1: Boolean? = null
        var mediaCreate1: Boolean? = null
        var mediaDelete1: Boolean? = null
        var mediaEdit1: Boolean? = null
        var mediaView1: Boolean? = null
        var scoopDelete1: Boolean? = null
        var scoopEdit1: Boolean? = null
        var taskCreate1: Boolean? = null
        var taskDelete1: Boolean? = null
        var taskEdit1: Boolean? = null
        var taskView1: Boolean? = null
        // Throws if the next token is not the start of an object, so a bare array or primitive
        // never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the name's index in options, or -1 for a name that is not listed. Matching is
            // exact, so a key with different case counts as unknown.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, including any nested object or array, so extra
                    // keys of any shape are ignored rather than rejected.
                    reader.skipValue()
                }
                // An explicit JSON null for a known field throws right away through
                // unexpectedNull. A non-boolean value fails inside booleanAdapter. Branches 1
                // through 20 follow the same pattern for their own names.
                0 ->
                    commentCreate1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("comment_create", "comment_create", reader)
                1 ->
                    commentDelete1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("comment_delete", "comment_delete", reader)
                2 ->
                    commentEdit1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("comment_edit", "comment_edit", reader)
                3 ->
                    commentView1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("comment_view", "comment_view", reader)
                4 ->
                    crewCreate1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crew_create", "crew_create", reader)
                5 ->
                    crewDelete1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crew_delete", "crew_delete", reader)
                6 ->
                    crewEdit1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crew_edit", "crew_edit", reader)
                7 ->
                    crewView1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crew_view", "crew_view", reader)
                8 ->
                    formDelete1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("form_delete", "form_delete", reader)
                9 ->
                    formEdit1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("form_edit", "form_edit", reader)
                10 ->
                    formView1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("form_view", "form_view", reader)
                11 ->
                    mediaCreate1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("media_create", "media_create", reader)
                12 ->
                    mediaDelete1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("media_delete", "media_delete", reader)
                13 ->
                    mediaEdit1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("media_edit", "media_edit", reader)
                14 ->
                    mediaView1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("media_view", "media_view", reader)
                15 ->
                    scoopDelete1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scoop_delete", "scoop_delete", reader)
                16 ->
                    scoopEdit1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scoop_edit", "scoop_edit", reader)
                17 ->
                    taskCreate1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("task_create", "task_create", reader)
                18 ->
                    taskDelete1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("task_delete", "task_delete", reader)
                19 ->
                    taskEdit1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("task_edit", "task_edit", reader)
                20 ->
                    taskView1 =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("task_view", "task_view", reader)
            }
        }
        // Consumes the closing brace. The presence checks run only after the whole object has been
        // read, so a missing field is reported at the object's end.
        reader.endObject()
        // The checks follow the options order, so when several fields are missing, only the first
        // is reported. For example, if both crew_edit and task_view are absent, the error names
        // crew_edit.
        if (commentCreate1 == null) {
            throw Util.missingProperty(
                "comment_create",
                "comment_create",
                reader)
        }
        // The check above already ruled out null, so this cannot throw; it only yields a non-null
        // Boolean for the constructor.
        val commentCreate = (commentCreate1)!!
        if (commentDelete1 == null) {
            throw Util.missingProperty(
                "comment_delete",
                "comment_delete",
                reader)
        }
        val commentDelete = (commentDelete1)!!
        if (commentEdit1 == null) {
            throw Util.missingProperty(
                "comment_edit",
                "comment_edit",
                reader)
        }
        val commentEdit = (commentEdit1)!!
        if (commentView1 == null) {
            throw Util.missingProperty(
                "comment_view",
                "comment_view",
                reader)
        }
        val commentView = (commentView1)!!
        if (crewCreate1 == null) {
            throw Util.missingProperty(
                "crew_create",
                "crew_create",
                reader)
        }
        val crewCreate = (crewCreate1)!!
        if (crewDelete1 == null) {
            throw Util.missingProperty(
                "crew_delete",
                "crew_delete",
                reader)
        }
        val crewDelete = (crewDelete1)!!
        if (crewEdit1 == null) {
            throw Util.missingProperty(
                "crew_edit",
                "crew_edit",
                reader)
        }
        val crewEdit = (crewEdit1)!!
        if (crewView1 == null) {
            throw Util.missingProperty(
                "crew_view",
                "crew_view",
                reader)
        }
        val crewView = (crewView1)!!
        if (formDelete1 == null) {
            throw Util.missingProperty(
                "form_delete",
                "form_delete",
                reader)
        }
        val formDelete = (formDelete1)!!
        if (formEdit1 == null) {
            throw Util.missingProperty(
                "form_edit",
                "form_edit",
                reader)
        }
        val formEdit = (formEdit1)!!
        if (formView1 == null) {
            throw Util.missingProperty(
                "form_view",
                "form_view",
                reader)
        }
        val formView = (formView1)!!
        if (mediaCreate1 == null) {
            throw Util.missingProperty(
                "media_create",
                "media_create",
                reader)
        }
        val mediaCreate = (mediaCreate1)!!
        if (mediaDelete1 == null) {
            throw Util.missingProperty(
                "media_delete",
                "media_delete",
                reader)
        }
        val mediaDelete = (mediaDelete1)!!
        if (mediaEdit1 == null) {
            throw Util.missingProperty(
                "media_edit",
                "media_edit",
                reader)
        }
        val mediaEdit = (mediaEdit1)!!
        if (mediaView1 == null) {
            throw Util.missingProperty(
                "media_view",
                "media_view",
                reader)
        }
        val mediaView = (mediaView1)!!
        if (scoopDelete1 == null) {
            throw Util.missingProperty(
                "scoop_delete",
                "scoop_delete",
                reader)
        }
        val scoopDelete = (scoopDelete1)!!
        if (scoopEdit1 == null) {
            throw Util.missingProperty(
                "scoop_edit",
                "scoop_edit",
                reader)
        }
        val scoopEdit = (scoopEdit1)!!
        if (taskCreate1 == null) {
            throw Util.missingProperty(
                "task_create",
                "task_create",
                reader)
        }
        val taskCreate = (taskCreate1)!!
        if (taskDelete1 == null) {
            throw Util.missingProperty(
                "task_delete",
                "task_delete",
                reader)
        }
        val taskDelete = (taskDelete1)!!
        if (taskEdit1 == null) {
            throw Util.missingProperty(
                "task_edit",
                "task_edit",
                reader)
        }
        val taskEdit = (taskEdit1)!!
        if (taskView1 == null) {
            throw Util.missingProperty(
                "task_view",
                "task_view",
                reader)
        }
        val taskView = (taskView1)!!
        // Named arguments tie each local to its constructor parameter, so the order of the
        // arguments does not affect which value lands where.
        return PermissionsResponse(
            comment_create = commentCreate,
            comment_delete = commentDelete,
            comment_edit = commentEdit,
            comment_view = commentView,
            crew_create = crewCreate,
            crew_delete = crewDelete,
            crew_edit = crewEdit,
            crew_view = crewView,
            form_delete = formDelete,
            form_edit = formEdit,
            form_view = formView,
            media_create = mediaCreate,
            media_delete = mediaDelete,
            media_edit = mediaEdit,
            media_view = mediaView,
            scoop_delete = scoopDelete,
            scoop_edit = scoopEdit,
            task_create = taskCreate,
            task_delete = taskDelete,
            task_edit = taskEdit,
            task_view = taskView,
        )
    }

    /**
     * Always writes all 21 keys, in the options order, with no others. The output therefore has
     * the same key set that fromJson requires, and a written value reads back to an equal one.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PermissionsResponse?,
    ) {
        // A null value is rejected here instead of being written as JSON null. As the message
        // says, callers that need nulls must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object; the endObject at the end closes it, and every name/value pair in
        // between must come as name first, then value.
        writer.beginObject()
        writer.name("comment_create")
        // Every field goes through the shared booleanAdapter, the same adapter fromJson reads
        // with, so the written form matches what reading accepts.
        booleanAdapter.toJson(writer, value_.comment_create)
        writer.name("comment_delete")
        booleanAdapter.toJson(writer, value_.comment_delete)
        writer.name("comment_edit")
        booleanAdapter.toJson(writer, value_.comment_edit)
        writer.name("comment_view")
        booleanAdapter.toJson(writer, value_.comment_view)
        writer.name("crew_create")
        booleanAdapter.toJson(writer, value_.crew_create)
        writer.name("crew_delete")
        booleanAdapter.toJson(writer, value_.crew_delete)
        writer.name("crew_edit")
        booleanAdapter.toJson(writer, value_.crew_edit)
        writer.name("crew_view")
        booleanAdapter.toJson(writer, value_.crew_view)
        writer.name("form_delete")
        booleanAdapter.toJson(writer, value_.form_delete)
        writer.name("form_edit")
        booleanAdapter.toJson(writer, value_.form_edit)
        writer.name("form_view")
        booleanAdapter.toJson(writer, value_.form_view)
        writer.name("media_create")
        booleanAdapter.toJson(writer, value_.media_create)
        writer.name("media_delete")
        booleanAdapter.toJson(writer, value_.media_delete)
        writer.name("media_edit")
        booleanAdapter.toJson(writer, value_.media_edit)
        writer.name("media_view")
        booleanAdapter.toJson(writer, value_.media_view)
        writer.name("scoop_delete")
        booleanAdapter.toJson(writer, value_.scoop_delete)
        writer.name("scoop_edit")
        booleanAdapter.toJson(writer, value_.scoop_edit)
        writer.name("task_create")
        booleanAdapter.toJson(writer, value_.task_create)
        writer.name("task_delete")
        booleanAdapter.toJson(writer, value_.task_delete)
        writer.name("task_edit")
        booleanAdapter.toJson(writer, value_.task_edit)
        writer.name("task_view")
        booleanAdapter.toJson(writer, value_.task_view)
        // Closes the object begun above. Leaving it out would leave the writer's output
        // unterminated for this value.
        writer.endObject()
    }
}
