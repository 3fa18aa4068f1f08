/*
 * Handles multi-selection updates as one link in a chain of update processors. When the stored
 * field value and the new value are both multi-selections, the selected item ids are written to
 * the entity and its "textValue" column is saved; any other pairing goes to the next processor.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.util.DataUtil

class MultiSelectScoopFieldUpdateProcessor (
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {
    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        // A null selection list becomes an empty list, so clearing the field still reaches the
        // formatter; two selected items give a two-element id list.
        if (scoopField.value is ScoopFieldValue.MultiSelection && newValue is ScoopFieldValue.MultiSelection) {
            entity.setFieldValue(
                DataUtil.arrayToCommaSeperatedStr(newValue.value?.map { selectionItem -> selectionItem.id }
                    ?: listOf()), entity.formField.fieldType,
                groupId
            )
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            // If there is no next processor, the update is not applied at all.
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
