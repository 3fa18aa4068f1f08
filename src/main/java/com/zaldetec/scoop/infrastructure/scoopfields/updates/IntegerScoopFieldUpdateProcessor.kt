/*
 * Stores a new integer value in the integerValue column when both the current and the new value
 * are Integer variants, otherwise delegating along the chain. Values above the Int range are
 * rejected before anything is written, so an oversized value leaves the entity and the store
 * unchanged.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.exceptions.FieldValueTooLargeException
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity

class IntegerScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {

    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.Integer && newValue is ScoopFieldValue.Integer) {
            updateValue(entity, newValue, groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }

    private fun updateValue(
        entity: ScoopFieldEntity,
        newValue: ScoopFieldValue.Integer,
        groupId: String
    ) {
        // Only the upper bound is checked; 2147483647 passes, while 2147483648 throws. Null passes
        // through and is stored as null.
        if (newValue.value != null && newValue.value > Int.MAX_VALUE) {
            throw FieldValueTooLargeException()
        }

        entity.setFieldValue(newValue.value, entity.formField.fieldType, groupId)
        // The column name must match the integer field that setFieldValue just filled.
        scoopFieldsLocalDataSource.updateField(entity, "integerValue", groupId)
    }
}
