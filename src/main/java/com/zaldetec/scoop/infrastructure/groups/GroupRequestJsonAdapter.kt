/*
 * Converts GroupRequest objects to and from JSON objects with snake_case keys, using a Moshi
 * string adapter for text fields and a primitive boolean adapter for the two flags. Reading walks
 * the object once, matches each key by its index in the options list, and records in a bit mask
 * which of the three defaulted properties (is_active, description, can_assign_scoops) appeared.
 * When all three appeared, the normal constructor is called; otherwise a defaults-aware
 * constructor is found by reflection and cached. Writing always emits all six keys in a fixed
 * order.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GroupRequest>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "is_active",
      "description",
      "can_assign_scoops",
      "company_id",
      "parent_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActive")

  /**
   * Filled on first use of the defaults constructor; concurrent first reads may each look it up,
   * and later reads reuse whichever one was stored.
   */
  @Volatile
  private var constructorRef: Constructor<GroupRequest>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GroupRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GroupRequest? {
    var name: String? = null
    var isActive: Boolean? = false
    var description: String? = null
    var canAssignScoops: Boolean? = false
    var companyId: String? = null
    var parentId: String? = null
    // Starts with every bit set; reading a defaulted key clears its bit (0x2 is_active, 0x4
    // description, 0x8 can_assign_scoops), so a bit still set after endObject marks a property
    // left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws for any key instead of falling back to a default, and a
        // repeated key overwrites the earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "is_active", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          canAssignScoops = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("canAssignScoops", "can_assign_scoops", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> companyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companyId", "company_id", reader)
        5 -> parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
            "parent_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is every bit set except bits 1, 2 and 3, so this matches only when all three
    // defaulted keys appeared; a missing name, company_id or parent_id still throws below.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are non-null, actual call the constructor.
      return GroupRequest(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          isActive = isActive!!,
          description = description as String,
          canAssignScoops = canAssignScoops!!,
          companyId = companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
          parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader)
      )
    }

    // There's a non-null special parameters marked with default values that that we must consider.
    val localConstructor: Constructor<GroupRequest> = this.constructorRef ?:
        GroupRequest::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: with only description absent, mask0 ends as 0xfffffff5, so bit 2 stays set and the
    // constructor uses description's default in place of the null passed here.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        isActive,
        description,
        canAssignScoops,
        companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
        parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupRequest?) {
    // A null value throws; callers needing JSON null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isActive)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("can_assign_scoops")
    booleanAdapter.toJson(writer, value_.canAssignScoops)

    writer.name("company_id")
    stringAdapter.toJson(writer, value_.companyId)

    writer.name("parent_id")
    stringAdapter.toJson(writer, value_.parentId)

    writer.endObject()
  }
}
