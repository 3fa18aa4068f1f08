/*
 * Four query kinds that a visibility condition can be matched with.
 */
package com.zaldetec.scoop.domain.form.display_rules

enum class FormVisibilityConditionQueryType {
    CONTAINS_ANY,
    EQUALS,
    NOT_EQUALS,
    IN_RANGE
}
