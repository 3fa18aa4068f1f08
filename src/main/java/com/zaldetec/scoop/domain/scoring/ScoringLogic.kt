/*
 * Enumerates four scoring modes; each ScoreSetting carries exactly one of them.
 */
package com.zaldetec.scoop.domain.scoring

enum class ScoringLogic {

    SHOW_POINTS,
    FAIL_SECTION,
    FAIL_FORM,
    FAIL_PARENT_SECTION
}
