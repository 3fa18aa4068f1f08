/*
 * Bundles a titled list of visibility conditions with the way several condition results combine
 * and the actions taken for a true or false outcome.
 */
package com.zaldetec.scoop.domain.form.display_rules

import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleAction
import com.zaldetec.scoop.domain.form_display_rules.MultipleConditionSolvingType

data class FormVisiblityRule(
    val title: String,
    val conditions: List<FormVisibilityCondition>,
    val multipleConditionSolvingType: MultipleConditionSolvingType,
    val trueAction: FormDisplayRuleAction,
    val falseAction: FormDisplayRuleAction
)
