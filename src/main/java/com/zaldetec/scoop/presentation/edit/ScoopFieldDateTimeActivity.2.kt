package com.zaldetec.scoop.presentation.edit

/**
 * Key string matches the mandatory-flag key of the text input screen.
 */
private const val EXTRA_FIELD_MANDATORY = "isMandatory"
private const val EXTRA_SCOOP_FIELD_ID = "scoopFieldId"
