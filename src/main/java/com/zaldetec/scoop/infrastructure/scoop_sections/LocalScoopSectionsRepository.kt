/*
 * Reads scoop sections from the local database and exposes them as observable form data. Each load
 * builds a Single from DAO and data-source queries and pairs it through refreshOnNext with a
 * merged, throttled stream of update events from four local data sources. loadFormSection returns
 * one section with its own fields. loadSectionsFromParentSection returns a top section whose
 * elements are its child sections, each carrying its own fields and a duplicate number. Rename,
 * remove and duplicate are passed straight to the sections data source.
 */
package com.zaldetec.scoop.infrastructure.scoop_sections

import com.zaldetec.scoop.domain.exceptions.ScoopSectionNotExistingException
import com.zaldetec.scoop.domain.scoop_sections.FormSectionFieldsResult
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.extensions.refreshOnNext
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Keeps no state besides its injected collaborators, so each run of a load callable queries the
 * stores again.
 */
class LocalScoopSectionsRepository(
    private val scoopSectionDao: ScoopSectionEntityDao,
    private val formSectionDao: FormSectionEntityDao,
    private val mapper: ScoopSectionsMapper,
    private val scoopSectionsProgressCalculator: ScoopSectionsProgressCalculator,
    private val scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
    private val scoopFieldsMapper: ScoopFieldMapper,
    private val formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource,
    private val localMediaFileDataSource: LocalMediaFileDataSource
) : ScoopSectionRepository {

    override fun loadFormSection(scoopSectionId: String, scoopId: String, prefix: String?): Observable<FormSectionFieldsResult> {
        // Every query sits inside fromCallable, so it runs on each subscription of the Single
        // rather than once when this method is called.
        val baseSingle = Single.fromCallable {
            val localSection = loadScoopSection(scoopSectionId)
            val scoop = Scoop.getScoopbyId(scoopId)
            val app = App.findAppById(scoop.appId)
            val scoopFields = scoopFieldsLocalDataSource.loadSectionsFieldsEntities(scoopId, listOf(scoopSectionId))

            // The progress is written into the entity before mapping so that mapEntity sees it; a
            // null result from the calculator is stored as 0.
            localSection.completionProgress = scoopSectionsProgressCalculator.calculateScoopSectionsOverallProgress(
                scoop,
                listOfNotNull(localSection),
                app
            ) ?: 0f

            val fields = scoopFieldsMapper.mapScoopFields(scoopFields, scoop.groupId, prefix, 1, scoop, app)
                .map { SectionBodyElement.Field(data = it) }

            // The mapped fields are both embedded as the section's elements and returned again as
            // the result's second value.
            return@fromCallable FormSectionFieldsResult(
                mapper.mapEntity(localSection, localSection.formSection, app.autoFieldNumbering, scoop, app, null, false, groupId = scoop.groupId, elements = fields),
                fields
            )
        }

        // throttleFirst lets through only the first event of each 500 ms window, so events at 0,
        // 200 and 600 ms cause two reloads, at 0 and 600.
        val updateTrigger = Observable.merge(
            scoopSectionsLocalDataSource.observeUpdates(),
            scoopFieldsLocalDataSource.observeUpdateEvents(),
            formDisplayRulesLocalDataSource.observeUpdateEvents(),
            localMediaFileDataSource.observeUpdateEvents()
        )
            .throttleFirst(500, TimeUnit.MILLISECONDS)

        return baseSingle.refreshOnNext(updateTrigger)
    }

    override fun loadSectionsFromParentSection(
        scoopId: String,
        parentId: String,
        topScoopSectionId: String,
        prefix: String?
    ): Observable<FormSectionFieldsResult> {
        val baseSingle = Single.fromCallable {
            // The top section's formSection is set to the form section whose uuid is parentId, not
            // looked up from its own formSectionId.
            val topSection = scoopSectionDao.queryBuilder()
                .where(ScoopSectionEntityDao.Properties.Uuid.eq(topScoopSectionId))
                .unique()?.apply {
                    formSection = formSectionDao.queryBuilder().where(FormSectionEntityDao.Properties.Uuid.eq(parentId)).unique()
                }

            // Holds the parent form section and its direct children keyed by uuid; toMap keeps the
            // last entry if a uuid appears twice.
            val formSections = formSectionDao.queryBuilder().whereOr(
                FormSectionEntityDao.Properties.ParentId.eq(parentId),
                FormSectionEntityDao.Properties.Uuid.eq(parentId)
            ).list()
                .map { it.uuid to it }
                .toMap()

            // The check follows the two queries, and an exception thrown here reaches subscribers
            // as an error of the Single.
            if (topSection == null) throw ScoopSectionNotExistingException()

            val scoop = Scoop.getScoopbyId(scoopId)
            val app = App.findAppById(scoop.appId)
            // Children are ordered oldest first, and that order sets each section's index within
            // its group below.
            val fullSections = scoopSectionDao.queryBuilder()
                .where(
                    ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId),
                    ScoopSectionEntityDao.Properties.ParentId.eq(topScoopSectionId)
                )
                .orderAsc(ScoopSectionEntityDao.Properties.CreatedAt)
                .list()
            val scoopFields = scoopFieldsLocalDataSource.loadSectionsFieldsEntities(scoopId, fullSections.map { it.uuid })

            // The top section's progress is computed over all its child sections together, not
            // over the top section alone.
            topSection.completionProgress = scoopSectionsProgressCalculator.calculateScoopSectionsOverallProgress(scoop, fullSections, app) ?: 0f

            // groupBy keeps first-seen order; the !! throws if a child's form section is neither
            // parentId nor a direct child of it.
            val formSectionsGrouped = fullSections.groupBy { formSections[it.formSectionId]!! }

            // The grouped children are flattened, sorted by order and wrapped as SubSection
            // elements with empty data, which is why the result's field list is empty.
            return@fromCallable FormSectionFieldsResult(
                mapper.mapEntity(
                    topSection,
                    topSection.formSection,
                    false,
                    scoop,
                    app,
                    prefix,
                    false,
                    groupId = scoop.groupId,
                    elements = formSectionsGrouped.map { entry ->
                        entry.value
                            .mapIndexedNotNull { index, section ->
                                scoopFields.filter { section.uuid == it.scoopSectionId }.run {
                                    // Field prefixes join the caller's prefix with the form
                                    // section's order, e.g. prefix "2." and sectionOrder 3 give
                                    // "2.3.", while a null prefix gives "3.".
                                    scoopFieldsMapper.mapScoopFields(this, scoop.groupId, "${prefix.orEmpty()}${section.formSection.sectionOrder}.", 1, scoop, app).map { field ->
                                        SectionBodyElement.Field(
                                            data = field
                                        )
                                    }
                                }.run {
                                    // For a duplicable form section with three copies, they get
                                    // numbers 1, 2 and 3 and only the third gets true for the
                                    // last-copy flag; for any other form section the number is
                                    // null and the flag false.
                                    mapper.mapEntity(
                                        section,
                                        entry.key,
                                        app.autoFieldNumbering,
                                        scoop,
                                        app,
                                        prefix,
                                        index == entry.value.size - 1 && entry.key.canDuplicate,
                                        if (entry.key.canDuplicate) index + 1 else null,
                                        scoop.groupId,
                                        this
                                    )
                                }
                            }
                    }.flatten().sortedBy { it.order }.map { SectionBodyElement.SubSection(section = it, data = emptyList()) }
                ),
                listOf()
            )
        }

        // Uses the same four sources and 500 ms throttle as the other loads, so any local change
        // re-runs the whole callable.
        val updateTrigger = Observable.merge(
            scoopSectionsLocalDataSource.observeUpdates(),
            scoopFieldsLocalDataSource.observeUpdateEvents(),
            formDisplayRulesLocalDataSource.observeUpdateEvents(),
            localMediaFileDataSource.observeUpdateEvents()
        ).throttleFirst(500, TimeUnit.MILLISECONDS)

        return baseSingle.refreshOnNext(updateTrigger)
    }

    override fun loadSubsectionIdsFor(scoopSection: ScoopFormSection, scoopId: String): Single<List<String>> = Single.fromCallable { null }

    override fun observeScoopSections(scoopId: String, formSectionParentId: String?, prefix: String?): Observable<ScoopSectionListResult> {
        // Loading is left to the sections data source; only the refresh wiring is added here.
        val baseSingle = scoopSectionsLocalDataSource.loadScoopSections(scoopId, formSectionParentId, prefix)
        val updateTrigger = Observable.merge(
            scoopSectionsLocalDataSource.observeUpdates(),
            scoopFieldsLocalDataSource.observeUpdateEvents(),
            formDisplayRulesLocalDataSource.observeUpdateEvents(),
            localMediaFileDataSource.observeUpdateEvents()
        ).throttleFirst(500, TimeUnit.MILLISECONDS)

        return baseSingle.refreshOnNext(updateTrigger)
    }

    /**
     * Each edit is forwarded as is to the sections data source, which supplies the Completable.
     */
    override fun updateName(scoopSection: ScoopFormSection, newName: String): Completable = scoopSectionsLocalDataSource.changeName(scoopSection, newName)
    override fun remove(scoopSection: ScoopFormSection): Completable = scoopSectionsLocalDataSource.remove(scoopSection)
    override fun duplicateScoopSection(scoopSection: ScoopFormSection): Completable = scoopSectionsLocalDataSource.duplicateSection(scoopSection)

    /**
     * Throws ScoopSectionNotExistingException when no row has this uuid; formSection is left null
     * when the raw queryDeep clause matches no form section.
     */
    private fun loadScoopSection(id: String): ScoopSectionEntity = scoopSectionDao
        .queryBuilder()
        .where(ScoopSectionEntityDao.Properties.Uuid.eq(id))
        .unique()?.apply {
            this.formSection = formSectionDao
                .queryDeep("WHERE T.${FormSectionEntityDao.Properties.Uuid.columnName} = ? ", "${this.formSectionId}")
                .firstOrNull()
        } ?: throw ScoopSectionNotExistingException()
}
