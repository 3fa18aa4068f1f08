/*
 * Saves a media file for a scoop and, when the incoming media is still temporary, records an
 * INSERT change for the stored copy. invoke first zips the current company id and user id, then
 * passes them into saveMediaAndAddChanges. That method asks MediaFileRepository to store the file
 * and reads the scope of the returned media to pick the change category. The saved media is
 * emitted only after any change has been written, so a failing store or change insert fails the
 * whole Single.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.domain.changes.Change
import com.zaldetec.scoop.domain.changes.ChangeCategory
import com.zaldetec.scoop.domain.changes.ChangeRepository
import com.zaldetec.scoop.domain.changes.ChangeType
import com.zaldetec.scoop.domain.gallery.MediaFileRepository
import com.zaldetec.scoop.domain.media.models.GlobalMediaScope
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.NormalMediaScope
import com.zaldetec.scoop.domain.media.models.TemporaryMediaScope
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.io.File

import javax.inject.Inject

class CreateMediaFileUseCase @Inject constructor(
    private val changeRepository: ChangeRepository,
    private val mediaFileRepository: MediaFileRepository,
    private val userInfoRepository: UserInfoRepository
) {
    operator fun invoke(
        media: Media,
        directory: File,
        scoopId: String,
        scoopFieldId: String? = null,
        mediaLocationSaveType: MediaLocationSaveType = MediaLocationSaveType.None,
    ): Single<Media> {
        // loadUserData yields (companyId, userId) in that order; the destructuring must match it,
        // or the two ids would be swapped in the change record.
        return loadUserData()
            .flatMap { (companyId, userId) ->
                saveMediaAndAddChanges(
                    media,
                    directory,
                    userId,
                    companyId,
                    scoopId,
                    scoopFieldId,
                    mediaLocationSaveType
                )
            }
    }

    private fun saveMediaAndAddChanges(
        media: Media,
        directory: File,
        userId: String,
        companyId: String,
        scoopId: String,
        scoopFieldId: String?,
        mediaLocationSaveType: MediaLocationSaveType
    ): Single<Media> {
        // Media whose input scope is not TemporaryMediaScope is returned without a change record;
        // only a temporary input that the repository turned into a normal or global scope produces
        // one.
        return mediaFileRepository.addMediaFile(
            media,
            directory,
            userId,
            scoopId,
            scoopFieldId,
            mediaLocationSaveType,
        )
            .flatMap { savedMedia ->
                if (media.scope !is TemporaryMediaScope) Single.just(savedMedia)
                else {
                    // A NormalMediaScope result is recorded under MEDIA_FILES with its mediaId,
                    // while a GlobalMediaScope result in the next branch uses GLOBAL_MEDIA_FILES
                    // and globalMediaId; any other scope passes through unrecorded.
                    if (savedMedia.scope is NormalMediaScope) {
                        val mediaId = (savedMedia.scope as NormalMediaScope).mediaId
                        val change = Change(
                            ChangeCategory.MEDIA_FILES,
                            mediaId,
                            ChangeType.INSERT,
                            null,
                            companyId,
                            userId,
                            scoopId
                        )
                        // andThen holds back savedMedia until the change Completable finishes, so
                        // subscribers never see media whose change failed to store.
                        changeRepository.addChange(change)
                            .andThen(Single.just(savedMedia))
                    } else if (savedMedia.scope is GlobalMediaScope) {
                        val globalMediaId = (savedMedia.scope as GlobalMediaScope).globalMediaId
                        val change = Change(
                            ChangeCategory.GLOBAL_MEDIA_FILES,
                            globalMediaId,
                            ChangeType.INSERT,
                            null,
                            companyId,
                            userId,
                            scoopId
                        )
                        changeRepository.addChange(change)
                            .andThen(Single.just(savedMedia))
                    } else Single.just(savedMedia)
                }
            }
    }

    private fun loadUserData(): Single<Pair<String, String>> {
        val companyIdSingle = userInfoRepository.loadCurrentCompanyId()
        val userIdSingle = userInfoRepository.loadUserId()
        return Singles.zip(companyIdSingle, userIdSingle)
    }
}
