/*
 * Base of a chain of processors: each subclass either converts a condition entity into a
 * FormVisibilityCondition or delegates to next. The companion holds the query-type strings that
 * subclasses match against.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules.conditions

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ScoopFieldEntity

abstract class DisplayConditionProcessor(val next: DisplayConditionProcessor? = null) {
    abstract fun process(
        entity: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?
    ): FormVisibilityCondition?
    companion object {
        const val EQUALS = "equals"
        const val NOT_EQUALS = "not_equals"
        const val CONTAINS_ALL = "contains_all"
        const val CONTAINS_ANY = "contains_any"
        // These reuse the strings of EQUALS and NOT_EQUALS, so any query type matching one also
        // matches the other.
        const val CONTAINS_ONLY = "equals"
        const val DOESNT_CONTAINS_ANY = "not_equals"
        const val IN_RANGE = "in_range"
        const val NOT_IN_RANGE = "not_in_range"
    }
}
