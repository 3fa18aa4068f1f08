/*
 * Pairs one section body element with a display action that may be null.
 */
package com.zaldetec.scoop.domain.form_display_rules

import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement

data class SectionElementWithDisplayAction(
    val element: SectionBodyElement,
    val action: FormDisplayRuleAction?
)
