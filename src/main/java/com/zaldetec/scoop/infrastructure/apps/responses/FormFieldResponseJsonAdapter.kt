/*
 * Converts FormFieldResponse objects to and from JSON using Moshi, mapping snake_case keys onto
 * the Kotlin properties. The constructor gets one delegate adapter per value type from the given
 * Moshi instance. fromJson collects each key's value into a local variable, using the key's index
 * in options to pick the branch, and builds the response once the object ends. toJson writes every
 * property back under the same keys, in the same order. Only "id" must be present and non-null;
 * any other key may be absent or null and then becomes null, and keys not in the list are skipped.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.zaldetec.scoop.infrastructure.network.common.InputSettingsResponse

class FormFieldResponseJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<FormFieldResponse>() {

  /**
   * Each name's position in this list is the branch number in the when of fromJson, so inserting
   * or reordering a name shifts every later branch and both must change together; for example,
   * "field_order" sits at index 10, which routes it to fieldOrderValue.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
    com.squareup.moshi.JsonReader.Options.of(
      "id",
      "name",
      "app_id",
      "form_section_id",
      "group_global_field_id",
      "data_source_id",
      "admin_notes",
      "user_help_text",
      "can_duplicate",
      "editable",
      "field_order",
      "field_is_global",
      "field_type",
      "is_mandatory",
      "require_pictures_geolocation",
      "default",
      "input_settings",
      "scoring_settings",
      "conditional_display_rule_id",
    )

  /**
   * Used only for "id". Its fromJson can still return null when the JSON holds null, which is why
   * the id branch checks the result.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * Shared by every optional string key, so an explicit JSON null and an absent key both leave the
   * property null.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "name")
  /**
   * javaObjectType asks for the boxed Boolean adapter, which accepts JSON null; the primitive
   * boolean adapter would fail on null.
   */
  private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canDuplicate")
  /**
   * Boxed Integer adapter for the same reason, so a null "field_order" yields a null fieldOrder
   * instead of an error.
   */
  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "fieldOrder")
  private val nullableDefaultValueSerializedAdapter:
    com.squareup.moshi.JsonAdapter<DefaultValueSerialized?> =
    moshi.adapter(DefaultValueSerialized::class.java, emptySet(), "default")
  private val nullableInputSettingsResponseAdapter:
    com.squareup.moshi.JsonAdapter<com.zaldetec.scoop.infrastructure.network.common.InputSettingsResponse?> =
    moshi.adapter(InputSettingsResponse::class.java, emptySet(), "inputSettings")
  /**
   * The parameterized type makes the map's values decode as ScoreSettingsResponse objects rather
   * than generic maps; it is read and written under the key "scoring_settings".
   */
  private val nullableMapOfStringScoreSettingsResponseAdapter:
    com.squareup.moshi.JsonAdapter<Map<String, ScoreSettingsResponse>?> =
    moshi.adapter(
      com.squareup.moshi.Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        ScoreSettingsResponse::class.java,
      ),
      emptySet(),
      "scoreSettings",
    )

  /**
   * 39 is only the initial capacity of the builder and does not limit the length of the result.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("FormFieldResponse").append(')')
  }

  /**
   * A key that appears twice overwrites its earlier value, because each branch simply reassigns
   * its local. The response is built only after endObject, so an object with missing values is
   * never returned.
   */
  override fun fromJson(reader: com.squareup.moshi.JsonReader): FormFieldResponse {
    var idValue: String? = null
    var nameValue: String? = null
    var appIdValue: String? = null
    var formSectionIdValue: String? = null
    var groupGlobalFieldIdValue: String? = null
    var dataSourceIdValue: String? = null
    var adminNotesValue: String? = null
    var userHelpTextValue: String? = null
    var canDuplicateValue: Boolean? = null
    var editableValue: Boolean? = null
    var fieldOrderValue: Int? = null
    var fieldIsGlobalValue: Boolean? = null
    var fieldTypeValue: String? = null
    var isMandatoryValue: Boolean? = null
    var requirePicturesGeolocationValue: Boolean? = null
    var defaultValue: DefaultValueSerialized? = null
    var inputSettingsValue: InputSettingsResponse? = null
    var scoreSettingsValue: Map<String, ScoreSettingsResponse>? = null
    var conditionalDisplayRuleIdValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its entire value, including any nested object or array, are
          // consumed, so unexpected keys do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null id fails here immediately, while an id that never appears is caught
        // only when the response is built.
        0 -> idValue = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
          "id", "id", reader,
        )
        1 -> nameValue = nullableStringAdapter.fromJson(reader)
        2 -> appIdValue = nullableStringAdapter.fromJson(reader)
        3 -> formSectionIdValue = nullableStringAdapter.fromJson(reader)
        4 -> groupGlobalFieldIdValue = nullableStringAdapter.fromJson(reader)
        5 -> dataSourceIdValue = nullableStringAdapter.fromJson(reader)
        6 -> adminNotesValue = nullableStringAdapter.fromJson(reader)
        7 -> userHelpTextValue = nullableStringAdapter.fromJson(reader)
        8 -> canDuplicateValue = nullableBooleanAdapter.fromJson(reader)
        9 -> editableValue = nullableBooleanAdapter.fromJson(reader)
        10 -> fieldOrderValue = nullableIntAdapter.fromJson(reader)
        11 -> fieldIsGlobalValue = nullableBooleanAdapter.fromJson(reader)
        12 -> fieldTypeValue = nullableStringAdapter.fromJson(reader)
        13 -> isMandatoryValue = nullableBooleanAdapter.fromJson(reader)
        14 -> requirePicturesGeolocationValue = nullableBooleanAdapter.fromJson(reader)
        15 -> defaultValue =
          nullableDefaultValueSerializedAdapter.fromJson(reader)
        16 -> inputSettingsValue =
          nullableInputSettingsResponseAdapter.fromJson(reader)
        17 -> scoreSettingsValue =
          nullableMapOfStringScoreSettingsResponseAdapter.fromJson(reader)
        18 -> conditionalDisplayRuleIdValue = nullableStringAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()
    // Only id can fail here, with a missing-property error; every other absent key simply stays
    // null.
    return FormFieldResponse(
      id = idValue ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
      name = nameValue,
      appId = appIdValue,
      formSectionId = formSectionIdValue,
      groupGlobalFieldId = groupGlobalFieldIdValue,
      dataSourceId = dataSourceIdValue,
      adminNotes = adminNotesValue,
      userHelpText = userHelpTextValue,
      canDuplicate = canDuplicateValue,
      editable = editableValue,
      fieldOrder = fieldOrderValue,
      fieldIsGlobal = fieldIsGlobalValue,
      fieldType = fieldTypeValue,
      isMandatory = isMandatoryValue,
      requirePicturesGeolocation = requirePicturesGeolocationValue,
      default = defaultValue,
      inputSettings = inputSettingsValue,
      scoreSettings = scoreSettingsValue,
      conditionalDisplayRuleId = conditionalDisplayRuleIdValue,
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: FormFieldResponse?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value is null. Whether null-valued keys appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("app_id")
    nullableStringAdapter.toJson(writer, value.appId)
    writer.name("form_section_id")
    nullableStringAdapter.toJson(writer, value.formSectionId)
    writer.name("group_global_field_id")
    nullableStringAdapter.toJson(writer, value.groupGlobalFieldId)
    writer.name("data_source_id")
    nullableStringAdapter.toJson(writer, value.dataSourceId)
    writer.name("admin_notes")
    nullableStringAdapter.toJson(writer, value.adminNotes)
    writer.name("user_help_text")
    nullableStringAdapter.toJson(writer, value.userHelpText)
    writer.name("can_duplicate")
    nullableBooleanAdapter.toJson(writer, value.canDuplicate)
    writer.name("editable")
    nullableBooleanAdapter.toJson(writer, value.editable)
    writer.name("field_order")
    nullableIntAdapter.toJson(writer, value.fieldOrder)
    writer.name("field_is_global")
    nullableBooleanAdapter.toJson(writer, value.fieldIsGlobal)
    writer.name("field_type")
    nullableStringAdapter.toJson(writer, value.fieldType)
    writer.name("is_mandatory")
    nullableBooleanAdapter.toJson(writer, value.isMandatory)
    writer.name("require_pictures_geolocation")
    nullableBooleanAdapter.toJson(writer, value.requirePicturesGeolocation)
    writer.name("default")
    nullableDefaultValueSerializedAdapter.toJson(writer, value.default)
    writer.name("input_settings")
    nullableInputSettingsResponseAdapter.toJson(writer, value.inputSettings)
    // The property is named scoreSettings but is written as "scoring_settings", matching the key
    // fromJson reads.
    writer.name("scoring_settings")
    nullableMapOfStringScoreSettingsResponseAdapter.toJson(writer, value.scoreSettings)
    writer.name("conditional_display_rule_id")
    nullableStringAdapter.toJson(writer, value.conditionalDisplayRuleId)
    writer.endObject()
  }
}
