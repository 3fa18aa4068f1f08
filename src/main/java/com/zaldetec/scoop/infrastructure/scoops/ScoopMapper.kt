package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.infrastructure.scoops.responses.ScoopResponse
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.util.DataUtil

import dagger.Reusable

import javax.inject.Inject

@Reusable
class ScoopMapper @Inject constructor() {
    /**
     * voiceIntroFile holds a file name, "voice." plus the extension DataUtil takes from the URL,
     * not the URL itself; a null URL leaves it null.
     */
    fun mapScoopResponseToEnitty(response: ScoopResponse): Scoop {
        // Nullable ids and the title are replaced with empty strings, so Scoop never gets null for
        // these; the other fields pass through as they are, nulls included.
        return Scoop(
            null,
            id = response.id,
            appId = response.appId ?: "",
            groupId = response.groupId ?: "",
            stageId = response.stageId ?: "",
            companyId = response.companyId ?: "",
            leadUserId = response.leadUserId ?: "",
            createdByUserId = response.createdByUserId ?: "",
            updatedByUserId = response.updatedByUserId ?: "",
            thumbMediaId = response.thumbMediaId,
            title = response.title ?: "",
            textIntro = response.textIntro,
            voiceIntroFile = response.voiceIntroUrl?.let {
                "voice." + DataUtil.fileExtensionFromUrl(
                    it, "mp3"
                )
            },
            voiceIntroUpdatedAt = response.voiceIntroUpdatedAt,
            voiceIntroUpdatedByUserId = response.voiceIntroUpdatedByUserId,
            priority = response.priority,
            dueDate = response.dueDate,
            createdAt = response.createdAt,
            updatedAt = response.updatedAt,
            startDate = response.startDate,
            endDate = response.endDate,
            deactivatedAt = response.deactivatedAt
        )
    }
}
