/*
 * Maps a data source JSON object onto a DataSourceEntity and gives the Persistor base its Uuid
 * property and a factory for new entities. Keys absent from the JSON leave earlier values
 * untouched. Deletion also removes the choice rows that point at the deleted data sources.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao
import com.zaldetec.scoop.models.DataSourceEntity
import com.zaldetec.scoop.models.DataSourceEntityDao
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class DataSourcePersistor @Inject constructor(dao: DataSourceEntityDao,
                                              private val dataSourceChoiceDao: DataSourceChoiceEntityDao)
    : Persistor<DataSourceEntity>(dao) {

    override val uuidProperty: Property get() = DataSourceEntityDao.Properties.Uuid
    override fun createEntity(): DataSourceEntity = DataSourceEntity()

    /**
     * Each column is set only when its key exists, so a partial JSON keeps the entity's other
     * values. The returned download list is always empty.
     */
    override fun setDataFromJSON(json: JSONObject, entity: DataSourceEntity): List<FileDownloadOperation> {

        if (json.has("id")) {
            entity.uuid = json.optString("id")
        }
        if (json.has("company_id")) {
            entity.companyId = json.optString("company_id")
        }
        if (json.has("name")) {
            entity.name = json.optString("name")
        }
        if (json.has("admin_notes")) {
            entity.adminNotes = json.optString("admin_notes")
        }
        if (json.has("data_type")) {
            entity.dataType = json.optString("data_type")
        }
        if (json.has("auto_sort")) {
            entity.autoSort = json.optBoolean("auto_sort")
        }
        if (json.has("data_scope")) {
            entity.dataScope = json.optString("data_scope")
        }
        return emptyList()
    }

    /**
     * Runs when subscribed. It loads every choice whose DataSourceId is one of the given ids and
     * deletes them in one transaction.
     */
    override fun objectsDeletedWithIds(deleteObjectIds: List<String>): Completable =
            Completable.fromAction {
                val dataSourceChoiceEntities = dataSourceChoiceDao.queryBuilder()
                        .where(DataSourceChoiceEntityDao.Properties.DataSourceId.`in`(deleteObjectIds)).list()
                dataSourceChoiceDao.deleteInTx(dataSourceChoiceEntities)
            }
}
