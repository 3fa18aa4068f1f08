/*
 * Implements ScoopsRepository on top of a local store and a remote source. Reads serve local data
 * first, or fall back to the network. Bulk restore copies one full remote download into every
 * local data source. Read streams emit a first result and then re-query each time
 * localDataSource.observeUpdates() fires, which refreshData() triggers through notifyUpdate().
 * This makes the open list, calendar and form streams reload together. Saves that produce no file
 * downloads are adapted by withoutDownload, so all save results can be joined into one list of
 * FileDownloadOperation.
 */
package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.domain.calendar.CalendarScoop
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.scoopfields.FormScoop
import com.zaldetec.scoop.domain.scoops.ScoopsRepository
import com.zaldetec.scoop.domain.scoops.models.ScoopListNetworkLoaded
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.extensions.refreshOnNext
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource
import com.zaldetec.scoop.infrastructure.crew.CrewLocalDataSource
import com.zaldetec.scoop.infrastructure.instructions.InstructionViewingLocalDataSource
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.responses.DownloadScoopsWithDataResponse
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore
import com.zaldetec.scoop.models.ScoopFilter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class DatabaseWithNetworkScoopsRepository(
  private val localDataSource: ScoopsLocalDataSource,
  private val commentsLocalDataSource: CommentsLocalDataSource,
  private val mediaLocalDataSource: LocalMediaFileDataSource,
  private val remoteDataSource: ScoopsRemoteDataSource,
  private val scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
  private val scoopFieldLocalDataSource: ScoopFieldsLocalDataSource,
  private val notificationLocalDataSource: NotificationsLocalDataSource,
  private val instructionViewingLocalDataSource: InstructionViewingLocalDataSource,
  private val crewLocalDataSource: CrewLocalDataSource,
  private val userInfoStore: SharedPrefsUserInfoStore
) : ScoopsRepository {

  /**
   * The local lookup maps a found scoop to true and an empty result to false. Notifications,
   * comments and change events tied to the scoop are then cleared in sequence. After that, the
   * scoop is deleted locally if it was found there, otherwise through the remote source. Because
   * the steps are chained with andThen, an error in any step skips every later one.
   */
  override fun removeScoop(scoop: SearchScoop): Completable {
    return localDataSource.scoopForId(scoop.id)
      .map { true }
      .switchIfEmpty(Single.just(false))
      .flatMapCompletable { isLocal ->
        notificationLocalDataSource.removeScoopRelatedNotifications(scoop.id)
          .andThen(commentsLocalDataSource.removeScoopRelatedComments(scoop.id))
          .andThen(localDataSource.removeScoopRelatedChangeEvents(scoop.id))
          .andThen(
            when (isLocal) {
              true -> localDataSource.removeScoop(scoop.id)
              false -> remoteDataSource.removeScoop(scoop)
            }
          )
      }
  }

  /**
   * Downloads everything in one request, then runs the saves one after another through
   * concatArray. A null collection in the response is saved as an empty list. toList collects each
   * save's download list and flatten merges them; for example [[a], [], [b, c]] becomes [a, b, c].
   */
  override fun restoreScoopsAndRelatedData(): Single<List<FileDownloadOperation>> {
    return remoteDataSource.downloadScoopsAndRelatedData()
      .flatMap { allData: DownloadScoopsWithDataResponse ->
        Single.concatArray(
          localDataSource.saveScoops(allData.scoops ?: listOf()),
          commentsLocalDataSource.saveLoadCommentsResponses(allData.comments ?: listOf()),
          mediaLocalDataSource.saveMediaFiles(userInfoStore.loadUserId(), allData.mediaFiles ?: listOf()),
          scoopSectionsLocalDataSource.saveScoopSections(allData.scoopSections ?: listOf())
            .withoutDownload(),
          scoopFieldLocalDataSource.saveScoopFields(allData.scoopFields ?: listOf()),
          notificationLocalDataSource
            .saveNotificationsResponses(allData.notifications ?: listOf())
            .withoutDownload(),
          instructionViewingLocalDataSource
            .saveInstructionsViewingStatusResponses(allData.instructionViewingStatuses ?: listOf())
            .withoutDownload(),
          crewLocalDataSource
            .saveCrewMembers(allData.crewMembers ?: listOf())
            .withoutDownload()
        )
          .toList()
          .map { listOfLists ->
            listOfLists.flatten()
          }
      }
  }

  /**
   * The local copy wins whenever it exists. Only on a local miss are the details downloaded and
   * stored through saveScoopDetails. downloadScoopsMediaFiles runs next, and the saved scoop is
   * emitted after it completes.
   */
  override fun loadScoop(scoopId: String): Single<SearchScoop> =
    localDataSource.scoopForId(scoopId)
      .switchIfEmpty(
        remoteDataSource.downloadScoopDetails(scoopId)
          .flatMap { scoopJson ->
            localDataSource.saveScoopDetails(scoopJson, scoopId)
          }
          .flatMap { scoop ->
            remoteDataSource.downloadScoopsMediaFiles()
              .andThen(Single.just(scoop))
          }
      )


  /**
   * Each call pushes one update notification, which every refreshable stream in this class reacts
   * to by re-querying.
   */
  override fun refreshData(): Completable = Completable.fromAction { localDataSource.notifyUpdate() }

  /**
   * concatWith subscribes to the update-driven stream only after the first local query succeeds.
   * So the caller sees the current list first and then a new list after each update.
   */
  override fun localScoopsWithFilter(scoopFilter: ScoopFilter?) =
    localDataSource.scoopList(scoopFilter)
      .toObservable()
      .concatWith(refreshableLocalScoops(scoopFilter))

  /**
   * The requested page is fetched once. Later emissions come from refreshableSearchResults and
   * cover all pages up to this one.
   */
  override fun listRemoteScoopsByFilter(
    page: Int,
    itemsPerPage: Int,
    scoopFilter: ScoopFilter?,
    sortOption: SortOption
  ) =
    remoteDataSource
      .scoopsForFilter(
        page = page,
        searchKeyword = scoopFilter?.searchText,
        scoopFilter = scoopFilter,
        itemsPerPage = itemsPerPage,
        sortOption = sortOption
      )
      .toObservable()
      .concatWith(
        refreshableSearchResults(
          scoopFilter = scoopFilter,
          page = page,
          itemsPerPage = itemsPerPage,
          scoopSortOption = sortOption
        )
      )


  // On each update, reloads every page loaded so far in a single request.
  private fun refreshableSearchResults(
    scoopFilter: ScoopFilter?,
    page: Int,
    itemsPerPage: Int,
    scoopSortOption: SortOption
  ): Observable<ScoopListNetworkLoaded> =
    localDataSource.observeUpdates()
      .flatMap {
        // Example: page 3 with 20 items per page becomes a request for page 1 with 60 items, which
        // covers pages 1 to 3. isRefreshed is set so these results can be told apart from a normal
        // page load.
        remoteDataSource.scoopsForFilter(
          page = 1,
          searchKeyword = scoopFilter?.searchText,
          scoopFilter = scoopFilter,
          itemsPerPage = page * itemsPerPage,
          sortOption = scoopSortOption
        )
          .toObservable()
          .map { it.copy(isRefreshed = true) }
      }


  /**
   * Same pattern as localScoopsWithFilter: one local calendar query, then a re-query on each
   * update.
   */
  override fun calendarScoopsByFilter(scoopFilter: ScoopFilter): Observable<List<CalendarScoop>> =
    localDataSource.calendarScoops(scoopFilter)
      .toObservable()
      .concatWith(refreshableCalendarEvents(scoopFilter))

  override fun allCalendarScoops(): Observable<List<CalendarScoop>> {
    return localDataSource.calendarScoops()
      .toObservable()
      .concatWith(refreshableCalendarEvents())
  }

  override fun loadFormScoop(scoopId: String): Observable<FormScoop> {
    return localDataSource
      .loadFormScoop(scoopId)
      .refreshOnNext(localDataSource.observeUpdates())
  }

  override fun loadScoopProgressIndicators(scoopId: String): Single<String> {
    return Single.just("")
  }

  private fun refreshableCalendarEvents(scoopFilter: ScoopFilter? = null): Observable<List<CalendarScoop>> = localDataSource
    .observeUpdates()
    .flatMap {
      localDataSource.calendarScoops(scoopFilter).toObservable()
    }

  private fun refreshableLocalScoops(scoopFilter: ScoopFilter? = null) = localDataSource
    .observeUpdates()
    .flatMap {
      localDataSource.scoopList(scoopFilter).toObservable()
    }
}

/**
 * Runs the save and then emits an empty download list, so Completable saves fit among the Single
 * results in restoreScoopsAndRelatedData.
 */
private fun Completable.withoutDownload(): Single<List<FileDownloadOperation>> =
  andThen(Single.just(listOf()))
