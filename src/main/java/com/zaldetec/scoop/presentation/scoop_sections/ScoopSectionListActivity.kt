package com.zaldetec.scoop.presentation.scoop_sections

/**
 * Intent extra keys, private to this file.
 */
private const val EXTRA_SCOOP_ID = "scoopId"
private const val EXTRA_PARENT_ID = "parentId"
private const val EXTRA_PREFIX = "prefix"
