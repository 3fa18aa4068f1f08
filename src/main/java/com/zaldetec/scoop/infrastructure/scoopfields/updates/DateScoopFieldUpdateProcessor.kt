/*
 * Stores a date field's new value as a short ISO 8601 string, acting only when both the current
 * and the new value are Date variants. Any other pairing is handed to the next processor, and when
 * next is null the update is dropped silently.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.extensions.toDate
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.util.DataUtil

class DateScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {

    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.Date && newValue is ScoopFieldValue.Date) {
            // If the new value is null or does not convert to a date, null is stored, which clears
            // the field.
            val date = newValue.value?.toDate()
            val stringDate = if (date != null) {
                DataUtil.iso8601StringFromDateShort(date)
            } else {
                null
            }
            entity.setFieldValue(stringDate, entity.formField.fieldType, groupId)
            // Runs after setFieldValue so that the persisted textValue column holds the freshly
            // set string.
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
