/*
 * Converts a WorkflowTransitionsResponse to and from a JSON object with the keys id, from_stage_id
 * and to_stage_id. fromJson accepts the keys in any order, keeps each value in a nullable local
 * and skips unknown keys. It builds the object only after the loop, so the read fails if a key is
 * absent or holds JSON null. toJson writes the three keys in a fixed order, and both directions
 * share one String adapter from the given Moshi.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkflowTransitionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WorkflowTransitionsResponse>() {

  /**
   * selectName returns the index of a name in this list, so the order here must match the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "from_stage_id",
      "to_stage_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkflowTransitionsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): WorkflowTransitionsResponse {
    var id: String? = null
    var fromStageId: String? = null
    var toStageId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at the value, while a key that never appears is only
        // caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> fromStageId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fromStageId", "from_stage_id", reader)
        2 -> toStageId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("toStageId", "to_stage_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty fires for any local still null, meaning its key was never seen in the
    // object.
    return WorkflowTransitionsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fromStageId = fromStageId ?: throw Util.missingProperty("fromStageId", "from_stage_id",
            reader),
        toStageId = toStageId ?: throw Util.missingProperty("toStageId", "to_stage_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkflowTransitionsResponse?) {
    // Null is rejected instead of written, and a caller that needs null output must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("from_stage_id")
    stringAdapter.toJson(writer, value_.fromStageId)
    writer.name("to_stage_id")
    stringAdapter.toJson(writer, value_.toStageId)
    writer.endObject()
  }
}
