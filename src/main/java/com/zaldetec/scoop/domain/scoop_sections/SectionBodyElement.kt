/*
 * Models a section body as a closed set of elements: a subsection with its list of fields, a
 * single field, or an add-subsection entry. Each carries an optional display-rule action, and
 * copyWithRule returns a copy with that action replaced.
 */
package com.zaldetec.scoop.domain.scoop_sections

import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleAction
import com.zaldetec.scoop.domain.scoopfields.ScoopField

sealed class SectionBodyElement {

    abstract val displayRuleAction: FormDisplayRuleAction?

    data class SubSection(
        override val displayRuleAction: FormDisplayRuleAction? = null,
        val section: ScoopFormSection,
        val data: List<Field>
    ) : SectionBodyElement()

    data class Field(
        override val displayRuleAction: FormDisplayRuleAction? = null,
        val data: ScoopField
    ) : SectionBodyElement()

    data class AddSubsection(
        override val displayRuleAction: FormDisplayRuleAction? = null,
        val section: ScoopFormSection
    ) : SectionBodyElement()

    fun copyWithRule(
        rule: FormDisplayRuleAction?
    ): SectionBodyElement {
        // An AddSubsection comes back unchanged, so it keeps its own rule and the passed rule is
        // ignored.
        return when (this) {
            is SubSection -> this.copy(displayRuleAction = rule)
            is Field -> this.copy(displayRuleAction = rule)
            is AddSubsection -> this
        }
    }
}
