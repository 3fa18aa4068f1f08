/*
 * Pairs a section field element with its computed score and its maximum possible score as one
 * scoring result.
 */
package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScore

data class ScoopFieldScoringResult(
    val element: SectionBodyElement.Field,
    val score: ScoopFieldScore,
    val maxScore: Int
) : ScoringResult()
