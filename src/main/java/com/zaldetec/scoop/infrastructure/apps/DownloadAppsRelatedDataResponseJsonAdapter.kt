/*
 * Converts between a JSON object of fifteen named arrays and a DownloadAppsRelatedDataResponse, in
 * both directions. Each array key is paired with its own list adapter, built once from the given
 * Moshi instance. Reading walks the object's keys in whatever order they arrive and fills one
 * local per key, then builds the response from those locals. Writing emits all fifteen keys in a
 * fixed order, using the same key strings, so what it writes can be read back by the same adapter.
 */
package com.zaldetec.scoop.infrastructure.apps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.apps.responses.AppAssignmentResponse
import com.zaldetec.scoop.infrastructure.apps.responses.AppResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRuleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesActionResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesRoleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesStagesResponse
import com.zaldetec.scoop.infrastructure.apps.responses.FormFieldResponse
import com.zaldetec.scoop.infrastructure.apps.responses.FormSectionResponse
import com.zaldetec.scoop.infrastructure.apps.responses.PermissionSchemeResponse
import com.zaldetec.scoop.infrastructure.apps.responses.RoleAssignmentResponse
import com.zaldetec.scoop.infrastructure.apps.responses.WorkflowStagesResponse
import com.zaldetec.scoop.infrastructure.apps.responses.WorkflowTransitionsResponse
import com.zaldetec.scoop.infrastructure.comments.CommentResponse
import com.zaldetec.scoop.infrastructure.filters.dto.FilterResponse
import com.zaldetec.scoop.infrastructure.notifications.NotificationResponse

/**
 * Holds no per-call state beyond the adapters built at construction, so one instance can serve
 * repeated reads and writes; each list element is converted by whatever adapter the Moshi instance
 * supplies for that element type.
 */
public class DownloadAppsRelatedDataResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DownloadAppsRelatedDataResponse>() {
    /**
     * The position of each name here is the number selectName returns for it, so the order must
     * stay in step with the when branches in fromJson; for example "workflow_stages" is fourth and
     * comes back as 3, which assigns workflowStages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apps", "form_sections", "form_fields",
                "workflow_stages", "workflow_transitions", "permission_schemes", "role_assignments", "app_assignments",
                "comments", "scoop_filters", "notifications", "conditional_display_rules",
                "conditional_display_rule_actions", "conditional_display_rule_roles",
                "conditional_display_rule_stages")

    /**
     * Each list adapter is resolved from a List type built around the element class, with no
     * qualifier annotations; the last argument is the property name that Moshi reports alongside
     * the type.
     */
    private val appsAdapter: JsonAdapter<List<AppResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AppResponse::class.java), emptySet(), "apps")

    private val formSectionsAdapter: JsonAdapter<List<FormSectionResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormSectionResponse::class.java), emptySet(),
                "formSections")

    private val formFieldsAdapter: JsonAdapter<List<FormFieldResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormFieldResponse::class.java), emptySet(),
                "formFields")

    private val workflowStagesAdapter: JsonAdapter<List<WorkflowStagesResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkflowStagesResponse::class.java), emptySet(),
                "workflowStages")

    private val workflowTransitionsAdapter: JsonAdapter<List<WorkflowTransitionsResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkflowTransitionsResponse::class.java),
                emptySet(), "workflowTransitions")

    private val permissionSchemesAdapter: JsonAdapter<List<PermissionSchemeResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PermissionSchemeResponse::class.java), emptySet(),
                "permissionSchemes")

    private val roleAssignmentsAdapter: JsonAdapter<List<RoleAssignmentResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RoleAssignmentResponse::class.java), emptySet(),
                "roleAssignments")

    private val appAssignmentsAdapter: JsonAdapter<List<AppAssignmentResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppAssignmentResponse::class.java), emptySet(),
                "appAssignments")

    private val commentsAdapter: JsonAdapter<List<CommentResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentResponse::class.java), emptySet(), "comments")

    private val scoopFiltersAdapter: JsonAdapter<List<FilterResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterResponse::class.java), emptySet(),
                "scoopFilters")

    private val notificationsAdapter: JsonAdapter<List<NotificationResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NotificationResponse::class.java), emptySet(), "notifications")

    private val conditionalDisplayRulesAdapter: JsonAdapter<List<ConditionalDisplayRuleResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConditionalDisplayRuleResponse::class.java), emptySet(),
                "conditionalDisplayRules")

    /**
     * The JSON key for this list is "conditional_display_rule_actions" while the property is
     * conditionalDisplayRulesActions; only the options table and the name written in toJson tie
     * the two together.
     */
    private val conditionalDisplayRulesActionsAdapter: JsonAdapter<List<ConditionalDisplayRulesActionResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ConditionalDisplayRulesActionResponse::class.java), emptySet(), "conditionalDisplayRulesActions")

    private val conditionalDisplayRuleRolesAdapter: JsonAdapter<List<ConditionalDisplayRulesRoleResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConditionalDisplayRulesRoleResponse::class.java), emptySet(),
                "conditionalDisplayRuleRoles")

    private val conditionalDisplayRulesStagesAdapter: JsonAdapter<List<ConditionalDisplayRulesStagesResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConditionalDisplayRulesStagesResponse::class.java),
                emptySet(), "conditionalDisplayRulesStages")

    /**
     * The capacity of 53 equals the length of the finished text: 21 characters for
     * "GeneratedJsonAdapter(", 31 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DownloadAppsRelatedDataResponse").append(')') }

    /**
     * Requires the reader to be positioned at a JSON object; anything else makes beginObject
     * throw. A key that is missing, or whose value comes back null from its list adapter, leaves
     * that property null, so the result may have any or all lists null.
     */
    public override fun fromJson(reader: JsonReader): DownloadAppsRelatedDataResponse {
        // Every local starts as null so that keys absent from the input need no separate tracking.
        var apps: List<AppResponse>? = null
        var formSections: List<FormSectionResponse>? = null
        var formFields: List<FormFieldResponse>? = null
        var workflowStages: List<WorkflowStagesResponse>? = null
        var workflowTransitions: List<WorkflowTransitionsResponse>? = null
        var permissionSchemes: List<PermissionSchemeResponse>? = null
        var roleAssignments: List<RoleAssignmentResponse>? = null
        var appAssignments: List<AppAssignmentResponse>? = null
        var comments: List<CommentResponse>? = null
        var scoopFilters: List<FilterResponse>? = null
        var notifications: List<NotificationResponse>? = null
        var conditionalDisplayRules: List<ConditionalDisplayRuleResponse>? = null
        var conditionalDisplayRulesActions: List<ConditionalDisplayRulesActionResponse>? = null
        var conditionalDisplayRuleRoles: List<ConditionalDisplayRulesRoleResponse>? = null
        var conditionalDisplayRulesStages: List<ConditionalDisplayRulesStagesResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its branch runs twice and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> apps = appsAdapter.fromJson(reader)
                1 -> formSections = formSectionsAdapter.fromJson(reader)
                2 -> formFields = formFieldsAdapter.fromJson(reader)
                3 -> workflowStages = workflowStagesAdapter.fromJson(reader)
                4 -> workflowTransitions = workflowTransitionsAdapter.fromJson(reader)
                5 -> permissionSchemes = permissionSchemesAdapter.fromJson(reader)
                6 -> roleAssignments = roleAssignmentsAdapter.fromJson(reader)
                7 -> appAssignments = appAssignmentsAdapter.fromJson(reader)
                8 -> comments = commentsAdapter.fromJson(reader)
                9 -> scoopFilters = scoopFiltersAdapter.fromJson(reader)
                10 -> notifications = notificationsAdapter.fromJson(reader)
                11 -> conditionalDisplayRules = conditionalDisplayRulesAdapter.fromJson(reader)
                12 -> conditionalDisplayRulesActions = conditionalDisplayRulesActionsAdapter.fromJson(reader)
                13 -> conditionalDisplayRuleRoles = conditionalDisplayRuleRolesAdapter.fromJson(reader)
                14 -> conditionalDisplayRulesStages = conditionalDisplayRulesStagesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, however deeply nested, are
                    // consumed so the loop resumes at the next key rather than trying to read the
                    // value as a name.
                    reader.skipValue()
                }
            }
        }
        // Closes the object only after hasNext reports no more keys, leaving the reader just past
        // the closing brace for whoever called this.
        reader.endObject()
        // Named arguments pass each local to the property of the same name, so a change to the
        // constructor's parameter order does not shift values between lists.
        return DownloadAppsRelatedDataResponse(
            apps = apps,
            formSections = formSections,
            formFields = formFields,
            workflowStages = workflowStages,
            workflowTransitions = workflowTransitions,
            permissionSchemes = permissionSchemes,
            roleAssignments = roleAssignments,
            appAssignments = appAssignments,
            comments = comments,
            scoopFilters = scoopFilters,
            notifications = notifications,
            conditionalDisplayRules = conditionalDisplayRules,
            conditionalDisplayRulesActions = conditionalDisplayRulesActions,
            conditionalDisplayRuleRoles = conditionalDisplayRuleRoles,
            conditionalDisplayRulesStages = conditionalDisplayRulesStages
        )
    }

    /**
     * Writes one JSON object per call; a null top-level value is rejected outright, while null
     * lists inside it are handed to their adapters unchanged.
     */
    public override fun toJson(writer: JsonWriter, value_: DownloadAppsRelatedDataResponse?) {
        if (value_ == null) {
            // Callers that need to write a null response must use the nullSafe wrapper of this
            // adapter instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written just before its value, and every name matches an entry in the
        // options table, so fromJson reads this output back into the same properties.
        writer.name("apps")
        // When a list is null its adapter writes a JSON null; whether the name then appears with
        // null or is dropped depends on the writer's serializeNulls setting.
        appsAdapter.toJson(writer, value_.apps)
        writer.name("form_sections")
        formSectionsAdapter.toJson(writer, value_.formSections)
        writer.name("form_fields")
        formFieldsAdapter.toJson(writer, value_.formFields)
        writer.name("workflow_stages")
        workflowStagesAdapter.toJson(writer, value_.workflowStages)
        writer.name("workflow_transitions")
        workflowTransitionsAdapter.toJson(writer, value_.workflowTransitions)
        writer.name("permission_schemes")
        permissionSchemesAdapter.toJson(writer, value_.permissionSchemes)
        writer.name("role_assignments")
        roleAssignmentsAdapter.toJson(writer, value_.roleAssignments)
        writer.name("app_assignments")
        appAssignmentsAdapter.toJson(writer, value_.appAssignments)
        writer.name("comments")
        commentsAdapter.toJson(writer, value_.comments)
        writer.name("scoop_filters")
        scoopFiltersAdapter.toJson(writer, value_.scoopFilters)
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value_.notifications)
        writer.name("conditional_display_rules")
        conditionalDisplayRulesAdapter.toJson(writer, value_.conditionalDisplayRules)
        writer.name("conditional_display_rule_actions")
        conditionalDisplayRulesActionsAdapter.toJson(writer, value_.conditionalDisplayRulesActions)
        writer.name("conditional_display_rule_roles")
        conditionalDisplayRuleRolesAdapter.toJson(writer, value_.conditionalDisplayRuleRoles)
        writer.name("conditional_display_rule_stages")
        conditionalDisplayRulesStagesAdapter.toJson(writer, value_.conditionalDisplayRulesStages)
        // All fifteen names are written on every call, in the same order as the options table,
        // whatever the contents of the lists.
        writer.endObject()
    }
}
