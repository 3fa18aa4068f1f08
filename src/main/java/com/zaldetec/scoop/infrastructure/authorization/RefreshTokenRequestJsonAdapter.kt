/*
 * Converts a RefreshTokenRequest to and from a JSON object, mapping grantType and refreshToken to
 * the keys grant_type and refresh_token. Reading and writing both use one String adapter taken
 * from the Moshi instance at construction. Reading matches each key by its index in a prebuilt
 * options list.
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshTokenRequest>() {
  /**
   * The order of these names matters: selectName returns 0 for grant_type and 1 for refresh_token,
   * and the when branches below depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grant_type",
      "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RefreshTokenRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): RefreshTokenRequest {
    reader.beginObject()
    var grantType: String? = null
    var refreshToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for either key fails here at once, before the missing-property
          // check runs.
          grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType",
              "grant_type", reader)
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order, and an absent key is only detected here after endObject, so
    // {"grant_type":"x"} throws for refresh_token.
    return RefreshTokenRequest(
        grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
