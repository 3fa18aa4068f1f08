/*
 * Applies text updates in the processor chain. When old and new values are both Text, the new
 * string goes to the entity unchanged and its "textValue" column is saved; any other pair is
 * forwarded to the next processor.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity

class TextScoopFieldUpdateProcessor (
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {
    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        // Both values must be Text, so a text value replacing another type is not handled here.
        if (scoopField.value is ScoopFieldValue.Text && newValue is ScoopFieldValue.Text) {
            entity.setFieldValue(
                newValue.value, entity.formField.fieldType, groupId
            )
            // setFieldValue runs first so the entity passed here already holds the new value.
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue,groupId)
        }
    }
}
