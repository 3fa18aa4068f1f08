/*
 * Returns, as a Single, a copy of the section with its display rules applied. The element use case
 * resolves each element's own rule first, and its result is awaited with blockingGet inside the
 * callable. If the section has its own rule, the solver turns it into an action. That action
 * filters the elements and is stored on the copy as displayRuleCurrentAction. Either way,
 * isMandatory is recomputed from the elements that remain.
 */
package com.zaldetec.scoop.domain.form_display_rules

import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import io.reactivex.Single
import javax.inject.Inject

class ApplyFormSectionRuleForSingleSectionUseCase @Inject constructor(
    private val formDisplayRuleSolver: FormDisplayRuleSolver,
    private val applyFormSectionRuleForSectionBodyElementsUseCase: ApplyFormSectionRuleForSectionBodyElementsUseCase
) {
    operator fun invoke(section: ScoopFormSection): Single<ScoopFormSection> {
        return Single.fromCallable {
            // A section without a display rule takes the run branch, where its elements are still
            // processed but none are filtered and no current action is set.
            section.displayRule?.let { displayRule ->
                val action = formDisplayRuleSolver.solveRule(displayRule)
                val elements =
                    applyFormSectionRuleForSectionBodyElementsUseCase(section.elements).blockingGet()
                        .filter { element ->
                            // when the section is hidden, elements without their own rule are dropped
                            val hasNoOwnRule = element.displayRuleAction == null
                            val sectionHidden = action.type == FormDisplayRuleActionType.Hide
                            when {
                                // For example, under a Hide action an element whose
                                // displayRuleAction is null is dropped, while an element carrying
                                // any action of its own is kept.
                                hasNoOwnRule && sectionHidden -> false
                                else -> true
                            }
                        }
                val hasRequiredField =
                    elements.any { it is SectionBodyElement.Field && it.data.isMandatory }
                section.copy(
                    elements = elements,
                    isMandatory = hasRequiredField
                ).copy(displayRuleCurrentAction = action)
            } ?: run {
                val elements =
                    applyFormSectionRuleForSectionBodyElementsUseCase(section.elements).blockingGet()
                val hasRequiredField =
                    elements.any { it is SectionBodyElement.Field && it.data.isMandatory }
                section.copy(elements = elements, isMandatory = hasRequiredField)
            }
        }
    }
}
