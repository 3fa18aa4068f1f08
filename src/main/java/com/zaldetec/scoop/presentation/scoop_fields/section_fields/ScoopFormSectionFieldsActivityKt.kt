/*
 * Defines one file-private string key for ScoopFormSectionFieldsActivity arguments.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

private const val EXTRA_ARGUMENTS = "ScoopFormSectionFieldsActivity.arguments"
