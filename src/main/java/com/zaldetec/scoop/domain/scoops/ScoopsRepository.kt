/*
 * Declares the data access the scoop use cases depend on: local and remote listing with an
 * optional filter, single-scoop and form loads, refresh, removal, restore and calendar queries.
 * Observable methods may emit repeatedly, Single ones give one result, and Completable ones only
 * signal completion or error.
 */
package com.zaldetec.scoop.domain.scoops

import com.zaldetec.scoop.domain.calendar.CalendarScoop
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.scoopfields.FormScoop
import com.zaldetec.scoop.domain.scoops.models.ScoopListNetworkLoaded
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.models.ScoopFilter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ScoopsRepository {
  fun localScoopsWithFilter(scoopFilter: ScoopFilter? = null): Observable<List<SearchScoop>>

  /**
   * Takes a page number and page size. The search use case passes the sort both inside the filter
   * and as this separate argument.
   */
  fun listRemoteScoopsByFilter(
      page: Int,
      itemsPerPage: Int,
      scoopFilter: ScoopFilter? = null,
      sortOption: SortOption
  ): Observable<ScoopListNetworkLoaded>

  fun loadScoop(scoopId: String): Single<SearchScoop>

  fun loadFormScoop(scoopId: String): Observable<FormScoop>

  fun loadScoopProgressIndicators(scoopId: String): Single<String>

  fun refreshData(): Completable

  fun removeScoop(scoop: SearchScoop): Completable

  fun restoreScoopsAndRelatedData(): Single<List<FileDownloadOperation>>

  fun allCalendarScoops(): Observable<List<CalendarScoop>>

  fun calendarScoopsByFilter(scoopFilter: ScoopFilter): Observable<List<CalendarScoop>>
}
