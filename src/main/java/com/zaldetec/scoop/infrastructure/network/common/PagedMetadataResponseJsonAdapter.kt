/*
 * Converts PagedMetadataResponse to and from JSON with Moshi. fromJson gathers the two counts into
 * nullable locals while it scans the keys. It builds the response only once both counts are
 * present. toJson writes total_records and then total_pages.
 */
package com.zaldetec.scoop.infrastructure.network.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PagedMetadataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PagedMetadataResponse>() {
  /**
   * Index 0 is total_records and index 1 is total_pages, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_records", "total_pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "totalRecords")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PagedMetadataResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): PagedMetadataResponse {
    var totalRecords: Int? = null
    var totalPages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for this key throws immediately instead of leaving the local
        // unset.
        0 -> totalRecords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRecords",
            "total_records", reader)
        1 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
            "total_pages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, so extra fields don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws here: {"total_pages": 4} fails
    // on totalRecords.
    return PagedMetadataResponse(
        totalRecords = totalRecords ?: throw Util.missingProperty("totalRecords", "total_records",
            reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PagedMetadataResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_records")
    intAdapter.toJson(writer, `value`.totalRecords)
    writer.name("total_pages")
    intAdapter.toJson(writer, `value`.totalPages)
    writer.endObject()
  }
}
