/*
 * Syncs a JSON array of server records into a greenDAO table and reports the file downloads that
 * the records require. executeFromJSON runs the whole pipeline as one Single chain. It splits
 * records by their "deleted" flag, loads the existing local rows by uuid, and deletes the flagged
 * rows. It then inserts unflagged records and updates records flagged "updated" that already
 * exist. Subclasses supply the entity factory, the uuid column and the field mapping in
 * setDataFromJSON. They can also react to deletions through objectsDeletedWithIds.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.extensions.to
import com.zaldetec.scoop.models.BaseModel
import com.zaldetec.scoop.util.DataUtil
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.json.JSONArray
import org.json.JSONObject

abstract class Persistor<T : BaseModel>(protected val dao: AbstractDao<T, Long>) {
    abstract val uuidProperty: Property

    abstract fun createEntity(): T

    @Throws(IOException::class)
    abstract fun setDataFromJSON(json: JSONObject, entity: T): List<FileDownloadOperation>

    /**
     * Hook called after the rows for these ids are deleted; by default it does nothing.
     */
    open fun objectsDeletedWithIds(deleteObjectIds: List<String>): Completable {
        return Completable.complete()
    }

    /**
     * An empty array completes at once without touching the DAO.
     */
    open fun insertFromJSON(jsonArray: JSONArray): Single<List<FileDownloadOperation>> {
        return if (jsonArray.length() == 0) {
            Single.just(emptyList<FileDownloadOperation>())
        } else {
            // All entities are built first, so the database write below happens in a single
            // transaction.
            Single.fromCallable {
                val entities = ArrayList<T>()
                val downloads = ArrayList<FileDownloadOperation>()

                (0 until jsonArray.length())
                        .map { jsonArray.optJSONObject(it) }
                        .forEach { json ->
                            val entity = createEntity()
                            downloads += setDataFromJSON(json, entity)
                            entities += entity
                        }

                Pair(entities, downloads)
            }.flatMap { (entities: List<T>, downloads: List<FileDownloadOperation>) ->
                Completable.fromAction {
                    // Downloads are emitted only after the transaction completes, and an insert
                    // failure fails the Single.
                    dao.insertOrReplaceInTx(entities)
                }.andThen(Single.just(downloads))
            }
        }
    }

    /**
     * Records whose "id" has no entry in entityMap are skipped. The mapping is applied to the
     * loaded instances in place and then written back with updateInTx.
     */
    open fun updateFromJSON(jsonArray: JSONArray,
                            entityMap: Map<String, T>): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            val moduleInAppToUpdate = ArrayList<T>()
            val downloads = ArrayList<FileDownloadOperation>()

            (0 until jsonArray.length())
                    .map { jsonArray.optJSONObject(it) }
                    .forEach { json ->
                        entityMap[json.optString("id")]?.let {
                            downloads += setDataFromJSON(json, it)
                            moduleInAppToUpdate += it
                        }
                    }

            Pair(moduleInAppToUpdate, downloads)
        }.flatMap { (entities: List<T>, downloads: List<FileDownloadOperation>) ->
            Completable.fromAction {
                dao.updateInTx(entities)
            }.andThen(Single.just(downloads))
        }
    }

    fun deleteFromJSON(deleteObjectIds: List<String>): Completable {
        return Completable.fromAction {
            // Ids are deleted in batches of 500 to keep each IN clause's bound parameters bounded.
            // For example, 1200 ids run three deletes of 500, 500 and 200. Rows are removed
            // without detaching entities that are already loaded in the DAO session.
            deleteObjectIds.chunked(500).forEach {
                dao.queryBuilder()
                        .where(uuidProperty.`in`(it))
                        .buildDelete().executeDeleteWithoutDetachingEntities()
            }
        }
    }

    /**
     * Steps run in order: delete, then insert, then update. The result is the insert downloads
     * followed by the update downloads.
     */
    open fun executeFromJSON(jsonArray: JSONArray): Single<List<FileDownloadOperation>> {
        return extractItemsFromJson(jsonArray)
                .flatMap { (deleteObjectIds, nonDeletedIds) ->
                    extractEntityMap(nonDeletedIds).map {
                        Pair(deleteObjectIds, it)
                    }
                }.flatMap { (deleteObjectIds, entityMap) ->
                    deleteItemsMarkedForDeletion(deleteObjectIds).andThen(Single.just(entityMap))
                }.flatMap { entityMap ->
                    extractInsertUpdateObjects(jsonArray, entityMap)
                            .map {
                                // Combines the map, the inserts and the updates into the
                                // three-part value destructured by the next step.
                                Pair(entityMap, it.insertObjects).to(it.updateObjects)
                            }
                }.flatMap { (entityMap, insertObjects, updateObjects) ->
                    this.insertFromJSON(insertObjects)
                            .map {
                                Pair(entityMap, updateObjects).to(it)
                            }
                }.flatMap { (entityMap, updateObjects, insertDownloads) ->
                    this.updateFromJSON(updateObjects, entityMap)
                            .map { updateDownloads ->
                                insertDownloads + updateDownloads
                            }
                }
    }

    /**
     * objectsDeletedWithIds runs only after the rows are actually deleted, and neither runs when
     * no ids are flagged.
     */
    private fun deleteItemsMarkedForDeletion(deleteObjectIds: List<String>): Completable {
        return if (deleteObjectIds.isEmpty()) {
            Completable.complete()
        } else {
            deleteFromJSON(deleteObjectIds)
                    .andThen(objectsDeletedWithIds(deleteObjectIds))
        }
    }

    /**
     * The result maps each uuid to its local entity. Only non-deleted ids are queried, so entities
     * just deleted never appear here.
     */
    private fun extractEntityMap(
            nonDeletedIds: List<String>
    ): Single<Map<String, T>> {
        return Single.fromCallable {

            //Fetch associated entities in batches
            val entities = nonDeletedIds.chunked(500).flatMap {
                // Queries are batched by 500 like the deletes, and a null result counts as no
                // rows.
                dao.queryBuilder()
                        .where(uuidProperty.`in`(it))
                        .list() ?: emptyList()
            }
            // If two rows share a uuid, toMap keeps the later one.
            entities.mapNotNull { it?.let { entity -> entity.uuid to entity } }.toMap()
        }
    }

    /**
     * Deleted records go to neither list. An unflagged record is always inserted. A record flagged
     * "updated" goes to updates only when it exists locally, otherwise it is dropped.
     */
    private fun extractInsertUpdateObjects(jsonArray: JSONArray, entityMap: Map<String, T>): Single<PersistorExtractInsertUpdateResult> {
        return Single.fromCallable {
            val updateObjects = JSONArray()
            val insertObjects = JSONArray()

            (0 until jsonArray.length())
                    .map { jsonArray.optJSONObject(it) }
                    .forEach { jsonObject ->
                        val entityUuid = jsonObject.optString("id")

                        // optBoolean treats a missing or non-boolean flag as false.
                        if (!jsonObject.optBoolean("deleted")) {
                            if (jsonObject.optBoolean("updated")) {
                                if (entityMap.containsKey(entityUuid)) {
                                    updateObjects.put(jsonObject)
                                }
                            } else {
                                insertObjects.put(jsonObject)
                            }
                        }
                    }
            PersistorExtractInsertUpdateResult(updateObjects, insertObjects)
        }
    }

    /**
     * Records without an "id" contribute an empty string to one of the two lists.
     */
    private fun extractItemsFromJson(jsonArray: JSONArray): Single<PersistorExtractResult> {

        return Single.fromCallable {
            //Split entities to be deleted and those to be kept
            val deleteObjectIds = ArrayList<String>()
            val nonDeletedIds = ArrayList<String>()

            (0 until jsonArray.length())
                    .map { jsonArray.optJSONObject(it) }
                    .forEach { jsonObject ->

                        val entityUuid = jsonObject.optString("id")

                        if (jsonObject.optBoolean("deleted")) {
                            deleteObjectIds.add(entityUuid)
                        } else {
                            nonDeletedIds.add(entityUuid)
                        }
                    }

            PersistorExtractResult(deleteObjectIds, nonDeletedIds)
        }
    }

    /**
     * Checks 'updated_at' field in json and returns false only if the local one is newer
     */
    fun isRemoteNewerThanLocal(localItemUpdatedAt: String?, remoteIem: JSONObject): Boolean {
        // Defaults to true, so a missing or empty timestamp on either side lets the remote item
        // win.
        var hasNewerInRemote = true

        if (remoteIem.has("updated_at")) {
            val remoteUpdatedAt = remoteIem.optString("updated_at")

            if (!DataUtil.isStringEmpty(localItemUpdatedAt)
                    && !DataUtil.isStringEmpty(remoteUpdatedAt)) {

                val localDate = DataUtil.iso8601DateFromString(localItemUpdatedAt)
                val remoteDate = DataUtil.iso8601DateFromString(remoteUpdatedAt)

                // after is strict, so equal timestamps also count as remote-newer.
                if (localDate.after(remoteDate)) {
                    hasNewerInRemote = false
                }
            }
        }
        return hasNewerInRemote
    }
}
