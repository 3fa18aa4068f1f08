/*
 * Holds one subsection's updated copy, its progress ratio, and the required and filled counts
 * behind that ratio.
 */
package com.zaldetec.scoop.domain.form_progress

import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement

internal data class SubSectionProgressResult(
    val subsection: SectionBodyElement.SubSection,
    val progress: Float?,
    val requiredFieldsCount: Int,
    val filledFieldsCount: Int
)
