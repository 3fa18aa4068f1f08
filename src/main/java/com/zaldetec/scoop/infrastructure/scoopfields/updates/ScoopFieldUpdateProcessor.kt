/*
 * Base link of a chain of field-update processors: each subclass either handles a value pair or
 * forwards it to next, which is null at the chain's end.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.updates

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.models.ScoopFieldEntity

abstract class ScoopFieldUpdateProcessor(val next: ScoopFieldUpdateProcessor?) {
    abstract fun processUpdate(
        entity: ScoopFieldEntity,
        scoopField: ScoopField,
        newValue: ScoopFieldValue,
        groupId: String
    )
}
