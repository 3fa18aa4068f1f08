/*
 * Records one item change with its category, type, changed attribute names, company, user and
 * optional scoop id.
 */
package com.zaldetec.scoop.domain.changes

data class Change(
    val changeCategory: ChangeCategory,
    val itemId: String,
    val changeType: ChangeType,
    val changedAttributesNames: Set<String>?,
    val companyId: String,
    val userId: String,
    val scoopId: String? = null
)
