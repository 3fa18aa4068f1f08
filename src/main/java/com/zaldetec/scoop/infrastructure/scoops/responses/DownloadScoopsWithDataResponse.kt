/*
 * Describes the JSON body of the combined download of scoops and their related data, which
 * ScoopsRemoteDataSource returns unchanged. Each property maps one snake_case JSON key to a list
 * of response objects. Every list is nullable, so a missing key or a JSON null becomes null rather
 * than an empty list.
 */
package com.zaldetec.scoop.infrastructure.scoops.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.comments.CommentResponse
import com.zaldetec.scoop.infrastructure.crew.CrewMemberResponse
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingStatusResponse
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileResponse
import com.zaldetec.scoop.infrastructure.notifications.NotificationResponse
import com.zaldetec.scoop.infrastructure.scoopfields.response.ScoopFieldResponse

/**
 * Moshi generates a JsonAdapter for this class at build time instead of reading it by reflection.
 */
@JsonClass(
    generateAdapter = true,
)
data class DownloadScoopsWithDataResponse(
    @param:Json(
        name = "scoops",
    ) val scoops: List<ScoopResponse>?,
    @param:Json(
        name = "comments",
    ) val comments: List<CommentResponse>?,
    @param:Json(
        name = "media_files",
    ) val mediaFiles: List<MediaFileResponse>?,
    @param:Json(
        name = "scoop_sections",
    ) val scoopSections: List<ScoopSectionsResponse>?,
    @param:Json(
        name = "scoop_fields",
    ) val scoopFields: List<ScoopFieldResponse>?,
    @param:Json(
        name = "crew_members",
    ) val crewMembers: List<CrewMemberResponse>?,
    @param:Json(
        name = "notifications",
    ) val notifications: List<NotificationResponse>?,
    @param:Json(
        name = "instruction_viewing_statuses",
    ) val instructionViewingStatuses: List<InstructionViewingStatusResponse>?,
)
