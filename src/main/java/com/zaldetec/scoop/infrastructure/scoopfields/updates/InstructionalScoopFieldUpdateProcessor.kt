/*
 * For instructional fields, records that the current user watched the attached media instead of
 * changing the field itself. It takes neither a data source nor any call on entity. It writes a
 * "watched" status at most once per media id and scoop, and saves a matching change event.
 * Non-instructional pairs go to the next processor.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.models.InstructionViewingStatus
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.Preferences

import java.util.Date

class InstructionalScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?
) : ScoopFieldUpdateProcessor(next) {

    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value.isInstructional() && newValue.isInstructional()) {
            // Both casts are safe casts, so id is null when the media or its scope is absent, or
            // when the value is an instructional kind other than image or video.
            val id = if (scoopField.value is ScoopFieldValue.InstructionalImage) {
                (scoopField.value as? ScoopFieldValue.InstructionalImage)?.media?.scope?.id
            } else {
                (scoopField.value as? ScoopFieldValue.InstructionalVideo)?.media?.scope?.id
            }

            // Because a row is inserted only when this lookup finds none, repeated updates for the
            // same media and scoop add no duplicate status.
            val instructionViewingStatus = InstructionViewingStatus.viewStatusByMediaFileId(id, scoopField.scoopId)
            if (instructionViewingStatus == null) {

                // The status gets a fresh UUID, and the current user fills all three user slots.
                // The two timestamps come from separate Date() calls, so they can differ by a few
                // milliseconds.
                val status = InstructionViewingStatus(
                    null,
                    DataUtil.createUUIDString(),
                    scoopField.scoopId,
                    id,
                    Preferences.getCurrentUserId(),
                    "watched",
                    Preferences.getCurrentUserId(),
                    Preferences.getCurrentUserId(),
                    DataUtil.iso8601StringFromDate(Date()),
                    DataUtil.iso8601StringFromDate(Date())
                )
                DBHelper.getDaoSession().insert(status)
                // The change event is created after the insert and describes the status that was
                // just stored.
                ChangeEventHelper.createAndSaveChangeEvent(status, ChangeEventHelper.ChangeType.INSERT, null, null, null)
            }
        } else {
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
