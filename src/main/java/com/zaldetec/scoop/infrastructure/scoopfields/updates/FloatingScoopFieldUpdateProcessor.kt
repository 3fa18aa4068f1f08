/*
 * Writes a new floating-point value, unchanged, to the numericValue column when both the current
 * and the new value are Floating variants. For any other pair of types it passes the call along
 * the chain, and nothing happens if next is null.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity

class FloatingScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {

    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.Floating && newValue is ScoopFieldValue.Floating) {
            entity.setFieldValue(newValue.value, entity.formField.fieldType, groupId)
            scoopFieldsLocalDataSource.updateField(entity, "numericValue", groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
