/*
 * Holds filled and total field counts for progress, optionally tied to one section id.
 */
package com.zaldetec.scoop.util.completion_progress

data class CompletionProgressHolder @JvmOverloads constructor(
    val filledFields: Float,
    val fieldsCount: Float,
    val sectionId: String?=null
)
