/*
 * Holds one section's counts of required fields and filled fields.
 */
package com.zaldetec.scoop.domain.form_progress

import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection

internal data class MainSectionProgressResult(
    val section: ScoopFormSection,
    val requiredFieldsCount: Int,
    val filledFieldsCount: Int
)
