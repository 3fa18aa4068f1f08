/*
 * Combines the action flags of several fields into one, setting each flag if any input sets it.
 */
@file:JvmName("ScoopFieldAdditionalActionsKt")

package com.zaldetec.scoop.domain.scoopfields

fun List<ScoopFieldAdditionalActions>.merge(): ScoopFieldAdditionalActions {
    // A single entry is returned as is, while an empty list yields all flags false.
    if (size == 1) return first()
    return ScoopFieldAdditionalActions(
        needComment = any { it.needComment },
        needMedia = any { it.needMedia },
        needTask = any { it.needTask },
        showOptionalPrompt = any { it.showOptionalPrompt }
    )
}
