/*
 * Counts the comments of type 1 for a scoop field through the comment DAO. It also relays change
 * signals: each notifyChange call pushes Unit to every current subscriber of observeUpdateEvents.
 */
package com.zaldetec.scoop.infrastructure.tasks

import com.zaldetec.scoop.models.CommentDao

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TasksLocalDataSource @Inject constructor(private val commentDao: CommentDao) {

    /**
     * A PublishSubject replays nothing, so a subscriber only sees changes signalled after it
     * subscribes.
     */
    private val updateEvent = PublishSubject.create<Unit>()

    fun observeUpdateEvents(): Observable<Unit> {
        return updateEvent
    }

    fun notifyChange() {
        updateEvent.onNext(Unit)
    }

    fun scoopFieldsTaskCount(scoopFieldId: String): Single<Int> {
        // The query runs on subscription, not when this method is called.
        return Single.fromCallable {
            commentDao.queryBuilder()
                    .where(CommentDao.Properties.ScoopFieldId.eq(scoopFieldId),
                            CommentDao.Properties.CommentType.eq(1))
                    .count()
                    .toInt()
        }
    }

}
