/*
 * Intent extra keys for the address activity: field id, mandatory flag, initial coordinates and
 * editability.
 */
package com.zaldetec.scoop.presentation.edit

private const val EXTRA_SCOOP_FIELD_ID = "scoopFieldId"

private const val EXTRA_FIELD_MANDATORY = "isMandatory"

private const val EXTRA_INITIAL_LAT = "lat"

private const val EXTRA_INITIAL_LONG = "long"

private const val EXTRA_EDITABLE = "editable"
