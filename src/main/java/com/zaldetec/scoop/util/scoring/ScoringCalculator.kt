/*
 * Turns per-field and per-subsection results into section scores and a form score, each returned
 * as an RxJava Single. Both public methods hand every element to the field or subsection
 * calculator and then fold what comes back. In that fold, the smallest forced value wins over the
 * computed percentage, and the fail type is picked by a fixed priority. calculateScoreForSections
 * scores a whole list and then averages the sections into a form score.
 * calculateScoreForMainSection applies the same rules to one main section and builds no form
 * score. The class keeps no state between calls and returns copies instead of mutating its input.
 */
package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.domain.scoop_sections.FormSectionFieldsResult
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormScore
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionFailType
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScore
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScoreFailType

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Holds no fields beyond the two injected calculators, so one instance can serve any number of
 * calls.
 */
class ScoringCalculator @Inject internal constructor(
    private val fieldCalculator: ScoopFieldsScoreCalculator,
    private val subsectionsCalculator: ScoopSubsectionsScoreCalculator,
) {

    /**
     * Each section takes one of two paths: the subsection path if it contains subsections,
     * otherwise the field path. The section scores are then combined into formScore.
     */
    fun calculateScoreForSections(result: ScoopSectionListResult): Single<ScoopSectionListResult> {
        // If no section has scoring enabled, the input comes back untouched. Once any section has
        // it enabled, every section is scored, whatever its own flag says.
        if (result.sections.none { it.scoringEnabled })
            return Single.just(result)

        // map keeps source order and toList collects in that order, so scores[i] further down
        // matches result.sections[i].
        return Observable.fromIterable(result.sections)
            .map { section ->
                if (section.containsSubsection) {
                    // Each subsection result carries its own score, its fail flags, any forced
                    // percents and the rebuilt element.
                    val subsectionScoreResult = section.elements.filterIsInstance<SectionBodyElement.SubSection>()
                        .map { subsection -> subsectionsCalculator.calculateForSubsection(subsection) }

                    // The lowest forced percentage overrides the averaged subsection score
                    val subsectionScore = subsectionScoreResult
                        .mapNotNull { it.mainSectionForcedPercent }
                        .minOrNull()
                        ?: calculateSubscoresScore(subsectionScoreResult)

                    // The first matching case wins. Example: one subsection with mainSectionFail
                    // and another with FAILED_FORM gives FAILED. A subsection's plain FAILED
                    // becomes FAILED_SUBSECTION at section level.
                    val failType = when {
                        subsectionScoreResult.any { it.mainSectionFail } -> {
                            ScoopSectionFailType.FAILED
                        }
                        subsectionScoreResult.any { it.score.failType == ScoopSectionFailType.FAILED_FORM } -> {
                            ScoopSectionFailType.FAILED_FORM
                        }
                        subsectionScoreResult.any { it.score.failType == ScoopSectionFailType.FAILED } -> {
                            ScoopSectionFailType.FAILED_SUBSECTION
                        }
                        else -> ScoopSectionFailType.NOT_FAILED
                    }

                    // Stays null unless some subsection reports a fail-form forced percent; if
                    // several do, the lowest one is kept.
                    val failFormForcedPercent = subsectionScoreResult
                        .mapNotNull { it.failFormForcedPercent }
                        .minOrNull()

                    // The non-field elements of the section are dropped here, because elements is
                    // rebuilt only from the subsection results.
                    section.copy(
                        score = ScoopSectionScore.ShowScore(
                            subsectionScore,
                            failType,
                            failFormForcedPercent
                        ),
                        elements = subsectionScoreResult.map { it.element }
                    )
                } else {
                    // Only Field elements are scored on this path; any other element types are not
                    // carried into the copy.
                    val fieldScore =
                        section.elements
                            .filterIsInstance<SectionBodyElement.Field>()
                            .map { fieldCalculator.calculateForField(it) }
                    // The denominator for the percentage below. A sum of 0 means nothing is
                    // scorable, which also keeps the division from running with zero.
                    val maxSectionScore =
                        fieldScore
                            .sumOf { it.maxScore }

                    // Hide(false) hides a section that does not count toward the form. all is true
                    // on an empty list, but an empty list already gives maxSectionScore 0.
                    if (maxSectionScore == 0 || fieldScore.all { (it.score as? ScoopFieldScore.Hide)?.count == false }) {
                        section.copy(
                            score = ScoopSectionScore.Hide(false),
                            elements = fieldScore.map { it.element }
                        )
                    } else if (fieldScore.all { it.score is ScoopFieldScore.Hide }) {
                        // Here every field is hidden and at least one of them counts, so the
                        // section is hidden but still counted in the form average.
                        section.copy(
                            score = ScoopSectionScore.Hide(fieldScore.any { (it.score as? ScoopFieldScore.Hide)?.count == true }),
                        )
                    } else {
                        // Forced points of failed fields win over the percentage of reached points
                        val sectionScore =
                            fieldScore
                                .map { it.score }
                                .filterIsInstance<ScoopFieldScore.Failed>()
                                .filter {
                                    // Only failures aimed at this section or its parent force the
                                    // section score; FAIL_FORM forced points are collected
                                    // separately below. Example: forced 20 and 40 give 20.
                                    it.type == ScoopFieldScoreFailType.FAIL_PARENT_SECTION ||
                                            it.type == ScoopFieldScoreFailType.FAIL_CURRENT_SECTION
                                }
                                .mapNotNull { it.forcedPoints }
                                .minOrNull()
                                ?: fieldScore
                                    .map { it.score }
                                    .filterIsInstance<ScoopFieldScore.Show>()
                                    .sumOf { it.value }.div(
                                        maxSectionScore.toDouble()
                                    ).times(100).roundToInt()
                        // FAILED_FORM takes priority over FAILED. FAIL_PARENT_SECTION fields still
                        // force points above, yet they do not set FAILED here.
                        val failType =
                            when {
                                fieldScore.anyFieldFailedForm() -> ScoopSectionFailType.FAILED_FORM
                                fieldScore.hasFailedFields() -> ScoopSectionFailType.FAILED
                                else -> ScoopSectionFailType.NOT_FAILED
                            }

                        // Example: two FAIL_FORM fields forcing 30 and 10 give 10; with no
                        // FAIL_FORM fields the value is null.
                        val failFormForcedPercent =
                            fieldScore
                                .filter { (it.score as? ScoopFieldScore.Failed)?.type == ScoopFieldScoreFailType.FAIL_FORM }
                                .mapNotNull { (it.score as? ScoopFieldScore.Failed)?.forcedPoints }
                                .minOrNull()

                        // The section gets a rebuilt field list holding the elements returned by
                        // the field calculator.
                        section.copy(
                            score = ScoopSectionScore.ShowScore(
                                sectionScore,
                                failType,
                                failFormForcedPercent
                            ),
                            elements = fieldScore.map { it.element }
                        )

                    }
                }
            }.toList()
            .flatMap { scores ->
                Single.fromCallable {
                    // Shown scores and hidden scores that still count go into the form average
                    val countedScores = scores.count { it.score is ScoopSectionScore.ShowScore || (it.score as? ScoopSectionScore.Hide)?.count == true }
                    // Example: ShowScore 80, ShowScore 60 and one Hide(true) give countedScores 3.
                    // Only the shown scores are summed, so (80+60)/3 = 46.67 rounds to 47. A
                    // counted hidden section adds to the divisor but not to the sum.
                    val formScore =
                        if (countedScores == 0 || scores.all { it.score is ScoopSectionScore.Hide }) {
                            ScoopFormScore.Hide
                        } else {
                            // The lowest forced fail-form value among the shown sections wins over
                            // the average. The failed flag is true if any shown section has
                            // FAILED_FORM.
                            val showScores = scores.mapNotNull { it.score as? ScoopSectionScore.ShowScore }
                            ScoopFormScore.Show(
                                showScores.any { it.failType == ScoopSectionFailType.FAILED_FORM },
                                showScores.mapNotNull { it.forcedFailFormPoints }.minOrNull()
                                    ?: (showScores.sumOf { it.score.toDouble() }.div(countedScores)).roundToInt()
                            )
                        }
                    // Only the score of each scored copy is put onto the original section; the
                    // element lists rebuilt above do not reach the result.
                    val sections = result.sections.mapIndexed { i, section ->
                        val scoreResult = scores[i]
                        section.copy(
                            score = scoreResult.score
                        )
                    }
                    result.copy(
                        formScore = formScore,
                        sections = sections,
                    )
                }
            }
    }

    /**
     * Runs lazily in fromCallable, so the work starts when the Single is subscribed. It follows
     * the same rules as the section list, but without the all-hidden branch and without a form
     * score.
     */
    fun calculateScoreForMainSection(result: FormSectionFieldsResult): Single<FormSectionFieldsResult> {
        return Single.fromCallable {
            // A missing main section, or one with scoring switched off, returns the input
            // unchanged.
            val mainSection = result.mainSection ?: return@fromCallable result
            if (!mainSection.scoringEnabled)
                return@fromCallable result

            val hasSubsections = mainSection.elements.any { it is SectionBodyElement.SubSection }
            if (hasSubsections) {
                val subsectionScoreResult = mainSection.elements.filterIsInstance<SectionBodyElement.SubSection>()
                    .map { subsection -> subsectionsCalculator.calculateForSubsection(subsection) }

                // hasSubsections guarantees at least one result, so the division always has a
                // divisor of 1 or more. The Int division truncates: 85 and 90 give 175/2 = 87.
                val subsectionScore = subsectionScoreResult
                    .mapNotNull { it.mainSectionForcedPercent }
                    .minOrNull()
                    ?: subsectionScoreResult.sumOf { it.score.score }.div(subsectionScoreResult.size)

                // Same priority as in the section list: a main-section fail, then a form fail,
                // then a subsection fail mapped to FAILED_SUBSECTION.
                val failType = when {
                    subsectionScoreResult.any { it.mainSectionFail } -> {
                        ScoopSectionFailType.FAILED
                    }
                    subsectionScoreResult.any { it.score.failType == ScoopSectionFailType.FAILED_FORM } -> {
                        ScoopSectionFailType.FAILED_FORM
                    }
                    subsectionScoreResult.any { it.score.failType == ScoopSectionFailType.FAILED } -> {
                        ScoopSectionFailType.FAILED_SUBSECTION
                    }
                    else -> ScoopSectionFailType.NOT_FAILED
                }
                val failFormForcedPercent = subsectionScoreResult
                    .mapNotNull { it.failFormForcedPercent }
                    .minOrNull()

                result.copy(
                    mainSection = mainSection.copy(
                        score = ScoopSectionScore.ShowScore(
                            subsectionScore,
                            failType,
                            failFormForcedPercent
                        ),
                        elements = subsectionScoreResult.map { it.element }
                    )
                )
            } else {
                // Only Field elements are scored, and the rebuilt element list holds just their
                // results.
                val fieldScore =
                    mainSection.elements
                        .filterIsInstance<SectionBodyElement.Field>()
                        .map { fieldCalculator.calculateForField(it) }
                val maxSectionScore =
                    fieldScore
                        .sumOf { it.maxScore }

                // A zero maximum forces 0 before any forced points are looked at, unlike the list
                // path, which hides such a section. Example: Show values 3 and 4 out of 10 give
                // 70.
                val sectionScore = if (maxSectionScore == 0)
                    0
                else
                    fieldScore
                        .map { it.score }
                        .filterIsInstance<ScoopFieldScore.Failed>()
                        .filter {
                            it.type == ScoopFieldScoreFailType.FAIL_PARENT_SECTION ||
                                    it.type == ScoopFieldScoreFailType.FAIL_CURRENT_SECTION
                        }
                        .mapNotNull { it.forcedPoints }
                        .minOrNull() ?: fieldScore
                        .map { it.score }
                        .filterIsInstance<ScoopFieldScore.Show>()
                        .sumOf { it.value }
                        .div(
                            maxSectionScore.toDouble()
                        ).times(100).roundToInt()

                result.copy(
                    mainSection = mainSection.copy(
                        score = if (fieldScore.all { (it.score as? ScoopFieldScore.Hide)?.count == false }) {
                            // Hidden and not counted only when every field is a non-counting Hide.
                            // Otherwise a ShowScore is built even if the maximum was 0.
                            ScoopSectionScore.Hide(false)
                        } else {
                            // Only FAIL_CURRENT_SECTION fields give FAILED; FAIL_FORM wins if both
                            // are present.
                            val failType =
                                when {
                                    fieldScore.anyFieldFailedForm() -> ScoopSectionFailType.FAILED_FORM
                                    fieldScore.hasFailedFields() -> ScoopSectionFailType.FAILED
                                    else -> ScoopSectionFailType.NOT_FAILED
                                }

                            // The lowest forced points among FAIL_FORM fields, or null when there
                            // are none.
                            val failFormForcedPercent =
                                fieldScore
                                    .filter { (it.score as? ScoopFieldScore.Failed)?.type == ScoopFieldScoreFailType.FAIL_FORM }
                                    .mapNotNull { (it.score as? ScoopFieldScore.Failed)?.forcedPoints }
                                    .minOrNull()

                            ScoopSectionScore.ShowScore(
                                sectionScore,
                                failType,
                                failFormForcedPercent
                            )
                        },
                        elements = fieldScore.map { it.element }
                    )
                )
            }
        }
    }

    /**
     * Integer mean of the subsection scores, truncated toward zero; an empty list yields 0 instead
     * of dividing by zero.
     */
    private fun calculateSubscoresScore(subScoreResults: List<SubsectionScoringResult>): Int {
        var score = 0
        if (subScoreResults.isNotEmpty()) {
            subScoreResults.forEach() { scoreResult ->
                score += scoreResult.score.score
            }
            // Integer division: totals 170 over 3 subsections give 56.
            score /= subScoreResults.size
        }
        return score
    }
}

/**
 * True only for FAIL_CURRENT_SECTION; FAIL_PARENT_SECTION and FAIL_FORM failures do not match.
 */
private fun List<ScoopFieldScoringResult>.hasFailedFields() =
    any { (it.score as? ScoopFieldScore.Failed)?.type == ScoopFieldScoreFailType.FAIL_CURRENT_SECTION }

/**
 * True if any field failed with FAIL_FORM, which the callers check before hasFailedFields.
 */
private fun List<ScoopFieldScoringResult>.anyFieldFailedForm() =
    any { (it.score as? ScoopFieldScore.Failed)?.type == ScoopFieldScoreFailType.FAIL_FORM }
