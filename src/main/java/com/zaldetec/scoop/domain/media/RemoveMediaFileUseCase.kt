/*
 * Deletes a media file and then records a DELETE change for it in the media-files category, tagged
 * with the current company and user. invoke loads the company id and user id together, then hands
 * them to removeMediaAndAddChanges. That method runs the repository removal first and only starts
 * saveChange once removal completes, so a failed removal records no change.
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
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import javax.inject.Inject

class RemoveMediaFileUseCase @Inject constructor(
    private val changeRepository: ChangeRepository,
    private val mediaFileRepository: MediaFileRepository,
    private val userInfoRepository: UserInfoRepository
) {

    operator fun invoke(media: Media): Completable {
        return loadUserData()
            .flatMapCompletable { (companyId, userId) -> removeMediaAndAddChanges(media, userId, companyId) }
    }

    private fun removeMediaAndAddChanges(media: Media, userId: String, companyId: String): Completable {
        return mediaFileRepository.removeMediaFile(media)
            .andThen(saveChange(media, userId, companyId))
    }

    private fun saveChange(media: Media, userId: String, companyId: String): Completable {
        // Only normal and global scopes yield an id. Any other scope completes at once without
        // recording a change, although the file has already been removed.
        val id = when (val scope = media.scope) {
            is NormalMediaScope -> scope.mediaId
            is GlobalMediaScope -> scope.globalMediaId
            else -> return Completable.complete()
        }
        // A global scope has no related scoop, so the change carries null there.
        val relatedScoopId = (media.scope as? NormalMediaScope)?.relatedScoopId

        return changeRepository.addChange(
            Change(
                ChangeCategory.MEDIA_FILES,
                id,
                ChangeType.DELETE,
                null,
                companyId,
                userId,
                relatedScoopId
            )
        )
    }

    private fun loadUserData(): Single<Pair<String, String>> {
        return Singles.zip(
            userInfoRepository.loadCurrentCompanyId(),
            userInfoRepository.loadUserId()
        )
    }
}
