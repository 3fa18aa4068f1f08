/*
 * Wraps a list of string values in a data class compared by value.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules.conditions

data class ConditionValue(val values: List<String>)
