/*
 * Turns a file just written to temporary storage into the matching Media model after validating it
 * for the chosen selection type. The validator's Completable must complete before the fromCallable
 * body runs, so a validation error ends the Single without building anything. Every result carries
 * TemporaryMediaScope, which CreateMediaFileUseCase checks before recording a change once the file
 * is stored. The whole chain, validation included, is subscribed on the computation scheduler.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.LocalScoopFile
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.media.models.TemporaryMediaScope
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.util.MediaHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

/**
 * Creates correct [Media] model for just [Media] saved to temporary storage
 */
class CreateMediaObjectForTempFileUseCase @Inject constructor(
    private val selectedMediaFileValidator: SelectedMediaFileValidator,
    private val fileMediaTypeExtractor: FileMediaTypeExtractor
) {

    operator fun invoke(
        outputFile: File,
        mediaSelectionType: MediaSelectionType,
    ): Single<Media> {
        return selectedMediaFileValidator.validateFile(
            outputFile,
            mediaSelectionType
        )
            .andThen(
                Single.fromCallable {
                    // One LocalScoopFile wraps outputFile and is shared by whichever model is
                    // built below.
                    val file = LocalScoopFile(outputFile)
                    val scope = TemporaryMediaScope
                    // The when is the lambda's value and covers every MediaSelectionType, so a new
                    // enum entry will not compile until it is mapped here.
                    when (mediaSelectionType) {
                        MediaSelectionType.PICTURE_FROM_CAMERA,
                        MediaSelectionType.PICTURE_FROM_GALLERY -> {
                            ImageMedia(
                                file = file,
                                scope = scope
                            )
                        }
                        // Videos built here are always local, hence isExternalHosted is false.
                        MediaSelectionType.VIDEO_FROM_CAMERA,
                        MediaSelectionType.VIDEO_FROM_GALLERY -> {
                            VideoMedia(
                                file = file,
                                scope = scope,
                                isExternalHosted = false
                            )
                        }
                        // Extension and name come from the file itself: report.final.pdf gives
                        // extension pdf and fileName report.final, while a name without a dot
                        // gives an empty extension and the full name.
                        MediaSelectionType.DOCUMENT_FROM_STORAGE -> {
                            DocumentMedia(
                                file = file,
                                scope = scope,
                                extension = outputFile.extension,
                                fileName = outputFile.nameWithoutExtension
                            )
                        }
                        MediaSelectionType.ALL_MEDIA_FROM_STORAGE -> {
                            // For mixed selections the type is detected from the file: IMAGE and
                            // VIDEO map as in the branches above, and every other result,
                            // including an unrecognised type, falls back to DocumentMedia.
                            when (fileMediaTypeExtractor.getMediaType(outputFile)) {
                                MediaHelper.MediaType.IMAGE -> {
                                    ImageMedia(
                                        file = file,
                                        scope = scope
                                    )
                                }
                                MediaHelper.MediaType.VIDEO -> {
                                    VideoMedia(
                                        file = file,
                                        scope = scope,
                                        isExternalHosted = false
                                    )
                                }
                                else -> {
                                    DocumentMedia(
                                        file = file,
                                        scope = scope,
                                        extension = outputFile.extension,
                                        fileName = outputFile.nameWithoutExtension
                                    )
                                }
                            }
                        }
                    }
                }
            )
            .subscribeOn(Schedulers.computation())
    }
}
