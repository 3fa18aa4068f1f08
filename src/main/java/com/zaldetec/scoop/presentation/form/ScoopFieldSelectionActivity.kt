package com.zaldetec.scoop.presentation.form

/**
 * Intent extra keys; the reading side must use these exact strings.
 */
private const val EXTRA_SCOOP_FIELD_ID = "scoopFieldId"
private const val EXTRA_FIELD_MANDATORY = "isMandatory"
