/*
 * Asks the user whether to take another picture and, on Yes, runs a camera pick through the
 * permission-checking extension, then hands the picked media to a MediaSelectionViewModel scoped
 * to the activity. The dialog watches that view model's result event: a camera result dismisses it
 * and shows a fresh instance, so the prompt repeats after every shot. onActivityCreated sets up
 * the view model, binds autoDisposable to the lifecycle and registers mediaNavManager, so
 * cameraBasedPick depends on it having run first.
 */
package com.zaldetec.scoop.presentation.media

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.extensions.AutoDisposable
import com.zaldetec.scoop.extensions.JUST_LOG_THROWABLE
import com.zaldetec.scoop.extensions.addTo
import com.zaldetec.scoop.presentation.filters.DialogManager
import dagger.android.support.DaggerDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Used whenever showDialog gets no explicit tag, including the reshow from the result observer.
 */
private const val DEFAULT_TAG = "takeOneMorePicture"

class TakeOneMorePictureDialog : DaggerDialogFragment() {
    companion object {
        const val REQUEST_KEY = "type"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, tag: String= DEFAULT_TAG) {
            TakeOneMorePictureDialog().show(fragmentManager, tag)
        }
    }

    @Inject lateinit var dialogManager: DialogManager
    @Inject lateinit var mediaManagerFactory: MediaNavigatorManager.Factory
    /**
     * requireContext and requireActivity throw when the fragment is not attached, so the first
     * access must come after attachment; onActivityCreated forces it.
     */
    private val mediaNavManager: MediaNavigatorManager by lazy {
        mediaManagerFactory.create(requireContext(), requireActivity().activityResultRegistry)
    }
    @Inject lateinit var autoDisposable: AutoDisposable
    @Inject lateinit var mediaSelectionNavigator: MediaSelectionNavigator

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MediaSelectionViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val wrapper = ContextThemeWrapper(context, R.style.CustomDialogTheme)
        val builder = AlertDialog.Builder(wrapper).apply {
            setTitle(R.string.take_more_pictures)
            setMessage(R.string.take_more_picture)
            // Null listeners here; the real handlers are set once the dialog is shown, which
            // replaces AlertDialog's default click handling so Yes does not close the dialog while
            // the camera pick runs.
            setPositiveButton(R.string.yes, null)
            setNegativeButton(R.string.no, null)
        }
        val retDialog = builder.create()
        retDialog.setCanceledOnTouchOutside(true)
        // getButton only returns the buttons after the dialog is shown, hence wiring them inside
        // the show listener.
        retDialog.setOnShowListener(DialogInterface.OnShowListener {
            val buttonYes: Button = retDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val buttonNo: Button = retDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            buttonYes.setOnClickListener {
                cameraBasedPickWithPermissionCheck(MediaSelectionType.PICTURE_FROM_CAMERA)
            }
            buttonNo.setOnClickListener {
                retDialog.dismiss()
            }
        })
        return retDialog
    }

    /**
     * Reached directly when permissions are already held, or later through the pending request's
     * grant; the pick runs on the io scheduler, results arrive on the main thread, errors are only
     * logged, and the subscription is disposed through autoDisposable.
     */
    fun cameraBasedPick(mediaSelectionType: MediaSelectionType) {
        mediaNavManager.pick(mediaSelectionType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = JUST_LOG_THROWABLE) {
                // The selection type is passed along so the observer can tell camera picks apart
                // from other sources.
                viewModel.multipleMediaSelected(it, mediaSelectionType)
            }
            .addTo(autoDisposable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding happens before any subscription is added, so cameraBasedPick's disposables
        // follow this lifecycle.
        autoDisposable.bindTo(lifecycle)
        // Scoped to the activity, so the new instance created by showDialog reads the same view
        // model.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(MediaSelectionViewModel::class.java)
        // After a camera shot the dialog reopens to offer another picture; any other selection just closes it
        viewModel.resultEvent.observe(this, Observer { mediaSelectedResult ->
            if (mediaSelectedResult is MediaSelectionViewModel.MediaSelectedResult.MediaSelected && mediaSelectedResult.selectionType == MediaSelectionType.PICTURE_FROM_CAMERA) {
                dismiss()
                // Shows a new dialog with the default tag on the same fragment manager, restarting
                // the prompt.
                showDialog(parentFragmentManager)
            } else if (mediaSelectedResult is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected && mediaSelectedResult.selectionType == MediaSelectionType.PICTURE_FROM_CAMERA) {
                dismiss()
                showDialog(parentFragmentManager)
            } else if (mediaSelectedResult is MediaSelectionViewModel.MediaSelectedResult.MediaSelected || mediaSelectedResult is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected) {
                dismiss()
            }
        })

        // Registers the navigator for lifecycle callbacks; this is also where the lazy instance is
        // first created.
        lifecycle.addObserver(mediaNavManager)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-argument dispatcher extension, which completes or drops the pending
        // camera pick.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
