/*
 * Loads calendar scoops, either all of them or those matching a stored filter, and groups them
 * into per-day lists. Each scoop is repeated under every date from its start day to its end day.
 * Each day's list is then sorted, and the whole chain subscribes on the IO scheduler.
 */
package com.zaldetec.scoop.domain.calendar

import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.domain.scoops.ScoopsRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class GetDayScoopsUseCase @Inject constructor(private val scoopsRepository: ScoopsRepository,
                                              private val filtersRepository: FiltersRepository) {
    /**
     * A null id or "all_scoops" reads every scoop; any other id is first resolved to a filter,
     * which is then used to query scoops. The !! holds because isFilterForAll was false.
     */
    operator fun invoke(filterId: String? = null): Observable<List<DayScoops>> {
        return (if (isFilterForAll(filterId)) scoopsRepository.allCalendarScoops()
            .map(this::groupUpScoopsByDays)
            .map { it.map { DayScoops(it.first, it.second) } }
        else filtersRepository.filterFrom(filterId!!)
            .flatMap { scoopsRepository.calendarScoopsByFilter(it) }
            .map(this::groupUpScoopsByDays)
            .map { it.map { DayScoops(it.first, it.second) } })
            .subscribeOn(Schedulers.io())
    }

    private fun isFilterForAll(filterId: String?) = filterId == null || filterId == "all_scoops"

    /**
     * Days keep the order in which groupBy first meets them and are not sorted by date.
     */
    private fun groupUpScoopsByDays(calendarScoops: List<CalendarScoop>): List<Pair<LocalDate, List<CalendarScoop>>> = calendarScoops
        .asSequence()
        .flatMap {
            createDatesBetweenStartAndEndDateForScoop(it).map { date -> Pair(date, it) }.asSequence()
        }
        .groupBy({ it.first }, { it.second })
        .map {
            it.toPair().run {
                // Multi-day scoops get MIN from byHourOfDay, so they come first, ordered among
                // themselves by start. Single-day scoops follow, ordered by start time.
                first to second.sortedWith(compareBy(this@GetDayScoopsUseCase::byHourOfDay, this@GetDayScoopsUseCase::byMultiDayEventsFirst))
            }
        }
        .distinct()

    private fun createDatesBetweenStartAndEndDateForScoop(calendarScoop: CalendarScoop): List<LocalDate> {
        val startLocalDate = calendarScoop.startDate.toLocalDate()
        val endLocalDate = calendarScoop.endDate.toLocalDate()

        // Example: a scoop from Monday to Wednesday gives 2, so the range 0..2 yields three dates.
        // If the end is before the start, the range is empty and the scoop is listed on no day.
        val numOfDaysBetween = ChronoUnit.DAYS.between(startLocalDate, endLocalDate)
        return (0..numOfDaysBetween).map { startLocalDate.plusDays(it) }
    }

    private fun byMultiDayEventsFirst(calendarScoop: CalendarScoop): LocalDateTime {
        return if (calendarScoop.startDate.toLocalDate() == calendarScoop.endDate.toLocalDate())
            LocalDateTime.MIN else calendarScoop.startDate
    }

    private fun byHourOfDay(calendarScoop: CalendarScoop): LocalDateTime {
        return if (calendarScoop.startDate.toLocalDate() == calendarScoop.endDate.toLocalDate())
            calendarScoop.startDate else LocalDateTime.MIN
    }
}
