/*
 * Serves a filter by id from local storage: first the stored value, then a fresh load each time
 * refreshFilters fires the shared refresh subject.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.zaldetec.scoop.domain.filters.FiltersRepository
import com.zaldetec.scoop.models.ScoopFilter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class DatabaseFiltersRepository(
  private val localDataSource: FiltersLocalDataSource
) : FiltersRepository {


  /**
   * Serialized so that calls to refreshFilters from several threads deliver their events one at a
   * time.
   */
  private val refreshEventSubject: Subject<Unit> = PublishSubject
    .create<Unit>()
    .toSerialized()

  /**
   * The subject keeps no past events, so a refresh fired before the initial load completes is not
   * seen by this stream.
   */
  override fun filterFrom(filterId: String): Observable<ScoopFilter> =
    localDataSource.loadFilter(filterId)
      .toObservable()
      .concatWith(observeForFiltersChange(filterId))

  override fun refreshFilters(): Completable =
    Completable.fromAction {
      refreshEventSubject.onNext(Unit)
    }

  private fun observeForFiltersChange(filterId: String): Observable<ScoopFilter> =
    refreshEventSubject.flatMap {
      localDataSource.loadFilter(filterId)
        .toObservable()
    }
}
