/*
 * Stores a date-and-time field's new value as an ISO 8601 string when both the current and the new
 * value are DateTime variants; otherwise it delegates to next, and a null next ends the chain
 * without storing anything.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.extensions.toDate
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.util.DataUtil

class DateTimeScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {

    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.DateTime && newValue is ScoopFieldValue.DateTime) {
            val date = newValue.value?.toDate()
            // Uses the full formatter rather than the short one used for plain dates; a null or
            // unconvertible value stores null.
            val stringDate = if (date != null ) {
                DataUtil.iso8601StringFromDate(date)
            } else {
                null
            }
            entity.setFieldValue(stringDate, entity.formField.fieldType, groupId)
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
