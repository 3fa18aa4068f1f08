/*
 * Holds one field of a scoop as an immutable record: its identity, value, score and scoring
 * settings, display rule, help, permissions and counts of related media, tasks and comments. Two
 * values are derived from these fields rather than stored.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.form.display_rules.FormVisiblityRule
import com.zaldetec.scoop.domain.scoring.ScoreSetting

data class ScoopField(
    val id: String,
    val internalId: Long?,
    val name: String,
    val number: String?,
    val scoopId: String,
    val isMandatory: Boolean,
    val isGlobal: Boolean,
    val isGlobalMediaField: Boolean = false,
    val score: ScoopFieldScore,
    val scoringSetting: List<ScoreSetting>?,
    val value: ScoopFieldValue,
    val displayRule: FormVisiblityRule?,
    val relatedMediaCount: Int = 0,
    val relatedTasksCount: Int = 0,
    val relatedCommentsCount: Int = 0,
    val help: FormHelp,
    val duplicateNumber: Int?,
    val canDelete: Boolean,
    val canEdit: Boolean,
    val canDuplicate: Boolean,
    val requiresGeoLocation: Boolean = false,
    val groupId: String,
    val allowBarcode: Boolean = false,
    val allowQrCode: Boolean = false
) {

    /**
     * Sums the three related counts, so a field with only the default counts gives 0.
     */
    fun getRelatedItemsCount() = relatedCommentsCount + relatedMediaCount + relatedTasksCount

    /**
     * True only when the field has a duplicateNumber and can be deleted or edited; canDuplicate
     * plays no part here.
     */
    val showOptions: Boolean
        get() = duplicateNumber != null && (canDelete || canEdit)
}
