/*
 * Reads and writes the permissions JSON object for PermissionsSerialized with Moshi's streaming
 * API. Each of the twelve category values goes to one shared nested adapter that Moshi resolves
 * for PermissionCategorySerialized. On read, key names are matched against a fixed option list,
 * and each match fills a local variable that starts as null. The instance is built only after the
 * whole object has been consumed. On write, the keys are emitted in a fixed order whichever
 * categories are set.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionsSerializedJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionsSerialized>() {

    /**
     * Each name's position is the index selectName hands back and must line up with the numbered
     * when branches in fromJson; for example "data_source" is index 6 and fills
     * dataSourcePermissions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "company",
        "company_membership",
        "invitation",
        "role",
        "group",
        "app",
        "data_source",
        "task",
        "group_membership",
        "report_template",
        "dashboard",
        "scoop_filter"
    )

    /**
     * One adapter serves all twelve categories because they share a type; the last argument is
     * only the field name Moshi uses in error messages, so it says companyPermissions even while
     * other fields are read.
     */
    private val nullablePermissionCategorySerializedAdapter:
            JsonAdapter<PermissionCategorySerialized?> = moshi.adapter(
        PermissionCategorySerialized::class.java, emptySet(), "companyPermissions"
    )

    override fun toString(): String = StringBuilder(43).append("GeneratedJsonAdapter(")
        .append("PermissionsSerialized").append(')')
        .toString()

    /**
     * Every category starts at null, so a key missing from the input, or present with a JSON null,
     * leaves that property null in the result.
     */
    override fun fromJson(reader: JsonReader): PermissionsSerialized {
        var companyPermissions: PermissionCategorySerialized? = null
        var companyMembershipPermissions: PermissionCategorySerialized? = null
        var invitationPermissions: PermissionCategorySerialized? = null
        var rolePermissions: PermissionCategorySerialized? = null
        var groupsPermissions: PermissionCategorySerialized? = null
        var appPermissions: PermissionCategorySerialized? = null
        var dataSourcePermissions: PermissionCategorySerialized? = null
        var taskPermissions: PermissionCategorySerialized? = null
        var groupMembershipPermissions: PermissionCategorySerialized? = null
        var reportPermissions: PermissionCategorySerialized? = null
        var dashboardPermissions: PermissionCategorySerialized? = null
        var scoopFilterPermissions: PermissionCategorySerialized? = null
        // beginObject throws if the current token is not an object, so a top-level array or
        // primitive is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    companyPermissions = nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                1 -> {
                    companyMembershipPermissions =
                        nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                2 -> {
                    invitationPermissions = nullablePermissionCategorySerializedAdapter.fromJson(
                        reader
                    )
                }
                3 -> {
                    rolePermissions = nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                4 -> {
                    groupsPermissions = nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                5 -> {
                    appPermissions = nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                6 -> {
                    dataSourcePermissions =
                        nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                7 -> {
                    taskPermissions = nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                8 -> {
                    groupMembershipPermissions =
                        nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                9 -> {
                    reportPermissions =
                        nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                10 -> {
                    dashboardPermissions =
                        nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                11 -> {
                    scoopFilterPermissions =
                        nullablePermissionCategorySerializedAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is consumed together with its value, including any nested
                    // object or array, so the reader lands on the next key and extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result is built only after every key has been read, so an exception inside the loop
        // propagates out and never yields a partly filled instance.
        return PermissionsSerialized(
            companyPermissions = companyPermissions,
            companyMembershipPermissions = companyMembershipPermissions,
            invitationPermissions = invitationPermissions,
            rolePermissions = rolePermissions,
            groupsPermissions = groupsPermissions,
            appPermissions = appPermissions,
            dataSourcePermissions = dataSourcePermissions,
            taskPermissions = taskPermissions,
            groupMembershipPermissions = groupMembershipPermissions,
            reportPermissions = reportPermissions,
            dashboardPermissions = dashboardPermissions,
            scoopFilterPermissions = scoopFilterPermissions
        )
    }

    override fun toJson(writer: JsonWriter, value: PermissionsSerialized?) {
        // Unlike the per-category values, the outer value may not be null; a caller that needs
        // null written has to wrap this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written on every call, in the same order as the options list; a null
        // category is written as null, or omitted along with its key when the writer's
        // serializeNulls setting is off.
        writer.beginObject()
        writer.name("company")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.companyPermissions)
        writer.name("company_membership")
        nullablePermissionCategorySerializedAdapter.toJson(
            writer,
            value.companyMembershipPermissions
        )
        writer.name("invitation")
        nullablePermissionCategorySerializedAdapter.toJson(
            writer,
            value.invitationPermissions
        )

        writer.name("role")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.rolePermissions)
        writer.name("group")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.groupsPermissions)
        writer.name("app")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.appPermissions)
        writer.name("data_source")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.dataSourcePermissions)
        writer.name("task")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.taskPermissions)
        writer.name("group_membership")
        nullablePermissionCategorySerializedAdapter.toJson(
            writer,
            value.groupMembershipPermissions
        )
        writer.name("report_template")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.reportPermissions)

        writer.name("dashboard")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.dashboardPermissions)

        writer.name("scoop_filter")
        nullablePermissionCategorySerializedAdapter.toJson(writer, value.scoopFilterPermissions)

        // Closes the object opened above, which the writer needs before the output is complete.
        writer.endObject()
    }
}
