/*
 * Applies single-selection updates in the processor chain. When stored and new values are both
 * single selections, the chosen item's id is written to the entity and its "textValue" column is
 * saved; other pairs go to the next processor.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.util.DataUtil

class SingleSelectScoopFieldUpdateProcessor (
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {
    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.SingleSelection && newValue is ScoopFieldValue.SingleSelection) {
            // listOfNotNull turns a cleared selection into an empty list and a chosen item into a
            // one-element list, so both cases reach the same formatter.
            entity.setFieldValue(
                DataUtil.arrayToCommaSeperatedStr(listOfNotNull(newValue.value?.id)),
                entity.formField.fieldType, groupId
            )
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            // Mismatched or unhandled types fall through here; a null next ends the chain with
            // nothing saved.
            next?.processUpdate(entity, scoopField, newValue,groupId)
        }
    }
}
