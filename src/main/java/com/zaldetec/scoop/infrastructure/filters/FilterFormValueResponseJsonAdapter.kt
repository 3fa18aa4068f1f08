/*
 * Converts FilterFormValueResponse to and from JSON, where min, max and value may hold different
 * types. The nested Factory hands this adapter to Moshi only for that exact class. fromJson
 * requires no key: the id and query type are read as nullable strings, and the other three keep
 * whatever readJsonValue returns. toJson writes the five keys in a fixed order and picks a
 * sub-adapter from each value's runtime type.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.filters.dto.FilterFormValueResponse
import java.lang.reflect.Type

class FilterFormValueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilterFormValueResponse>() {

  class Factory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
      // Returning null for every other type lets Moshi fall through to its next factory, and
      // annotations are ignored.
      return if (type == FilterFormValueResponse::class.java) FilterFormValueResponseJsonAdapter(moshi) else null
    }
  }

  private val options =
    JsonReader.Options.of("form_field_id", "query_type", "min", "max", "value")
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "default")
  private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "default")
  private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "default")
  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "default")
  private val stringListAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

  override fun fromJson(reader: JsonReader): FilterFormValueResponse {
    var formFieldId: String? = null
    var queryType: String? = null
    var min: Any? = null
    var max: Any? = null
    var value: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> formFieldId = nullableStringAdapter.fromJson(reader)
        1 -> queryType = nullableStringAdapter.fromJson(reader)
        // readJsonValue returns JSON numbers as Double, so a min of 5 comes back as 5.0 and is
        // written through the Double branch. The Int branch only applies to values set in code.
        2 -> min = reader.readJsonValue()
        3 -> max = reader.readJsonValue()
        4 -> value = reader.readJsonValue()
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterFormValueResponse(formFieldId, queryType, min, max, value)
  }

  /**
   * A null response still produces an object whose keys all carry null. Whether those keys appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: FilterFormValueResponse?) {
    writer.beginObject()
    writer.name("form_field_id")
    writer.value(value?.formFieldId)
    writer.name("query_type")
    writer.value(value?.queryType)
    writer.name("min")
    // min and max accept only Double, Int or String, and any other type, such as Long or Boolean,
    // is written as null.
    when (value?.min) {
      null -> writer.nullValue()
      is Double -> nullableDoubleAdapter.toJson(writer, value.min as Double)
      is Int -> nullableIntAdapter.toJson(writer, value.min as Int)
      is String -> nullableStringAdapter.toJson(writer, value.min as String)
      else -> writer.nullValue()
    }
    writer.name("max")
    when (value?.max) {
      null -> writer.nullValue()
      is Double -> nullableDoubleAdapter.toJson(writer, value.max as Double)
      is Int -> nullableIntAdapter.toJson(writer, value.max as Int)
      is String -> nullableStringAdapter.toJson(writer, value.max as String)
      else -> writer.nullValue()
    }
    writer.name("value")
    // value also accepts Boolean and List. Maps, which readJsonValue returns for JSON objects,
    // fall to else and are written as null.
    when (value?.value) {
      null -> writer.nullValue()
      is Double -> nullableDoubleAdapter.toJson(writer, value.value as Double)
      is Int -> nullableIntAdapter.toJson(writer, value.value as Int)
      is String -> nullableStringAdapter.toJson(writer, value.value as String)
      is Boolean -> nullableBooleanAdapter.toJson(writer, value.value as Boolean)
      is List<*> -> stringListAdapter.toJson(writer, value.value as? List<String>)
      else -> writer.nullValue()
    }
    writer.endObject()
  }
}
