/*
 * Result holding a form's main section, its body elements and display-rule actions; actionsToShow
 * stays null unless given.
 */
package com.zaldetec.scoop.domain.scoop_sections

import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleAction

data class FormSectionFieldsResult(
    val mainSection: ScoopFormSection?,
    val elements: List<SectionBodyElement>,
    val actions: List<FormDisplayRuleAction> = emptyList(),
    val actionsToShow: List<FormDisplayRuleAction>? = null,
)
