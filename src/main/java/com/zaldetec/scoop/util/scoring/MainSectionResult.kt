/*
 * Bundles a main section's score and form section with whether the form failed and an optional
 * forced point value.
 */
package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore

private data class MainSectionResult(
    val score: ScoopSectionScore,
    val scoopFormSection: ScoopFormSection,
    val formFailed: Boolean,
    val formForcedPoints: Int?
)
