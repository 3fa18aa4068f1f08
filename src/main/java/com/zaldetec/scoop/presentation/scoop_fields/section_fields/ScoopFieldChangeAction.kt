/*
 * Holds a pending field change: which ScoopField to update and the new ScoopFieldValue.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue

data class ScoopFieldChangeAction(
    val fieldToChange: ScoopField,
    val changeValue: ScoopFieldValue
)
