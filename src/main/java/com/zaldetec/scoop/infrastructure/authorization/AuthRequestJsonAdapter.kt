/*
 * Reads and writes AuthRequest as a JSON object keyed grant_type, email and password. fromJson
 * walks the names in any order, stores each matched value and drops any other name together with
 * its value. After endObject it throws if a field never arrived. Each value must be a non-null
 * string, so "email": null fails at that value. toJson always writes all three keys in that order
 * through the one shared String adapter.
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthRequest>() {

  /**
   * Index positions 0, 1 and 2 here map to grantType, email and password in the when below, so
   * reordering them would misroute the values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grant_type", "email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "grantType")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuthRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthRequest {
    var grantType: String? = null
    var email: String? = null
    var password: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> grantType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("grantType", "grant_type", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        2 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthRequest(
        grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type",
            reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthRequest?) {
    // A null AuthRequest is rejected, and callers that need null written must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
