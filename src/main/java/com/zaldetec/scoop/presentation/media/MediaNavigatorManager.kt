/*
 * Lets the user take or choose media for a requested selection type and turns the result into
 * Media objects. onCreate must run first, since it registers four result launchers keyed by the
 * owner's class. pick creates a temporary file, stores that file and the type in behavior
 * subjects, and launches the matching contract. Each launcher callback ends the pick through
 * resultFile, which carries an empty list on cancel, or, for failed copies, through errorSubject.
 * Content picked from the gallery or storage is copied into temporary files on an io thread, with
 * file-type and free-space checks.
 */
package com.zaldetec.scoop.presentation.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StatFs
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldetec.scoop.domain.exceptions.FileNotSupportedException
import com.zaldetec.scoop.domain.exceptions.NoSpaceLeftOnDeviceException
import com.zaldetec.scoop.domain.media.CreateMediaObjectForTempFileUseCase
import com.zaldetec.scoop.domain.media.CreateTemporaryMediaFileUseCase
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.util.MediaHelper
import com.zaldetec.scoop.video.CameraActivity
import com.zaldetec.scoop.video.VideoViewerActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import timber.log.Timber

private const val TAKE_PHOTO_KEY = "take_photo"
private const val TAKE_VIDEO_PREVIEW_KEY = "take_video_preview"

private const val PICK_KEY = "pick"
private const val TAKE_VIDEO_KEY = "take_video"

class MediaNavigatorManager @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val registry: ActivityResultRegistry,
    private val tempFileCreator: CreateTemporaryMediaFileUseCase,
    private val createMediaObjectForTempFile: CreateMediaObjectForTempFileUseCase
) : DefaultLifecycleObserver {

    /**
     * Holds the temporary file from the latest pick. The camera and video callbacks read it, so a
     * result always refers to the file of the most recent pick.
     */
    private val destFileSubject = BehaviorSubject.create<File>()
    /**
     * Holds the latest selection type. The pick callback does nothing while this is still empty.
     */
    private val typeSubject = BehaviorSubject.create<MediaSelectionType>()
    /**
     * Only failed copies feed this subject. pick races it against resultFile and takes whichever
     * emits first. Neither PublishSubject replays, so only emissions made while pick is subscribed
     * reach it.
     */
    internal val errorSubject = PublishSubject.create<Throwable>()
    internal val resultFile = PublishSubject.create<List<File>>()

    private lateinit var contractPick: ActivityResultLauncher<String>

    private lateinit var contractTakePhoto: ActivityResultLauncher<Uri>
    private lateinit var contractTakeVideo: ActivityResultLauncher<Intent>
    private lateinit var contractTakeVideoPreview: ActivityResultLauncher<Intent>

    /**
     * Tracks the copy in progress. A new pick result disposes the earlier copy, and so does
     * onDestroy.
     */
    private var copyDisposable: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Each key carries its owner's class name: a dialog's manager on the same activity registry
        // must not take over the form's keys, whose callbacks go when the dialog unregisters them.
        contractPick = registry.register(
            PICK_KEY + owner.javaClass.name,
            owner,
            ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            typeSubject.value?.let { selectionType ->
                uris?.let {
                    // Disposing the earlier copy keeps an older selection from emitting after a
                    // newer one.
                    copyDisposable?.dispose()
                    // Each URI gets a temporary file named by its index in the list, e.g. three
                    // URIs give "0", "1" and "2". Any single failure, such as an unsupported type
                    // or too little space, fails the whole list, which then reaches errorSubject
                    // instead of resultFile.
                    copyDisposable = Observable.fromIterable(uris)
                        .flatMapMaybe { uri ->
                            tempFileCreator.invoke(
                                selectionType,
                                uris.indexOf(uri).toString()
                            )
                                .flatMapMaybe { dstFile -> copyFile(uri, dstFile, selectionType) }
                        }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                Timber.e(it)
                                errorSubject.onNext(it)
                            },
                            onSuccess = {
                                resultFile.onNext(it)
                            }
                        )
                }
            }
        }

        // TakePicture writes into the URI passed at launch, which points at the file in
        // destFileSubject. The callback receives only a success flag.
        contractTakePhoto = registry.register(
            TAKE_PHOTO_KEY + owner.javaClass.name,
            owner,
            ActivityResultContracts.TakePicture()
        ) {
            // A cancelled shot gives an empty list, as a cancelled pick does, so the pick ends.
            if (it && destFileSubject.value != null) {
                resultFile.onNext(listOf(destFileSubject.value!!))
            } else {
                resultFile.onNext(listOf())
            }
        }


        // The video is recorded by CameraActivity. On RESULT_OK with the path extra, the file is
        // shown in VideoViewerActivity before it is returned; any other outcome ends the pick with
        // an empty list.
        contractTakeVideo = registry.register(
            TAKE_VIDEO_KEY + owner.javaClass.name,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (destFileSubject.value != null && it.resultCode == Activity.RESULT_OK && it.data?.hasExtra(
                    "videoFilePath"
                ) == true
            ) {
                contractTakeVideoPreview.launch(
                    createInternalVideoPreviewIntent(destFileSubject.value!!, context)
                )
            } else {
                resultFile.onNext(listOf())
            }
        }

        // The result code is not checked here. The file is returned whenever the preview's result
        // data carries the path extra.
        contractTakeVideoPreview = registry.register(
            TAKE_VIDEO_PREVIEW_KEY + owner.javaClass.name,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (destFileSubject.value != null && it.data?.hasExtra("videoFilePath") == true) {
                resultFile.onNext(listOf(destFileSubject.value!!))
            } else {
                resultFile.onNext(listOf())
            }
        }
    }

    /**
     * Disposing here stops a running copy from emitting after the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        copyDisposable?.dispose()
        super.onDestroy(owner)
    }

    /**
     * Must be called after onCreate, because the launchers are lateinit and would throw if used
     * earlier. Subscription to resultFile happens only after the launch, so the result callback,
     * which arrives later, is observed. Each returned file is then converted with
     * createMediaObjectForTempFile.
     */
    fun pick(type: MediaSelectionType): Single<List<Media>> =
        tempFileCreator(type)
            .flatMapCompletable {
                Completable.fromAction {
                    destFileSubject.onNext(it)
                    typeSubject.onNext(type)
                    // The URI uses the "<package>.fileprovider" authority so the camera app can
                    // write into the temporary file. Gallery and storage picks also build it but
                    // do not use it.
                    val uri = FileProvider.getUriForFile(
                        context.applicationContext,
                        "${context.packageName}.fileprovider", it
                    )

                    // Gallery and storage branches ignore the temporary file made here, because
                    // the copy creates one file per picked URI.
                    when (type) {
                        MediaSelectionType.PICTURE_FROM_CAMERA -> {
                            contractTakePhoto.launch(uri)
                        }
                        MediaSelectionType.PICTURE_FROM_GALLERY -> {
                            contractPick.launch("image/*")
                        }
                        MediaSelectionType.VIDEO_FROM_CAMERA -> {
                            contractTakeVideo.launch(createCaptureVideoIntent(it, context))
                        }
                        MediaSelectionType.VIDEO_FROM_GALLERY -> {
                            contractPick.launch("video/*")
                        }
                        MediaSelectionType.DOCUMENT_FROM_STORAGE,
                        MediaSelectionType.ALL_MEDIA_FROM_STORAGE -> {
                            contractPick.launch("*/*")
                        }
                    }
                }
            }
            .andThen(resultFile)
            .take(1)
            .singleOrError()
            .ambWith(
                errorSubject.take(1).singleOrError().flatMap { Single.error<List<File>>(it) }
            )
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapSingle { createMediaObjectForTempFile.invoke(it, type) }
            .toList()

    /**
     * CameraActivity receives the target path as the "videoFilePath" extra, and the take-video
     * callback requires that same extra on its result.
     */
    private fun createCaptureVideoIntent(outputFile: File, context: Context): Intent {
        val path = outputFile.path

        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("videoFilePath", path)
        return intent
    }


    /**
     * The viewer receives the recorded file's path with "deleteVideo" set to true.
     */
    private fun createInternalVideoPreviewIntent(outputFile: File, context: Context): Intent {
        val intent = Intent(context, VideoViewerActivity::class.java)

        intent.putExtra("videoFilePath", outputFile.path)
        intent.putExtra("deleteVideo", true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * Wrapping the work in Maybe.fromCallable turns any thrown exception into an error. Otherwise
     * the result is always the copied file, never empty.
     */
    private fun copyFile(
        uri: Uri,
        destFile: File,
        selectionType: MediaSelectionType,
    ): Maybe<File> {
        return Maybe.fromCallable<File> {

            val mimeType = context.contentResolver.getType(uri)

            // Reads the display name and size from the first row. The cursor is closed by use.
            var nameAndSize: Pair<String, Long>? = context.contentResolver.query(
                uri,
                null,
                null,
                null,
                null
            )?.use { query ->
                val idxName = query.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val idxSize = query.getColumnIndex(OpenableColumns.SIZE)
                query.moveToFirst()
                query.getString(idxName) to query.getLong(idxSize)
            }

            // If the provider returns no cursor, the size is 0, so the space check below cannot
            // fail.
            val (name, size) = nameAndSize ?: ("" to 0L)

            val extension = File(name).extension

            // Documents are checked with docType and every other type with allMediaType. A null
            // type means the file is rejected.
            val fileType = when (selectionType) {
                MediaSelectionType.DOCUMENT_FROM_STORAGE -> MediaHelper.docType(mimeType, extension)
                else -> MediaHelper.allMediaType(mimeType, extension)
            }

            if (fileType == null) {
                throw FileNotSupportedException()
            } else {
                val path = destFile.path
                // Keep the temp file's base name, the source's extension is appended below
                val fileNameWithoutExt = path.removeSuffix(".${destFile.extension}")

                // Compares the size reported by the provider with the free bytes on the file
                // system that holds destFile.
                if (size > getAvailableInternalMemorySize(destFile)) {
                    throw NoSpaceLeftOnDeviceException()
                } else {
                    // A temporary file /x/0.tmp and a source named clip.mp4 give /x/0.mp4.
                    val newFile = File("$fileNameWithoutExt.$extension")

                    if (!newFile.exists()) {
                        newFile.createNewFile()
                    }

                    // Copies the content in 2048-byte chunks until read returns no more bytes.
                    val imageInputFD = context.contentResolver.openFileDescriptor(uri, "r")
                    val fis = FileInputStream(imageInputFD?.fileDescriptor)
                    val os = FileOutputStream(newFile)
                    val buffer = ByteArray(2048)

                    var n: Int
                    while (fis.read(buffer).also { n = it } > 0) {
                        os.write(buffer, 0, n)
                    }

                    fis.close()
                    os.close()

                    newFile
                }
            }
        }
    }

    /**
     * Free bytes are the available blocks times the block size, e.g. 1000 blocks of 4096 bytes
     * give 4,096,000.
     */
    fun getAvailableInternalMemorySize(path: File): Long {
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    /**
     * A Dagger assisted factory: the caller supplies the context and registry, and the two use
     * cases are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            context: Context,
            registry: ActivityResultRegistry
        ): MediaNavigatorManager
    }
}
