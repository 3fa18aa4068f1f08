package com.zaldetec.scoop.domain.scoopfields

/**
 * Sealed, so every when over a score must handle Show, Failed and Hide.
 */
sealed class ScoopFieldScore {
    data class Show(
        /**
         * Total contribution of this field to the score.
         */
        val value: Int
    ) : ScoopFieldScore()

    data class Failed(
        val type: ScoopFieldScoreFailType?,
        /**
         * Indicates that score points value MUST be [forcedPoints] points
         */
        val forcedPoints: Int?
    ) : ScoopFieldScore()

    data class Hide(val count: Boolean) : ScoopFieldScore()
}
