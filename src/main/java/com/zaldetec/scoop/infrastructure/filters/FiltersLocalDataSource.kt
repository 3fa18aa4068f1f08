/*
 * Reads and writes saved filters in the local database through the DAO, converting API responses
 * to entities with FiltersMapper; the work runs when the returned Rx type is subscribed.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.zaldetec.scoop.infrastructure.filters.dto.FilterResponse
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.models.ScoopFilterDao
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class FiltersLocalDataSource @Inject constructor(
    private val filterDao: ScoopFilterDao,
    private val filtersMapper: FiltersMapper
) {

    fun loadFilter(id: String): Single<ScoopFilter> {
        return Single.fromCallable {
            // unique() gives null when no row matches, which fails the Single with an error.
            filterDao.queryBuilder()
                .where(ScoopFilterDao.Properties.Uuid.eq(id))
                .build().unique()
        }
    }

    fun saveFilterResponses(responses: List<FilterResponse>): Completable {
        return Completable.fromAction {
            val entities = responses.map { res -> filtersMapper.mapFilterToEntity(res) }
            // One transaction for the whole list; rows with matching keys are replaced.
            filterDao.insertOrReplaceInTx(entities)
        }
    }
}
