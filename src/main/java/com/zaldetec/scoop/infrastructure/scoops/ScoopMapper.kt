/*
 * Turns a network ScoopResponse into a Scoop entity by passing fields positionally in constructor
 * order. Missing id and title strings become empty strings, and optional fields stay null.
 */
package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.infrastructure.scoops.responses.ScoopResponse
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.util.DataUtil

import dagger.Reusable

import javax.inject.Inject

@Reusable
class ScoopMapper @Inject constructor() {
    /**
     * The result's first constructor argument is always null.
     */
    fun mapScoopResponseToEnitty(response: ScoopResponse): Scoop {
        // Ids and title default to "" when absent, while fields like textIntro, priority and the
        // dates pass through unchanged. A voice intro URL is not kept as given and becomes a name
        // "voice.<ext>", with the extension worked out by DataUtil.fileExtensionFromUrl from the
        // URL and "mp3".
        return Scoop(
            null,
            response.id,
            response.appId ?: "",
            response.groupId ?: "",
            response.stageId ?: "",
            response.companyId ?: "",
            response.leadUserId ?: "",
            response.createdByUserId ?: "",
            response.updatedByUserId ?: "",
            response.thumbMediaId,
            response.title ?: "",
            response.textIntro,
            response.voiceIntroUrl?.let {
                "voice." + DataUtil.fileExtensionFromUrl(
                    it, "mp3"
                )
            },
            response.voiceIntroUpdatedAt,
            response.voiceIntroUpdatedByUserId,
            response.priority,
            response.dueDate,
            response.createdAt,
            response.updatedAt,
            response.startDate,
            response.endDate,
            response.deactivatedAt
        )
    }
}
