/*
 * Reads and writes GroupMembershipResponse as an object with three required string keys. fromJson
 * records each known key and skips unknown ones. After the object closes, it checks that every key
 * was seen. An explicit JSON null fails at once through unexpectedNull, and an absent key fails
 * through missingProperty. Both name the Kotlin property and the JSON key.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupMembershipResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupMembershipResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "group_id", "user_id")

  /**
   * One String adapter is shared by all three fields. A JSON null still comes back as null, which
   * is why each read below is followed by an elvis check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GroupMembershipResponse").append(')') }

  override fun fromJson(reader: JsonReader): GroupMembershipResponse {
    var id: String? = null
    var groupId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "group_id", reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after the whole object is consumed. For example,
    // {"id":"a","user_id":"u"} reads both keys and then fails here, naming groupId and group_id.
    return GroupMembershipResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  /**
   * Unlike fromJson, there are no null checks here, because the non-null property types already
   * guarantee the three values exist.
   */
  override fun toJson(writer: JsonWriter, value_: GroupMembershipResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
