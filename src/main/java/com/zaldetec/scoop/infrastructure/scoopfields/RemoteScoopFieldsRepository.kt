/*
 * Moves scoop field data between the REST API, the greenDAO DAOs and the local data sources, and
 * exposes the results as RxJava streams. Each download follows the same path: a ScoopFieldsApi
 * call, a mapper that turns responses into entities, and a transactional insert-or-replace; some
 * paths then send a change notification. Background downloads are scheduled as unique WorkManager
 * jobs keyed by group id or field id. The Completables and Singles built here with fromAction or
 * fromCallable do no network, database or WorkManager work until they are subscribed.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldRelatedData
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.extensions.refreshOnNext
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource
import com.zaldetec.scoop.infrastructure.network.common.PagedRequest
import com.zaldetec.scoop.infrastructure.scoopfields.response.DownloadGlobalFieldValuesResponse
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource
import com.zaldetec.scoop.models.GroupGlobalField
import com.zaldetec.scoop.models.GroupGlobalFieldDao
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

private const val WORK_PREFIX_LOAD_AUTO_INDEX = "load_auto_index_"
private const val WORK_PREFIX_DOWNLOAD_GROUP_GLOBAL_FIELDS = "download_group_global_fields_"

/**
 * Only WorkManager is injected through dagger.Lazy, so it is resolved on the first scheduling call
 * rather than when the repository is constructed.
 */
class RemoteScoopFieldsRepository(private val scoopFieldsApi: ScoopFieldsApi,
                                  private val groupGlobalFieldValueDao: GroupGlobalFieldValueDao,
                                  private val groupGlobalFieldDao: GroupGlobalFieldDao,
                                  private val workManager: Lazy<WorkManager>,
                                  private val mapper: GlobalScoopFieldValueMapper,
                                  private val fileDownloadMapper: FileDownloadMapper,
                                  private val scoopFieldDao: ScoopFieldEntityDao,
                                  private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
                                  private val fieldUpdateProcessor: ScoopFieldUpdateProcessor,
                                  private val scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
                                  private val commentsLocalDataSource: CommentsLocalDataSource,
                                  private val tasksLocalDataSource: TasksLocalDataSource,
                                  private val mediaFileLocalDataSource: LocalMediaFileDataSource,
                                  private val formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource)
    : ScoopFieldsRepository {
    override fun observeUpdateEvents(): Observable<Unit> {
        return scoopFieldsLocalDataSource.observeUpdateEvents()
    }

    override fun scheduleGroupGlobalFieldsDownload(groupId: String): Completable {
        return Completable.fromAction {
            // The job runs only while the device has a connection, and the group id reaches
            // DownloadScoopGlobalFieldsWorker as input data.
            val request = OneTimeWorkRequestBuilder<DownloadScoopGlobalFieldsWorker>()
                    .setInputData(DownloadScoopGlobalFieldsWorker.createJobData(groupId))
                    .setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .build()

            // With KEEP, a second request for the same group is dropped while a job with that name
            // is still unfinished, so repeated calls do not stack downloads.
            workManager.get().enqueueUniqueWork(
                    generateWorkNameForGroupGlobalFieldsDownload(groupId),
                    ExistingWorkPolicy.KEEP,
                    request
            )
        }
    }


    /**
     * Fetches one group's values and stores them through saveGlobalFieldsResponse. An API error
     * ends the Completable with that error before anything is written.
     */
    override fun downloadGroupGlobalFields(groupId: String): Completable {
        return scoopFieldsApi.loadGroupGlobalValues(groupId)
                .flatMapCompletable { saveGlobalFieldsResponse(it) }
    }

    /**
     * Stores only the field definitions and always emits an empty list after the insert, so this
     * path queues no file downloads.
     */
    override fun downloadUserGlobalFields(): Single<List<FileDownloadOperation>> {
        return scoopFieldsApi.loadGlobalFields()
                .flatMapCompletable { response ->
                    Completable.fromAction {
                        // A missing groupGlobalFields list writes an empty batch instead of
                        // failing.
                        groupGlobalFieldDao.insertOrReplaceInTx(
                                response.groupGlobalFields?.map { mapper.mapGlobalFieldResponse(it ) } ?: emptyList()
                        )
                    }
                }
                .andThen(Single.just(emptyList()))
    }

    /**
     * Field types are read from the database before any page is requested, because mapping a value
     * needs its field's type. A value whose field is not stored yet finds no type in the map.
     */
    override fun downloadUserGlobalValues(): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            // Keys are field uuids and values are their fieldType strings; if a uuid repeats, the
            // last row wins.
            val fieldIdToTypeMap = groupGlobalFieldDao.loadAll().associate { it.uuid to it.fieldType }
            return@fromCallable fieldIdToTypeMap
        }
            .flatMap { fieldIdToTypeMap ->
                scoopFieldsApi.loadGlobalFieldValues(PagedRequest(page = 1))
                        .flatMap { response ->
                            if ((response.totalPages ?: 1) <= 1) {
                                // A null totalPages counts as one page, so only page one is saved.
                                // For example, totalPages of 1 or null lands here, while 4 goes to
                                // the other branch.
                                saveGlobalValuesResponses(
                                        response.globalValues ?: emptyList(),
                                        fieldIdToTypeMap
                                )
                            } else {
                                saveRestOfTheGlobalValueResponses(response, fieldIdToTypeMap)
                            }
                        }
            }
    }

    override fun loadScoopField(scoopFieldId: String): Single<ScoopField> {
        return scoopFieldsLocalDataSource.loadScoopField(scoopFieldId)
    }

    /**
     * The new value must be the same ScoopFieldValue subclass as the current one, for example Text
     * for Text. A mismatch fails the Completable with IllegalArgumentException before any database
     * read.
     */
    override fun changeFieldValue(scoopField: ScoopField, scoopFieldValue: ScoopFieldValue): Completable {
        return Completable.fromAction {
            if (scoopField.value::class.java != scoopFieldValue::class.java) {
                throw IllegalArgumentException("Value type does not match field type")
            }

            // greenDAO's unique() throws if more than one entity matches the uuid.
            val scoopFieldEntity = scoopFieldDao.queryBuilder()
                    .where(ScoopFieldEntityDao.Properties.Uuid.eq(scoopField.id)).unique()
            // The owning scoop supplies the group id that processUpdate needs.
            val scoop = Scoop.getScoopbyId(scoopFieldEntity.scoopId)

            fieldUpdateProcessor.processUpdate(scoopFieldEntity, scoopField, scoopFieldValue, scoop.groupId)

            // Both notifications fire only after processUpdate returns; if it throws, no listener
            // is told.
            scoopFieldsLocalDataSource.notifyChange()
            scoopSectionsLocalDataSource.notifyUpdate()
        }
    }

    override fun changeFieldName(scoopField: ScoopField, newName: String): Completable {
        return scoopFieldsLocalDataSource.changeFieldName(scoopField, newName)
    }

    override fun deleteField(scoopField: ScoopField): Completable {
        return scoopFieldsLocalDataSource.deleteField(scoopField)
    }

    /**
     * Loads the field once and looks up its scoop, then flatMapObservable switches to the stream
     * of counts, so the value of the outer Single is used only to build that stream.
     */
    override fun observeFieldRelatedData(scoopFieldId: String): Observable<ScoopFieldRelatedData> {
        return scoopFieldsLocalDataSource.loadScoopField(scoopFieldId).map { scoopFieldEntity ->
            val scoop = Scoop.getScoopbyId(scoopFieldEntity.scoopId)
            // zip waits for all three counts and combines them into one ScoopFieldRelatedData. The
            // permission flags are read from the scoop object fetched above, not looked up again
            // each time the counts are combined.
            val data = Singles.zip(
                    commentsLocalDataSource.scoopFieldCommentsCount(scoopFieldId),
                    tasksLocalDataSource.scoopFieldsTaskCount(scoopFieldId),
                    mediaFileLocalDataSource.scoopFieldMediaCount(scoopFieldId)
            ) { comments, tasks, media ->
                ScoopFieldRelatedData(
                        scoopFieldId = scoopFieldId,
                        scoopId = scoopFieldEntity.scoopId,
                        relatedComments = comments,
                        relatedTasks = tasks,
                        relatedMedia = media,
                        canViewComment = scoop.permissions.optBoolean("comment_view"),
                        canViewTasks = scoop.permissions.optBoolean("task_view"),
                        canViewMedia = scoop.permissions.optBoolean("media_view"),
                        canCreateComment = scoop.permissions.optBoolean("comment_create"),
                        canCreateMedia = scoop.permissions.optBoolean("media_create"),
                        canCreateTasks = scoop.permissions.optBoolean("task_create"),
                        requiresGeolocation = scoopFieldEntity.requiresGeoLocation
                )
            }

            // Update events from comments, tasks and media are merged into one stream and handed
            // to refreshOnNext.
            val events = Observable.merge(
                    commentsLocalDataSource.observeUpdateEvents(),
                    tasksLocalDataSource.observeUpdateEvents(),
                    mediaFileLocalDataSource.observeUpdateEvents()
            )

            data.refreshOnNext(events)
        }.flatMapObservable { it }
    }

    override fun duplicateField(scoopField: ScoopField): Completable {
        return scoopFieldsLocalDataSource.duplicate(scoopField)
    }

    /**
     * Saves page one first, then the later pages. The result lists page one's download operations
     * followed by those of later pages, in page order.
     */
    private fun saveRestOfTheGlobalValueResponses(firstResponse: DownloadGlobalFieldValuesResponse,
                                                  fieldIdToTypeMap: Map<String, String>): Single<List<FileDownloadOperation>> {
        return saveGlobalValuesResponses(
                firstResponse.globalValues ?: emptyList(),
                fieldIdToTypeMap
        ).flatMap { firstPageDownloads ->
            saveRestPages(firstResponse, fieldIdToTypeMap).map { firstPageDownloads + it }
        }
    }

    /**
     * With totalPages 3 the page list is [2, 3]. concatMapSingle waits for each page to be saved
     * before requesting the next one, and toList with flatten joins the per-page lists.
     */
    private fun saveRestPages(firstResponse: DownloadGlobalFieldValuesResponse, fieldIdToTypeMap: Map<String, String>): Single<List<FileDownloadOperation>> {
        // Page numbers 2..totalPages, loaded one after another
        return Observable.fromIterable(List((firstResponse.totalPages ?: 1) - 1) { it + 2 })
                .concatMapSingle { page ->
                    scoopFieldsApi.loadGlobalFieldValues(PagedRequest(page = page))
                            .flatMap { response ->
                                saveGlobalValuesResponses(
                                        response.globalValues ?: emptyList(),
                                        fieldIdToTypeMap
                                )
                            }
                }
                .toList()
                .map { it.flatten() }
    }

    /**
     * Receives the uuid-to-fieldType map built in downloadUserGlobalValues and passes it to both
     * mappers.
     */
    private fun saveGlobalValuesResponses(responses: List<GlobalFieldValueResponse>,
                                          fieldToIdMap: Map<String, String>): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            // The whole page is written in one transaction, replacing rows that have matching
            // keys.
            groupGlobalFieldValueDao.insertOrReplaceInTx(
                    responses.map { mapper.mapGlobalValueResponse(it, fieldToIdMap) }
            )

            // detachAll clears the DAO's identity scope, so later queries return freshly loaded
            // entities instead of cached instances.
            groupGlobalFieldValueDao.detachAll()

            // The operations are built from the raw responses, not from the entities just saved.
            fileDownloadMapper.mapGroupGlobalValues(responses, fieldToIdMap)
        }
    }

    private fun saveGlobalFieldsResponse(response: GetGroupGlobalFieldsValuesResponse): Completable {
        return Completable.fromAction {
            // Each value needs its field's type from the stored GroupGlobalField, so the field
            // definitions must already be in the database when this runs.
            val values = response.values.map { fieldValue ->
                val field = GroupGlobalField.globalFieldById(fieldValue.groupGlobalFieldId)
                val entityValue = mapper.mapResponseToEntity(fieldValue)
                // The calculated JSON is passed with a flag that is true exactly when there is no
                // calculated data; for example, a null calculated_value passes null and true.
                entityValue.setJsonValue(
                        fieldValue.calculatedValue?.data,
                        fieldValue.calculatedValue?.data == null,
                        field.fieldType
                )
                entityValue
            }


            // All values of the response are saved in one transaction before listeners are
            // notified.
            groupGlobalFieldValueDao.insertOrReplaceInTx(values)

            scoopFieldsLocalDataSource.notifyChange()
        }
    }

    override fun scheduleAutoIndexDownload(scoopFieldId: String): Completable {
        return Completable.fromAction {
            // Uses the same scheme as the group download: the job needs a network, the field id
            // reaches LoadScoopAutoIndexWorker as input data, and KEEP drops a repeat request
            // while one for that field is unfinished.
            val request = OneTimeWorkRequestBuilder<LoadScoopAutoIndexWorker>()
                    .setInputData(LoadScoopAutoIndexWorker.createJobData(scoopFieldId))
                    .setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .build()

            workManager.get().enqueueUniqueWork(
                    generateWorkNameForAutoIndexLoad(scoopFieldId),
                    ExistingWorkPolicy.KEEP,
                    request
            )
        }
    }

    /**
     * Copies the value returned by the API into the local entity's text value. An API error ends
     * the Completable before the database is touched.
     */
    override fun loadScoopAutoIndex(scoopFieldId: String): Completable {
        return scoopFieldsApi.loadAutoIndexValue(scoopFieldId)
                .flatMapCompletable { response ->
                    Completable.fromAction {
                        // The update goes through the DAO of the DBHelper session rather than the
                        // injected scoopFieldDao.
                        val session = DBHelper.getInstance().getSession()
                        val scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId)

                        scoopField.setTextValue(response.scoopField.value)
                        session.scoopFieldEntityDao.update(scoopField)

                        // Listeners hear of the change only after the update has been written.
                        scoopFieldsLocalDataSource.notifyChange()
                    }
                }
    }

    /**
     * Each id maps to exactly one work name, so KEEP removes duplicates per id; for example, field
     * f1 gives "load_auto_index__f1".
     */
    private fun generateWorkNameForAutoIndexLoad(scoopFieldId: String): String {
        return "load_auto_index__$scoopFieldId"
    }

    /**
     * Same scheme per group; for example, group g1 gives "download_group_global_fields__g1".
     */
    private fun generateWorkNameForGroupGlobalFieldsDownload(groupId: String): String {
        return "download_group_global_fields__$groupId"
    }
}
