/*
 * Reads and writes FilterFormValue as a JSON object with the keys form_field_id and value.
 * fromJson walks the object's keys, keeps the two known ones and skips any others. It throws if
 * either key is null or absent. toJson writes both keys in a fixed order and rejects a null
 * instance.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterFormValueJsonAdapter(moshi: Moshi) : JsonAdapter<FilterFormValue>() {

  /**
   * The order of these names sets the indexes 0 and 1 that selectName returns in fromJson, so
   * reordering them swaps which field gets which value.
   */
  private val options = JsonReader.Options.of("form_field_id", "value")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "formFieldId")
  private val listOfStringAdapter =
    moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(${"FilterFormValue"})"

  override fun fromJson(reader: JsonReader): FilterFormValue {
    reader.beginObject()
    var formFieldId: String? = null
    var value: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is only caught by
        // missingProperty after endObject. If a key repeats, the last occurrence wins.
        0 -> formFieldId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formFieldId", "form_field_id", reader)
        1 -> value = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Both the name and its value must be skipped to keep the reader positioned at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterFormValue(
        formFieldId = formFieldId ?: throw Util.missingProperty("formFieldId", "form_field_id", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader))
  }

  override fun toJson(writer: JsonWriter, value_: FilterFormValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("form_field_id")
    stringAdapter.toJson(writer, value_.formFieldId)
    writer.name("value")
    listOfStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
