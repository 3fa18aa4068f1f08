package com.zaldetec.scoop.presentation.edit

import android.content.Context
import android.content.Intent

private const val EXTRA_TITLE = "ScoopFieldTextNumberInputActivity.title"
private const val EXTRA_TYPE = "ScoopFieldTextNumberInputActivity.type"
private const val EXTRA_INIT_VALUE = "ScoopFieldTextNumberInputActivity.initValue"
private const val EXTRA_FIELD_ID = "ScoopFieldTextNumberInputActivity.scoopFieldId"
/**
 * Unlike the other keys, these two have no class prefix, so the receiver must read exactly
 * "isMandatory" and "editable".
 */
private const val EXTRA_FIELD_MANDATORY = "isMandatory"
private const val EXTRA_EDITABLE = "editable"

/**
 * This overloads the four-argument createTextInputActivity in this package. The scoopFieldId,
 * isMandatory and isEditable parameters select this one.
 */
fun createTextInputActivity(context: Context, title: String?, initValue: String?, type: TextNumberInputType = TextNumberInputType.TEXT, scoopFieldId: String, isMandatory: Boolean, isEditable: Boolean): Intent{
    return Intent(context, ScoopFieldTextNumberInputActivity::class.java)
        .putExtra(EXTRA_TITLE, title)
        .putExtra(EXTRA_INIT_VALUE, initValue)
        .putExtra(EXTRA_TYPE, type)
        .putExtra(EXTRA_FIELD_ID, scoopFieldId)
        .putExtra(EXTRA_FIELD_MANDATORY, isMandatory)
        .putExtra(EXTRA_EDITABLE, isEditable)
}
