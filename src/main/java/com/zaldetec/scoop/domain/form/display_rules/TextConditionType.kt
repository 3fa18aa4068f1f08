/*
 * Text condition variants: the equality variants carry one string, and the word variants carry a
 * list of words.
 */
package com.zaldetec.scoop.domain.form.display_rules

sealed class TextConditionType {

    data class Equals(val value: String) : TextConditionType()
    data class NotEquals(val value: String) : TextConditionType()
    data class AnyOfWords(val value: List<String>) : TextConditionType()
    data class AllOfWords(val value: List<String>) : TextConditionType()
}
