/*
 * Two flags for how a section's completion progress is counted, both false by default.
 */
package com.zaldetec.scoop.domain.scoop_sections

data class SectionComputingProgressResult (
    val countCompletionProgress: Boolean = false,
    val completionProgressCountAllFields: Boolean = false
)
