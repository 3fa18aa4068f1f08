package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Custom JSON adapter version of [DefaultValueSerialized].
 */
class DefaultValueJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultValueSerialized>() {
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "default")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")
  private val stringListAdapter: JsonAdapter<List<String?>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

  /**
   * The first scalar or array reached is returned, whether bare or inside objects whose names are
   * skipped. Empty input or an empty object yields a null default.
   */
  override fun fromJson(reader: JsonReader): DefaultValueSerialized? {
    while (reader.hasNext()) {
      when (reader.peek()) {
        JsonReader.Token.BOOLEAN -> {
          return DefaultValueSerialized(nullableBooleanAdapter.fromJson(reader))
        }
        JsonReader.Token.STRING -> {
          return DefaultValueSerialized(nullableStringAdapter.fromJson(reader))
        }
        JsonReader.Token.NUMBER -> {
          // Numbers are read through the string adapter, so 5 becomes the String "5".
          return DefaultValueSerialized(nullableStringAdapter.fromJson(reader))
        }
        JsonReader.Token.NULL -> {
          reader.skipValue()
          return DefaultValueSerialized(null)
        }
        JsonReader.Token.BEGIN_ARRAY -> {
          return DefaultValueSerialized(stringListAdapter.fromJson(reader))
        }
        JsonReader.Token.BEGIN_OBJECT -> {
          // The value is read from inside the object, whose other members and end are read after
          // it, so the caller's reader is left just past the object.
          reader.beginObject()
          return fromJson(reader).also {
            while (reader.hasNext()) {
              reader.skipName()
              reader.skipValue()
            }
            reader.endObject()
          }
        }
        JsonReader.Token.END_OBJECT -> {
          reader.endObject()
        }
        JsonReader.Token.NAME -> {
          reader.skipName()
        }
        else -> {
          // Do nothing for unrecognized tokens
        }
      }
    }
    return DefaultValueSerialized(null)
  }

  override fun toJson(writer: JsonWriter, value: DefaultValueSerialized?) {
    // Nulls are serialized so that "default" is still written when the value is absent.
    writer.setSerializeNulls(true)
    writer.beginObject()
    writer.name("default")
    // Any type other than String, Boolean or List, including null, is written as JSON null.
    when (val defaultValue = value?.defaultValue) {
      is String -> nullableStringAdapter.toJson(writer, defaultValue)
      is Boolean -> nullableBooleanAdapter.toJson(writer, defaultValue)
      is List<*> -> stringListAdapter.toJson(writer, defaultValue as? List<String?>?)
      else -> writer.nullValue()
    }
    writer.endObject()
  }

  class Factory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
      // Only the exact DefaultValueSerialized type is handled, and null defers to other factories.
      if (type != DefaultValueSerialized::class.java) return null else return DefaultValueJsonAdapter(moshi)
    }
  }
}
