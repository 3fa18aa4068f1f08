/*
 * Holds one section's progress value with its filled and total field counts, all stored as floats.
 */
package com.zaldetec.scoop.domain.scoop_sections

data class SectionProgressResult (
    val sectionId: String,
    val progress: Float,
    val scoopSectionFilledFields: Float,
    val scoopSectionFieldsCount: Float
)
