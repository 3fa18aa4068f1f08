/*
 * Names a section's score outcome; NOT_FAILED is the only passing value.
 */
package com.zaldetec.scoop.domain.scoop_sections

enum class ScoopSectionFailType{
    FAILED_SUBSECTION,
    FAILED_FORM,
    FAILED,
    NOT_FAILED
}
