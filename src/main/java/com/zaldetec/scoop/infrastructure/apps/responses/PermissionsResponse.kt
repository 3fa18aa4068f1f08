/*
 * Holds one boolean flag per action on comments, crews, forms, media, scoops and tasks, read from
 * a JSON object by Moshi. Forms and scoops have no create flag, and scoops have no view flag.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter at compile time. Every field is a non-null Boolean with no
 * default, so a missing or null key makes parsing fail with a JsonDataException instead of
 * assuming false.
 */
@JsonClass(generateAdapter = true)
data class PermissionsResponse(
    @Json(name="comment_create") val comment_create: Boolean,
    @Json(name="comment_delete") val comment_delete: Boolean,
    @Json(name="comment_edit") val comment_edit: Boolean,
    @Json(name="comment_view") val comment_view: Boolean,
    @Json(name="crew_create") val crew_create: Boolean,
    @Json(name="crew_delete") val crew_delete: Boolean,
    @Json(name="crew_edit") val crew_edit: Boolean,
    @Json(name="crew_view") val crew_view: Boolean,
    @Json(name="form_delete") val form_delete: Boolean,
    @Json(name="form_edit") val form_edit: Boolean,
    @Json(name="form_view") val form_view: Boolean,
    @Json(name="media_create") val media_create: Boolean,
    @Json(name="media_delete") val media_delete: Boolean,
    @Json(name="media_edit") val media_edit: Boolean,
    @Json(name="media_view") val media_view: Boolean,
    @Json(name="scoop_delete") val scoop_delete: Boolean,
    @Json(name="scoop_edit") val scoop_edit: Boolean,
    @Json(name="task_create") val task_create: Boolean,
    @Json(name="task_delete") val task_delete: Boolean,
    @Json(name="task_edit") val task_edit: Boolean,
    @Json(name="task_view") val task_view: Boolean
)
