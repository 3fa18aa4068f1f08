/*
 * Maps network responses for data sources and data source choices to database entities and stores
 * them through their DAOs. Each method returns a deferred Completable, so nothing is mapped or
 * written until it is subscribed. The mapping and the DAO write then run on the subscribing
 * thread. Any exception from either step reaches the subscriber as an error.
 */
package com.zaldetec.scoop.infrastructure.datasource

import com.zaldetec.scoop.infrastructure.groups.response.DataSourceChoiceResponse
import com.zaldetec.scoop.infrastructure.groups.response.DataSourceResponse
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceChoicesToEntityMapper
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceToEntityMapper
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao
import com.zaldetec.scoop.models.DataSourceEntityDao
import io.reactivex.Completable
import javax.inject.Inject

class DataSourcesLocalDataSource @Inject constructor(private val dataSourceDao: DataSourceEntityDao,
                                                     private val dataSourceChoiceDao: DataSourceChoiceEntityDao,
                                                     private val dataSourceMapper: DataSourceToEntityMapper,
                                                     private val dataSourceChoicesMapper: DataSourceChoicesToEntityMapper) {

    fun insertDataSourceChoices(dataSourceChoices: List<DataSourceChoiceResponse>): Completable {
        return Completable.fromAction {
            // An empty list still maps to an empty entity list and is passed to the DAO.
            val entityList = dataSourceChoices.map { dataSourceChoicesMapper.mapDataSourceEntity(it) }
            dataSourceChoiceDao.insertOrReplaceInTx(entityList)
        }
    }

    fun insertDataSources(dataSource: List<DataSourceResponse>): Completable {
        return Completable.fromAction {
            val entityList = dataSource.map { dataSourceMapper.mapDataSourceEntity(it) }
            dataSourceDao.insertOrReplaceInTx(entityList)
        }
    }
}
