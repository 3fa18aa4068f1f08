/*
 * Builds the display labels for one scoop from its priority, its creation time and creator, and
 * its due date compared with today. Labels come out in a fixed order: priority first, then NEW,
 * then at most one due-date label.
 */
package com.zaldetec.scoop.domain.scoops

import com.zaldetec.scoop.domain.scoops.models.ScoopPriority
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.domain.scoops.models.SearchScoopLabel
import com.zaldetec.scoop.util.Preferences

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class GenerateLabelsForScoopUseCase @Inject constructor() {
  operator fun invoke(scoop: SearchScoop): List<SearchScoopLabel> {
    val result = mutableListOf<SearchScoopLabel>()
    when (scoop.priority) {
      ScoopPriority.MINOR -> result.add(SearchScoopLabel.MINOR)
      ScoopPriority.MAJOR -> result.add(SearchScoopLabel.MAJOR)
      ScoopPriority.CRITICAL -> result.add(SearchScoopLabel.CRITICAL)
      else -> { }
    }

    if (shouldMarkScoopAsNew(scoop)) {
      result.add(SearchScoopLabel.NEW)
    }

    // Without a due date, only the priority and NEW labels can apply.
    if (scoop.dueDate == null) {
      return result
    }

    if (scoop.dueDate!!.isBefore(LocalDate.now())) {
      result.add(SearchScoopLabel.OVERDUE)
    } else if (scoop.dueDate!!.isEqual(LocalDate.now())) {
      result.add(SearchScoopLabel.DUE_TODAY)
    } else if (scoop.dueDate!!.isAfter(LocalDate.now()) && scoop.dueDate!!.isBefore(LocalDate.now().plusDays(7L))) {
      result.add(SearchScoopLabel.DUE_SOON)
    }
    return result
  }

  // A scoop is new when it was created within the last two days by another user.
  private fun shouldMarkScoopAsNew(it: SearchScoop): Boolean =
      it.createdDate.isAfter(LocalDateTime.now().minusDays(2)) && Preferences.getCurrentUserId() != it.createdById
}
