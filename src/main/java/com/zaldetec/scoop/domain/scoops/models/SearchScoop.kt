/*
 * An immutable scoop record for search lists, combining app, ownership, dates, color, acronym,
 * priority, labels and image.
 */
package com.zaldetec.scoop.domain.scoops.models

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Callers may omit labels because it defaults to empty; createdById and dueDate may be null, and
 * scoopImage accepts any ScoopImage variant.
 */
data class SearchScoop(
    val id: String,
    val appId: String,
    val appName: String,
    val name: String,
    val type: String,
    val lead: String,
    val group: String,
    val updateDate: LocalDateTime,
    val createdDate: LocalDateTime,
    val createdById: String?,
    val dueDate: LocalDate?,
    val mainColor: Int,
    val acronym: String,
    val priority: ScoopPriority,
    val labels: List<SearchScoopLabel> = emptyList(),
    val scoopImage: ScoopImage,
    val couldBeDeleted: Boolean
)
