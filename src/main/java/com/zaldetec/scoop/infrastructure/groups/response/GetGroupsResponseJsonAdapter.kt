/*
 * Converts a JSON object holding several lists (memberships, companies, groups, roles, users, data
 * sources and choices) plus three strings into GetGroupsResponse and back, using Moshi. The
 * options table maps each JSON key to an index. fromJson accepts keys in any order and hands each
 * value to an element-specific list adapter, all built once from the Moshi instance. toJson writes
 * the same keys in one fixed order. Every property is nullable, so a missing key or a JSON null
 * leaves that property null instead of failing the parse.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetGroupsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetGroupsResponse>() {
  /**
   * The position of each name is the index that selectName returns, and the cases 0 to 10 in
   * fromJson depend on it. For example, "synced_at" is index 8, so inserting a name earlier in the
   * list would shift every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("company_memberships", "companies",
      "groups", "roles", "group_memberships", "users", "data_sources", "data_source_choices",
      "synced_at", "current_user_id", "last_company_id")

  /**
   * Types.newParameterizedType builds the full List<CompanyMembershipResponse> type so Moshi can
   * resolve the element adapter. The last argument only labels the adapter in Moshi's error
   * messages. The list adapters below follow the same pattern.
   */
  private val nullableListOfCompanyMembershipResponseAdapter:
      JsonAdapter<List<CompanyMembershipResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CompanyMembershipResponse::class.java), emptySet(), "companyMemberships")

  private val nullableListOfCompanyResponseAdapter: JsonAdapter<List<CompanyResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompanyResponse::class.java),
      emptySet(), "companies")

  private val nullableListOfGroupResponseAdapter: JsonAdapter<List<GroupResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupResponse::class.java),
      emptySet(), "groups")

  private val nullableListOfRoleResponseAdapter: JsonAdapter<List<RoleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoleResponse::class.java),
      emptySet(), "roles")

  private val nullableListOfGroupMembershipResponseAdapter:
      JsonAdapter<List<GroupMembershipResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GroupMembershipResponse::class.java), emptySet(), "groupMemberships")

  private val nullableListOfUserResponseAdapter: JsonAdapter<List<UserResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserResponse::class.java),
      emptySet(), "users")

  private val nullableListOfDataSourceResponseAdapter: JsonAdapter<List<DataSourceResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DataSourceResponse::class.java),
      emptySet(), "dataSource")

  private val nullableListOfDataSourceChoiceResponseAdapter:
      JsonAdapter<List<DataSourceChoiceResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DataSourceChoiceResponse::class.java), emptySet(), "dataSourceChoices")

  /**
   * A single String? adapter is shared by synced_at, current_user_id and last_company_id. The name
   * passed here only labels it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "syncedAtDateTime")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetGroupsResponse").append(')') }

  /**
   * Each local starts as null and is assigned only when its key is read. If a key appears twice,
   * the later value wins. If a key is absent, the local stays null. A JSON null value also yields
   * null, so no input key can make this method fail on nullness.
   */
  override fun fromJson(reader: JsonReader): GetGroupsResponse {
    var companyMemberships: List<CompanyMembershipResponse>? = null
    var companies: List<CompanyResponse>? = null
    var groups: List<GroupResponse>? = null
    var roles: List<RoleResponse>? = null
    var groupMemberships: List<GroupMembershipResponse>? = null
    var users: List<UserResponse>? = null
    var dataSource: List<DataSourceResponse>? = null
    var dataSourceChoices: List<DataSourceChoiceResponse>? = null
    var syncedAtDateTime: String? = null
    var currentUserId: String? = null
    var lastCompanyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> companyMemberships = nullableListOfCompanyMembershipResponseAdapter.fromJson(reader)
        1 -> companies = nullableListOfCompanyResponseAdapter.fromJson(reader)
        2 -> groups = nullableListOfGroupResponseAdapter.fromJson(reader)
        3 -> roles = nullableListOfRoleResponseAdapter.fromJson(reader)
        4 -> groupMemberships = nullableListOfGroupMembershipResponseAdapter.fromJson(reader)
        5 -> users = nullableListOfUserResponseAdapter.fromJson(reader)
        6 -> dataSource = nullableListOfDataSourceResponseAdapter.fromJson(reader)
        7 -> dataSourceChoices = nullableListOfDataSourceChoiceResponseAdapter.fromJson(reader)
        8 -> syncedAtDateTime = nullableStringAdapter.fromJson(reader)
        9 -> currentUserId = nullableStringAdapter.fromJson(reader)
        10 -> lastCompanyId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Index -1 means a key outside the options table. Both the name and its value must be
          // skipped so the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader is left after the object before the result is
    // built.
    reader.endObject()
    return GetGroupsResponse(
        companyMemberships = companyMemberships,
        companies = companies,
        groups = groups,
        roles = roles,
        groupMemberships = groupMemberships,
        users = users,
        dataSource = dataSource,
        dataSourceChoices = dataSourceChoices,
        syncedAtDateTime = syncedAtDateTime,
        currentUserId = currentUserId,
        lastCompanyId = lastCompanyId
    )
  }

  /**
   * All eleven keys are always written in the order of the options table. A null property is
   * passed to its adapter, which writes a JSON null. Whether the key then appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetGroupsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company_memberships")
    nullableListOfCompanyMembershipResponseAdapter.toJson(writer, value_.companyMemberships)
    writer.name("companies")
    nullableListOfCompanyResponseAdapter.toJson(writer, value_.companies)
    writer.name("groups")
    nullableListOfGroupResponseAdapter.toJson(writer, value_.groups)
    writer.name("roles")
    nullableListOfRoleResponseAdapter.toJson(writer, value_.roles)
    writer.name("group_memberships")
    nullableListOfGroupMembershipResponseAdapter.toJson(writer, value_.groupMemberships)
    writer.name("users")
    nullableListOfUserResponseAdapter.toJson(writer, value_.users)
    writer.name("data_sources")
    nullableListOfDataSourceResponseAdapter.toJson(writer, value_.dataSource)
    writer.name("data_source_choices")
    nullableListOfDataSourceChoiceResponseAdapter.toJson(writer, value_.dataSourceChoices)
    writer.name("synced_at")
    nullableStringAdapter.toJson(writer, value_.syncedAtDateTime)
    writer.name("current_user_id")
    nullableStringAdapter.toJson(writer, value_.currentUserId)
    writer.name("last_company_id")
    nullableStringAdapter.toJson(writer, value_.lastCompanyId)
    writer.endObject()
  }
}
