/*
 * Copies a picked or captured media item into a media directory, applying a location policy, and
 * can then append the result to a field's value. invoke picks the path: for a geo-required field,
 * camera shots first wait for a device location and attach it, while gallery picks read location
 * from EXIF. The created media then goes to saveAsFieldValue, which checks that its kind fits the
 * field's value and writes the longer list through the repository. Nothing runs until the returned
 * Completable is subscribed.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.elmevex.app.domain.gpstracking.LocalLocationService
import com.zaldetec.scoop.domain.media.CreateMediaFileUseCase
import com.zaldetec.scoop.domain.media.MediaFileProvider
import com.zaldetec.scoop.domain.media.MediaLocationSaveType
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.media.models.VideoMedia
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

class AddMediaToFieldUseCase @Inject constructor(
    private val scoopFieldsRepository: ScoopFieldsRepository,
    private val createMediaFileUseCase: CreateMediaFileUseCase,
    private val mediaFileProvider: MediaFileProvider,
    private val locationService: LocalLocationService
) {

    /**
     * With asValue false the file is still created but the field value is left as is. Location,
     * file-creation and kind-mismatch failures all surface as the Completable's error.
     */
    fun invoke(
        field: ScoopField,
        media: Media,
        type: MediaSelectionType,
        asValue: Boolean = true
    ): Completable =
        (if (field.requiresGeoLocation && type == MediaSelectionType.PICTURE_FROM_CAMERA) {
            // observeOn moves the directory lookup and file creation onto the IO scheduler once a
            // location is emitted.
            locationService.waitForLocationAvailable(canEnableLocation = true)
                .observeOn(Schedulers.io())
                .flatMap { location ->
                    val mediaDirectory =
                        if (field.isGlobalMediaField)
                            mediaFileProvider.globalMediaDirectory()
                        else
                            mediaFileProvider.mediaDirectory(field.scoopId)
                    createMediaFileUseCase(
                        media, mediaDirectory, field.scoopId, field.id, MediaLocationSaveType.External(location)
                    )
                }
        } else {
            // A global media field is stored in the global directory, whatever its scoopId.
            val mediaDirectory =
                if (field.isGlobalMediaField)
                    mediaFileProvider.globalMediaDirectory()
                else
                    mediaFileProvider.mediaDirectory(field.scoopId)
            // For example, a geo-required field with PICTURE_FROM_GALLERY gets TakeFromExif. A
            // field that is not geo-required gets None for every selection type.
            val locationSaveType
                    = if (field.requiresGeoLocation && type == MediaSelectionType.PICTURE_FROM_GALLERY)
                MediaLocationSaveType.TakeFromExif
            else
                MediaLocationSaveType.None
            createMediaFileUseCase.invoke(
                media, mediaDirectory, field.scoopId, field.id, locationSaveType
            )
        }).flatMapCompletable { createdMedia -> if (asValue) saveAsFieldValue(field, createdMedia) else Completable.complete() }

    /**
     * fromCallable turns the mismatch exception into an error signal rather than a throw at call
     * time.
     */
    private fun saveAsFieldValue(
        field: ScoopField,
        createdMedia: Media
    ): Completable =
        Single.fromCallable {
            // The new media is appended to the end of the value held by the given field. Putting
            // VideoMedia into an Image value yields null, so the call errors.
            when (val value = field.value) {
                is ScoopFieldValue.Image -> {
                    if (createdMedia is ImageMedia) value.copy(media = value.media + createdMedia) else null
                }
                is ScoopFieldValue.Video -> {
                    if (createdMedia is VideoMedia) value.copy(media = value.media + createdMedia) else null
                }
                is ScoopFieldValue.Document -> {
                    if (createdMedia is DocumentMedia) value.copy(media = value.media + createdMedia) else null
                }
                is ScoopFieldValue.AllMedia -> {
                    // AllMedia accepts any media kind.
                    value.copy(media = value.media + createdMedia)
                }
                else -> null
            } ?: throw IllegalArgumentException("wrong media to wrong field")
        }.flatMapCompletable { scoopFieldsRepository.changeFieldValue(field, it) }
}
