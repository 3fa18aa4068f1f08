/*
 * Names three levels at which a field's score can fail.
 */
package com.zaldetec.scoop.domain.scoopfields

enum class ScoopFieldScoreFailType {
    FAIL_FORM,

    FAIL_PARENT_SECTION,

    FAIL_CURRENT_SECTION,
}
