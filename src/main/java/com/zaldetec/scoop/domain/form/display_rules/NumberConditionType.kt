/*
 * Numeric condition variants: the range variants carry a min and a max, and the other two carry a
 * single bound.
 */
package com.zaldetec.scoop.domain.form.display_rules

/**
 * Sealed, so a when over it can cover all four variants exhaustively.
 */
sealed class NumberConditionType {

    data class InRange(val min: Number, val max: Number) : NumberConditionType()
    data class NotInRange(val min: Number, val max: Number) : NumberConditionType()
    data class GreaterOrEqualTo(val value: Number) : NumberConditionType()
    data class LessOrEqualTo(val value: Number) : NumberConditionType()
}
