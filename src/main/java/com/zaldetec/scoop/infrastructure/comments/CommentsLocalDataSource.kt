/*
 * Writes comment responses to the local comment table and signals changes through an event stream.
 * The database work in each query runs only when the returned Single or Completable is subscribed.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.CommentDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommentsLocalDataSource @Inject constructor(
    private val commentDao: CommentDao,
    private val commentsMapper: CommentsMapper,
    private val fileDownloadMapper: FileDownloadMapper
) {
    /**
     * A PublishSubject replays nothing, so only observers already subscribed when notifyChange
     * runs receive that event.
     */
    private val updateEvent: PublishSubject<Unit> = PublishSubject.create()

    fun observeUpdateEvents(): Observable<Unit> = updateEvent

    fun notifyChange() = updateEvent.onNext(Unit)

    /**
     * Counts only the field's comments whose comment type is 0, and narrows the count to Int.
     */
    fun scoopFieldCommentsCount(scoopFieldId: String): Single<Int> = Single.fromCallable {
        commentDao.queryBuilder()
            .where(
                CommentDao.Properties.ScoopFieldId.eq(scoopFieldId),
                CommentDao.Properties.CommentType.eq(0)
            )
            .count()
            .toInt()
    }

    /**
     * Entities are written in one transaction that replaces rows with matching keys, and only then
     * are download operations built from the same responses.
     */
    fun saveLoadCommentsResponses(responses: List<CommentResponse>): Single<List<FileDownloadOperation>> = Single.fromCallable {
         commentDao.insertOrReplaceInTx(responses.map(commentsMapper::mapCommentResponseToEntity))
         fileDownloadMapper.mapComentFilesDownloads(responses)
    }

    /**
     * When no comment matches, the delete call is skipped.
     */
    fun removeScoopRelatedComments(scoopId: String): Completable = Completable.fromAction {
        commentDao.queryBuilder()
            .where(CommentDao.Properties.ScoopId.eq(scoopId))
            .list()
            ?.takeIf { it.isNotEmpty() }
            ?.let { commentDao.deleteInTx(it) }
    }
}
