/*
 * Computes percentage scores for one scoop from the score settings of its answered single-select
 * fields, reading sections, fields and settings through DAO queries. getScoringsMap walks the main
 * sections. getSectionScorings turns a section's fields into per-field results via
 * computeScoringForFields, and computeScoringForSection rolls them into a section percentage.
 * Averages then climb from subsections to main sections to the scoop, while fail flags are carried
 * upward from fields. Every result lands in one flat map keyed by scoop field uuid, scoop section
 * uuid or scoop id.
 */
package com.zaldetec.scoop.util.scoring

import com.zaldetec.scoop.models.FormFieldEntity
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.FormSectionEntity
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.models.ScoreSettings
import com.zaldetec.scoop.models.ScoreSettingsDao

import javax.inject.Inject

import kotlin.math.roundToInt

class LegacyScoringCalculator @Inject constructor(

    private val formSectionEntityDao: FormSectionEntityDao,
    private val scoopSectionEntityDao: ScoopSectionEntityDao,
    private val scoopFieldEntityDao: ScoopFieldEntityDao,
    private val formFieldEntityDao: FormFieldEntityDao,
    private val scoreSettingsDao: ScoreSettingsDao
) {

    /*
	    For every main section with scoring enabled (and its scoring-enabled subsections) :
	    - calculate the scoring of the section
	    - store the scoring result into a map, keyed by field, section and scoop id
	*/

    fun getScoringsMap(
        scoopMainSections: List<ScoopSectionEntity>,
        scoopId: String
    ): Map<String, ScoringResultObject> {

        // Scoop field uuids, scoop section uuids and the scoop id all share this one key space.
        val map = mutableMapOf<String, ScoringResultObject>()
        var currentFieldScoring: ScoringResultObject
        var currentSectionScoring: ScoringResultObject
        // Scoop-wide result: collects fail_scoop flags from every section and, at the end, the
        // average section percentage.
        val resultScoringObject = ScoringResultObject()
        // Counts only sections that produced at least one field scoring, so only they weigh in the
        // final average.
        var sectionsCountWithScores = 0
        var percentageBySectionSum = 0f
        var currentSectionPercentage: Int
        for (currentMainSection in scoopMainSections) {

            // Sections with no linked form section or with scoring turned off add nothing to
            // either the sum or the count.
            if (currentMainSection.formSection == null || !currentMainSection.formSection.enableScoring) {
                continue
            }

            // IF SECTION HAS SUBSECTIONS
            if (currentMainSection.formSection.containsSubsections) {
                // Form-level children of this main section; only the uuids of scoring-enabled ones
                // are kept for the next query.
                val startedSection: List<FormSectionEntity> = formSectionEntityDao
                    .queryBuilder()
                    .where(
                        FormSectionEntityDao.Properties.ParentId.eq(
                            currentMainSection.formSection.uuid
                        )
                    )
                    .list()


                var currentSubSectionPercentage: Int = 0
                var nbOfSubSectionWithScoring: Int = 0
                var percentageByMainSectionSum: Float = 0f
                // Result for the main section, built from its subsections' fields rather than from
                // fields of its own.
                var resultObjectByParent: ScoringResultObject = ScoringResultObject()
                val subsections: List<ScoopSectionEntity>
                val subsectionIds: MutableList<String> = mutableListOf<String>()
                var currentSubSectionFieldsScoring: MutableMap<String, ScoringResultObject>
                var subsectionId: String

                for (startedFormSection in startedSection) {
                    if (startedFormSection.enableScoring) {
                        subsectionIds.add(startedFormSection.uuid)
                    }
                }

                // Scoop sections of this scoop that instantiate a scoring-enabled form subsection
                // and sit under this main section.
                subsections = scoopSectionEntityDao
                    .queryBuilder()
                    .where(
                        ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId),
                        ScoopSectionEntityDao.Properties.FormSectionId.`in`(subsectionIds),
                        ScoopSectionEntityDao.Properties.ParentId.eq(currentMainSection.uuid)
                    )
                    .list()

                for (currentSubsection in subsections) {
                    subsectionId = currentSubsection.uuid

                    currentSubSectionFieldsScoring = getSectionScorings(subsectionId)

                    // Subsections with no scorable field are skipped entirely, so they do not pull
                    // the parent's average toward zero.
                    if (currentSubSectionFieldsScoring.isNotEmpty()) {

                        nbOfSubSectionWithScoring++
                        currentFieldScoring = computeScoringForSection(currentSubSectionFieldsScoring)

                        // A subsection failed with a percentage counts at that percentage instead
                        // of its points ratio; e.g. 80 scored but failed at 20 adds 20 to the sum.
                        currentSubSectionPercentage = if (currentFieldScoring.isFailSection &&
                            currentFieldScoring.isFailWithPercentage
                        )
                            currentFieldScoring.failPercentage
                        else
                            currentFieldScoring.scorePercentageValueForSection

                        percentageByMainSectionSum += currentSubSectionPercentage
                        // Per-field results go into the shared map under their scoop field uuids,
                        // then the subsection's own result under its uuid.
                        map.putAll(currentSubSectionFieldsScoring)

                        if (currentSubSectionFieldsScoring.isNotEmpty())
                            map[subsectionId] = currentFieldScoring

                        // Setting Result Object by parent (and the scoop result when a field fails the form)
                        for (currentField in currentSubSectionFieldsScoring.values) {
                            // A fail_section field only flags that some subsection failed; the
                            // parent itself fails only through fail_parent_section.
                            if (currentField.isFailSection) {
                                resultObjectByParent.isHadFailedSubsection = true
                            }
                            // The parent keeps the highest failure percentage among its
                            // fail_parent_section fields; because of the else-if, a field flagged
                            // for both parent and form fails only the parent here.
                            if (currentField.isFailParentSection) {
                                resultObjectByParent.isFailSection = true

                                if (currentField.isFailWithPercentage) {

                                    resultObjectByParent.isFailWithPercentage = true

                                    if (resultObjectByParent.failPercentage < currentField.failPercentage)
                                        resultObjectByParent.failPercentage =
                                            currentField.failPercentage
                                }
                            } else if (currentField.isFailForm) {

                                // fail_scoop answers mark the whole scoop, again keeping the
                                // largest failure percentage seen.
                                resultScoringObject.isFailForm = true

                                if (currentField.isFailWithPercentage) {

                                    resultScoringObject.isFailWithPercentage = true

                                    if (resultScoringObject.failPercentage < currentField.failPercentage
                                    )
                                        resultScoringObject.failPercentage =
                                            currentField.failPercentage
                                }
                            }
                        }
                    }
                }


                // The main section is stored and counted only when at least one subsection
                // produced scorings.
                if (subsections.isNotEmpty() && nbOfSubSectionWithScoring > 0) {
                    // Parent percentage is the rounded mean of subsection percentages, e.g. 70 and
                    // 85 give 78 (77.5 rounded up).
                    resultObjectByParent.scorePercentageValueForSection =
                        computeAveragePercentageForSection(
                            percentageByMainSectionSum,
                            nbOfSubSectionWithScoring
                        )

                    // Keeps the stored failure percentage at 0 or above, whatever value it started
                    // from.
                    if (resultObjectByParent.failPercentage < 0) {
                        resultObjectByParent.failPercentage = 0
                    }

                    map[currentMainSection.uuid] = resultObjectByParent
                    // Same rule as for subsections: a percentage failure replaces the averaged
                    // score.
                    currentSectionPercentage =
                        if (resultObjectByParent.isFailSection && resultObjectByParent.isFailWithPercentage)
                            resultObjectByParent.failPercentage
                        else
                            resultObjectByParent.scorePercentageValueForSection

                    percentageBySectionSum += currentSectionPercentage
                    sectionsCountWithScores++
                }
            }

            // IF SECTION DO NOT HAVE SUBSECTION
            else {
                // Getting the scorings of the section fields
                val sectionIdForCurrentScoopSection: String = currentMainSection.uuid

                // Sections without subsections are scored directly from their own fields.
                var currentFields = getSectionScorings(sectionIdForCurrentScoopSection)

                // Counted only when fields scored; an empty section still adds 0 below (no max
                // points gives 0 percent and no fail flag), so the average is unchanged.
                if (currentFields.isNotEmpty())
                    sectionsCountWithScores++

                currentSectionScoring = computeScoringForSection(currentFields)

                map.putAll(currentFields)
                if (currentFields.isNotEmpty()) {
                    map[sectionIdForCurrentScoopSection] = currentSectionScoring
                }

                // Only fail_scoop flags are lifted here; a top-level section has no parent for
                // fail_parent_section to fail.
                for (currentField in currentFields.values) {
                    if (currentField.isFailForm) {

                        resultScoringObject.isFailForm = true

                        if (currentField.isFailWithPercentage) {

                            resultScoringObject.isFailWithPercentage = true

                            if (resultScoringObject.failPercentage < currentField.failPercentage)
                                resultScoringObject.failPercentage = currentField.failPercentage
                        }
                    }
                }

                currentSectionPercentage =
                    if (currentSectionScoring.isFailSection && currentSectionScoring.isFailWithPercentage)
                        currentSectionScoring.failPercentage
                    else
                        currentSectionScoring.scorePercentageValueForSection

                percentageBySectionSum += currentSectionPercentage
            }
        }

        // Scoop percentage is the mean over counted sections, e.g. 60, 90 and a section failed at
        // 30 give 60.
        resultScoringObject.scorePercentageValueForSection =
            computeAveragePercentageForSection(percentageBySectionSum, sectionsCountWithScores)
        // With no scored section the scoop key is left out of the map.
        if (sectionsCountWithScores > 0)
            map[scoopId] = resultScoringObject

        return map
    }

    /**
     * Points from non-failing fields are divided by the max points of all fields, and the
     * strictest fail_section percentage is kept.
     */
    private fun computeScoringForSection(fieldsScorings: Map<String, ScoringResultObject>): ScoringResultObject {
        var percentage: Int
        val scoringResultObject: ScoringResultObject = ScoringResultObject()

        var sectionPointsWithoutFailing = 0f
        var pointsActuallyScored = 0f
        // Int.MIN_VALUE means no percentage failure and is stored as is; the shown callers read it
        // only alongside isFailWithPercentage.
        var failPercentage = Int.MIN_VALUE

        for (field in fieldsScorings.values) {
            // Fields failing the form or section earn no points, yet their maximum still counts in
            // the denominator below, lowering the percentage.
            if (!field.isFailForm) {    // if not fail form

                if (field.isFailSection) {  // if fail section

                    scoringResultObject.isFailSection = true


                    if (field.isFailWithPercentage) {   // If fail with a percentage
                        scoringResultObject.isFailWithPercentage = true
                        percentage = field.failPercentage



                        // When several fields fail the section, the highest failure percentage
                        // wins.
                        if (percentage > failPercentage)
                            failPercentage = percentage
                    }

                } else // If not failing (neither section nor form)
                {
                    pointsActuallyScored += field.scoreValue.toFloat()
                }
            }

            sectionPointsWithoutFailing += field.maxFromAllAnswers.toFloat()
        }

        // E.g. 6 points scored against 8 max gives 75; fields with 0 max in total give 0.
        percentage = computePercentage(
            pointsActuallyScored, sectionPointsWithoutFailing)

        scoringResultObject.failPercentage = failPercentage

        //Save the score percentage of the current section
        scoringResultObject.scorePercentageValueForSection = percentage

        return scoringResultObject
    }

    /**
     * Zero sections give 0 rather than dividing by zero, and a negative mean is clamped to 0.
     */
    private fun computeAveragePercentageForSection(
        sumPercentage: Float,
        numberOfSections: Int
    ): Int {
        if (numberOfSections == 0)
            return 0

        val updatePercentage = (sumPercentage / numberOfSections).roundToInt()

        return if (updatePercentage >= 0) updatePercentage else 0
    }

    /**
     * Rounded whole percent, 0 when nothing could be scored; e.g. 1 of 3 gives 33.
     */
    private fun computePercentage(actualScore: Float, maxScore: Float): Int {
        return if (maxScore != 0f)
            (actualScore / maxScore * 100).roundToInt()
        else
            0
    }

    /**
     * Settings for the chosen choice decide points and fail flags, while points settings of every
     * choice feed the field's maximum.
     */
    private fun computeScoringForFields(
        scoreSettingsListForFields: List<ScoreSettings>,
        dataSourceChoiceId: String?
    ): ScoringResultObject {
        val scoringResultObject: ScoringResultObject = ScoringResultObject()
        var maxPointsForThisField = Int.MIN_VALUE

        for (scoreSettings in scoreSettingsListForFields) {
            val logic = scoreSettings.logic
            // Settings match on data source choice id, which getSectionScorings takes from the
            // field's text value.
            if (scoreSettings.dataSourcechoiceId == dataSourceChoiceId) {
                if (logic == null) {
                    continue
                }

                when (logic) {
                    "points" -> {
                        // If several points settings match, the last one in list order sets
                        // scoreValue.
                        scoringResultObject.scoreValue = scoreSettings.value
                        if (scoreSettings.value > maxPointsForThisField)
                            maxPointsForThisField = scoreSettings.value
                    }

                    "fail_scoop" -> {
                        scoringResultObject.isFailForm = true

                        if (scoreSettings.modePercentage) {
                            scoringResultObject.isFailWithPercentage = true
                            scoringResultObject.failPercentage = scoreSettings.value
                        }
                    }

                    "fail_section" -> {
                        scoringResultObject.isFailSection = true
                        // Unlike the other fail kinds, this also clears isFailWithPercentage when
                        // the setting is not in percentage mode.
                        scoringResultObject.isFailWithPercentage = scoreSettings.modePercentage

                        if (scoreSettings.modePercentage) {
                            scoringResultObject.failPercentage = scoreSettings.value
                        }
                    }

                    "fail_parent_section" -> {
                        scoringResultObject.isFailParentSection = true

                        if (scoreSettings.modePercentage) {
                            scoringResultObject.isFailWithPercentage = true
                            scoringResultObject.failPercentage = scoreSettings.value
                        }
                    }
                }
            } else if (logic == "points" && scoreSettings.value != null) {
                if (scoreSettings.value > maxPointsForThisField)
                    maxPointsForThisField = scoreSettings.value
            }
        }

        // No points setting found: the maximum stays at its initial value
        scoringResultObject.maxFromAllFields =
            if (maxPointsForThisField == Int.MIN_VALUE) 0 else maxPointsForThisField

        return scoringResultObject
    }

    /**
     * Results are keyed by scoop field uuid; only answered single_select fields that have score
     * settings get an entry.
     */
    private fun getSectionScorings(sectionId: String): MutableMap<String, ScoringResultObject> {
        val scoopFields: List<ScoopFieldEntity>? = scoopFieldEntityDao
            .queryBuilder()
            .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(sectionId))
            .list()
        var fields: MutableList<FormFieldEntity>?
        var scoreSettingsListForField: MutableList<ScoreSettings>?
        val map = mutableMapOf<String, ScoringResultObject>()
        var dataSourceChoiceId:String?=null
        var formFieldId: String?
        var field: FormFieldEntity
        for (scoopField in scoopFields!!) {


            formFieldId = scoopField.formFieldId

            fields = formFieldEntityDao.queryBuilder()
                .where(FormFieldEntityDao.Properties.Uuid.eq(formFieldId))
                .list()

            // Fields whose form definition is not found or whose answer is empty are skipped.
            if (!fields.isNullOrEmpty() && !scoopField.isEmpty) {

                // Only the first row of the uuid query is used.
                field = fields[0]

                if (field.fieldType == "single_select") {
                    // For a single select, the stored text value is the chosen choice id matched
                    // against score settings.
                    dataSourceChoiceId = scoopField.textValue
                } else {
                    continue
                }

                scoreSettingsListForField = scoreSettingsDao.queryBuilder()
                    .where(ScoreSettingsDao.Properties.FormFieldId.eq(field.uuid))
                    .list()
                // Fields without score settings produce no entry, so a section made only of such
                // fields counts as unscored.
                if (scoreSettingsListForField.isNullOrEmpty()) {
                    continue
                }

                map[scoopField.uuid] =
                    computeScoringForFields(scoreSettingsListForField, dataSourceChoiceId)
            }
        }

        return map
    }
}
