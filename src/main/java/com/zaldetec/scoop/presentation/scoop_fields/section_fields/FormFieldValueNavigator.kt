/*
 * Picks the editing screen for a form field from the kind of its current value and builds the
 * intent that opens it, passing at least the field's id. Value kinds with no branch give null.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.content.Context
import android.content.Intent

import com.zaldetec.scoop.activities.FormFieldSignatureActivity
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity
import com.zaldetec.scoop.presentation.edit.TextNumberInputType
import com.zaldetec.scoop.presentation.edit.createTextInputActivity
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity

import javax.inject.Inject

class FormFieldValueNavigator @Inject constructor() {
    fun getFieldChangeIntent(context: Context, scoopField: ScoopField): Intent? {
        // Each branch reads scoopField.value as the matched subtype. Text, integer and floating
        // fields share the text input screen, with numbers passed as strings and a NUMBER or
        // DECIMAL input type, so Integer(42) opens with "42" and a null number opens with no
        // initial text. All three selection kinds share one selection screen.
        return when (scoopField.value) {
            is ScoopFieldValue.Text -> createTextInputActivity(
                context = context,
                title = scoopField.name,
                initValue = scoopField.value.value,
                scoopFieldId = scoopField.id,
                isMandatory = scoopField.isMandatory,
                isEditable = scoopField.canEdit
            )
            is ScoopFieldValue.Integer -> createTextInputActivity(
                context = context,
                title = scoopField.name,
                initValue = scoopField.value.value?.toString(),
                type = TextNumberInputType.NUMBER,
                scoopFieldId = scoopField.id,
                isMandatory = scoopField.isMandatory,
                isEditable = scoopField.canEdit
            )
            is ScoopFieldValue.Floating -> createTextInputActivity(
                context = context,
                title = scoopField.name,
                initValue = scoopField.value.value?.toString(),
                type = TextNumberInputType.DECIMAL,
                scoopFieldId = scoopField.id,
                isMandatory = scoopField.isMandatory,
                isEditable = scoopField.canEdit
            )
            is ScoopFieldValue.SingleSelection, is ScoopFieldValue.YesNoSelection, is ScoopFieldValue.MultiSelection ->
                ScoopFieldSelectionActivity.createIntent(context, scoopField.id, scoopField.isMandatory)
            is ScoopFieldValue.DateTime, is ScoopFieldValue.Date, is ScoopFieldValue.Time -> {
                // Date, time and date-time fields share one screen that receives only the id and
                // mandatory flag, not the current value or edit flag.
                ScoopFieldDateTimeActivity.createIntent(context, scoopField.id, scoopField.isMandatory)
            }
            is ScoopFieldValue.GeoLocation -> {
                // The stored lattitude and longitude become the starting position; a field with no
                // location passes null for both.
                ScoopFieldAddressActivity.createIntent(context, scoopField.id, scoopField.isMandatory, scoopField.canEdit,
                    scoopField.value.value?.lattitude,
                    scoopField.value.value?.longitude
                )
            }
            is ScoopFieldValue.Signature -> {
                // The signature screen gets the group id and the name as title under plain string
                // keys, which it must read back with the same names. No mandatory or edit flag is
                // sent.
                Intent(context, FormFieldSignatureActivity::class.java).apply {
                    putExtra("scoop_field_id", scoopField.id)
                    putExtra("group_id", scoopField.groupId)
                    putExtra("title", scoopField.name)
                }
            }
            else -> null
        }
    }
}
