/*
 * Stores and reads the scoop sections of a scoop in the local database, with every operation
 * wrapped in an RxJava Completable or Single that does its work only when subscribed.
 * saveScoopSections writes server responses. changeName, remove and duplicateSection edit rows,
 * record change events and then emit on a shared subject that callers watch through
 * observeUpdates. loadScoopSections turns the form section definitions of one form level and the
 * scoop's section rows into mapped sections, nests subsections and fields in them, and adds
 * overall progress.
 */
package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormScore
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.responses.ScoopSectionsResponse
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FormHelper
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * updateEvent belongs to each instance, so observeUpdates only reports changes made through the
 * same instance of this class.
 */
@Reusable
class ScoopSectionsLocalDataSource @Inject constructor(
    private val scoopSectionDao: ScoopSectionEntityDao,
    private val formSectionDao: FormSectionEntityDao,
    private val formFieldDao: FormFieldEntityDao,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
    private val mapper: ScoopSectionsMapper,
    private val scoopFieldsMapper: ScoopFieldMapper,
    private val scoopSectionsProgressCalculator: ScoopSectionsProgressCalculator,
    private val scoopFieldsDao: ScoopFieldEntityDao,
    private val changeEventsDao: ChangeEventDao
) {

    /**
     * A PublishSubject replays nothing, so subscribers only hear of updates emitted after they
     * subscribe.
     */
    private val updateEvent = PublishSubject.create<Unit>()


    /**
     * Returns the subject itself, typed as Observable so callers cannot emit on it.
     */
    fun observeUpdates(): Observable<Unit> = updateEvent

    /**
     * Lets other code trigger the same reload signal that the mutating methods emit.
     */
    fun notifyUpdate() {
        updateEvent.onNext(Unit)
    }

    /**
     * Maps every response to a new entity and writes them all in one transaction, replacing any
     * existing rows; it does not emit on updateEvent.
     */
    fun saveScoopSections(responses: List<ScoopSectionsResponse>): Completable =
        Completable.fromAction {
            scoopSectionDao.insertOrReplaceInTx(responses.map { mapScoopSection(it) })
        }

    /**
     * Renames by internal key, writes the row, then records an UPDATE change event whose changed
     * set holds only "name", and finally notifies observers.
     */
    fun changeName(scoopSection: ScoopFormSection, newName: String): Completable =
        Completable.fromAction {
            val scoopSectionEntity = scoopSectionDao.load(scoopSection.internalId)
            scoopSectionEntity.name = newName
            DBHelper.getDaoSession().scoopSectionEntityDao.update(scoopSectionEntity)
            ChangeEventHelper.createAndSaveChangeEvent(scoopSectionEntity, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("name"), scoopSectionEntity.scoopId)
            updateEvent.onNext(Unit)
        }

    /**
     * Deletes one section together with its direct child sections, the fields of both, and the
     * change events of all these rows, then records a single DELETE event for the section and
     * notifies observers. Children are looked up by scoopSection.id, while the section row itself
     * is loaded and deleted by internalId.
     */
    fun remove(scoopSection: ScoopFormSection): Completable =
        Completable.fromAction {
            // Loaded before any delete so the entity is still available to build the DELETE change
            // event at the end.
            val scoopSectionEntity = scoopSectionDao.load(scoopSection.internalId)
            //Scoop Section and change events with them
            val scoopSections = scoopSectionDao.queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ParentId.eq(scoopSection.id))
                .list()

            // Collects the uuids of child sections and of all affected fields, which are later
            // used to find their change events.
            val scoopChildSectionsIds = ArrayList<String>()
            val scoopChildSectionsFieldsIds = ArrayList<String>()
            val scoopChildSectionsFields = ArrayList<ScoopFieldEntity>()
            scoopSections.forEach {
                val newSectionFields = scoopFieldsDao.queryBuilder().where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(it.uuid)).list()
                scoopChildSectionsIds.add(it.uuid)
                scoopChildSectionsFields.addAll(newSectionFields)
            }

            // Despite its name, this list holds the change events of the child sections
            // themselves, not of their fields.
            val subSectionsFields = changeEventsDao.queryBuilder().where(ChangeEventDao.Properties.ChangedUuid.`in`(scoopChildSectionsIds)).list()

            ChangeEvent.deleteChangeEvents(subSectionsFields)

            scoopSectionDao.deleteInTx(scoopSections)

            //Scoop fields and change events with them
            val scoopFields = scoopFieldsDao.queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(scoopSection.id))
                .list()

            // Adds the section's own fields to the child-section fields so one change-event query
            // and one delete cover both.
            scoopChildSectionsFields.addAll(scoopFields)

            scoopChildSectionsFields.forEach {
                scoopChildSectionsFieldsIds.add(it.uuid)
            }

            val scoopFieldsChangeEvents = changeEventsDao.queryBuilder().where(ChangeEventDao.Properties.ChangedUuid.`in`(scoopChildSectionsFieldsIds)).list()

            ChangeEvent.deleteChangeEvents(scoopFieldsChangeEvents)

            scoopFieldsDao.deleteInTx(scoopChildSectionsFields)

            // The section row goes last, after its children and fields are already gone.
            scoopSectionDao.deleteByKey(scoopSection.internalId)

            ChangeEventHelper.createAndSaveChangeEvent(
                scoopSectionEntity,
                ChangeEventHelper.ChangeType.DELETE,
                null,
                null,
                scoopSectionEntity.scoopId
            )
            updateEvent.onNext(Unit)
        }

    /**
     * Builds the list of sections for one level of the form, either the top level when
     * formSectionParentId is null or the children of that form section, and returns the parent's
     * name with it.
     */
    fun loadScoopSections(
        scoopId: String,
        formSectionParentId: String?,
        prefix: String?
    ): Single<ScoopSectionListResult> =
        Single.fromCallable {
            val scoop = Scoop.getScoopbyId(scoopId)
            val app = App.findAppById(scoop.appId)

            var formSectionParentName: String? = null

            // With a null parent id, takes the app's form sections that have no parent, ordered by
            // SectionOrder.
            val topLevelFormSections = if (formSectionParentId == null) {
                val qb = formSectionDao.queryDeep("""WHERE ${FormSectionEntityDao.Properties.ParentId.columnName} IS NULL AND 
                    ${FormSectionEntityDao.Properties.AppId.columnName} = ? 
                    ORDER BY ${FormSectionEntityDao.Properties.SectionOrder.columnName}
                    """, app.uuid)
                qb
            } else {
                // Looked up only to read the parent's name; if no row matches,
                // formSectionParentName stays null.
                val qb = formSectionDao.queryDeep("WHERE T.${FormSectionEntityDao.Properties.Uuid.columnName} = ? ", formSectionParentId)
                if (qb.isNotEmpty()) {
                    formSectionParentName = qb.first().name

                }

                val query = formSectionDao.queryBuilder()
                    .where(FormSectionEntityDao.Properties.ParentId.eq(formSectionParentId))
                    .where(FormSectionEntityDao.Properties.AppId.eq(app.uuid))
                    .orderAsc(FormSectionEntityDao.Properties.SectionOrder)
                query.list()
            }

            // Keyed by uuid so the scoop section query can be limited to the form sections of this
            // level.
            val formSectionsMap = topLevelFormSections.associateBy { it.uuid }

            // Scoop sections of this scoop that belong to the listed form sections, oldest first.
            val rawEntities = scoopSectionDao.queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId))
                .where(ScoopSectionEntityDao.Properties.FormSectionId.`in`(formSectionsMap.keys))
                .orderAsc(ScoopSectionEntityDao.Properties.CreatedAt)
                .list()

            // Iterating form sections in SectionOrder and flattening keeps the output grouped by
            // form section, with the instances of each in creation order.
            val subSectionsTotal = topLevelFormSections.map { formSection ->
                // Filter top level sections
                val topLevelScoopSections = rawEntities.filter {
                    it.formSectionId == formSection.uuid
                }

               // The index numbers repeated instances. With three instances of one form section,
               // they get numbers 1, 2 and 3, and only the third is flagged as last. A single
               // instance gets no number and is flagged as last.
               topLevelScoopSections.mapIndexed { index, scoopSection ->
                    val entityBody = if (formSection.containsSubsections) {
                        // Loads this form section and its direct children, so each child scoop
                        // section can find its definition by formSectionId.
                        val formSections = formSectionDao.queryBuilder().whereOr(
                            FormSectionEntityDao.Properties.ParentId.eq(scoopSection.formSectionId),
                            FormSectionEntityDao.Properties.Uuid.eq(scoopSection.formSectionId)
                        ).list()
                        val formSectionsMap = formSections.associateBy { it.uuid }

                        val entities = scoopSectionDao.queryBuilder()
                            .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId), ScoopSectionEntityDao.Properties.ParentId.eq(scoopSection.uuid))
                            .orderAsc(ScoopSectionEntityDao.Properties.CreatedAt)
                            .list()

                        // Fields of all child sections are fetched in one call and then split per
                        // child by scoopSectionId.
                        val entityFields = scoopFieldsLocalDataSource.loadSectionsFieldsEntities(
                            scoopId,
                            entities.map { it.uuid }
                        )
                        // Children whose form section is missing from the map are dropped by
                        // filterNotNull. Each remaining child becomes a SubSection with an empty
                        // data list, because its fields are already inside the mapped section.
                        val body = entities.map { entity ->
                            formSectionsMap[entity.formSectionId]?.let { formSectionEntity ->
                                val sectionFields =
                                    entityFields.filter { it.scoopSectionId == entity.uuid }
                                // Fields of subsections receive the caller's prefix, whereas
                                // fields of a section without subsections get a null prefix below.
                                val fields = scoopFieldsMapper.mapScoopFields(
                                    sectionFields,
                                    scoop.groupId,
                                    prefix,
                                    1,
                                    scoop,
                                    app
                                )
                                // Subsections are mapped without prefix, last flag or instance
                                // number.
                                mapper.mapEntity(
                                    entity,
                                    formSectionEntity,
                                    app.autoFieldNumbering,
                                    scoop,
                                    app,
                                    null,
                                    false,
                                    null,
                                    scoop.groupId,
                                    fields.map { SectionBodyElement.Field(data = it) }
                                )
                            }
                        }.filterNotNull().map { SectionBodyElement.SubSection(section = it, data = emptyList()) }
                        body
                    } else {
                        // A section without subsections has fields as its body, loaded for this
                        // one instance only.
                        val entityFields = scoopFieldsLocalDataSource.loadSectionsFieldsEntities(
                            scoopId,
                            listOf(scoopSection.uuid)
                        )
                        val fields = scoopFieldsMapper.mapScoopFields(entityFields, scoop.groupId, null, 1, scoop, app)
                        fields.map { SectionBodyElement.Field(data = it) }
                    }
                    // The top-level section is mapped with the prefix, the last-instance flag and
                    // the instance number derived from the index above.
                    mapper.mapEntity(
                        scoopSection,
                        formSection,
                        app.autoFieldNumbering,
                        scoop,
                        app,
                        prefix,
                        index == topLevelScoopSections.lastIndex,
                        if (topLevelScoopSections.size > 1) index + 1 else null,
                        scoop.groupId,
                        entityBody
                    )
                }
            }.flatten()
            // Progress is computed from every scoop section of this level, not just the mapped
            // ones.
            val progress = scoopSectionsProgressCalculator.calculateScoopSectionsOverallProgress(scoop, rawEntities, app)
            // The score is always Hide in this result.
            ScoopSectionListResult(ScoopFormScore.Hide, progress, subSectionsTotal, formSectionParentName)
        }

    /**
     * Adds another instance of the same form section to the same scoop under the same parent, then
     * notifies observers.
     */
    fun duplicateSection(scoopSection: ScoopFormSection): Completable = Completable.fromAction {
            val scoopSectionEntity = scoopSectionDao.load(scoopSection.internalId)
            val scoop = Scoop.getScoopbyId(scoopSectionEntity.scoopId)
            FormHelper.addScoopSectionInstance(scoopSectionEntity.formSection, scoopSectionEntity.scoopId, scoopSectionEntity.parentId, scoop.groupId)
            notifyUpdate()
        }

    /**
     * The first argument is left null, so the stored row gets its local key from the database,
     * while the response id fills the second field.
     */
    private fun mapScoopSection(it: ScoopSectionsResponse): ScoopSectionEntity =
        ScoopSectionEntity(
            null,
            it.id,
            it.scoopId,
            it.formSectionId,
            it.createdAt,
            it.updatedAt,
            it.parentId,
            it.name
        )
}
