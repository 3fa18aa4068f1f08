/*
 * Runs a two-way sync with the API: it fetches the server's changes and has PersistorContainer
 * store them. It then downloads the files that step returns, posting progress on the EventBus, and
 * finally uploads the locally recorded ChangeEvents. startSyncLegacy is the entry point: it takes
 * a shared lock, checks the login state and access token, subscribes to sync() and turns failures
 * into StatusBarView statuses or broadcasts. The syncInProgress flag is shared by both methods, so
 * a request that arrives while a sync runs does nothing. Before upload,
 * divideChangeEventsToCategories groups the events, and each category is then sent in a fixed
 * order, scoop data first.
 */
package com.zaldetec.scoop.sync

import android.content.Context
import android.content.Intent

import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.customViews.StatusBarView
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException
import com.zaldetec.scoop.domain.exceptions.SynchronizationException
import com.zaldetec.scoop.domain.files.FileDownloadService
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.InstructionViewingStatus
import com.zaldetec.scoop.models.Notification
import com.zaldetec.scoop.models.NotificationDao
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.serializers.CommentSerializer
import com.zaldetec.scoop.serializers.InstructionViewingSerializer
import com.zaldetec.scoop.serializers.NotificationSerializer
import com.zaldetec.scoop.serializers.ScoopFilterSerializer
import com.zaldetec.scoop.serializers.ScoopSerializer
import com.zaldetec.scoop.util.Preferences

import de.greenrobot.event.EventBus

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * All collaborators come in through the constructor; context is used only to send the sync
 * broadcasts.
 */
class SyncHelper(
        private val apiConnection: APIConnection,
        private val fileDownloadService: FileDownloadService,
        private val scoopSerializerFactory: ScoopSerializer.Factory,
        private val commentSerializer: CommentSerializer,
        private val notificationSerializer: NotificationSerializer,
        private val persistorContainer: PersistorContainer,
        private val scoopFilterSerializer: ScoopFilterSerializer,
        private val instructionViewingSerializer: InstructionViewingSerializer,
        private val context: Context) {

    /**
     * Subscription from the last startSyncLegacy call; it is disposed before a new one is stored,
     * so only the newest sync stays subscribed.
     */
    private var disposable: Disposable? = null

    /**
     * Set by sync() as soon as it is called, not on subscription, and cleared by doFinally and by
     * the error and complete callbacks.
     */
    private var syncInProgress = false

    fun startSyncLegacy() {
        // The flag is read before taking the lock, so a call made while a sync is running returns
        // at once.
        if (syncInProgress) {
            return
        }

        // Taken before any network work so the error handler can tell a connection that failed at
        // once from one lost mid-sync.
        val startTime = System.currentTimeMillis()

        synchronized(syncLock) {
            println("logcat-sync running sync")

            // No sync starts during login or without a stored access token; the method then only
            // logs and returns.
            if(!ScoopApp.inLogin) {
                val accessToken = Preferences.getAccessToken()
                if(!accessToken.isNullOrEmpty()) {
                    disposable?.dispose()

                    disposable = sync()
                            .doFinally { syncInProgress = false }
                            .subscribeBy(
                            onError = {
                                when (it) {
                                    is NoConnectionError, is NetworkProblemsException -> {
                                        // For example, a failure 40 ms after start counts as no
                                        // connection at all, while one after 2000 ms counts as a
                                        // lost connection.
                                        if (System.currentTimeMillis() - startTime > 100) {
                                            eventBus.post(StatusBarView.Status.LOST_CONNECTION)
                                        } else {
                                            // Without a connection, the status shows whether local
                                            // changes are still waiting, using isSynced.
                                            eventBus.post(if (isSynced()) StatusBarView.Status.NO_CONNECTION else StatusBarView.Status.NO_CONNECTION_WAITING_FOR_SYNC)
                                        }
                                    }
                                    is TimeoutError -> eventBus.post(StatusBarView.Status.CONNECTION_TIMEOUT)
                                    is AuthFailureError -> context.sendBroadcast(Intent().apply { action = "sync.authenticationFailed" })
                                }

                                Timber.e(SynchronizationException(it))

                                syncInProgress = false
                            },
                            onComplete = {
                                context.sendBroadcast(Intent().apply { action = "sync.completed" })

                                syncInProgress = false
                            }
                    )
                }
            }
            // This is logged once subscribeBy returns, which need not mean the Completable has
            // finished.
            Timber.d("logcat-sync finished sync")
        }
    }

    /**
     * A call made while the flag is set gets an already-completed Completable and skips the whole
     * sync.
     */
    fun sync(): Completable {
        if (syncInProgress) {
            return Completable.complete()
        }

        this.syncInProgress = true

        // Steps run strictly in sequence: the changes JSON feeds restoreData, whose result lists
        // the files to fetch; uploads start only after every download and progress post has
        // completed.
        return apiConnection.getChangesJSON()
                .flatMap { jObj -> persistorContainer.restoreData(jObj) }
                .flatMapCompletable { filesToDownload ->
                    fileDownloadService.downloadFilesAndObserveProgress(filesToDownload)
                            .concatMapCompletable(::notifyProgress)
                }
                .andThen(uploadData())
                .doFinally { syncInProgress = false }
    }

    /**
     * Posts an Int percentage on the EventBus, e.g. 0.456 is posted as 46; concatMap keeps these
     * posts in emission order.
     */
    private fun notifyProgress(percentage: Double) = Completable.fromAction {
        eventBus.post((percentage * 100).roundToInt())
    }

    private fun uploadData(): Completable {
        // fromCallable defers the database read until subscription, so events recorded during the
        // download phase are still included.
        return Single.fromCallable { ChangeEvent.allChangeEvents() }
                .flatMapCompletable { changeEventsList ->
                    if (!ScoopApp.isProd) Timber.d("# of changes " + changeEventsList.size)
                    // With no pending events, nothing is sent and the sync completes.
                    if (changeEventsList.isEmpty()) {
                        Completable.complete()
                    } else {
                        uploadChanges(changeEventsList)
                    }
                }
    }

    /**
     * Categories go out in order: scoop data, filters, comments, notifications, then instruction
     * viewing statuses; an error in one stops all later ones.
     */
    private fun uploadChanges(changeEventsList: List<ChangeEvent>): Completable {
        return divideChangeEventsToCategories(changeEventsList)
                .flatMapCompletable { eventsCategories ->
                    scoopSerializerFactory.create(eventsCategories.scoopChangeMap, eventsCategories.entityMap).uploadScoopData()
                            .andThen(uploadScoopFilters(eventsCategories))
                            .andThen(uploadComments(eventsCategories))
                            .andThen(uploadNotifications(eventsCategories))
                            .andThen(uploadInstructionViewingStatus(eventsCategories))
                }
    }

    /**
     * Maybe.fromCallable completes empty when the lookup returns null, so a status no longer in
     * the database is skipped rather than uploaded.
     */
    private fun uploadInstructionViewingStatus(eventsCategories: ChangeEventsCategories): Completable {
        return Observable.fromIterable(eventsCategories.instructionViewingChangeMap.toList())
                .flatMapCompletable { (viewingStatusId, value) ->
                    Maybe.fromCallable { InstructionViewingStatus.viewingStatusById(viewingStatusId) }.flatMapCompletable { viewingStatusObj ->
                        instructionViewingSerializer.uploadInstructionViewingStatus(viewingStatusObj, value)
                    }
                }
    }

    private fun uploadNotifications(eventsCategories: ChangeEventsCategories): Completable {
        return Observable.fromIterable(eventsCategories.notificationChangeMap.toList())
                .flatMapCompletable { (notificationId, value) ->
                    Maybe.fromCallable<Notification> {
                        // A null from unique(), meaning no notification with that Uuid, makes the
                        // Maybe empty, so that entry sends nothing.
                        DBHelper.getDaoSession().notificationDao
                                .queryBuilder().where(NotificationDao.Properties.Uuid.eq(notificationId)).unique()
                    }.flatMapCompletable { currentNotification ->
                        notificationSerializer.uploadNotificationChange(notificationId, value, currentNotification)
                    }
                }
    }

    private fun uploadComments(eventsCategories: ChangeEventsCategories): Completable {
        return Observable.fromIterable(eventsCategories.generalTasksChangeMap.toList())
                .flatMapCompletable { (commentId, value) ->
                    // A comment deleted locally is looked up as null, which uploadComment accepts,
                    // so its delete is still sent.
                    Completable.defer {
                        // defer postpones the comment lookup until subscription;
                        // flatMapCompletable subscribes to each entry without waiting for the
                        // previous one to finish.
                        commentSerializer.uploadComment(commentId, Comment.commentByUUId(commentId), value).ignoreElement()
                    }
                }
    }

    private fun uploadScoopFilters(eventsCategories: ChangeEventsCategories): Completable {
        // As with comments, a filter deleted locally is passed on as null, so its delete is sent.
        return Observable.fromIterable(eventsCategories.filterChangeMap.toList())
                .flatMapCompletable { (filterId, value) ->
                    Completable.defer {
                        // The filter lookup runs only when this Completable is subscribed, not
                        // while the list of uploads is being built.
                        scoopFilterSerializer.uploadFilter(filterId, ScoopFilter.scoopFilterById(filterId), value)
                    }
                }
    }

    /**
     * Groups events by target, keeping the order in which they were read; mutableMapOf and
     * LinkedHashMap both preserve insertion order.
     */
    private fun divideChangeEventsToCategories(changeEventsList: List<ChangeEvent>): Single<ChangeEventsCategories> {
        return Single.fromCallable {
            val filterChangeMap: MutableMap<String, MutableList<ChangeEvent>> = mutableMapOf()
            val generalTasksChangeMap: MutableMap<String, MutableList<ChangeEvent>> = mutableMapOf()
            val scoopChangeMap: MutableMap<String, MutableMap<String, MutableMap<String, MutableList<ChangeEvent>>>> = mutableMapOf()
            val entityMap: MutableMap<String, MutableList<String>> = mutableMapOf()
            val notificationChangeMap: MutableMap<String, MutableList<ChangeEvent>> = mutableMapOf()
            val instructionViewingStatusChangeMap = mutableMapOf<String, MutableList<ChangeEvent>>()

            changeEventsList.forEach { change ->
                if (change.scoopId != null) {
                    // Scoop Changes
                    val entity = change.changedEntity
                    val uuid = change.changedUuid
                    val scoopId = change.scoopId

                    // Scoop changes are nested scoopId, then entity, then uuid. For example, two
                    // changes to uuid a of entity E in scoop s1 end up as two events in
                    // scoopChangeMap[s1][E][a].
                    if (scoopChangeMap[scoopId!!] == null) {
                        scoopChangeMap[scoopId] = LinkedHashMap()
                    }
                    if (scoopChangeMap[scoopId]!![entity] == null) {
                        scoopChangeMap[scoopId]!![entity] = LinkedHashMap()
                    }
                    if (scoopChangeMap[scoopId]!![entity]!![uuid] == null) {
                        scoopChangeMap[scoopId]!![entity]!![uuid] = ArrayList()
                    }
                    // A non-null scoopId takes precedence, so such an event lands here whatever
                    // its changedEntity is.
                    scoopChangeMap[scoopId]!![entity]!![uuid]!!.add(change)

                    if (entityMap[entity] == null) {
                        entityMap[entity] = ArrayList()
                    }

                    // One uuid is added per event, not per object: the two changes to a give
                    // entityMap[E] = [a, a].
                    entityMap[entity]!!.add(uuid)
                } else if (change.changedEntity == "ScoopFilters") {
                    // Scoop Filter Changes
                    val objectId = change.changedUuid
                    // Filter events are collected in a list per changed uuid.
                    if (!filterChangeMap.containsKey(objectId)) {
                        val list = ArrayList<ChangeEvent>()
                        list.add(change)
                        filterChangeMap[objectId] = list
                    } else {
                        filterChangeMap[objectId]?.apply {
                            add(change)
                            filterChangeMap[objectId] = this
                        }
                    }
                } else if (change.changedEntity == "Comments") {
                    // Comment Changes
                    val objectId = change.changedUuid
                    if (!generalTasksChangeMap.containsKey(objectId)) {
                        val list = ArrayList<ChangeEvent>()
                        list.add(change)
                        generalTasksChangeMap[objectId] = list
                    } else {
                        // The list grows in place through the ?.add; the apply block that follows
                        // has no effect on the map.
                        generalTasksChangeMap[objectId]?.add(change).apply {
                            generalTasksChangeMap[objectId]
                        }
                    }
                } else if (change.changedEntity == "Notifications") {
                    val notificationGuid = change.changedUuid
                    // Notification events are grouped per uuid, in the same way as filters and
                    // comments.
                    if (!notificationChangeMap.containsKey(notificationGuid)) {
                        notificationChangeMap[notificationGuid] = ArrayList()
                    }
                    notificationChangeMap[notificationGuid]?.add(change)
                } else if (change.changedEntity == "InstructionViewingStatuses") {
                    val instructionViewingStatusChanges = mutableListOf<ChangeEvent>()
                    instructionViewingStatusChanges.add(change)
                    // Each event replaces the list for its uuid, so only the last event per uuid
                    // in list order is kept.
                    instructionViewingStatusChangeMap[change.changedUuid] = instructionViewingStatusChanges
                }
            }

            return@fromCallable ChangeEventsCategories(filterChangeMap,
                    generalTasksChangeMap,
                    scoopChangeMap,
                    entityMap,
                    notificationChangeMap,
                    instructionViewingStatusChangeMap)
        }

    }

    companion object {

        /**
         * Shared default EventBus that receives the progress values and the connection statuses.
         */
        private val eventBus = EventBus.getDefault()

        // Serializes concurrent calls to startSyncLegacy
        private val syncLock = Any()

        // Check whether all changes have been synced to the API
        fun isSynced(): Boolean {
            // Loads every pending change event only to test whether any remain; an empty table
            // means everything has been uploaded.
            return DBHelper.getDaoSession().changeEventDao.loadAll().isEmpty()
        }
    }

}
