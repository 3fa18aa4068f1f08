/*
 * Reads and writes SearchScoopsWithDynamicFilterRequest as JSON through Moshi. Reading loops over
 * the object's keys and routes each matched key to an adapter for its type. It checks required
 * fields only once the object has ended. Writing always emits all four keys in the same order.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zaldetec.scoop.infrastructure.filters.dto.ScoopFilterRequest

internal class SearchScoopsWithDynamicFilterRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchScoopsWithDynamicFilterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("per_page", "page", "search_text",
      "scoop_filter")

  /**
   * One Int adapter serves both per_page and page.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "perPage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchText")

  private val nullableScoopFilterRequestAdapter: JsonAdapter<ScoopFilterRequest?> =
      moshi.adapter(ScoopFilterRequest::class.java, emptySet(), "scoopFilter")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SearchScoopsWithDynamicFilterRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchScoopsWithDynamicFilterRequest {
    var perPage: Int? = null
    var page: Int? = null
    var searchText: String? = null
    var scoopFilter: ScoopFilterRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options yield -1 and are skipped along with their values, so extra fields in
      // the input do not break parsing.
      when (reader.selectName(options)) {
        0 -> perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "per_page",
            reader)
        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        // Null is allowed here, so an explicit null and an absent key both end up as null.
        2 -> searchText = nullableStringAdapter.fromJson(reader)
        3 -> scoopFilter = nullableScoopFilterRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only perPage and page can throw here; for example, {"page": 2} fails as missing per_page.
    return SearchScoopsWithDynamicFilterRequest(
        perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        searchText = searchText,
        scoopFilter = scoopFilter
        )
  }

  /**
   * Nullable fields are passed to their adapters as they are, so whether a null searchText appears
   * as a key with a null value depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SearchScoopsWithDynamicFilterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("per_page")
    intAdapter.toJson(writer, value_.perPage)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("search_text")
    nullableStringAdapter.toJson(writer, value_.searchText)
    writer.name("scoop_filter")
    nullableScoopFilterRequestAdapter.toJson(writer, value_.scoopFilter)
    writer.endObject()
  }
}
