/*
 * Maps each score failure type to the string resource id of the message shown for it. The when has
 * no else branch, so a new failure type fails to compile until it gets a message here.
 */
package com.zaldetec.scoop.presentation.scoop_fields

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScoreFailType

import javax.inject.Inject

class ScoopFieldFailMessageProvider @Inject constructor() {
    fun mapTypeToMessageId(type: ScoopFieldScoreFailType): Int = when(type) {
        ScoopFieldScoreFailType.FAIL_FORM -> R.string.failed_form_message
        ScoopFieldScoreFailType.FAIL_PARENT_SECTION -> R.string.failed_parent_section_message
        ScoopFieldScoreFailType.FAIL_CURRENT_SECTION -> R.string.failed_section_message
    }
}
