/*
 * Pairs one form field with whether it is filled and whether it is required.
 */
package com.zaldetec.scoop.domain.form_progress

import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement

internal data class FieldProgressResult(
    val field: SectionBodyElement.Field,
    val filled: Boolean,
    val required: Boolean
)
