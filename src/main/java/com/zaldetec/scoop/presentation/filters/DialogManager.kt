package com.zaldetec.scoop.presentation.filters

/**
 * This request code must not clash with other request codes matched in the same result handler.
 */
const val FILTER_REQUEST_CODE = 103

const val EXTRA_FILTER_SORT_BY = "Filters.sortBy"
