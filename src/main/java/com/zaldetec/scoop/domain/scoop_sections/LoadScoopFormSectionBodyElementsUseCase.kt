/*
 * Streams the body elements of one form section, loading them either through a parent/top section
 * pair or directly by section id. Each repository emission passes through the whole chain in
 * order: display rules are applied to the main section, actions that changed since the previous
 * emission are recorded, score and then progress are added, and finally subsections are flattened
 * into one numbered list. All of it is subscribed on the IO scheduler.
 */
package com.zaldetec.scoop.domain.scoop_sections

import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator
import com.zaldetec.scoop.util.scoring.ScoringCalculator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoadScoopFormSectionBodyElementsUseCase @Inject constructor(
    private val scoopSectionRepository: ScoopSectionRepository,
    private val applyFormSectionRuleForSingleSectionUseCase: ApplyFormSectionRuleForSingleSectionUseCase,
    private val scoringCalculator: ScoringCalculator,
    private val progressCalculator: ProgressCalculator,
) {

    operator fun invoke(loadArgs: ScoopFormSectionInitArguments): Observable<FormSectionFieldsResult> {
        val elements = when {
            // The parent-section query is used only when both parent ids are set; if either is
            // null, the section is loaded by scoopSectionId instead.
            loadArgs.topScoopSectionParentId != null && loadArgs.sectionParentId != null -> scoopSectionRepository.loadSectionsFromParentSection(
                scoopId = loadArgs.scoopId,
                parentId = loadArgs.sectionParentId!!,
                topScoopSectionId = loadArgs.topScoopSectionParentId!!,
                prefix = loadArgs.prefix
            )
            else -> scoopSectionRepository.loadFormSection(
                scoopSectionId = loadArgs.scoopSectionId,
                scoopId = loadArgs.scoopId,
                prefix = loadArgs.prefix
            )
        }

        val rulesObserver = elements
            .flatMapSingle { formSection ->
                when {
                    // With no main section there is nothing to run rules on, so the result is
                    // passed through unchanged.
                    formSection.mainSection == null -> Single.just(formSection)
                    else -> applyFormSectionRuleForSingleSectionUseCase(formSection.mainSection)
                        .map { section ->
                            val displayRules = formSection.elements
                                .mapNotNull { it.displayRuleAction }
                            // Actions are collected from the elements as they were before the rule
                            // use case ran, while elements are replaced with the rule-processed
                            // ones.
                            formSection.copy(
                                mainSection = section,
                                elements = section.elements,
                                actions = displayRules
                            )
                        }
                }
            }

        // Flattening runs last, so scoring and progress receive the nested mainSection structure,
        // and numbering is applied only to the list that is emitted.
        return rulesObserver
            .observeForDisplayRuleActionChanges()
            .flatMapSingle { result -> scoringCalculator.calculateScoreForMainSection(result) }
            .flatMapSingle { result -> progressCalculator.calculateProgressForMainSection(result) }
            .flatMapSingle { result -> result.flatten() }
            .subscribeOn(Schedulers.io())
    }

    private fun FormSectionFieldsResult.flatten(): Single<FormSectionFieldsResult> =
        Single.fromCallable {
            when {
                // With no subsections, only the main section's own fields are numbered, by their
                // positions; a null mainSection falls to the other branch and yields an empty
                // list.
                this.mainSection != null && this.mainSection.hasSubsections.not() ->
                    this.copy(elements = addNumberToFields(mainSection!!.elements, autoNumbering = mainSection!!.numberingEnabled))
                else -> {
                    // Each top-level element expands to a list: an empty subsection disappears; a
                    // subsection becomes its header followed by its numbered fields, plus an
                    // AddSubsection entry if it is last in its group; any other element is
                    // numbered by its top-level index through forcedIndex. Subsection fields
                    // restart from 1 but follow the parent's numberingEnabled flag.
                    val flattenElements: List<List<SectionBodyElement>>? = mainSection?.let { section ->
                        section.elements.mapIndexed { index, element ->
                            when {
                                (element is SectionBodyElement.SubSection && element.section.elements.isEmpty()) -> emptyList()
                                (element is SectionBodyElement.SubSection &&
                                        element.section.isLastFromGroup) ->
                                    listOf(element) +
                                            addNumberToFields(element.section.elements, autoNumbering = section.numberingEnabled) +
                                            SectionBodyElement.AddSubsection(section = element.section)
                                (element is SectionBodyElement.SubSection) ->
                                    listOf(element) +
                                            addNumberToFields(element.section.elements, autoNumbering = section.numberingEnabled)
                                else ->
                                    addNumberToFields(listOf(element), index, autoNumbering = section.numberingEnabled)
                            }
                        }
                    }

                    this.copy(
                        elements = flattenElements?.flatten() ?: emptyList()
                    )
                }
            }
        }

    private fun addNumberToFields(
        elements: List<SectionBodyElement>,
        forcedIndex: Int? = null,
        autoNumbering: Boolean
    ): List<SectionBodyElement> {
        // With numbering off, no position is appended and elements are returned as given.
        if (!autoNumbering) return elements

        // Fields whose duplicateNumber is above 1 share the previous number: duplicateNumber
        // values null, 1, 2 give positions 1, 2, 2, because at index 2 the counter becomes 1 and 2
        // + 1 - 1 = 2. Non-field elements still use up an index. The counter is local to each
        // call, so with forcedIndex it can be at most 1.
        var duplicatesAmount = 0
        return elements.mapIndexed { index, sectionBodyElement ->
            when (sectionBodyElement) {
                is SectionBodyElement.Field -> {
                    val newNumber = when {
                        sectionBodyElement.data.duplicateNumber != null && sectionBodyElement.data.duplicateNumber > 1 -> {
                            duplicatesAmount++
                            (forcedIndex ?: index) + 1 - duplicatesAmount
                        }
                        else -> {
                            (forcedIndex ?: index) + 1 - duplicatesAmount
                        }
                    }
                    // The computed position is appended to the field's existing number prefix
                    sectionBodyElement.copy(data = sectionBodyElement.data.copy(number = sectionBodyElement.data.number + newNumber))
                }
                else -> sectionBodyElement
            }
        }
    }


    /**
     * scan emits its empty seed first, so downstream receives a result with a null mainSection
     * before any loaded section. Each later emission is compared against the previous output.
     */
    private fun Observable<FormSectionFieldsResult>.observeForDisplayRuleActionChanges() =
        this.scan(FormSectionFieldsResult(null, emptyList(), emptyList(), null)) { prev, new ->
            if (prev.actions.isNotEmpty() && new.actions != prev.actions) {
                // List subtraction drops every action already present before, so previous [A, B]
                // and new [A, C] give [C]. This difference becomes the fourth constructor
                // property; when the previous actions were empty, new passes through as is.
                val differenceActions = new.actions - prev.actions
                new.copy(new.mainSection, new.elements, new.actions, differenceActions)
            } else {
                new
            }
        }
}
