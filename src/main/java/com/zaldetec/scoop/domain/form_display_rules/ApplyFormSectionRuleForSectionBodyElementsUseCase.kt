/*
 * Resolves display rules for a list of section body elements when the returned Single is
 * subscribed, and keeps the input order. A field with a rule gets the solver's action, and a Show
 * action copies its setRequired flag into isMandatory. A subsection gets its own action, then its
 * elements are processed recursively and filtered. Afterwards the subsection may be forced visible
 * if any remaining child shows.
 */
package com.zaldetec.scoop.domain.form_display_rules

import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement

import io.reactivex.Single

import javax.inject.Inject

class ApplyFormSectionRuleForSectionBodyElementsUseCase @Inject constructor(
    private val formDisplayRuleSolver: FormDisplayRuleSolver
) {
    operator fun invoke(sections: List<SectionBodyElement>) = Single.fromCallable {
        sections.map { handleItem(it) }
    }

    private fun handleItem(item: SectionBodyElement): SectionBodyElement {
        if (item is SectionBodyElement.Field && item.data.displayRule != null) {
            val action = formDisplayRuleSolver.solveRule(item.data.displayRule)
            // Only Show changes mandatory state; any other action leaves the field data as it was.
            return item.copy(
                displayRuleAction = action,
                data = if (action.type is FormDisplayRuleActionType.Show) {
                    item.data.copy(
                        isMandatory = action.type.setRequired
                    )
                } else {
                    item.data
                }
            )
        }

        if (item is SectionBodyElement.SubSection) {
            val sectionWithAction = if (item.section.displayRule != null) {
                item.copy(displayRuleAction = formDisplayRuleSolver.solveRule(item.section.displayRule))
            } else {
                item
            }

            // Nested subsections are processed but then dropped by the field-only filter, so a
            // subsection keeps only direct fields.
            val filteredElements = sectionWithAction.section.elements.asSequence()
                .map { handleItem(it) }
                // mapped elements must be of type field
                .filterIsInstance<SectionBodyElement.Field>()
                // Hide every element in hidden section unless it contains override visible Rule
                .filter {
                    // A child with no action of its own inherits a hidden section's Hide;
                    // otherwise only the child's own Hide removes it.
                    if (it.displayRuleAction == null && sectionWithAction.displayRuleAction?.type == FormDisplayRuleActionType.Hide) {
                        false
                    } else {
                        !(it.displayRuleAction != null && it.displayRuleAction.type is FormDisplayRuleActionType.Hide)
                    }
                }.toList()

            return checkForFieldsForcingSectionVisibility(
                sectionWithElements = sectionWithAction.copy(
                    section = sectionWithAction.section.copy(elements = filteredElements)
                )
            )
        }

        // Non-field elements and fields without a rule are returned unchanged.
        return item
    }

    private fun checkForFieldsForcingSectionVisibility(
        sectionWithElements: SectionBodyElement.SubSection
    ): SectionBodyElement {
        // The Hide check also proves displayRuleAction is non-null, which the copy below relies
        // on.
        if (sectionWithElements.displayRuleAction?.type is FormDisplayRuleActionType.Hide) {

            val showElementExists = sectionWithElements.section.elements.any {
                it.displayRuleAction?.type is FormDisplayRuleActionType.Show
            }

            if (showElementExists) {
                // One visible child turns a hidden section into Show with setRequired false, so
                // the child is not left without its section.
                return sectionWithElements.copy(displayRuleAction = sectionWithElements.displayRuleAction.copy(type = FormDisplayRuleActionType.Show(false)))
            }
        }

        return sectionWithElements
    }
}
