/*
 * Wraps the string an input screen sent back in the same kind as the field's current value, for
 * text, integer and floating fields only; other kinds give null.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.content.Intent

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue

import javax.inject.Inject

class FormFieldValueExtractor @Inject constructor() {
    fun extractValue(field: ScoopField, result: Intent): ScoopFieldValue? {
        return when (field.value) {
            is ScoopFieldValue.Text -> {
                // A missing extra gives null rather than an empty text value.
                val textValue = result.getStringExtra("TextInputActivity.input")

                textValue?.let { value -> ScoopFieldValue.Text(value) }
            }
            is ScoopFieldValue.Integer -> {
                val integerValue = result.getStringExtra("TextInputActivity.input")

                // A present string that does not parse still yields a value holding null: "12"
                // gives Integer(12), while "1.5" or "" give Integer(null).
                integerValue?.let { value -> ScoopFieldValue.Integer(value.toLongOrNull()) }
            }
            is ScoopFieldValue.Floating -> {
                val floatingValue = result.getStringExtra("TextInputActivity.input")

                // Likewise "2.5" gives Floating(2.5) and "abc" gives Floating(null).
                floatingValue?.let { value -> ScoopFieldValue.Floating(value.toDoubleOrNull()) }
            }
            else -> null
        }
    }
}
