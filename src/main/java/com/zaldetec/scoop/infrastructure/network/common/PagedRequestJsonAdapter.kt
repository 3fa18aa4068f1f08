/*
 * Converts PagedRequest to and from JSON with Moshi while keeping the Kotlin default for perPage.
 * fromJson records in a bitmask whether "per_page" was read. If it was, fromJson calls the
 * ordinary constructor. If not, it looks up the default-arguments constructor by reflection once,
 * caches it, and passes the mask so the default fills perPage. toJson writes both keys.
 */
package com.zaldetec.scoop.infrastructure.network.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PagedRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page", "per_page")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<PagedRequest>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PagedRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): PagedRequest {
    var page: Int? = null
    // This placeholder 0 reaches a constructor only on the reflective path, where the mask tells
    // it to use the default instead.
    var perPage: Int? = 0
    // Bit 1 stays set while "per_page" is absent, so the default from PagedRequest applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        1 -> {
          perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
              "per_page", reader)
          // Clearing bit 1 marks per_page as supplied, so -1 becomes -3, the value of (1 shl
          // 1).inv().
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means every defaultable parameter was given, so the ordinary constructor
    // suffices; for example {"page":2,"per_page":50} takes this path.
    if (mask0 == (1 shl 1).inv()) {
      return PagedRequest(
          page = page ?: throw Util.missingProperty("page", "page", reader),
          perPage = perPage!!,
      )
    }
    // Use the synthetic default-arguments constructor so missing values get their defaults.
    val localConstructor: Constructor<PagedRequest> = this.constructorRef
        ?: PagedRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With {"page":2} the mask stays -1, so the placeholder 0 becomes 7000, and the trailing null
    // fills the marker parameter. A missing page throws before the constructor runs.
    return localConstructor.newInstance(
        page ?: throw Util.missingProperty("page", "page", reader),
        perPage,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PagedRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, `value`.page)
    writer.name("per_page")
    intAdapter.toJson(writer, `value`.perPage)
    writer.endObject()
  }
}
