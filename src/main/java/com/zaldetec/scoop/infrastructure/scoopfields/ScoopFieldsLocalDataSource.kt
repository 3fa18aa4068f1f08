/*
 * Keeps scoop fields in the local database and tells observers when they change. Reads join each
 * field with its form field, that form field's data source and the data source's choices, all done
 * in memory. Server responses are written in one transaction and turned into file download
 * operations. Rename, duplicate and delete each record a change event and then emit on the shared
 * update subject, which observers receive debounced.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.scoopfields.response.ScoopFieldResponse
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.CommentDao
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao
import com.zaldetec.scoop.models.DataSourceEntity
import com.zaldetec.scoop.models.DataSourceEntityDao
import com.zaldetec.scoop.models.FormFieldEntity
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.persistors.ScoopFieldPersistor
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper

import dagger.Reusable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

@Reusable
class ScoopFieldsLocalDataSource @Inject constructor(
        private val fileDownloadMapper: FileDownloadMapper, private val fileHelper: FileHelper,
        private val formFieldDao: FormFieldEntityDao, private val scoopFieldDao: ScoopFieldEntityDao,
        private val dataSourceDao: DataSourceEntityDao, private val dataSourceChoiceDao: DataSourceChoiceEntityDao,
        private val scoopFieldMapper: ScoopFieldMapper, private val commentsDao: CommentDao,
        private val mediaFileDao: MediaFileDao) {

    /**
     * Shared signal for field changes. Rename, duplicate, delete and notifyChange emit on it, but
     * updateField and saveScoopFields do not.
     */
    private val scoopFieldUpdateEvent = PublishSubject.create<Unit>()

    /**
     * Only one event gets through after 300 ms of quiet. For example, three emissions 100 ms apart
     * give a single event 300 ms after the last one.
     */
    fun observeUpdateEvents(): Observable<Unit> = scoopFieldUpdateEvent.debounce(300L, TimeUnit.MILLISECONDS)

    fun notifyChange() {
        scoopFieldUpdateEvent.onNext(Unit)
    }

    /**
     * Goes straight to the static persistor and emits no update event, so callers who need a
     * refresh must call notifyChange.
     */
    fun updateField(entity: ScoopFieldEntity, fieldType: String, groupId: String) {
        ScoopFieldPersistor.saveScoopField(entity, fieldType, groupId)
    }

    /**
     * Three batched queries are joined through the maps below instead of one lookup per row. The
     * returned fields keep CreatedAt order. A field whose form field is missing locally gets a
     * null formField.
     */
    fun loadSectionsFieldsEntities(scoopId: String, sectionIds: List<String>): kotlin.collections.List<ScoopFieldEntity> {
        val formFieldById = HashMap<String, FormFieldEntity>()
        val dataSourceById = HashMap<String, DataSourceEntity>()
        val formFieldsIds = ArrayList<String>()
        val dataSourcesIds = ArrayList<String>()

        val scoopFields = scoopFieldDao.queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopId.eq(scoopId), ScoopFieldEntityDao.Properties.ScoopSectionId.`in`(sectionIds))
                .orderAsc(ScoopFieldEntityDao.Properties.CreatedAt)
                .list()
        scoopFields.forEach {
            formFieldsIds.add(it.formFieldId)
        }
        val formFields = formFieldDao.queryBuilder()
                .where(FormFieldEntityDao.Properties.Uuid.`in`(formFieldsIds))
                .orderAsc(FormFieldEntityDao.Properties.FieldOrder)
                .list()
        formFields.forEach {
            formFieldById[it.uuid] = it
            // Form fields without a data source are left out, so no null goes into the IN query.
            if (it.dataSourceId != null) {
                dataSourcesIds.add(it.dataSourceId)
            }
        }
        scoopFields.forEach { it.formField = formFieldById[it.formFieldId] }

        val dataSources = dataSourceDao.queryBuilder().where(DataSourceEntityDao.Properties.Uuid.`in`(dataSourcesIds)).list()
        dataSources.forEach {
            // Choices are cleared so that each data source ends up holding only the choices
            // queried below.
            it.choices.clear()
            dataSourceById[it.uuid] = it
        }
        formFields.forEach { it.dataSource = dataSourceById[it.dataSourceId] }

        val dataSourceChoices = dataSourceChoiceDao.queryBuilder().where(DataSourceChoiceEntityDao.Properties.DataSourceId.`in`(dataSourcesIds))
                .orderAsc(DataSourceChoiceEntityDao.Properties.ChoiceOrder).list()
        // A choice whose data source was not loaded is dropped by the safe call.
        dataSourceChoices.forEach {
            val dataSource = dataSourceById[it.dataSourceId]
            dataSource?.addChoice(it)
        }

        // Sorting runs only after every choice has been added to its data source.
        dataSources.forEach {
            it.sortChoices()
        }

        return scoopFields

    }

    /**
     * Runs only when subscribed. The distinct form field ids keep the IN clause short.
     */
    fun saveScoopFields(responses: List<ScoopFieldResponse>): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            val fieldsIds = responses.map { it.formFieldId }.distinct()
            val typesMap = formFieldDao.queryBuilder().where(FormFieldEntityDao.Properties.Uuid.`in`(fieldsIds)).list()
                    .map { it.uuid to it.fieldType }
                    .toMap()
            // If none of the referenced form fields exist locally, nothing is stored. If only some
            // exist, every response is still stored, and the unknown ones get a null field type.
            if (typesMap.isEmpty()) return@fromCallable emptyList<FileDownloadOperation>()
            // Rows are keyed by the response id, so saving the same response again overwrites it
            // rather than adding a duplicate.
            scoopFieldDao.insertOrReplaceInTx(responses.map { mapScoopFieldsToEntity(it, typesMap) })
            fileDownloadMapper.mapScoopFields(responses, typesMap)
        }
    }

    fun loadScoopField(scoopFieldId: String): Single<ScoopField> {
        return Single.fromCallable {
            val scoopFieldEntity = scoopFieldDao.queryBuilder().where(ScoopFieldEntityDao.Properties.Uuid.eq(scoopFieldId)).unique()
            val scoopEntity = Scoop.getScoopbyId(scoopFieldEntity.scoopId)
            val appEntity = App.findAppById(scoopEntity.appId)
            scoopFieldMapper.mapScoopFieldEntity(scoopFieldEntity, scoopEntity.groupId, null, 0, scoopEntity, appEntity, null, 1)
        }
    }

    fun changeFieldName(scoopField: ScoopField, newName: String): Completable {
        return Completable.fromAction {
            // Strips only trailing whitespace, so "  Name \t" becomes "  Name".
            val trimmedName = newName.replaceFirst("\\s+$".toRegex(), "")


            val entity = ScoopFieldEntity.scoopFieldById(scoopField.id)
            entity.name = trimmedName

            scoopFieldDao.update(entity)

            // The change event names "name" as the only changed property.
            ChangeEventHelper.createAndSaveChangeEvent(entity, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("name"), entity.scoopId)
            scoopFieldUpdateEvent.onNext(Unit)
        }
    }

    fun duplicate(scoopField: ScoopField): Completable {
        return Completable.fromAction {
            val entity = ScoopFieldEntity.scoopFieldById(scoopField.id)
            // The copy gets a fresh id, the same section and form field, empty value columns and
            // the current time for both timestamps. Its name comes from the form field, not the
            // original entity, so a renamed field's copy goes back to the form field's name.
            val copyEntity = ScoopFieldEntity(null, DataUtil.createUUIDString(), scoopField.scoopId, entity.scoopSectionId, entity.formFieldId,
                    null, null, null, DataUtil.iso8601StringFromDate(Date()), DataUtil.iso8601StringFromDate(Date()),
                    entity.formField.groupGlobalFieldId, entity.formField.name)
            copyEntity.formField = entity.formField
            // Fills the copy's starting value from its form field before it is inserted.
            copyEntity.setDefault(entity.formField)
            scoopFieldDao.insert(copyEntity)

            ChangeEventHelper.createAndSaveChangeEvent(copyEntity, ChangeEventHelper.ChangeType.INSERT, null, null, scoopField.scoopId)
            notifyChange()
        }
    }

    fun deleteField(scoopField: ScoopField): Completable {
        return Completable.fromAction {
            val scoopFieldEntity = ScoopFieldEntity.scoopFieldById(scoopField.id)

            // Comments and media files are removed before the field itself, each tied to the
            // field's scoop id.
            Comment.deleteComments(commentsDao.queryBuilder().where(CommentDao.Properties.ScoopFieldId.eq(scoopField.id)).list(),
                    scoopFieldEntity.scoopId)
            MediaFile.deleteMediaFiles(mediaFileDao.queryBuilder().where(MediaFileDao.Properties.ScoopFieldId.eq(scoopField.id)).list(), fileHelper, scoopFieldEntity.scoopId)
            scoopFieldDao.delete(scoopFieldEntity)

            // The entity read before deletion still supplies the data for the DELETE event.
            ChangeEventHelper.createAndSaveChangeEvent(scoopFieldEntity, ChangeEventHelper.ChangeType.DELETE, null, null, scoopFieldEntity.scoopId)

            scoopFieldUpdateEvent.onNext(Unit)
        }
    }

    private fun mapScoopFieldsToEntity(response: ScoopFieldResponse, typesMap: Map<String, String>): ScoopFieldEntity {
        val scoopFieldEntity = ScoopFieldEntity(null, response.id, response.scoopId, response.scoopSectionId, response.formFieldId,
                null, null, null, response.createdAt, response.updatedAt, response.groupGlobalFieldId, response.name)
        // The second argument flags a missing value. The field type comes from typesMap and is
        // null when the form field is unknown.
        scoopFieldEntity.setJsonValue(response.value, response.value == null, typesMap[response.formFieldId])
        return scoopFieldEntity
    }
}
