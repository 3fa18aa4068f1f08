/*
 * Pairs a subsection element with its ShowScore, plus fail flags and optional forced percentages
 * for the form and main section.
 */
package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement

/**
 * Both forced percents are nullable, so null stays distinct from zero.
 */
data class SubsectionScoringResult(
    val element: SectionBodyElement.SubSection,
    val score: ScoopSectionScore.ShowScore,
    val formFail: Boolean,
    val failFormForcedPercent: Int?,
    val mainSectionFail: Boolean,
    val mainSectionForcedPercent: Int?
) : ScoringResult()
