/*
 * Stores and loads media records for scoops through two local tables, one for normal per-scoop
 * media files and one for global media files, and pulls global media data from a paged remote API.
 * Adding media copies a local file into a new per-media directory, may create a thumbnail, writes
 * a database row and returns a copy of the media with its new file and scope. Removing media
 * deletes the file and, for normal media, its row. Downloading global media saves page 1, then
 * fetches and saves any further pages, and returns the combined file download operations. Every
 * operation is wrapped in a Single or Completable, so nothing runs until it is subscribed.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.zaldetec.scoop.domain.UuidProvider
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.gallery.MediaFileRepository
import com.zaldetec.scoop.domain.media.MediaLocationSaveType
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.GlobalMediaScope
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.LocalScoopFile
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.NormalMediaScope
import com.zaldetec.scoop.domain.media.models.RemoteScoopFile
import com.zaldetec.scoop.domain.media.models.Thumbnail
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.extensions.getNewMediaOrderForScoop
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.network.common.PagedRequest
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.GlobalMediaFileDao
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.MediaFileObject
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldEntity

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements MediaFileRepository on top of the DAO query builders, the remote global media API and
 * the mapper helpers given to the constructor.
 */
internal class LocalMediaFileRepository(
        private val mediaFilesApi: MediaFilesApi,
        private val mediaFileDao: MediaFileDao,
        private val globalMediaFileDao: GlobalMediaFileDao,
        private val mediaFileMapper: MediaFileMapper,
        private val fileDownloadMapper: FileDownloadMapper,
        private val mediaMapper: MediaMapper,
        private val uuidProvider: UuidProvider,
        private val thumbnailsProvider: ThumbnailsProvider,
        private val locationFileApplier: LocationFileApplier,
        private val localMediaFileDataSource: LocalMediaFileDataSource
) : MediaFileRepository {

    /**
     * Looks up one global media row by uuid when subscribed; if no row matches and the query
     * yields null, fromCallable signals an error instead of emitting.
     */
    override fun loadGlobalMediaFileBy(id: String): Single<MediaFileObject> {
        return Single.fromCallable {
            globalMediaFileDao.queryBuilder().where(GlobalMediaFileDao.Properties.Uuid.eq(id)).unique()
        }
    }

    override fun loadMediaFileBy(id: String): Single<MediaFileObject> {
        return Single.fromCallable {
            mediaFileDao.queryBuilder().where(MediaFileDao.Properties.Uuid.eq(id)).unique()
        }
    }

    /**
     * A null totalPages counts as 1, so a response reporting 0 or 1 pages saves only its own
     * files, while a larger count also fetches pages 2 through totalPages.
     */
    override fun downloadUserGlobalMediaFiles(): Single<List<FileDownloadOperation>> {
        return mediaFilesApi.loadGlobalMediaFiles(PagedRequest(1))
            .flatMap { response ->
                if ((response.totalPages ?: 1) <= 1) {
                    saveGlobalMediaFilesResponses(response.globalMediaFiles ?: emptyList())
                } else {
                    saveRestOfTheGlobalValueResponses(response)
                }
            }
    }

    /**
     * Same uuid lookup as loadMediaFileBy, but the row is turned into a domain Media by the mapper
     * before it is emitted.
     */
    override fun loadMedia(id: String): Single<Media> {
        return Single.fromCallable {
            val mediaFile = mediaFileDao.queryBuilder().where(MediaFileDao.Properties.Uuid.eq(id)).unique()
            mediaMapper.mapMediaFileToMedia(mediaFile)
        }
    }

    override fun loadGlobalMedia(id: String): Single<Media> {
        return Single.fromCallable {
            val mediaFile = globalMediaFileDao.queryBuilder().where(GlobalMediaFileDao.Properties.Uuid.eq(id)).unique()
            mediaMapper.mapGlobalMediaFileToMedia(mediaFile)
        }
    }

    override fun addMediaFile(
            media: Media,
            destinationDirectory: File,
            userId: String,
            scoopId: String,
            scoopFieldId: String?,
            mediaLocationSaveType: MediaLocationSaveType
    ) : Single<Media> {
        return Single.fromCallable {
            // Media that already has a normal or global scope counts as stored and comes back
            // unchanged; only media with any other scope is copied and persisted.
            if(media.scope is NormalMediaScope || media.scope is GlobalMediaScope) {
                return@fromCallable media
            }
            // A fresh uuid serves both as the record id and as the name of the media's own
            // subdirectory, so each media's copy and thumbnail get their own folder.
            val mediaId = uuidProvider.getUuid()
            val mediaDirectory = File(destinationDirectory, mediaId)
            // Local time is shifted to UTC before formatting, e.g. a local 14:30 at offset +02:00
            // becomes 12:30 with offset Z; the same string is passed twice to the entity below.
            val time: String = LocalDateTime.now()
                    .atZone(ZoneId.systemDefault())
                    .toOffsetDateTime()
                    .withOffsetSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

            val originalMedia = media.file
            // Thumbnails are made only for local image or video files and are written into the
            // media directory; documents and remote files get none, so the stored thumbnail name
            // is null for them.
            val thumbnailFile = when {
                media is ImageMedia && originalMedia is LocalScoopFile -> {
                    thumbnailsProvider.createAndSaveImageThumbnail(originalMedia.file, mediaDirectory)
                }
                media is VideoMedia && originalMedia is LocalScoopFile -> {
                    thumbnailsProvider.createAndSaveVideoThumbnail(originalMedia.file, mediaDirectory)
                }
                else -> null
            }
            val mediaFileName = mediaFileMapper.mapMediaToFileName(media)
            val mediaFile = File(mediaDirectory, mediaFileName)
            // Only local files are copied, overwriting any file of the same name; the location
            // step runs after the copy because it works on the new copy, with the original file as
            // its source.
            if (originalMedia is LocalScoopFile) {
                originalMedia.file.copyTo(mediaFile, true)
                locationFileApplier.apply(mediaFile, originalMedia.file, mediaLocationSaveType)
            }

            //Global Media
            val scoopField = scoopFieldId?.let {
                ScoopFieldEntity.scoopFieldById(it)
            }

            // The global table is used only when a field id is given and that field is flagged as
            // a global media field; a null scoopFieldId or any other field takes the normal path.
            if(scoopField != null && scoopField.isGlobalMediaField) {
                val scoop = Scoop.getScoopbyId(scoopId)
                // The global row is tied to the global field value for the scoop's group rather
                // than to the scoop, so the scoop id itself is not stored in it.
                val globalFieldId =  scoopField.globalField.getGlobalFieldValue(scoop.groupId, true).uuid
                // Only one of the image, video and document name columns receives the file name,
                // chosen by the media subtype; the url column is filled only when the media's file
                // is remote.
                val globalMediaFile = GlobalMediaFile(
                        null,
                        mediaId,
                        globalFieldId,
                        userId,
                        userId,
                        time,
                        time,
                        mediaMapper.mapMediaToMediaTypeString(media),
                        media.caption,
                        thumbnailFile?.name,
                        if (media is ImageMedia) mediaFile.name else null,
                        if (media is VideoMedia) mediaFile.name else null,
                        if (media is DocumentMedia) mediaFile.name else null,
                        (media.file as? RemoteScoopFile)?.url,
                        null,
                        null
                )

                // Unlike the normal path, this path does not call notifyChange on the local data
                // source.
                globalMediaFileDao.insert(globalMediaFile)
                // The returned copy carries the new local file and a GlobalMediaScope with the new
                // id, so passing it to addMediaFile again returns it at the early exit.
                return@fromCallable when (media) {
                    is ImageMedia -> media.copy(
                            file = LocalScoopFile(mediaFile),
                            scope = GlobalMediaScope(mediaId),
                            thumb = thumbnailFile?.run { Thumbnail(null, LocalScoopFile(this)) }
                    )
                    is VideoMedia -> media.copy(
                            file = LocalScoopFile(mediaFile),
                            scope = GlobalMediaScope(mediaId),
                            thumbnail = thumbnailFile?.run { Thumbnail(null, LocalScoopFile(this)) }
                    )
                    is DocumentMedia -> media.copy(
                            file = LocalScoopFile(mediaFile),
                            scope = GlobalMediaScope(mediaId)
                    )
                }

            } else {
                //Normal Media
                val mediaType = mediaMapper.mapMediaToMediaTypeString(media)
                // The order value for the new row is computed for this scoop before the row is
                // inserted.
                val newMediaOrder = mediaFileDao.getNewMediaOrderForScoop(scoopId)
                
                val mediaFileEntity = MediaFile(
                        null,
                        mediaId,
                        scoopId,
                        scoopFieldId,
                        userId,
                        userId,
                        time,
                        time,
                        mediaType,
                        newMediaOrder,
                        media.caption,
                        null,
                        thumbnailFile?.name,
                        if (media is ImageMedia) mediaFile.name else null,
                        if (media is VideoMedia) mediaFile.name else null,
                        if (media is DocumentMedia) mediaFile.name else null,
                        (media.file as? RemoteScoopFile)?.url
                )
                // insertOrReplace is used here, whereas the global path uses insert.
                mediaFileDao.insertOrReplace(mediaFileEntity)
                val updatedMedia = when (media) {
                    is ImageMedia -> media.copy(
                            file = LocalScoopFile(mediaFile),
                            scope = NormalMediaScope(mediaId, scoopId),
                            thumb = thumbnailFile?.run { Thumbnail(null, LocalScoopFile(this)) }
                    )
                    is VideoMedia -> media.copy(
                            file = LocalScoopFile(mediaFile),
                            scope = NormalMediaScope(mediaId, scoopId),
                            thumbnail = thumbnailFile?.run { Thumbnail(null, LocalScoopFile(this)) }
                    )
                    is DocumentMedia -> media.copy(
                            file = LocalScoopFile(mediaFile),
                            scope = NormalMediaScope(mediaId, scoopId)
                    )
                }
                // Listeners are told about the change only after the normal row has been written.
                localMediaFileDataSource.notifyChange()
                return@fromCallable updatedMedia
            }
        }
    }

    /**
     * Non-local media is ignored entirely; for local media the file is deleted first and the
     * result of delete is not checked.
     */
    override fun removeMediaFile(media: Media): Completable {
        return Completable.fromAction {
            if (media.file !is LocalScoopFile) return@fromAction
            val mediaFile = (media.file as LocalScoopFile).file
            mediaFile.delete()
            // Only media with a NormalMediaScope yields an id, so global media rows are never
            // removed here; the run block is skipped when no row is found.
            val mediaId = (media.scope as? NormalMediaScope)?.mediaId
            MediaFile.mediaFileByUUId(mediaId)?.run(mediaFileDao::delete)
        }
    }

    /**
     * All rows of one page are written in a single transaction, then the DAO's cached entities are
     * detached, and each response's download operations are flattened into one list.
     */
    private fun saveGlobalMediaFilesResponses(responses: List<GlobalMediaFileResponse>): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            globalMediaFileDao.insertOrReplaceInTx(responses.map(mediaFileMapper::mapGlobalMediaFileResponse))
            globalMediaFileDao.detachAll()
            fileDownloadMapper.mapGlobalMediaFiles(responses).flatten()
        }
    }

    /**
     * The first page's operations come first in the result, followed by those of every later page.
     */
    private fun saveRestOfTheGlobalValueResponses(firstResponse: DownloadGlobalMediaFilesResponse): Single<List<FileDownloadOperation>> {
        return saveGlobalMediaFilesResponses(responses = firstResponse.globalMediaFiles ?: emptyList()).flatMap { downloadOperations ->
            val restOfTheDownloadsOperations = saveRestPages(firstResponse)
            restOfTheDownloadsOperations.map { downloadOperations + it }
        }
    }

    private fun saveRestPages(firstResponse: DownloadGlobalMediaFilesResponse): Single<List<FileDownloadOperation>> {
        // For example, totalPages 4 gives 3 remaining pages, indices 0, 1, 2, requested as pages
        // 2, 3, 4; a null or 1 gives 0, and toList then emits an empty list.
        val restOfThePages = (firstResponse.totalPages ?: 1) - 1

        // flatMapSingle may run the page requests at the same time and collects their results in
        // completion order, so later pages' operations are not guaranteed to be in page order.
        val restOfTheDownloads = Observable.fromIterable(List(restOfThePages) { it })
            .flatMapSingle { pageNumber ->
                val pagedRequest = PagedRequest(pageNumber + 2)
                // Each page is saved as soon as it arrives; if any request fails, the whole Single
                // fails, but pages already saved stay in the database.
                mediaFilesApi.loadGlobalMediaFiles(pagedRequest).flatMap { response ->
                    saveGlobalMediaFilesResponses(response.globalMediaFiles ?: emptyList())
                }
            }
            .toList()
            .map { operations -> operations.flatten() }

        return restOfTheDownloads
    }
}
