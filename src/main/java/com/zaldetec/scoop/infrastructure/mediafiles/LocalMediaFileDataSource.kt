/*
 * Persists media file records locally and tells listeners when media data changes. Callers push
 * notifyChange(), and observers of observeUpdateEvents() receive debounced signals. The query and
 * save methods run their database work only when the returned Single is subscribed.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalMediaFileDataSource @Inject constructor(
    private val scoopsDao: ScoopDao,
    private val mediaFileDao: MediaFileDao,
    private val mediaFileMapper: MediaFileMapper,
    private val fileDownloadMapper: FileDownloadMapper
) {

    private val updateEvent = PublishSubject.create<Unit>()

    fun observeUpdateEvents(): Observable<Unit> {
        // Bursts collapse into one emission: three notifyChange calls 100 ms apart emit once, 300
        // ms after the last; subscribers only see events sent after they subscribe.
        return updateEvent.debounce(300, TimeUnit.MILLISECONDS)
    }

    fun notifyChange() {
        updateEvent.onNext(Unit)
    }

    fun scoopFieldMediaCount(scoopFieldId: String): Single<Int> = Single.fromCallable {
        mediaFileDao.queryBuilder()
            .where(MediaFileDao.Properties.ScoopFieldId.eq(scoopFieldId))
            .count().toInt()
    }

    fun saveMediaFiles(
        userId: String,
        responses: List<MediaFileResponse>
    ): Single<List<FileDownloadOperation>> = Single.fromCallable {
        val scoopsUserIds = scoopsDao.queryBuilder()
            .where(ScoopDao.Properties.LeadUserId.eq(userId))
            .list()

        // Replaces any rows with the same key in one transaction before download operations are
        // built.
        mediaFileDao.insertOrReplaceInTx(responses.map(mediaFileMapper::mapMediaFile))
        fileDownloadMapper.mapMediaFilesToDownload(responses, scoopsUserIds.map(Scoop::getUuid))
    }
}
