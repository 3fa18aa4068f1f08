/*
 * Models one JSON response that carries apps together with their related records (forms, workflow,
 * permissions, assignments, comments, filters, notifications and conditional display rules) in one
 * payload. Moshi decodes it by reading each snake_case key into the matching property, and callers
 * receive every collection as a nullable list.
 */
package com.zaldetec.scoop.infrastructure.apps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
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

@JsonClass(generateAdapter = true)
data class DownloadAppsRelatedDataResponse(
    @Json(name="apps")
    val apps: List<AppResponse>?,
    @Json(name="form_sections")
    val formSections: List<FormSectionResponse>?,
    @Json(name="form_fields")
    val formFields: List<FormFieldResponse>?,
    @Json(name="workflow_stages")
    val workflowStages: List<WorkflowStagesResponse>?,
    @Json(name="workflow_transitions")
    val workflowTransitions: List<WorkflowTransitionsResponse>?,
    @Json(name="permission_schemes")
    val permissionSchemes: List<PermissionSchemeResponse>?,
    @Json(name="role_assignments")
    val roleAssignments: List<RoleAssignmentResponse>?,
    @Json(name="app_assignments")
    val appAssignments: List<AppAssignmentResponse>?,
    @Json(name="comments")
    val comments: List<CommentResponse>?,
    @Json(name="scoop_filters")
    val scoopFilters: List<FilterResponse>?,
    @Json(name="notifications")
    val notifications: List<NotificationResponse>?,
    @Json(name="conditional_display_rules")
    val conditionalDisplayRules: List<ConditionalDisplayRuleResponse>?,
    @Json(name="conditional_display_rule_actions")
    val conditionalDisplayRulesActions: List<ConditionalDisplayRulesActionResponse>?,
    @Json(name="conditional_display_rule_roles")
    val conditionalDisplayRuleRoles: List<ConditionalDisplayRulesRoleResponse>?,
    @Json(name="conditional_display_rule_stages")
    val conditionalDisplayRulesStages: List<ConditionalDisplayRulesStagesResponse>?
)
