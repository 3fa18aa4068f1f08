package com.zaldetec.scoop.infrastructure.apps

import com.zaldetec.scoop.infrastructure.apps.responses.AppAssignmentResponse
import com.zaldetec.scoop.infrastructure.apps.responses.AppResponse
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.AppAssignment
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AppsMapper @Inject constructor() {

    /**
     * The local id is left null; the server's id is kept in serverId.
     */
    fun mapAppToEntity(response: AppResponse) =
        App(
            id = null,
            serverId = response.id,
            name = response.name,
            adminNotes = response.adminNotes,
            companyId = response.companyId,
            initialStageId = response.initialStageId,
            autoFieldNumbering = response.autoFieldNumbering ?: false,
            hasAutoTitle = response.hasAutoTitle ?: false,
            autoTitle = response.autoTitle,
            isActive = response.isActive ?: false,
            acronym = response.acronym,
            iconColorCode = response.iconColorCode,
            iconImage = response.iconImage,
            createdAt = response.createdAt,
            createdByUserId = response.createdByUserId,
            progressIndicators = response.progressIndicators,
        )

    /**
     * The local id is left null; appId and groupId are copied from the response unchanged.
     */
    fun mapAppAssignmentToEntity(response: AppAssignmentResponse): AppAssignment =
        AppAssignment(
            id = null,
            appId = response.appId,
            serverId = response.id,
            groupId = response.groupId,
        )
}
