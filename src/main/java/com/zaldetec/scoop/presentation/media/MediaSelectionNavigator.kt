/*
 * Builds and launches the intents that capture or pick images, videos and files for a Fragment.
 * Each launch method creates its intent through the matching create* method, which can also be
 * used alone. It then starts it for a result. The request code is the ordinal of the matching
 * MediaSelectionType, so the Fragment's result handler can map the code back to the type. Video
 * preview uses the fixed REQUEST_CODE_VIDEO_PREVIEW instead.
 */
package com.zaldetec.scoop.presentation.media

import android.content.Context
import android.content.Intent
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.video.CameraActivity
import com.zaldetec.scoop.video.VideoViewerActivity

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * The stock camera's quick-capture extra; the framework's MediaStore declares no constant for it.
 */
private const val EXTRA_QUICK_CAPTURE = "android.intent.extra.quickCapture"

class MediaSelectionNavigator @Inject constructor() {

    /**
     * showPreview defaults to true here but to false in createCaptureImageIntent, so calling the
     * two directly without the argument gives different intents.
     */
    fun captureImageFromCamera(fragment: Fragment, outputFile: File, showPreview: Boolean = true) {
        val captureImageIntent = createCaptureImageIntent(showPreview, fragment.requireContext(),
            outputFile)
        // Reordering MediaSelectionType constants changes these request codes, so result handling
        // must be keyed on the same ordinals.
        fragment.startActivityForResult(captureImageIntent, MediaSelectionType.PICTURE_FROM_CAMERA.ordinal)
    }

    @Suppress("NoMultipleSpaces")
    fun createCaptureImageIntent(
        showPreview: Boolean = false,
        context: Context,
        outputFile: File
    ): Intent {
        // The camera app writes the photo to the content URI given as EXTRA_OUTPUT rather than
        // returning it in the result data.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The quick-capture extra is added only when showPreview is false; otherwise the camera
            // app's own default applies.
            if (!showPreview) {
                putExtra(EXTRA_QUICK_CAPTURE, true)
            }
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared in the manifest. FileProvider.getUriForFile throws IllegalArgumentException
            // when outputFile lies outside its configured paths.
            putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    context.applicationContext,
                    "${context.packageName}.fileprovider",
                    outputFile
                )
            )
            // The flag grants the receiving app read access to the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun selectImageFromGallery(
        fragment: Fragment,
        allowMultiple: Boolean = false
    ) {
        val pickImageIntent = createSelectImageFromGalleryIntent(
            fragment.requireContext(),
            allowMultiple
        )
        fragment.startActivityForResult(pickImageIntent, MediaSelectionType.PICTURE_FROM_GALLERY.ordinal)
    }

    fun createSelectImageFromGalleryIntent(
        context: Context,
        allowMultiple: Boolean = false
    ): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        // EXTRA_LOCAL_ONLY limits results to data already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        // Wrapping in a chooser makes the system show its picker every time instead of reusing a
        // default app.
        return Intent.createChooser(intent, context.getString(R.string.select_a_new_picture))
    }

    fun captureVideoFromCamera(
        fragment: Fragment,
        outputFile: File
    ) {
        // Without camera hardware, only a debug line is logged and no activity starts, so no
        // result ever comes back for VIDEO_FROM_CAMERA.
        if (DataUtil.checkCameraHardware(fragment.requireContext())) {
            val captureVideoIntent =
                createCaptureVideoIntent(outputFile, fragment.requireContext())
            fragment.startActivityForResult(
                captureVideoIntent,
                MediaSelectionType.VIDEO_FROM_CAMERA.ordinal
            )
        } else {
            Timber.d("No camera found.")
        }

    }

    fun createCaptureVideoIntent(
        outputFile: File,
        context: Context
    ): Intent {
        val videoFilePath = outputFile.path
        val intent = Intent(context, CameraActivity::class.java)
        // The in-app CameraActivity receives a plain filesystem path under "videoFilePath", not a
        // content URI, so no FileProvider grant is needed.
        intent.putExtra("videoFilePath", videoFilePath)
        return intent
    }

    /**
     * Opens up the default Android video picker activity to select a video.
     *
     * @param fragment: Fragment that will host the video selection result
     */
    fun selectVideoFromGallery(fragment: Fragment) {
        val pickVideoIntent = createSelectVideoFromGalleryIntent(fragment.requireContext())
        fragment.startActivityForResult(pickVideoIntent, MediaSelectionType.VIDEO_FROM_GALLERY.ordinal)
    }

    fun createSelectVideoFromGalleryIntent(context: Context): Intent {
        val intent = Intent()
        intent.type = "video/*"
        // Videos use ACTION_PICK, unlike images, which use ACTION_GET_CONTENT.
        intent.action = Intent.ACTION_PICK
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        return Intent.createChooser(intent, context.getString(R.string.select_a_new_video))
    }

    /**
     * Opens up the default Android file picker activity to select any file item.
     *
     * @param fragment: Fragment that will host the file selection result
     */
    fun selectFileFromStorage(fragment: Fragment) {
        val fileFromStorageIntent = createSelectItemFromStorage(fragment.requireContext())
        fragment.startActivityForResult(fileFromStorageIntent, MediaSelectionType.DOCUMENT_FROM_STORAGE.ordinal)
    }

    fun createSelectItemFromStorage(context: Context): Intent {
        val intent = Intent()
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        return Intent.createChooser(intent, context.getString(R.string.select_file_from_storage))
    }

    /**
     * Launch an Intent to show the recorded video so the user can view what they recorded.
     *
     * @param fragment: Fragment that will host the video preview result
     */
    fun startInternalVideoPreview(fragment: Fragment, filePath: String) {
        // This result uses REQUEST_CODE_VIDEO_PREVIEW rather than a MediaSelectionType ordinal.
        fragment.startActivityForResult(
            VideoViewerActivity.createVideoViewerIntent(
                fragment.requireContext(),
                filePath, true),
            REQUEST_CODE_VIDEO_PREVIEW)
    }

    fun createInternalVideoPreviewIntent(outputFile: File, context: Context): Intent {
        val intent = Intent(context, VideoViewerActivity::class.java)
        // The preview intent sets "deleteVideo" to true next to the path, using the same
        // "videoFilePath" key as the camera intent.
        intent.putExtra("videoFilePath", outputFile.path)
        intent.putExtra("deleteVideo", true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    companion object {
        /**
         * This code is kept apart from the ordinal-based codes only while MediaSelectionType has
         * no more than 101 constants.
         */
        const val REQUEST_CODE_VIDEO_PREVIEW = 101
    }
}
