/*
 * Holds what saving display rules produces: the stored rule entities keyed by uuid and the
 * condition entities still waiting to be stored.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules

import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity

data class ConditionalDisplayRulesInsertResult(
    val savedRules: Map<String, ConditionalDisplayRuleEntity>,
    val conditionsToSave: List<ConditionalDisplayRuleConditionsEntity>
)
