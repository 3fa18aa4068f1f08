/*
 * Converts a scoop priority, given either as a number or as a text label, into ScoopPriority. Any
 * value not listed maps to NORMAL.
 */
package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.domain.scoops.models.ScoopPriority

import javax.inject.Inject

class ScoopPriorityMapper @Inject constructor() {
    operator fun invoke(
        priorityNumber: Int
    ): ScoopPriority {
        // Number 1 is not listed, so it gives NORMAL, as do negatives and values above 3.
        return when (priorityNumber)  {
            0 -> ScoopPriority.MINOR
            2 -> ScoopPriority.MAJOR
            3 -> ScoopPriority.CRITICAL
            else -> ScoopPriority.NORMAL
        }
    }

    operator fun invoke(
        priorityText: String
    ): ScoopPriority {
        // Matching is exact and case-sensitive, so "High" or "medium" gives NORMAL.
        return when (priorityText)   {
            "low" -> ScoopPriority.MINOR
            "high" -> ScoopPriority.MAJOR
            "critical" -> ScoopPriority.CRITICAL
            else -> ScoopPriority.NORMAL
        }
    }
}
