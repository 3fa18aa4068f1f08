/*
 * Declares an activity result contract that takes a ScoopField as launch input and yields a
 * ScoopFieldChangeAction as its result, holding an optional ScoopField given at construction.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.zaldetec.scoop.domain.scoopfields.ScoopField

class FieldActivityResultContract(private val scoopField: ScoopField?) : ActivityResultContract<ScoopField, ScoopFieldChangeAction>() {

    override fun createIntent(context: Context, input: ScoopField?): Intent {
        TODO("Not yet implemented")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ScoopFieldChangeAction {
        TODO("Not yet implemented")
    }
}
