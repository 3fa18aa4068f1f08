/*
 * Turns a user's choice of media source into events for the screen, then turns picked or captured
 * files into Media results. Camera choices first ask a use case for a temporary output file and
 * emit a capture event carrying that file. Other choices emit only a SelectMedia event. Files
 * handed back are converted to Media by a second use case and published as results, with the two
 * size-limit errors mapped to their own results. All async work shares one disposable, so starting
 * a new request cancels the pending one, and results are observed on the main thread because
 * LiveData's setValue must run there.
 */
package com.zaldetec.scoop.presentation.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase
import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.extensions.JUST_LOG_THROWABLE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class MediaSelectionViewModel @Inject constructor(
    private val createTemporaryMediaFile:
        CreateTemporaryMediaFileUseCase,
    private val createMediaObjectForTempFile:
        CreateMediaObjectForTempFileUseCase
) : ViewModel() {

    /**
     * Holds the in-flight file creation or conversion subscription. Each entry point disposes it
     * before replacing it, and onCleared disposes it so no callback fires after the ViewModel is
     * cleared.
     */
    private var createFileDisposable: Disposable? = null
    /**
     * LiveEvent is used so each event reaches an observer once rather than being replayed to a
     * newly attached observer.
     */
    private val mutableSelectionEvent =
        LiveEvent<MediaSelectionEvent>()
    val selectionEvent: LiveData<MediaSelectionEvent> =
        mutableSelectionEvent

    private val mediaSelectedResultLiveEvent =
        LiveEvent<MediaSelectedResult>()
    val resultEvent: LiveData<MediaSelectedResult> =
        mediaSelectedResultLiveEvent

    /**
     * Requests sent to the screen; the capture events carry the file the camera output should be
     * written to.
     */
    sealed class MediaSelectionEvent {
        data class SelectMedia(
            val selectionType: MediaSelectionType
        ) : MediaSelectionEvent()

        data class CaptureImageEvent(val outputFile: File) :
            MediaSelectionEvent()

        data class CaptureVideoEvent(val outputFile: File) :
            MediaSelectionEvent()
    }

    /**
     * Outcomes of a selection; the two objects report that a file exceeded a size limit.
     */
    sealed class MediaSelectedResult {
        data class MediaSelected(
            val media: Media,
            val selectionType: MediaSelectionType
        ) : MediaSelectedResult()

        data class MultipleMediaSelected(
            val mediaList: List<Media>,
            val selectionType: MediaSelectionType
        ) : MediaSelectedResult()

        object VideoTooLarge : MediaSelectedResult()

        object PictureTooLarge : MediaSelectedResult()
    }

    override fun onCleared() {
        super.onCleared()

        createFileDisposable?.dispose()
    }

    fun selectionTypeSelected(type: MediaSelectionType) {
        when (type) {
            MediaSelectionType.PICTURE_FROM_CAMERA,
            MediaSelectionType.VIDEO_FROM_CAMERA -> {
                // Dropping the earlier request means that after two quick taps only the latest one
                // can emit a capture event.
                createFileDisposable?.dispose()
                // A failure to create the temporary file is only logged, so the screen receives no
                // event in that case.
                createFileDisposable = createTemporaryMediaFile(type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = JUST_LOG_THROWABLE,
                        onSuccess = {
                            val event = if (type ==
                                MediaSelectionType.VIDEO_FROM_CAMERA
                            ) {
                                MediaSelectionEvent
                                    .CaptureVideoEvent(it)
                            } else {
                                MediaSelectionEvent
                                    .CaptureImageEvent(it)
                            }
                            mutableSelectionEvent
                                .setValue(event)
                        }
                    )
            }
            else -> {
                // No file is prepared for non-camera types; only the type is forwarded.
                mutableSelectionEvent
                    .setValue(
                        MediaSelectionEvent
                            .SelectMedia(type)
                    )
            }
        }
    }

    fun fileSelected(
        file: File,
        mediaSelectionType: MediaSelectionType
    ) {
        // This cancels a pending capture-file request as well as an earlier conversion, because
        // both share this disposable.
        createFileDisposable?.dispose()
        createFileDisposable =
            createMediaObjectForTempFile(file, mediaSelectionType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        if (it
                            is
                            PictureTooLargeException
                        ) {
                            mediaSelectedResultLiveEvent
                                .setValue(MediaSelectedResult.PictureTooLarge)
                        } else if (it
                            is
                            VideoTooLargeException
                        ) {
                            mediaSelectedResultLiveEvent
                                .setValue(MediaSelectedResult.VideoTooLarge)
                        }

                        Timber.e(it)
                    },
                    onSuccess = {
                        mediaSelectedResultLiveEvent
                            .setValue(
                                MediaSelectedResult.MediaSelected(
                                    it,
                                    mediaSelectionType
                                )
                            )
                    }
                )
    }

    fun multipleFilesSelected(
        files: List<File>,
        mediaSelectionType: MediaSelectionType
    ) {
        createFileDisposable?.dispose()
        // flatMapSingle runs the conversions without waiting for each other, so the list order
        // need not match the input order. toList emits a single list only after every file
        // succeeds, and the first failure ends the whole batch with that error. An empty input
        // list yields MultipleMediaSelected with an empty list.
        createFileDisposable = files.toObservable()
            .flatMapSingle {
                createMediaObjectForTempFile(it, mediaSelectionType)
            }.toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it
                        is
                        PictureTooLargeException
                    ) {
                        mediaSelectedResultLiveEvent
                            .setValue(MediaSelectedResult.PictureTooLarge)
                    } else if (it
                        is
                        VideoTooLargeException
                    ) {
                        mediaSelectedResultLiveEvent
                            .setValue(MediaSelectedResult.VideoTooLarge)
                    }

                    Timber.e(it)
                },
                onSuccess = {
                    mediaSelectedResultLiveEvent
                        .setValue(
                            MediaSelectedResult.MultipleMediaSelected(
                                it,
                                mediaSelectionType
                            )
                        )
                }
            )
    }

    /**
     * Publishes already-built Media without conversion. It leaves the shared disposable alone, so
     * a pending conversion can still emit its own result afterwards.
     */
    fun mediaSelected(media: Media, selectionType: MediaSelectionType) {
        mediaSelectedResultLiveEvent
            .setValue(MediaSelectedResult.MediaSelected(media, selectionType))
    }

    /**
     * Like mediaSelected but for a list; the list is passed through as given, including when it is
     * empty.
     */
    fun multipleMediaSelected(
        mediaList: List<Media>,
        selectionType: MediaSelectionType
    ) {
        mediaSelectedResultLiveEvent
            .setValue(MediaSelectedResult.MultipleMediaSelected(mediaList, selectionType))
    }
}
