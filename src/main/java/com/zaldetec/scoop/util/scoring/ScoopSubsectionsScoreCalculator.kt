package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionFailType
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScore
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScoreFailType

import javax.inject.Inject

import kotlin.math.roundToInt

internal class ScoopSubsectionsScoreCalculator @Inject constructor(private val fieldCalculator: ScoopFieldsScoreCalculator) {
    /**
     * Runs field-score calculation for each eligible field, and updates the subsection score (and fields too) accordingly.
     *
     * Note: there always must be a score, but this can be [ScoopSectionScore.ShowScore] with 0 score.
     */
    fun calculateForSubsection(element: SectionBodyElement.SubSection): SubsectionScoringResult {
        // Only direct Field children are scored.
        val fields = element.section.elements.filterIsInstance<SectionBodyElement.Field>()
        // runs calculation on each field
        val fieldCalculations = fields.map { fieldCalculator.calculateForField(it) }
        // Failed scores with a null type are dropped, so they neither fail the subsection nor set
        // forced points.
        val fieldCalculationFailTypeMap = fieldCalculations.map { it.score }.filterIsInstance<ScoopFieldScore.Failed>()
            .filter { it.type != null }.groupBy { it.type!! }

        val showingFieldScores = fieldCalculations.map { it.score }
            .filterIsInstance<ScoopFieldScore.Show>()
        val fieldScoresSum = showingFieldScores.sumOf { it.value }
        // Every field's maximum counts, including unanswered and failed ones. For example, 3
        // points shown of max 5, plus an unanswered field of max 5, gives 3 / 10 * 100 = 30.
        val fieldMaxScoresSum = fieldCalculations.sumOf { it.maxScore }

        // Rounded to the nearest integer, e.g. 7 / 9 gives 78. A zero maximum gives 0 instead of
        // dividing by zero.
        var subsectionPointsPercentage =
            if (fieldMaxScoresSum > 0) ((fieldScoresSum.toDouble() / fieldMaxScoresSum) * 100).roundToInt() else 0

        // if any field fails the current section with forcedPoints, the lowest forcedPoints replace the percentage
        if (hasForcedFailSubsectionActions(fieldCalculationFailTypeMap)) {
            // Forced points replace the percentage as they are, unscaled. With forced values 40
            // and 10, the subsection shows 10.
            val newMaxPoints =
                fieldCalculationFailTypeMap[ScoopFieldScoreFailType.FAIL_CURRENT_SECTION]?.mapNotNull { it.forcedPoints }?.minOrNull()
            subsectionPointsPercentage = newMaxPoints ?: subsectionPointsPercentage
        }

        val sectionScore = ScoopSectionScore.ShowScore(
            score = subsectionPointsPercentage,
            // the subsection is failed if any field fails the parent or the current section
            failType = if (ScoopFieldScoreFailType.FAIL_PARENT_SECTION in fieldCalculationFailTypeMap || ScoopFieldScoreFailType.FAIL_CURRENT_SECTION in fieldCalculationFailTypeMap) ScoopSectionFailType.FAILED else ScoopSectionFailType.NOT_FAILED,
            forcedFailFormPoints = null
        )

        val newSection = element.copy(
            section = element.section.copy(
                score = sectionScore,
                elements = fieldCalculations.map { it.element },
            )
        )

        // A flag can be true while its points are null, when no field of that fail type carries
        // forcedPoints.
        val fail3Action = ScoopFieldScoreFailType.FAIL_FORM in fieldCalculationFailTypeMap
        val forcedPointsForm = fieldCalculationFailTypeMap[ScoopFieldScoreFailType.FAIL_FORM]?.mapNotNull { it.forcedPoints }?.minOrNull()
        val fail3ZeroesSections = ScoopFieldScoreFailType.FAIL_PARENT_SECTION in fieldCalculationFailTypeMap
        val forcedPointsParents = fieldCalculationFailTypeMap[ScoopFieldScoreFailType.FAIL_PARENT_SECTION]?.mapNotNull { it.forcedPoints }?.minOrNull()
        return SubsectionScoringResult(
            element = newSection,
            score = sectionScore,
            formFail = fail3Action,
            failFormForcedPercent = forcedPointsForm,
            mainSectionFail = fail3ZeroesSections,
            mainSectionForcedPercent = forcedPointsParents
        )
    }

    /*
    Checks whether any field failing the current section has forcedPoints present.
     */
    private fun hasForcedFailSubsectionActions(fieldCalculationFailTypeMap: Map<ScoopFieldScoreFailType, List<ScoopFieldScore.Failed>>): Boolean {
        val list = fieldCalculationFailTypeMap[ScoopFieldScoreFailType.FAIL_CURRENT_SECTION] ?: return false
        return list.any { it.forcedPoints != null }
    }
}
