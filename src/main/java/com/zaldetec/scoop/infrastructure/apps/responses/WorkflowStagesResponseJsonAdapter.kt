/*
 * Reads and writes WorkflowStagesResponse as a JSON object with eight snake_case keys, and maps
 * each key to its camelCase property. Four Moshi adapters, one per value type, are built once in
 * the constructor and reused by fromJson and toJson. fromJson matches names against a fixed option
 * list, stores values in nullable locals, skips unknown keys, and checks that id was present only
 * after endObject. toJson writes the keys in the same order that the option list uses.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WorkflowStagesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkflowStagesResponse>() {
  /**
   * Option indices 0 to 7 follow this list and must stay aligned with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "app_id",
      "action_text", "admin_notes", "is_archive_stage", "stage_order", "validates_form")

  /**
   * Used only for id; a JSON null that comes back from it is turned into an error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType requests the boxed Boolean so that JSON null can be represented; the same
   * adapter also serves validatesForm.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isArchiveStage")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stageOrder")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WorkflowStagesResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): WorkflowStagesResponse {
    var id: String? = null
    var name: String? = null
    var appId: String? = null
    var actionText: String? = null
    var adminNotes: String? = null
    var isArchiveStage: Boolean? = null
    var stageOrder: Int? = null
    var validatesForm: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id may not be null: {"id": null} fails here, while an id that is missing entirely fails
        // later through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> appId = nullableStringAdapter.fromJson(reader)
        3 -> actionText = nullableStringAdapter.fromJson(reader)
        4 -> adminNotes = nullableStringAdapter.fromJson(reader)
        5 -> isArchiveStage = nullableBooleanAdapter.fromJson(reader)
        6 -> stageOrder = nullableIntAdapter.fromJson(reader)
        7 -> validatesForm = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id is required, so {"id":"a"} yields a response whose seven other fields are all null.
    return WorkflowStagesResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        appId = appId,
        actionText = actionText,
        adminNotes = adminNotes,
        isArchiveStage = isArchiveStage,
        stageOrder = stageOrder,
        validatesForm = validatesForm,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WorkflowStagesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("app_id")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("action_text")
    nullableStringAdapter.toJson(writer, value_.actionText)
    writer.name("admin_notes")
    nullableStringAdapter.toJson(writer, value_.adminNotes)
    writer.name("is_archive_stage")
    nullableBooleanAdapter.toJson(writer, value_.isArchiveStage)
    writer.name("stage_order")
    nullableIntAdapter.toJson(writer, value_.stageOrder)
    writer.name("validates_form")
    nullableBooleanAdapter.toJson(writer, value_.validatesForm)
    writer.endObject()
  }
}
