/*
 * A named selectable option whose id may be null.
 */
package com.zaldetec.scoop.domain.scoopfields

data class SelectionItem(
    val id: String?,
    val name: String,
    val additionalActions: ScoopFieldAdditionalActions = ScoopFieldAdditionalActions()
)
