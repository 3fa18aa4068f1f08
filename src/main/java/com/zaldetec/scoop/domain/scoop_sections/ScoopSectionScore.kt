/*
 * Either hides a section's score or shows it together with a fail type and optional forced-fail
 * points.
 */
package com.zaldetec.scoop.domain.scoop_sections

sealed class ScoopSectionScore {

    data class Hide(val count: Boolean) : ScoopSectionScore()

    data class ShowScore(
        val score: Int,
        val failType: ScoopSectionFailType,
        val forcedFailFormPoints: Int?
    ) : ScoopSectionScore() {

        /**
         * True for every fail type except NOT_FAILED.
         */
        fun isFailed(): Boolean {
            return failType != ScoopSectionFailType.NOT_FAILED
        }
    }
}
