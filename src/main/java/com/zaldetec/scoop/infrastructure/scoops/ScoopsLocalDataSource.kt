package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.calendar.CalendarScoop
import com.zaldetec.scoop.domain.exceptions.ScoopNotExistingException
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.files.FileDownloadService
import com.zaldetec.scoop.domain.scoopfields.FormScoop
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.extensions.acronymIconImage
import com.zaldetec.scoop.extensions.getAsHexColor
import com.zaldetec.scoop.extensions.isNotNullType
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.filters.ScoopFilterQueryBuilder
import com.zaldetec.scoop.infrastructure.scoops.responses.ScoopResponse
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.AppDao
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.models.WorkflowStage
import com.zaldetec.scoop.models.WorkflowStageDao
import com.zaldetec.scoop.sync.PersistorContainer
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.NameFinder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import javax.inject.Inject

/**
 * Reads and writes scoops in the local database; each reactive method runs its queries only when
 * subscribed, on whatever scheduler the caller picks.
 */
class ScoopsLocalDataSource @Inject constructor(
    private val scoopDao: ScoopDao,
    private val scoopFilterQueryBuilder: ScoopFilterQueryBuilder,
    private val priorityMapper: ScoopPriorityMapper,
    private val imageMapper: ScoopImageMapper,
    private val scoopMapper: ScoopMapper,
    private val fileDownloadMapper: FileDownloadMapper,
    private val persistorContainer: PersistorContainer,
    private val fileDownloadService: FileDownloadService,
    private val changeEventDao: ChangeEventDao
) {

    /**
     * toSerialized makes onNext calls from different threads reach observers one at a time; a
     * PublishSubject replays nothing, so only current subscribers get a signal.
     */
    private val synchronizationEventSubject: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()

    /**
     * Sends one Unit to every current subscriber of observeUpdates; a subscriber that joins later
     * does not see earlier signals.
     */
    fun notifyUpdate() {
        synchronizationEventSubject.onNext(Unit)
    }

    fun observeUpdates(): Observable<Unit> = synchronizationEventSubject

    /**
     * A null filter leaves the builder untouched, so every Scoop row is listed; each subscription
     * runs the query again.
     */
    fun scoopList(filter: ScoopFilter? = null): Single<List<SearchScoop>> {
        return Single.fromCallable {
            var builder = DBHelper.getInstance().session.queryBuilder(Scoop::class.java)
            filter?.let {
                // buildQueryWithFilters returns a builder that replaces the local one, so later
                // steps see the filtered query.
                builder = scoopFilterQueryBuilder.buildQueryWithFilters(it, builder)
            }
            builder.list().map { it.mapToSearchScoop() }
        }
    }

    fun saveScoopDetails(scoopJson: JSONObject, scoopId: String) : Single<SearchScoop>
    {
        // Restores the JSON first, then passes each restored item to the download service;
        // ignoreElements drops progress, so only completion or an error moves the chain on.
        return persistorContainer.restoreData(scoopJson).flatMapCompletable {
            fileDownloadService.downloadFilesAndObserveProgress(it).ignoreElements()
        }.andThen(Single.fromCallable {
            val scoop = DBHelper.getInstance().session.queryBuilder(Scoop::class.java)
                .where(ScoopDao.Properties.Uuid.eq(scoopId)).unique()
            scoop!!.mapToSearchScoop()
        })
    }

    fun calendarScoops(filter: ScoopFilter? = null): Single<List<CalendarScoop>> {
        return Single.fromCallable {
            var builder = DBHelper.getInstance().session.queryBuilder(Scoop::class.java)
            filter?.let {
                builder = scoopFilterQueryBuilder.buildQueryWithFilters(it, builder)
            }

            // Adds conditions built by isNotNullType on StartDate and EndDate on top of any filter
            // conditions, before listing.
            builder.where(isNotNullType(ScoopDao.Properties.StartDate),
                isNotNullType(ScoopDao.Properties.EndDate))
                .list().map {

                // Each row costs two further queries, one for its app and one for its stage; a
                // missing app or stage gives empty names, a null icon and isArchived false.
                val app = appForScoop(it.appId)
                val stage = stageForScoop(it.stageId)
                CalendarScoop(
                    id = it.uuid,
                    startDate = LocalDateTime.ofInstant(Instant.parse(it.startDate), ZoneId.systemDefault()),
                    endDate = LocalDateTime.ofInstant(Instant.parse(it.endDate), ZoneId.systemDefault()),
                    groupName = NameFinder.getGroupName(it.groupId),
                    stageName = stage?.name ?: "",
                    leadName = NameFinder.getUserFullName(it.leadUserId),
                    type = app?.name ?: "",
                    iconSymbol = app?.iconImage,
                    isArchived = stage?.isArchiveStage ?: false
                )
            }
        }
    }

    /**
     * When no row has this uuid, the callable returns null and the Maybe completes empty instead
     * of emitting.
     */
    fun scoopForId(scoopId: String): Maybe<SearchScoop> {
        return Maybe.fromCallable {
            val scoop = DBHelper.getInstance().session.queryBuilder(Scoop::class.java)
                    .where(ScoopDao.Properties.Uuid.eq(scoopId)).build().unique()
            scoop?.mapToSearchScoop()
        }
    }

    /**
     * Deletes the row by primary key, then records a DELETE change event from the entity still
     * held in memory, keyed by its uuid.
     */
    fun removeScoop(scoopId: String): Completable = Completable.fromAction {
        val session = DBHelper.getInstance().session
        val scoop = session.queryBuilder(Scoop::class.java)
            .where(ScoopDao.Properties.Uuid.eq(scoopId)).build().unique()
        session.scoopDao.deleteByKey(scoop.id)
        ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.DELETE,
            null, null, scoop.uuid)
    }

    /**
     * Removes, in one transaction, every change event whose ScoopId equals scoopId; an empty
     * result skips the delete.
     */
    fun removeScoopRelatedChangeEvents(scoopId: String): Completable = Completable.fromAction {
        val changeEvents = changeEventDao.queryBuilder()
            .where(ChangeEventDao.Properties.ScoopId.eq(scoopId))
            .list()
        changeEvents?.let { events ->
            if (events.isNotEmpty()) {
                changeEventDao.deleteInTx(events)
            }
        }
    }

    /**
     * Maps the responses to entities and writes them in one transaction, replacing rows that have
     * the same key.
     */
    fun saveScoops(responses: List<ScoopResponse>): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            val scoops = responses.map {
                scoopMapper.mapScoopResponseToEnitty(it)
            }
            scoopDao.insertOrReplaceInTx(scoops)
            // Download operations come from the original responses, not the saved entities; the
            // caller decides when to run them.
            fileDownloadMapper.mapScoopsToDownload(responses)
        }
    }

    fun loadFormScoop(scoopId: String): Single<FormScoop> {
        return Single.fromCallable {
            // A missing scoop throws ScoopNotExistingException, which the Single delivers as an
            // error.
            val scoop = Scoop.getScoopbyId(scoopId) ?: throw ScoopNotExistingException()
            // optBoolean yields false when a permission key is absent.
            return@fromCallable FormScoop(
                    id = scoop.uuid,
                    groupId = scoop.groupId,
                    formEditPermission = scoop.permissions.optBoolean("form_edit"),
                    formDeletePermission = scoop.permissions.optBoolean("form_delete"))
        }
    }

    /**
     * Mapping
     */

    private fun Scoop.mapToSearchScoop(): SearchScoop {
        // Shared by scoopList, saveScoopDetails and scoopForId; without a matching app, the app
        // fields become empty strings and mainColor becomes 0.
        val app = appForScoop(this.appId)
        // The thumbnail's media record is passed both as an object and via its remote URL; both
        // are null when it is not found.
        val media = MediaFile.mediaFileByUUId(thumbMediaId)
        return SearchScoop(
            id = uuid,
            appId = app?.uuid ?: "",
            appName = app?.name ?: "",
            name = title,
            type = app?.name ?: "",
            lead = NameFinder.getUserFullName(leadUserId),
            group = NameFinder.getGroupName(groupId),
            updateDate = LocalDateTime.ofInstant(Instant.parse(updatedAt), ZoneId.systemDefault()),
            createdDate = LocalDateTime.ofInstant(Instant.parse(createdAt), ZoneId.systemDefault()),
            createdById = createdByUserId,
            dueDate = getDueDate(this),
            mainColor = app?.iconColorCode?.getAsHexColor() ?: 0,
            acronym = app?.acronym ?: "",
            priority = priorityMapper(priority),
            scoopImage = imageMapper(app.acronymIconImage(), media, media?.remoteDownloadUrl),
            couldBeDeleted = permissions.optBoolean("scoop_delete"))
    }

    private fun getDueDate(scoop: Scoop): LocalDate? {
        // The literal text "null" counts as no due date, just like a real null.
        if (scoop.dueDate == null || scoop.dueDate == "null") {
            return null
        }
        // Any other value must be an ISO local date without a time, or parse throws.
        return LocalDate.parse(scoop.dueDate)
    }

    /**
     * Helpers
     */

    private fun appForScoop(appId: String): App? {
        // Lists every app with this uuid and keeps the first; no match gives null.
        val app = DBHelper.getDaoSession().appDao.queryBuilder().where(AppDao.Properties.Uuid.eq(appId)).list()
        return if (app.isEmpty()) null else app.first()
    }

    private fun stageForScoop(stageId: String): WorkflowStage? {
        // Same lookup pattern as appForScoop: the first stage with this uuid wins, and no match
        // gives null.
        val stage = DBHelper.getDaoSession().workflowStageDao.queryBuilder().where(WorkflowStageDao.Properties.Uuid.eq(stageId)).list()
        return if (stage.isEmpty()) null else stage.first()
    }
}
