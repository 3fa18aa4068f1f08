/*
 * Converts SearchScoopsWithSavedFilterRequest to and from a JSON object with snake_case keys.
 * Reading walks the object once and matches each name against a fixed option list. It keeps each
 * value in a local nullable variable and builds the request only after the closing brace, so every
 * required field is checked at the end. Writing emits all five keys in a fixed order. It uses the
 * same delegate adapters, with the int and string delegates each reused for two properties.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchScoopsWithSavedFilterRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchScoopsWithSavedFilterRequest>() {

    /**
     * The indices here must match the when branches in fromJson: 0 per_page, 1 page, 2 sort_by, 3
     * search_text, 4 scoop_filter_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "per_page", "page", "sort_by", "search_text", "scoop_filter_id"
    )

    /**
     * Shared by per_page and page.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "perPage")

    /**
     * Shared by sort_by and scoop_filter_id, both of which must be non-null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sortBy")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "searchText")

    override fun fromJson(reader: JsonReader): SearchScoopsWithSavedFilterRequest {
        reader.beginObject()
        var perPage: Int? = null
        var page: Int? = null
        var sortBy: String? = null
        var searchText: String? = null
        var scoopFilterId: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. A required
            // key given an explicit JSON null fails here at once, while an absent one fails only
            // after the object ends.
            when (reader.selectName(options)) {
                0 -> perPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perPage", "per_page", reader)
                1 -> page = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
                2 -> sortBy = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sortBy", "sort_by", reader)
                // search_text is the one optional field: a null value and a missing key both leave
                // searchText null.
                3 -> searchText = nullableStringAdapter.fromJson(reader)
                4 -> scoopFilterId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scoopFilterId", "scoop_filter_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key throws missingProperty here. For example,
        // {"per_page":10,"page":1,"sort_by":"x"} fails on scoop_filter_id.
        return SearchScoopsWithSavedFilterRequest(
            perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            sortBy = sortBy ?: throw Util.missingProperty("sortBy", "sort_by", reader),
            searchText = searchText,
            scoopFilterId = scoopFilterId ?: throw Util.missingProperty(
                "scoopFilterId", "scoop_filter_id", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchScoopsWithSavedFilterRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("per_page")
        intAdapter.toJson(writer, value_.perPage)

        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("sort_by")
        stringAdapter.toJson(writer, value_.sortBy)

        // The name is always written, but with Moshi's default writer a null value drops the whole
        // pair unless serializeNulls is enabled.
        writer.name("search_text")
        nullableStringAdapter.toJson(writer, value_.searchText)

        writer.name("scoop_filter_id")
        stringAdapter.toJson(writer, value_.scoopFilterId)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(56)
            .append("GeneratedJsonAdapter(")
            .append("SearchScoopsWithSavedFilterRequest")
            .append(')')
            .toString()
    }
}
