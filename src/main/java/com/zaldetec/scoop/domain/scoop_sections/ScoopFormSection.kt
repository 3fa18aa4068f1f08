/*
 * Holds one form section as an immutable value: its identifiers, progress and score, numbering,
 * duplication and edit permissions, visibility rule with its current action, and its body
 * elements. A single derived property combines the permission flags.
 */
package com.zaldetec.scoop.domain.scoop_sections

import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.form.display_rules.FormVisiblityRule
import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleAction

data class ScoopFormSection(
    val id: String,
    val internalId: Long,
    val formSectionId: String,
    val countProgressType: ProgressCountingType,
    val completionProgress: Float?,
    val score: ScoopSectionScore,
    val scoringEnabled: Boolean,
    val name: String,
    val number: String?,
    val isDuplicate: Boolean,
    val isEdtable: Boolean,
    val canDelete: Boolean,
    val canDuplicate: Boolean,
    val duplicateNumber: Int? = null,
    val displayRule: FormVisiblityRule?,
    val order: Int,
    val isMandatory: Boolean = false,
    val containsSubsection: Boolean,
    val displayRuleCurrentAction: FormDisplayRuleAction?,
    val elements: List<SectionBodyElement>,
    val help: FormHelp,
    val isLastFromGroup: Boolean = false,
    val hasSubsections: Boolean,
    val numberingEnabled: Boolean
) {
    /**
     * True only when duplication is allowed together with deletion or editing. For example,
     * canDuplicate true, canDelete false and isEdtable true gives true, while canDuplicate false
     * gives false whatever the other two flags are.
     */
    val hasOptions: Boolean
        get() = (canDelete || isEdtable) && canDuplicate
}
