/*
 * Three fixed choices for progress counting: nothing, all, or mandatory.
 */
package com.zaldetec.scoop.domain.scoop_sections

sealed class ProgressCountingType {
    object Nothing: ProgressCountingType()
    object All: ProgressCountingType()
    object OnlyMandatory: ProgressCountingType()
}
