package com.zaldetec.scoop.domain.form_display_rules

/**
 * The result of solving a display rule; both message fields may be null.
 */
data class FormDisplayRuleAction(
    //define type of action to be done
    val type: FormDisplayRuleActionType,
    //define title of message to be displayed
    val messageTitle: String?,
    //define description of message to be displayed
    val messageDescription: String?
)
