/*
 * Saves a new geolocation value as it stands into the textValue column when both the current and
 * the new value are GeoLocation variants. Otherwise it forwards to the next processor, and with no
 * next the update has no effect.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.models.ScoopFieldEntity

class GeolocationScoopFieldUpdateProcessor(
    next: ScoopFieldUpdateProcessor?,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource
) : ScoopFieldUpdateProcessor(next) {

    override fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    ) {
        if (scoopField.value is ScoopFieldValue.GeoLocation && newValue is ScoopFieldValue.GeoLocation) {
            entity.setFieldValue(newValue.value, entity.formField.fieldType, groupId)
            scoopFieldsLocalDataSource.updateField(entity, "textValue", groupId)
        } else {
            next?.processUpdate(entity, scoopField, newValue, groupId)
        }
    }
}
