/*
 * Computes completion progress ratios for form sections and returns copies of the section models
 * with those ratios set. The public entry points wrap the work in RxJava Singles. The whole-list
 * path runs each section through the private per-section routine, then sums the required and
 * filled counts into one overall ratio. A section either totals its subsections or counts its own
 * fields directly. Fields hidden by a display rule are dropped, and counting mode All also counts
 * optional fields. A ratio is null when there is nothing to count.
 */
package com.zaldetec.scoop.domain.form_progress

import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleActionType
import com.zaldetec.scoop.domain.scoop_sections.FormSectionFieldsResult
import com.zaldetec.scoop.domain.scoop_sections.ProgressCountingType
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ProgressCalculator @Inject constructor() {

    fun calculateProgressForSections(result: ScoopSectionListResult): Single<ScoopSectionListResult> {
        // Nothing to calculate when no section has scoring or progress counting enabled
        if (result.sections.all { !it.scoringEnabled && it.countProgressType is ProgressCountingType.Nothing }) {
            return Single.just(result)
        }
        return Observable.fromIterable(result.sections)
            .map { calculateForMainSection(it) }
            .toList()
            .flatMap { resultList ->
                Single.fromCallable {
                    val requiredCount = resultList.sumOf { it.requiredFieldsCount }
                    val completedCount = resultList.sumOf { it.filledFieldsCount }
                    // The overall ratio weights sections by their counts instead of averaging
                    // their ratios. For example, sections at 1 of 2 and 3 of 8 give 4/10 = 0.4,
                    // not the mean 0.4375.
                    val progress = if (requiredCount == 0) {
                        null
                    } else {
                        completedCount.toFloat() / requiredCount.toFloat()
                    }

                    result.copy(
                        progress = progress,
                        sections = resultList.map {
                            it.section
                        }
                    )
                }
            }
    }

    fun calculateProgressForMainSection(result: FormSectionFieldsResult): Single<FormSectionFieldsResult> {
        return Single.fromCallable {
            val mainSection = result.mainSection
            // Without a main section, the input is returned unchanged.
            mainSection ?: return@fromCallable result
            result.copy(
                mainSection = calculateForMainSection(mainSection).section
            )
        }
    }

    private fun calculateForMainSection(section: ScoopFormSection): MainSectionProgressResult {
        // Only SubSection elements are counted here, and they alone make up the updated elements,
        // so direct fields of this section are not carried over.
        if (section.containsSubsection) {
            val results = section.elements.filterIsInstance<SectionBodyElement.SubSection>().map { subsection ->
                calculateSubsectionProgress(subsection = subsection)
            }
            // The main section's own counting type is not consulted on this branch; each
            // subsection applies its own.
            val requiredCount = results.sumOf { it.requiredFieldsCount }
            val filledCount = results.sumOf { it.filledFieldsCount }
            val progress = if (requiredCount == 0) null else filledCount.toFloat() / requiredCount.toFloat()
            val updatedSection = section.copy(
                completionProgress = progress,
                elements = results.map { it.subsection }
            )
            return MainSectionProgressResult(updatedSection, requiredCount, filledCount)
        } else {
            // Non-field elements and hidden fields do not appear in the updated section's
            // elements.
            val results = section.elements
                .filterIsInstance<SectionBodyElement.Field>()
                .filter { field ->
                    val fieldAction = field.displayRuleAction
                    val notHidden = fieldAction == null || fieldAction.type !is FormDisplayRuleActionType.Hide
                    notHidden
                }
                .map { field ->
                    calculateFieldProgress(field)
                }
            // With three visible fields, one mandatory and filled, one optional and filled, one
            // optional and empty: mode All gives 2/3, any other mode gives 1/1, because filled
            // optional fields are not counted outside All.
            val includingOptionals = section.countProgressType is ProgressCountingType.All
            val requiredCount = if (includingOptionals) {
                results.size
            } else {
                results.count { result ->
                    result.required
                }
            }
            val filledCount = results.count { result ->
                result.filled && (result.required || includingOptionals)
            }
            val progress = if (requiredCount == 0) null else filledCount.toFloat() / requiredCount.toFloat()
            val updatedSection = section.copy(
                completionProgress = progress,
                elements = results.map { it.field }
            )
            return MainSectionProgressResult(updatedSection, requiredCount, filledCount)
        }
    }

    private fun calculateSubsectionProgress(subsection: SectionBodyElement.SubSection): SubSectionProgressResult {
        val subsectionSection = subsection.section
        val results = subsectionSection.elements
            .filterIsInstance<SectionBodyElement.Field>()
            .filter { field ->
                val fieldAction = field.displayRuleAction
                val notHidden = fieldAction == null || fieldAction.type !is FormDisplayRuleActionType.Hide
                notHidden
            }
            .map { field ->
                calculateFieldProgress(field)
            }
        val includingOptionals = subsectionSection.countProgressType is ProgressCountingType.All
        val requiredCount = if (includingOptionals) {
            results.size
        } else {
            results.count { result ->
                result.required
            }
        }
        val filledCount = results.count { result ->
            result.filled && (result.required || includingOptionals)
        }
        // Unlike the main section, this ratio is null unless some field is required. So in mode
        // All, a subsection with only optional fields gets null progress, yet its counts are still
        // added to the main section's totals.
        val progress = if (results.any { it.required }) filledCount.toFloat() / requiredCount.toFloat() else null
        val updatedSubsection = subsection.copy(
            section = subsectionSection.copy(
                completionProgress = progress
            )
        )
        return SubSectionProgressResult(updatedSubsection, progress, requiredCount, filledCount)
    }

    private fun calculateFieldProgress(field: SectionBodyElement.Field): FieldProgressResult {
        // A field counts as required only if it is not hidden, and either it is mandatory or its
        // scoring setting is non-empty.
        val filled = field.data.value.hasValue
        val scoringEnabled = !field.data.scoringSetting.isNullOrEmpty()
        // A null display rule action yields a null type, which is not Hide, so the field counts as
        // visible.
        val notHidden = field.displayRuleAction?.type !is FormDisplayRuleActionType.Hide
        val required = notHidden && (field.data.isMandatory || scoringEnabled)
        return FieldProgressResult(field, filled, required)
    }

}
