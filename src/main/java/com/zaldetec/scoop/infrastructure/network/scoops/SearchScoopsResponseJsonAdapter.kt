/*
 * Converts SearchScoopsResponse to and from JSON with Moshi. Reading walks the object once and
 * matches each key against a fixed option list. It hands each value to a nested adapter built from
 * the same Moshi instance, and builds the data class only after the object closes. Writing emits
 * both keys in a fixed order.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zaldetec.scoop.infrastructure.network.common.PagedMetadataResponse

internal class SearchScoopsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchScoopsResponse>() {
  /**
   * The index order here drives the when in fromJson, where 0 is "scoops" and 1 is "meta".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scoops", "meta")

  private val listOfScoopResponseAdapter: JsonAdapter<List<ScoopResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScoopResponse::class.java),
      emptySet(), "scoops")

  private val pagedMetadataResponseAdapter: JsonAdapter<PagedMetadataResponse> =
      moshi.adapter(PagedMetadataResponse::class.java, emptySet(), "metadata")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchScoopsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchScoopsResponse {
    var scoops: List<ScoopResponse>? = null
    var metadata: PagedMetadataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, without waiting for the missing-property check.
        0 -> scoops = listOfScoopResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoops",
            "scoops", reader)
        1 -> metadata = pagedMetadataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local as null, which is reported as a missing property
    // naming both the Kotlin and JSON names.
    return SearchScoopsResponse(
        scoops = scoops ?: throw Util.missingProperty("scoops", "scoops", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "meta", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: SearchScoopsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scoops")
    listOfScoopResponseAdapter.toJson(writer, value_.scoops)
    writer.name("meta")
    pagedMetadataResponseAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
