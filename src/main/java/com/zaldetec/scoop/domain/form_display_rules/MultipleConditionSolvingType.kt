/*
 * Two ways of combining several conditions: all must hold, or any one.
 */
package com.zaldetec.scoop.domain.form_display_rules

enum class MultipleConditionSolvingType {
    AND,
    OR
}
