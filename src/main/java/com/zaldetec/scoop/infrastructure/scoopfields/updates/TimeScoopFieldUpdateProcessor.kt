/*
 * Applies time updates in the processor chain. When old and new values are both Time, the hour and
 * minute are formatted by DataUtil.iso8601StringFromTime, set on the entity and saved to its
 * "textValue" column; other pairs are passed down the chain.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.util.DataUtil

class TimeScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {
    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.Time && newValue is ScoopFieldValue.Time
        ) {
            // Only hour and minute are read, so no other part of the time is stored; a null time
            // skips formatting and stores null.
            entity.setFieldValue(
                newValue.value?.let { time ->
                    DataUtil.iso8601StringFromTime(
                        time.hour,
                        time.minute
                    )
                }, entity.formField.fieldType, groupId
            )
            // Time is kept in the same text column that the text and selection processors save.
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue,groupId)
        }
    }
}
