/*
 * Turns a stored display-rule condition on a date, time or date-time field into the matching
 * visibility condition. The result carries the field's current answer and the bounds to compare it
 * with. The processor is one link in a chain: process handles the entity only when both its field
 * type and its query type are supported, and otherwise hands it unchanged to the next processor.
 * The answer is read for the given group and parsed leniently, so an unparseable or absent answer
 * becomes a null value. A bound that the query type needs is parsed strictly, so a missing or
 * malformed one throws.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules.conditions

import com.zaldetec.scoop.domain.form.display_rules.DateTimeVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.DateVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.TimeVisibilityCondition
import com.zaldetec.scoop.extensions.toLocalDateOrNull
import com.zaldetec.scoop.extensions.toLocalDateTimeOrNull
import com.zaldetec.scoop.extensions.toLocalTimeOrNull
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ScoopFieldEntity

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Sits in a processor chain; anything it cannot handle goes to next, given at construction.
 */
class DateTimeDisplayConditionProcessor(next: DisplayConditionProcessor? = null) : DisplayConditionProcessor(next) {
    override fun process(
        entity: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?
    ): FormVisibilityCondition? {
        // canHandle guards this when, so its else branch only ever sees "datetime".
        return if (canHandle(entity)) {
            when (entity.fieldType()) {
                "date" -> mapDate(entity, groupId, fieldValue)
                "time" -> mapTime(entity, groupId, fieldValue)
                else -> mapDateTime(entity, groupId, fieldValue)
            }
        } else {
            // Unhandled entities pass through untouched; when there is no next link the result is
            // null, meaning no processor in the chain recognised the condition.
            next?.process(entity, groupId, fieldValue)
        }
    }

    /**
     * Both the field type and the query type must match; a "date" field with "equals", for
     * example, is rejected and passed on.
     */
    private fun canHandle(entity: ConditionalDisplayRuleConditionsEntity): Boolean {
        return entity.fieldType() != null &&
                (entity.fieldType() == "date"
                        || entity.fieldType() == "datetime"
                        || entity.fieldType() == "time") &&
                SUPPORTED_QUERY_TYPES.contains(entity.queryType)
    }

    private fun mapDate(
        it: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?
    ): FormVisibilityCondition {
        // A null fieldValue, a null raw answer or a string that toLocalDateOrNull cannot parse all
        // give a null value rather than an error.
        val value = fieldValue?.getFieldValueFromFieldTypeNullable(
            fieldValue.formField.getFieldType(),
            false,
            groupId)?.toLocalDateOrNull()

        // Each query type parses only the bounds it uses: equal_or_earlier reads max,
        // equal_or_later reads min, and both range types read both. The else branch is in_range,
        // because canHandle admits no other type.
        val type = when (it.queryType) {
            DateTimeDisplayConditionProcessor.EQUAL_OR_EARLIER ->
                com.zaldetec.scoop.domain.form.display_rules.DateConditionType.EqualOrEarlier(
                    to = LocalDate.parse(it.max)
                )
            DateTimeDisplayConditionProcessor.EQUAL_OR_LATER ->
                com.zaldetec.scoop.domain.form.display_rules.DateConditionType.EqualOrLater(
                    from = LocalDate.parse(it.min)
                )
            NOT_IN_RANGE ->
                com.zaldetec.scoop.domain.form.display_rules.DateConditionType.NotInRange(
                    from = LocalDate.parse(it.min),
                    to = LocalDate.parse(it.max)
                )
            else ->
                com.zaldetec.scoop.domain.form.display_rules.DateConditionType.InRange(
                    from = LocalDate.parse(it.min),
                    to = LocalDate.parse(it.max)
                )

        }

        return DateVisibilityCondition(
            fieldValue = value,
            dateConditionType = type
        )
    }

    /**
     * Bounds are zoned ISO-8601 date-time strings; toLocalDateTime drops the zone and offset
     * without converting, so each bound keeps the wall-clock time written in it.
     */
    private fun mapDateTime(
        it: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?
    ): FormVisibilityCondition {
        return DateTimeVisibilityCondition(
            fieldValue = fieldValue?.getFieldValueFromFieldTypeNullable(
                fieldValue.formField.getFieldType(),
                true,
                groupId
            )?.toLocalDateTimeOrNull(),
            dateConditionType = when (it.queryType) {
                EQUAL_OR_EARLIER ->
                    com.zaldetec.scoop.domain.form.display_rules.DateTimeConditionType.EqualOrEarlier(
                        to = ZonedDateTime.parse(it.max).toLocalDateTime()
                    )
                EQUAL_OR_LATER ->
                    com.zaldetec.scoop.domain.form.display_rules.DateTimeConditionType.EqualOrLater(
                        from = ZonedDateTime.parse(it.min).toLocalDateTime()
                    )
                NOT_IN_RANGE ->
                    com.zaldetec.scoop.domain.form.display_rules.DateTimeConditionType.NotInRange(
                        from = ZonedDateTime.parse(it.min).toLocalDateTime(),
                        to = ZonedDateTime.parse(it.max).toLocalDateTime()
                    )
                else ->
                    com.zaldetec.scoop.domain.form.display_rules.DateTimeConditionType.InRange(
                        from = ZonedDateTime.parse(it.min).toLocalDateTime(),
                        to = ZonedDateTime.parse(it.max).toLocalDateTime()
                    )

            }
        )
    }

    /**
     * Each bound is tried first as a time, then as a date-time whose time part is kept, then with
     * the fixed pattern. Only the pattern attempt throws on failure, and a null bound stays null.
     */
    private fun mapTime(
        it: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?
    ): FormVisibilityCondition {
        // Bounds may be plain times, date-times or "yyyy-MM-dd HH:mm:ss" strings
        val min =
            it.min?.toLocalTimeOrNull()
                ?: it.min?.toLocalDateTimeOrNull()?.toLocalTime()
                ?: it.min?.let { dateString ->
                    LocalTime.parse(
                        dateString,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    )
                }
        val max = it.max?.toLocalTimeOrNull()
            ?: it.max?.toLocalDateTimeOrNull()?.toLocalTime()
            ?: it.max?.let { dateString ->
                LocalTime.parse(
                    dateString,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                )
            }
        val value = fieldValue?.getFieldValueFromFieldTypeNullable(
            fieldValue.formField.getFieldType(),
            true,
            groupId
        )?.toLocalTimeOrNull()

        // The !! turns a needed bound that is missing into an exception; equal_or_later with only
        // max set, for example, throws at min!!.
        val type = when (it.queryType) {
            EQUAL_OR_EARLIER ->
                com.zaldetec.scoop.domain.form.display_rules.TimeConditionType.EqualOrEarlier(
                    to = max!!
                )
            EQUAL_OR_LATER ->
                com.zaldetec.scoop.domain.form.display_rules.TimeConditionType.EqualOrLater(
                    from = min!!
                )
            NOT_IN_RANGE ->
                com.zaldetec.scoop.domain.form.display_rules.TimeConditionType.NotInRange(
                    from = min!!,
                    to = max!!
                )
            else ->
                com.zaldetec.scoop.domain.form.display_rules.TimeConditionType.InRange(
                    from = min!!,
                    to = max!!
                )

        }

        return TimeVisibilityCondition(
            fieldValue = value,
            type
        )
    }

    /**
     * EQUAL_OR_EARLIER and EQUAL_OR_LATER are defined here, while IN_RANGE and NOT_IN_RANGE come
     * from the base companion; canHandle accepts only these four.
     */
    companion object {
        val SUPPORTED_QUERY_TYPES = listOf(EQUAL_OR_EARLIER, EQUAL_OR_LATER, IN_RANGE, NOT_IN_RANGE)
        const val EQUAL_OR_EARLIER = "equal_or_earlier"
        const val EQUAL_OR_LATER = "equal_or_later"
    }
}
