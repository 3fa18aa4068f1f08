/*
 * Hide the target, or show it and say whether it becomes required.
 */
package com.zaldetec.scoop.domain.form_display_rules

sealed class FormDisplayRuleActionType {
    data class Show(val setRequired: Boolean) : FormDisplayRuleActionType()
    object Hide : FormDisplayRuleActionType()
}
