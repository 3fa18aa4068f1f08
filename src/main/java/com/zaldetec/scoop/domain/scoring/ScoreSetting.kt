/*
 * Groups a ScoringLogic with a nullable value, a percent flag and a selection id.
 */
package com.zaldetec.scoop.domain.scoring

data class ScoreSetting(
    val scoringLogic: ScoringLogic,
    val value: Int?,
    val asPercent: Boolean,
    val positiveScoreSelectionId: String
)
