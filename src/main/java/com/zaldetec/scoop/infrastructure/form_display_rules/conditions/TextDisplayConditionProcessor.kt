/*
 * Builds a text visibility condition for text and geolocation fields, in the same chain as the
 * other display-condition processors. A rule it can't handle goes unchanged to next, and a null
 * next yields null. On a match, the field's current value is read and paired with a condition type
 * derived from the rule's first value.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules.conditions

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.TextConditionType
import com.zaldetec.scoop.domain.form.display_rules.TextFormVisibilityCondition
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ScoopFieldEntity

class TextDisplayConditionProcessor(
    next: DisplayConditionProcessor?,
) : DisplayConditionProcessor(next) {
    companion object {
        val SUPPORTED_QUERY_TYPES =
            listOf<String>(
                "equals",
                "not_equals",
                "contains_all",
                "contains_any",
            )
    }

    override fun process(
        entity: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?,
    ): FormVisibilityCondition? {
        return if (entity.canHandle()) {
            TextFormVisibilityCondition(
                fieldValue?.let {
                    it.getFieldValueFromFieldTypeNullable(
                        it.formField.fieldType,
                        true,
                        groupId,
                    )
                },
                entity.mapConditionType(),
            )
        } else {
            next?.process(entity, groupId, fieldValue)
        }
    }

    /**
     * Both text and geolocation fields are matched here, and the query type must be one of the
     * four listed.
     */
    private fun ConditionalDisplayRuleConditionsEntity.canHandle(): Boolean =
        fieldType() != null &&
            (fieldType() == "text" || fieldType() == "geolocation") &&
            SUPPORTED_QUERY_TYPES.contains(queryType)

    private fun ConditionalDisplayRuleConditionsEntity.mapConditionType(): TextConditionType {
        // Only the first rule value is used, and an empty values list makes first() throw
        // NoSuchElementException.
        val value = values.first()

        return when (queryType) {
            "equals" -> TextConditionType.Equals(value)
            "not_equals" -> TextConditionType.NotEquals(value)
            "contains_all" -> TextConditionType.AllOfWords(value.splitForWords())
            else -> TextConditionType.AnyOfWords(value.splitForWords())
        }
    }

    /**
     * Splits on single spaces only: "red car" becomes ["red", "car"], while two spaces in a row
     * leave an empty word between them.
     */
    private fun String.splitForWords() =
        split(" ")
}
