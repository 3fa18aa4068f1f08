package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScore
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScoreFailType
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoring.ScoringLogic

import javax.inject.Inject

internal class ScoopFieldsScoreCalculator @Inject constructor() {

    /**
     * Calculates the score of a single field based on its selected value and scoring settings.
     *
     * Rules:
     * - A selection matching a [ScoringLogic.SHOW_POINTS] setting gives [ScoopFieldScore.Show].
     * - Any other selection gives [ScoopFieldScore.Failed] with the matching fail type.
     * - Without a selection or scoring settings the score is [ScoopFieldScore.Hide].
     *
     * @param element The Field to calculate the score for.
     * @return The field with its updated score, the score itself and the field's maximum points.
     */
    fun calculateForField(element: SectionBodyElement.Field): ScoopFieldScoringResult {
        // maximum points: value of the setting with the highest SHOW_POINTS value
        val max = element.data.scoringSetting?.filter { it.scoringLogic == ScoringLogic.SHOW_POINTS }?.maxByOrNull { it.value ?: 0 }?.value
            ?: 0
        // Any value other than a single selection counts as nothing chosen, so the field falls
        // through to Hide.
        val fieldValue = element.data.value as? ScoopFieldValue.SingleSelection
        val chosenValue = fieldValue?.value

        val setting = element.data.scoringSetting
        if (!setting.isNullOrEmpty() && chosenValue != null) {
            // When no setting matches the chosen id, chosenSetting is null and the field fails the
            // current section with no forced points.
            val chosenSetting = setting.firstOrNull { it.positiveScoreSelectionId == chosenValue.id }
            val chosenScore = if (chosenSetting?.scoringLogic == ScoringLogic.SHOW_POINTS) {
                // Show points if it's the SHOW_POINTS logic
                ScoopFieldScore.Show(chosenSetting?.value ?: 0)
            } else {
                // Otherwise, if it's FailSection or FailForm we represent it as points to forcefully take down
                val failType = when (chosenSetting?.scoringLogic) {
                    // A null or unlisted scoring logic also ends in FAIL_CURRENT_SECTION through
                    // the else branch.
                    ScoringLogic.FAIL_FORM -> ScoopFieldScoreFailType.FAIL_FORM
                    ScoringLogic.FAIL_PARENT_SECTION -> ScoopFieldScoreFailType.FAIL_PARENT_SECTION
                    else -> ScoopFieldScoreFailType.FAIL_CURRENT_SECTION
                }
                ScoopFieldScore.Failed(type = failType, forcedPoints = chosenSetting?.value)
            }
            // The input element is left untouched; only the copy carries the new score.
            val newField = element.copy(data = element.data.copy(score = chosenScore))
            return ScoopFieldScoringResult(newField, chosenScore, max)
        } else {
            // Nothing chosen yet. Hidden, but marked as scored when scoring settings are defined
            val hideScore = ScoopFieldScore.Hide(count = !setting.isNullOrEmpty())
            // The element is returned as given, so its stored score is not replaced; only the
            // result carries Hide.
            return ScoopFieldScoringResult(element, hideScore, max)
        }
    }
}
