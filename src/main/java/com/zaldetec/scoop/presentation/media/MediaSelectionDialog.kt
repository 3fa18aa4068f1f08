/*
 * Shows a dialog of media sources (camera picture or video, gallery picture or video, file from
 * storage) filtered by flags passed in its arguments. Choosing an entry first goes through a
 * PermissionsDispatcher permission check, then either returns only the chosen MediaSelectionType
 * as a fragment result or starts a pick through the media navigator manager. The pick result goes
 * to an activity-scoped MediaSelectionViewModel, whose resultEvent decides whether the dialog just
 * closes or hands over to TakeOneMorePictureDialog. The dialog must be created through showDialog
 * so that its arguments bundle is set.
 */
package com.zaldetec.scoop.presentation.media

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.joanzapata.android.iconify.Iconify
import com.zaldetec.scoop.R
import com.zaldetec.scoop.adapters.DialogListAdapter
import com.zaldetec.scoop.domain.exceptions.FileNotSupportedException
import com.zaldetec.scoop.domain.exceptions.NoSpaceLeftOnDeviceException
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.extensions.AutoDisposable
import com.zaldetec.scoop.extensions.addTo
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.util.DialogListAction
import dagger.android.support.DaggerDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

private const val DEFAULT_TAG = "mediaSelectionDialog"
private const val EXTRA_ALLOW_MULTIPLE_MEDIA = "MediaSelectionDialog.allowMultipleMedia"
private const val EXTRA_ALLOW_PICTURES = "MediaSelectionDialog.allowPictures"
private const val EXTRA_ALLOW_VIDEOS = "MediaSelectionDialog.allowVideos"
private const val EXTRA_ALLOW_DOCUMENTS = "MediaSelectionDialog.allowDocuments"
private const val EXTRA_RETURN_TYPE = "MediaSelectionDialog.returnType"
private const val EXTRA_GEOLOCATION = "MediaSelectionDialog.requiresGeolocation"

@RuntimePermissions
class MediaSelectionDialog : DaggerDialogFragment() {

    @Inject
    lateinit var autoDisposable: AutoDisposable

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var mediaManagerFactory: MediaNavigatorManager.Factory

    /**
     * Only injected, never read in this class.
     */
    @Suppress("unused")
    @Inject
    lateinit var mediaSelectionNavigator: MediaSelectionNavigator

    /**
     * The action fields are lazy so that each resolves to one instance for the fragment's life;
     * the rebuilt actions list and the when in onCreateDialog compare against these same objects.
     */
    private val takePictureAction by lazy {
        DialogListAction(
            getString(R.string.take_a_picture),
            Iconify.IconValue.fa_camera_retro.formattedName()
        )
    }

    private val photoFromGalleryAction by lazy {
        DialogListAction(
            getString(R.string.choose_photo_from_gallery),
            Iconify.IconValue.fa_file_picture_o.formattedName()
        )
    }

    private val recordVideoAction by lazy {
        // Uses a plain string icon key rather than an Iconify value, unlike the other actions.
        DialogListAction(
            getString(R.string.record_a_video),
            "scoop-reserved-video-camera"
        )
    }

    private val videoFromGalleryAction by lazy {
        DialogListAction(
            getString(R.string.choose_video_from_gallery),
            Iconify.IconValue.fa_file_video_o.formattedName()
        )
    }

    private val fileFromStorage by lazy {
        DialogListAction(
            getString(R.string.select_file_from_storage),
            Iconify.IconValue.fa_file_pdf_o.formattedName()
        )
    }

    /**
     * Needs an attached context, so it must not be read before the fragment is attached.
     */
    private val cancelOption by lazy {
        DialogListAction.cancel(requireContext())
    }

    /**
     * Each flag falls back to its default when arguments are null or the key is missing; the
     * media-type flags default to true and the rest to false, matching the showDialog defaults.
     */
    private val allowPictures: Boolean by lazy {
        arguments?.getBoolean(KEY_ALLOW_PICTURES, true) ?: true
    }

    private val allowVideos: Boolean by lazy {
        arguments?.getBoolean(KEY_ALLOW_VIDEOS, true) ?: true
    }

    private val allowDocuments: Boolean by lazy {
        arguments?.getBoolean(KEY_ALLOW_DOCUMENTS, true) ?: true
    }

    private val allowMultipleMedia: Boolean by lazy {
        arguments?.getBoolean(KEY_ALLOW_MULTIPLE_SELECTION, false) ?: false
    }

    /**
     * When true, the pick methods only report the chosen type to the parent fragment manager and
     * never open a camera or picker.
     */
    private val justReturnType: Boolean by lazy {
        arguments?.getBoolean(KEY_JUST_RETURN_TYPE, false) ?: false
    }

    /**
     * Only affects camera pictures: recorded videos and gallery picks skip the location step.
     */
    private val requiresGeolocation: Boolean by lazy {
        arguments?.getBoolean(KEY_REQUIRES_GEOLOCATION, false) ?: false
    }

    private lateinit var viewModel: MediaSelectionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use, which is in onActivityCreated, because it needs both the context and
     * the activity's result registry.
     */
    private val mediaNavManager by lazy {
        mediaManagerFactory.create(requireContext(), requireActivity().activityResultRegistry)
    }

    /**
     * Builds a new list on every read, always ending with cancel. For example allowPictures=false,
     * allowVideos=true and allowDocuments=false give [record video, video from gallery, cancel];
     * if all three are false only cancel is shown.
     */
    private val actions: List<DialogListAction>
        get() = mutableListOf<DialogListAction>().apply {
            if (allowPictures) {
                add(takePictureAction)
                add(photoFromGalleryAction)
            }
            if (allowVideos) {
                add(recordVideoAction)
                add(videoFromGalleryAction)
            }
            if (allowDocuments) {
                add(fileFromStorage)
            }
            add(cancelOption)
        }

    companion object {
        const val RETURNED_TYPE_KEY = "returnedType"
        const val REQUEST_KEY = "mediaReturnType"
        private const val KEY_JUST_RETURN_TYPE =
            "MediaSelectionDialog.returnType"
        private const val KEY_REQUIRES_GEOLOCATION =
            "MediaSelectionDialog.requiresGeolocation"
        private const val KEY_ALLOW_PICTURES = "MediaSelectionDialog.allowPictures"
        private const val KEY_ALLOW_VIDEOS = "MediaSelectionDialog.allowVideos"
        private const val KEY_ALLOW_DOCUMENTS = "MediaSelectionDialog.allowDocuments"
        private const val KEY_ALLOW_MULTIPLE_SELECTION =
            "MediaSelectionDialog.allowMultipleMedia"

        /**
         * Creates the dialog, stores its flags as fragment arguments so they survive fragment
         * recreation, and shows it under the given tag.
         */
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            tag: String = "mediaSelectionDialog",
            allowPictures: Boolean = true,
            allowVideos: Boolean = true,
            allowDocuments: Boolean = true,
            allowMultipleMedia: Boolean = false,
            returnType: Boolean = false,
            requiresGeolocation: Boolean = false
        ) {
            MediaSelectionDialog().apply {
                arguments = bundleOf(
                    KEY_ALLOW_PICTURES to allowPictures,
                    KEY_ALLOW_VIDEOS to allowVideos,
                    KEY_ALLOW_DOCUMENTS to allowDocuments,
                    KEY_ALLOW_MULTIPLE_SELECTION to allowMultipleMedia,
                    KEY_JUST_RETURN_TYPE to returnType,
                    KEY_REQUIRES_GEOLOCATION to requiresGeolocation,
                )
                show(fragmentManager, tag)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setTitle(R.string.add_media)
            .apply {
                // The list is read once here so that the adapter and the click handler index the
                // same snapshot; with the example above, which=1 maps to videoFromGalleryAction.
                actions.also { actions ->
                    val options = DialogListAdapter(requireContext(), actions.toMutableList())
                    // A checked index of -1 starts with no row selected; each tap acts immediately
                    // instead of waiting for a confirm button.
                    setSingleChoiceItems(
                        options,
                        -1,
                    ) { _, which ->
                        when (actions[which]) {
                            takePictureAction -> {
                                cameraBasedPickWithPermissionCheck(
                                    MediaSelectionType.PICTURE_FROM_CAMERA,
                                )
                            }
                            photoFromGalleryAction -> {
                                storageBasedPickWithPermissionCheck(
                                    MediaSelectionType.PICTURE_FROM_GALLERY,
                                )
                            }
                            recordVideoAction -> {
                                cameraBasedPickWithPermissionCheck(
                                    MediaSelectionType.VIDEO_FROM_CAMERA,
                                )
                            }
                            videoFromGalleryAction -> {
                                storageBasedPickWithPermissionCheck(
                                    MediaSelectionType.VIDEO_FROM_GALLERY,
                                )
                            }
                            fileFromStorage -> {
                                storageBasedPickWithPermissionCheck(
                                    MediaSelectionType.ALL_MEDIA_FROM_STORAGE,
                                )
                            }
                            cancelOption -> {
                                dismiss()
                            }
                        }
                    }
                }
            }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound before any pick subscription is added to it in cameraBasedPick or
        // storageBasedPick.
        autoDisposable.bindTo(lifecycle)
        // Scoped to the activity, so the result event is shared with other fragments of the same
        // activity.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[MediaSelectionViewModel::class.java]
        viewModel.resultEvent.observe(this, object : Observer<Any> {
            override fun onChanged(result: Any) {
                // The two camera-picture branches must stay ahead of the general branch, because
                // when takes the first match and the general branch would otherwise close the
                // dialog without offering another picture. Results of any other type are ignored.
                when {
                    result is MediaSelectionViewModel.MediaSelectedResult.MediaSelected && result.selectionType == MediaSelectionType.PICTURE_FROM_CAMERA -> {
                        dismiss()
                        TakeOneMorePictureDialog.showDialog(parentFragmentManager)
                    }
                    result is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected && result.selectionType == MediaSelectionType.PICTURE_FROM_CAMERA -> {
                        dismiss()
                        TakeOneMorePictureDialog.showDialog(parentFragmentManager)
                    }
                    result is MediaSelectionViewModel.MediaSelectedResult.MediaSelected || result is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected -> {
                        dismiss()
                    }
                }
            }
        })
        // Registered after the view model is set up, so the manager follows the fragment
        // lifecycle.
        lifecycle.addObserver(mediaNavManager)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * Runs only once fine location is granted, then goes back through the camera check; camera is
     * granted by then and the location test in cameraBasedPick now passes, so the pick starts. If
     * location is denied, no pick happens.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun cameraWithLocationBasedPick(mediaSelectionType: MediaSelectionType) {
        cameraBasedPickWithPermissionCheck(mediaSelectionType)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun cameraBasedPick(mediaSelectionType: MediaSelectionType) {
        // Reports the type under REQUEST_KEY with RETURNED_TYPE_KEY and closes the dialog without
        // picking anything.
        if (justReturnType) {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(RETURNED_TYPE_KEY to mediaSelectionType)
            )
            dismiss()
            return
        }
        // For a camera picture that needs location and lacks it, shows an explanation dialog
        // first; its callback asks for location, and this call returns without picking.
        if (requiresGeolocation && mediaSelectionType == MediaSelectionType.PICTURE_FROM_CAMERA
                && !PermissionUtils.hasSelfPermissions(
                requireActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )) {
            dialogManager.showFieldPictureLocationDialog(requireContext()) {
                cameraWithLocationBasedPickWithPermissionCheck(mediaSelectionType)
            }
            return
        }
        // The pick runs on the io scheduler and its outcome is observed on the main thread, where
        // toasts and view model calls are made. The dialog is not closed here; closing happens in
        // the resultEvent observer.
        mediaNavManager.pick(mediaSelectionType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    Toast.makeText(
                        requireContext(),
                        R.string.no_space_on_device_error,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                },
                onSuccess = {
                    viewModel.multipleMediaSelected(it, mediaSelectionType)
                }
            ).addTo(autoDisposable = autoDisposable)
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun storageBasedPick(mediaSelectionType: MediaSelectionType) {
        // Same type-only shortcut as in cameraBasedPick, so callers get the type without storage
        // access being used.
        if (justReturnType) {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(RETURNED_TYPE_KEY to mediaSelectionType)
            )
            dismiss()
            return
        }
        // Any error other than the two handled types is only logged, with no toast.
        mediaNavManager.pick(mediaSelectionType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    when (it) {
                        is FileNotSupportedException -> {
                            Toast.makeText(
                                requireContext(),
                                resources.getString(R.string.invalid_file_type),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                        is NoSpaceLeftOnDeviceException -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.no_space_on_device_error,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                },
                onSuccess = {
                    viewModel.multipleMediaSelected(it, mediaSelectionType)
                }
            ).addTo(autoDisposable = autoDisposable)
    }

    /**
     * The camera and storage requests show the same message.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onDenied() {
        // Uses the same short toast as the location denial handler.
        Toast.makeText(requireContext(), R.string.media_permission_denied, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Storage denial shares the camera message by delegating to onDenied.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        onDenied()
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onNeverAskAgain() {
        // Shown when the user has blocked future prompts for CAMERA; the pick is not run.
        Toast.makeText(requireContext(), R.string.media_permission_never_ask, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Storage never-ask shares the camera message through onNeverAskAgain.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onStorageNeverAskAgain() {
        onNeverAskAgain()
    }

    /**
     * On location denial the camera picture is not taken, since cameraWithLocationBasedPick never
     * runs.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onDeniedWithLocation() {
        Toast.makeText(requireContext(), R.string.media_permission_denied, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Uses the same message as the camera and storage never-ask handlers; no pick follows.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onNeverAskAgainWithLocation() {
        Toast.makeText(requireContext(), R.string.media_permission_never_ask, Toast.LENGTH_SHORT)
            .show()
    }
}
