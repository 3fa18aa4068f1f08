/*
 * Converts a scoop JSON object to and from ScoopResponse with Moshi, mapping snake_case keys such
 * as stage_id onto Kotlin properties. The constructor gets four delegate adapters from Moshi once,
 * and fromJson and toJson reuse them for every field of the matching type. fromJson matches each
 * incoming key against a fixed option table and holds values in local nullable slots. It builds
 * ScoopResponse only after the closing brace, so checks for absent required keys happen at the
 * end. toJson writes the same thirty keys in table order.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi is a plain constructor parameter, not a stored property, so it can only be used by the
 * property initializers below.
 */
public class ScoopResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScoopResponse>() {
  /**
   * A key's position in this list is the index selectName returns, and fromJson's when branches on
   * those indices: "id" is 0 and "to_stages" is 29. Adding or reordering a key here without
   * renumbering the branches would send values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text_intro",
      "priority", "due_date", "thumb_url", "stage_id", "stage_name", "group_id", "group_name",
      "app_id", "app_name", "lead_user_id", "lead_user_name", "acronym", "icon_image",
      "icon_color_code", "can_edit", "can_delete", "created_by", "created_at", "created_by_user_id",
      "updated_at", "updated_by", "start_date", "end_date", "deactivated_at", "has_auto_title",
      "thumb_media_id", "to_stages")

  /**
   * One adapter serves every field that must not be null, and fromJson turns a JSON null read
   * through it into an unexpectedNull error. The last argument only names the lookup and does not
   * tie the adapter to the id field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This is the same String type as above, but fromJson stores its result without a null check, so
   * a JSON null or an absent key leaves the property null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text_intro")

  /**
   * Used for can_edit, can_delete and has_auto_title, all of which reject null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "canEdit")

  /**
   * The type is built with Types.newParameterizedType because a plain List class literal would
   * lose the AvailableStage element type.
   */
  private val listOfAvailableStageAdapter: JsonAdapter<List<AvailableStage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvailableStage::class.java),
      emptySet(), "availableStagesToSet")

  /**
   * The capacity 35 is the exact length of GeneratedJsonAdapter(ScoopResponse): 21 plus 13 plus 1
   * characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScoopResponse").append(')')
  }

  /**
   * The reader must be positioned at the start of an object. Each local starts as null, so after
   * the loop a null required slot means its key never arrived. If a key repeats, the later value
   * overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): ScoopResponse {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var text_intro: String? = null
    var priority: String? = null
    var dueDate: String? = null
    var thumbUrl: String? = null
    var stageId: String? = null
    var stageName: String? = null
    var groupId: String? = null
    var groupName: String? = null
    var appId: String? = null
    var appName: String? = null
    var leadUserId: String? = null
    var leadUserName: String? = null
    var acronym: String? = null
    var iconImage: String? = null
    var iconColorCode: String? = null
    var canEdit: Boolean? = null
    var canDelete: Boolean? = null
    var createdBy: String? = null
    var createdAt: String? = null
    var createdByUserId: String? = null
    var updatedAt: String? = null
    var updatedBy: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var deactivatedAt: String? = null
    var hasAutoTitle: Boolean? = null
    var thumbMediaId: String? = null
    var availableStagesToSet: List<AvailableStage>? = null
    while (reader.hasNext()) {
      // selectName consumes the name only when it matches. On -1 the name is still pending, which
      // is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        // A required field fails at once on an explicit JSON null, and the error names both the
        // property and the key; for example "stage_id": null throws for stageId and stage_id.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> text_intro = nullableStringAdapter.fromJson(reader)
        3 -> priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> dueDate = nullableStringAdapter.fromJson(reader)
        5 -> thumbUrl = nullableStringAdapter.fromJson(reader)
        6 -> stageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageId",
            "stage_id", reader)
        7 -> stageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageName",
            "stage_name", reader)
        8 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "group_id", reader)
        9 -> groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName",
            "group_name", reader)
        10 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id",
            reader)
        11 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
            "app_name", reader)
        12 -> leadUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadUserId",
            "lead_user_id", reader)
        13 -> leadUserName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("leadUserName", "lead_user_name", reader)
        14 -> acronym = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acronym",
            "acronym", reader)
        15 -> iconImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconImage",
            "icon_image", reader)
        16 -> iconColorCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("iconColorCode", "icon_color_code", reader)
        17 -> canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canEdit",
            "can_edit", reader)
        18 -> canDelete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canDelete",
            "can_delete", reader)
        19 -> createdBy = nullableStringAdapter.fromJson(reader)
        20 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        21 -> createdByUserId = nullableStringAdapter.fromJson(reader)
        22 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        23 -> updatedBy = nullableStringAdapter.fromJson(reader)
        24 -> startDate = nullableStringAdapter.fromJson(reader)
        25 -> endDate = nullableStringAdapter.fromJson(reader)
        26 -> deactivatedAt = nullableStringAdapter.fromJson(reader)
        27 -> hasAutoTitle = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasAutoTitle", "has_auto_title", reader)
        28 -> thumbMediaId = nullableStringAdapter.fromJson(reader)
        // The to_stages key fills availableStagesToSet. A null list is rejected, while an empty
        // array gives an empty list.
        29 -> availableStagesToSet = listOfAvailableStageAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableStagesToSet", "to_stages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned on the next key, so extra keys in the
          // payload do not break decoding.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so construction below runs only after the whole object has been
    // read.
    reader.endObject()
    // A required slot that is still null here means its key was absent, so missingProperty is
    // thrown; an object lacking updated_at fails even if every other key is present. Optional
    // fields pass through as read, and they are null when missing.
    return ScoopResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text_intro = text_intro,
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        dueDate = dueDate,
        thumbUrl = thumbUrl,
        stageId = stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
        stageName = stageName ?: throw Util.missingProperty("stageName", "stage_name", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "group_name", reader),
        appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
        appName = appName ?: throw Util.missingProperty("appName", "app_name", reader),
        leadUserId = leadUserId ?: throw Util.missingProperty("leadUserId", "lead_user_id", reader),
        leadUserName = leadUserName ?: throw Util.missingProperty("leadUserName", "lead_user_name",
            reader),
        acronym = acronym ?: throw Util.missingProperty("acronym", "acronym", reader),
        iconImage = iconImage ?: throw Util.missingProperty("iconImage", "icon_image", reader),
        iconColorCode = iconColorCode ?: throw Util.missingProperty("iconColorCode",
            "icon_color_code", reader),
        canEdit = canEdit ?: throw Util.missingProperty("canEdit", "can_edit", reader),
        canDelete = canDelete ?: throw Util.missingProperty("canDelete", "can_delete", reader),
        createdBy = createdBy,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        createdByUserId = createdByUserId,
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        updatedBy = updatedBy,
        startDate = startDate,
        endDate = endDate,
        deactivatedAt = deactivatedAt,
        hasAutoTitle = hasAutoTitle ?: throw Util.missingProperty("hasAutoTitle", "has_auto_title",
            reader),
        thumbMediaId = thumbMediaId,
        availableStagesToSet = availableStagesToSet ?: throw Util.missingProperty(
            "availableStagesToSet", "to_stages", reader)
    )
  }

  /**
   * Writes every key each time, in option-table order, including keys whose optional value is
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: ScoopResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text_intro")
    // Whether a null value is written as null, or dropped together with its name, depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.text_intro)
    writer.name("priority")
    stringAdapter.toJson(writer, value_.priority)
    writer.name("due_date")
    nullableStringAdapter.toJson(writer, value_.dueDate)
    writer.name("thumb_url")
    nullableStringAdapter.toJson(writer, value_.thumbUrl)
    writer.name("stage_id")
    stringAdapter.toJson(writer, value_.stageId)
    writer.name("stage_name")
    stringAdapter.toJson(writer, value_.stageName)
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("group_name")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("app_id")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("app_name")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("lead_user_id")
    stringAdapter.toJson(writer, value_.leadUserId)
    writer.name("lead_user_name")
    stringAdapter.toJson(writer, value_.leadUserName)
    writer.name("acronym")
    stringAdapter.toJson(writer, value_.acronym)
    writer.name("icon_image")
    stringAdapter.toJson(writer, value_.iconImage)
    writer.name("icon_color_code")
    stringAdapter.toJson(writer, value_.iconColorCode)
    writer.name("can_edit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.name("can_delete")
    booleanAdapter.toJson(writer, value_.canDelete)
    writer.name("created_by")
    nullableStringAdapter.toJson(writer, value_.createdBy)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("created_by_user_id")
    nullableStringAdapter.toJson(writer, value_.createdByUserId)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("updated_by")
    nullableStringAdapter.toJson(writer, value_.updatedBy)
    writer.name("start_date")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("deactivated_at")
    nullableStringAdapter.toJson(writer, value_.deactivatedAt)
    writer.name("has_auto_title")
    booleanAdapter.toJson(writer, value_.hasAutoTitle)
    writer.name("thumb_media_id")
    nullableStringAdapter.toJson(writer, value_.thumbMediaId)
    writer.name("to_stages")
    // Writing under to_stages lets the output round-trip through fromJson, which reads the list
    // from the same key.
    listOfAvailableStageAdapter.toJson(writer, value_.availableStagesToSet)
    writer.endObject()
  }
}
