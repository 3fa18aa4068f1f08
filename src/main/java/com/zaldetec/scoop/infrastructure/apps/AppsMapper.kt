/*
 * Converts API response objects into database entities for apps and app assignments. Both mappers
 * pass null as the first constructor argument and copy the server fields in constructor order.
 */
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
     * Nullable server flags default to false, so a missing autoFieldNumbering, hasAutoTitle or
     * isActive becomes false; the other fields are copied as they are, nulls included.
     */
    fun mapAppToEntity(response: AppResponse) =
        App(
            null,
            response.id,
            response.name,
            response.adminNotes,
            response.companyId,
            response.initialStageId,
            response.autoFieldNumbering ?: false,
            response.hasAutoTitle ?: false,
            response.autoTitle,
            response.isActive ?: false,
            response.acronym,
            response.iconColorCode,
            response.iconImage,
            response.createdAt,
            response.createdByUserId,
            response.progressIndicators,
        )

    /**
     * The entity takes appId as its second argument and the assignment's own id as its third.
     */
    fun mapAppAssignmentToEntity(response: AppAssignmentResponse): AppAssignment =
        AppAssignment(
            null,
            response.appId,
            response.id,
            response.groupId,
        )
}
