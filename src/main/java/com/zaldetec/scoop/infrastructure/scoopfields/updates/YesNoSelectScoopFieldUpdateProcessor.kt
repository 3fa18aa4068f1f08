/*
 * Applies yes/no updates in the processor chain. When both values are YesNoSelection, the answer
 * is mapped to a Long and saved to the entity's "integerValue" column, unlike the other
 * processors, which save "textValue"; other pairs go to the next processor.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.YesNo
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity

class YesNoSelectScoopFieldUpdateProcessor (
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {
    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.YesNoSelection && newValue is ScoopFieldValue.YesNoSelection) {
            // YES becomes 1, NO becomes 0 and a cleared answer stays null; the when covers null
            // and every YesNo value, so a new YesNo value stops compilation here until it is
            // mapped.
            entity.setFieldValue(
                when (newValue.value) {
                    null -> null
                    YesNo.YES -> 1L
                    YesNo.NO -> 0L
                }, entity.formField.fieldType, groupId
            )
            scoopFieldsLocalDataSource.updateField(entity, "integerValue", groupId)
        } else {
            // A null next ends the chain with nothing saved.
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
