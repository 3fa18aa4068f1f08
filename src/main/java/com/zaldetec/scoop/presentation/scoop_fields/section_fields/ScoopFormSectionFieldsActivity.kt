/*
 * Shows the fields of one scoop form section in a swipe-to-refresh list and routes every user
 * action on them to the view models and dialogs. The activity is built from the arguments that
 * createIntent puts in its intent. Adapter callbacks start edits, deletions, duplications, value
 * changes and media capture or picking, and the results go back into ScoopSectionFieldsViewModel.
 * That view model's viewState and errorEvent, plus the sync view model's syncEvent, drive the list
 * and the toasts and dialogs. PermissionsDispatcher generates the WithPermissionCheck calls, which
 * run the NeedsPermission methods only after the listed permissions are granted.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmevex.app.domain.gpstracking.LocationNotAvailableException
import com.snakydesign.livedataextensions.take
import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.MediaActivity
import com.zaldetec.scoop.domain.exceptions.FileNotSupportedException
import com.zaldetec.scoop.domain.exceptions.NoLocationInFileException
import com.zaldetec.scoop.domain.exceptions.NoSpaceLeftOnDeviceException
import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.extensions.AutoDisposable
import com.zaldetec.scoop.extensions.addTo
import com.zaldetec.scoop.extensions.setDisplayHomeAsUp
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.geolocation.LocationSettingsManager
import com.zaldetec.scoop.presentation.imageloading.GlideApp
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopSectionFieldsViewModel.ViewState
import com.zaldetec.scoop.presentation.sync.SyncViewModel
import com.zaldetec.scoop.util.PhoneNumberFinder
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber
import javax.inject.Inject

@RuntimePermissions
class ScoopFormSectionFieldsActivity :
    DaggerAppCompatActivity(R.layout.activity_form_section_fields) {

    /**
     * Shared factory for the sync and media-selection view models, which have no per-screen
     * arguments.
     */
    @Inject
    lateinit var mainFactory: ViewModelProvider.Factory

    @Inject
    lateinit var autoDisposable: AutoDisposable

    @Inject
    lateinit var mediaManagerFactory: MediaNavigatorManager.Factory
    /**
     * Lazy because it needs the activity's result registry. onCreate forces creation by adding it
     * as a lifecycle observer, so it exists before any pick uses it.
     */
    private val mediaNavManager: MediaNavigatorManager by lazy {
        mediaManagerFactory.create(this, this.activityResultRegistry)
    }

    private val syncViewModel: SyncViewModel by viewModels { mainFactory }

    @Inject
    lateinit var vmFactory: ScoopSectionFieldsViewModel.Factory

    /**
     * Reads the extra written by createIntent. The !! throws if the activity was started with an
     * intent that lacks it.
     */
    internal val arguments: ScoopFormSectionInitArguments by lazy {
        this.intent.getParcelableExtra(ARGUMENTS)!!
    }

    /**
     * The lambda runs only when the view model is first created, so arguments are read then and
     * not at construction. Later lookups reuse the same view model.
     */
    internal val viewModel: ScoopSectionFieldsViewModel by viewModels {
        AssistedViewModelFactory {
            vmFactory.create(arguments)
        }
    }

    private val mediaViewModel: MediaSelectionViewModel by viewModels {
        mainFactory
    }

    /**
     * Lazy because the callbacks use lateinit injected members such as dialogManager and
     * failMessageProvider. DaggerAppCompatActivity fills these during onCreate, before the first
     * access at the list setup.
     */
    private val adapter: ScoopFormSectionBodyAdapter by lazy {
        ScoopFormSectionBodyAdapter(
            fieldFailMessageProvider = failMessageProvider,
            glide = GlideApp.with(this),
            showOptionsListener = { scoopField ->
                dialogManager.showEditDeleteOptionsDialog(
                    context = this,
                    title = getString(R.string.field_actions),
                    showEdit = scoopField.canEdit,
                    showDelete = scoopField.canDelete,
                    editNameListener = { showEditName(scoopField) },
                    removeListener = { viewModel.deleteField(scoopField) }
                )
            },
            showSubsectionOptionsListener = { subsection ->
                dialogManager.showEditDeleteOptionsDialog(
                    context = this,
                    title = getString(R.string.section_actions),
                    showEdit = subsection.isEdtable,
                    showDelete = subsection.canDelete && subsection.isDuplicate,
                    editNameListener = { showEditSectionName(subsection) },
                    removeListener = { viewModel.deleteSection(subsection) }
                )
            },
            duplicateSectionListener = { section ->
                viewModel.duplicateSection(section)
            },
            duplicateFieldListener = { field ->
                viewModel.duplicateField(field)
            },
            createMediaListener = { field ->
                takeBasedOnField(field)
            },
            selectMediaListener = { field ->
                pickBasedOnField(field)
            },
            mediaItemClickListener = {
                val intent = Intent(this, MediaActivity::class.java)
                intent.putExtra("scoop_id", it.scoopId)
                intent.putExtra("scoop_field_id", it.id)
                intent.putExtra("is_global", it.isGlobal)
                intent.putExtra("is_editable", it.canEdit)
                startActivity(intent)
            },
            instructionalMediaShow = { field, newValue ->
                if ((field.value is ScoopFieldValue.InstructionalVideo && !(field.value as ScoopFieldValue.InstructionalVideo).isViewed)
                    ||
                    (field.value is ScoopFieldValue.InstructionalImage && !(field.value as ScoopFieldValue.InstructionalImage).isViewed)
                ) {
                    viewModel.changeFieldValue(field, newValue, field.isMandatory)
                }
            },
            fieldClickListener = { field ->
                valueChangeDisposable?.dispose()
                valueChangeDisposable = valueChangeManager.openFieldChange(this, field)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Timber.d(it)
                        },
                        onSuccess = {
                            Timber.d("test $it")
                        }
                    )
            },
            dialogManager = dialogManager,
            phoneNumberFinder = phoneNumberFinder
        )
    }

    /**
     * Built from the same activity result registry and, like mediaNavManager, made an observer of
     * the lifecycle in onCreate.
     */
    internal val valueChangeManager: FormFieldValueChangeManager by lazy {
        valueChangeManagerFactory.create(this.activityResultRegistry)
    }

    @Inject
    lateinit var phoneNumberFinder: PhoneNumberFinder

    @Inject
    lateinit var valueChangeManagerFactory: FormFieldValueChangeManager.Factory
    @Inject
    lateinit var failMessageProvider: ScoopFieldFailMessageProvider

    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * Holds the single pending subscription from the last field click. It is replaced on each
     * click.
     */
    var valueChangeDisposable: Disposable? = null

    @Inject
    lateinit var locationSettingsManager: LocationSettingsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties autoDisposable to this lifecycle, so subscriptions that the pick methods add to it
        // follow the activity.
        autoDisposable.bindTo(this.lifecycle)
        // Adding the observers here also forces both lazy managers to be created while the
        // activity is being created.
        lifecycle.addObserver(valueChangeManager)
        lifecycle.addObserver(mediaNavManager)
        setDisplayHomeAsUp()
        // A pull only asks the sync view model to sync. The spinner is cleared by the syncEvent
        // observer below.
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener {
            syncViewModel.sync()
        }
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setColorSchemeResources(R.color.theme_blue)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Loading and any state other than ShowData leave the list as it is.
        viewModel.viewState.observe(this, Observer {
            if (it != ViewState.Loading) {
                if (it is ViewState.ShowData) {
                    adapter.swapData(it.data.mainSection, it.data.elements)
                    // Each action with a non-empty title gets its own dialog. For example, three
                    // such actions open three dialogs, and a null list opens none. A null
                    // description is shown as an empty message.
                    it.data.actionsToShow?.asSequence()
                        ?.filter { !it.messageTitle.isNullOrEmpty() }
                        ?.forEach {
                            dialogManager.showInformationWithButtonDialog(
                                context = this,
                                title = it.messageTitle,
                                message = it.messageDescription ?: ""
                            )
                        }

                }
            }
        })

        // Only the location and size exceptions listed here get a message. Any other error on this
        // event is ignored without feedback.
        viewModel.errorEvent.observe(this, Observer { exception ->
            when (exception) {
                is NoLocationInFileException,
                is LocationNotAvailableException -> {
                    dialogManager.showTwoButtonsDialog(
                        this,
                        R.string.required_location_service_alert_title_missing_gps,
                        R.string.required_location_service_alert_body_missing_GPS,
                        R.string.close
                    )
                }
                is PictureTooLargeException -> {
                    Toast.makeText(this, R.string.picture_not_saved_large_file, Toast.LENGTH_SHORT).show()
                }
                is VideoTooLargeException -> {
                    Toast.makeText(this, R.string.video_not_saved, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Any sync emission stops the refresh spinner, whatever the sync result was.
        syncViewModel.syncEvent.observe(this, Observer {
            findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        })

    }

    /**
     * Home triggers back navigation, and the superclass result is still returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId ==  android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Opens media picking suited to the field's value type. AllMedia lets the user choose the
     * source in a dialog. Image, Video and Document go straight to the storage-permission pick
     * with a fixed type. Any other value does nothing.
     */
    fun pickBasedOnField(field: ScoopField) {
        when (field.value) {
            is ScoopFieldValue.AllMedia -> {
                // The observer is registered before the dialog is shown. take(1) detaches it after
                // one result, so repeated picks do not pile up observers on the shared event.
                mediaViewModel.resultEvent.take(1).observe(this, Observer {
                    when (it) {
                        is MediaSelectionViewModel.MediaSelectedResult.MediaSelected -> {
                            viewModel.addMediaToField(field, listOf(it.media), it.selectionType)
                        }
                        is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected -> {
                            viewModel.addMediaToField(field, it.mediaList, it.selectionType)
                        }
                        MediaSelectionViewModel.MediaSelectedResult.PictureTooLarge -> Toast.makeText(this, R.string.picture_not_saved_large_file, Toast.LENGTH_SHORT).show()
                        MediaSelectionViewModel.MediaSelectedResult.VideoTooLarge -> Toast.makeText(this, R.string.video_not_saved, Toast.LENGTH_SHORT).show()
                    }
                })
                MediaSelectionDialog.showDialog(
                    supportFragmentManager,
                    returnType = true
                )
                // The listener is keyed by "mediaReturnType" and bound to this activity's
                // lifecycle. Registering again for the same key replaces the earlier listener, so
                // the field captured here is the one from the latest pick.
                supportFragmentManager.setFragmentResultListener(
                    "mediaReturnType",
                    this
                ) { result, bundle ->
                    val selectedPickType =
                        bundle.getSerializable("returnedType") as? MediaSelectionType
                    // Camera choices go through the camera permission check; any other non-null
                    // type goes through the storage permission check, and a missing or unexpected
                    // value is ignored.
                    if (selectedPickType != null &&
                        (
                            selectedPickType == MediaSelectionType.PICTURE_FROM_CAMERA ||
                                selectedPickType == MediaSelectionType.VIDEO_FROM_CAMERA
                            )
                    ) {
                        cameraBasedPickWithPermissionCheck(selectedPickType, field)
                    } else {
                        if (selectedPickType != null)
                            storageBasedPickWithPermissionCheck(selectedPickType, field)
                    }
                }
            }

            is ScoopFieldValue.Image -> storageBasedPickWithPermissionCheck(
                MediaSelectionType.PICTURE_FROM_GALLERY,
                field
            )
            is ScoopFieldValue.Video -> storageBasedPickWithPermissionCheck(
                MediaSelectionType.VIDEO_FROM_GALLERY,
                field
            )
            is ScoopFieldValue.Document -> storageBasedPickWithPermissionCheck(
                MediaSelectionType.DOCUMENT_FROM_STORAGE,
                field
            )
            else -> {}
        }
    }

    /**
     * Starts camera capture for Image and Video fields. An Image field that requires geolocation
     * asks for camera and location permissions, while other images and all videos ask for camera
     * only. Any other value does nothing.
     */
    fun takeBasedOnField(field: ScoopField) {
        when (field.value) {
            is ScoopFieldValue.Image -> {
                if (field.requiresGeoLocation)
                    cameraWithLocationPickWithPermissionCheck(
                        MediaSelectionType.PICTURE_FROM_CAMERA,
                        field
                    )
                else
                    cameraBasedPickWithPermissionCheck(
                        MediaSelectionType.PICTURE_FROM_CAMERA,
                        field
                    )
            }

            is ScoopFieldValue.Video -> cameraBasedPickWithPermissionCheck(
                MediaSelectionType.VIDEO_FROM_CAMERA,
                field
            )
            else -> {}
        }
    }

    /**
     * Camera-only denial, from cameraBasedPickWithPermissionCheck. It shows the same toast as the
     * denial with location below.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onDenied() {
        Toast.makeText(this, R.string.media_permission_denied, Toast.LENGTH_LONG).show()
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onNeverAskAgain() {
        Toast.makeText(this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show()
    }
    /**
     * Denial of the camera-plus-location request made for geolocated images.
     */
    @OnPermissionDenied(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun onDeniedWithLocation() {
        Toast.makeText(this, R.string.media_permission_denied, Toast.LENGTH_LONG).show()
    }

    @OnNeverAskAgain(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun onNeverAskAgainWithLocation() {
        Toast.makeText(this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show()
    }

    /**
     * Runs once camera and both location permissions are granted. The capture itself is shared
     * with cameraBasedPick.
     */
    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun cameraWithLocationPick(
        mediaSelectionType: MediaSelectionType,
        scoopField: ScoopField
    ) {
        cameraBasedPick(mediaSelectionType, scoopField)
    }

    @NeedsPermission(
        Manifest.permission.CAMERA
    )
    /**
     * Needs only the camera permission, but it is also reached from cameraWithLocationPick and
     * from the take-more prompt. This is why it checks the location setting itself.
     */
    fun cameraBasedPick(
        mediaSelectionType: MediaSelectionType,
        scoopField: ScoopField
    ) {
        // A field that needs geolocation with device location turned off gets a dialog instead of
        // a capture. This also applies to videos, which reach this method without the location
        // permission request.
        if (scoopField.requiresGeoLocation &&
            !locationSettingsManager.isLocationEnabled(this)
        ) {
            dialogManager.showLocationTurnedOffDialog(this)
            return
        }
        // The pick is subscribed on the io scheduler and its result delivered on the main thread,
        // so the view model and dialog calls below run on the UI thread.
        val mediaSingle = mediaNavManager.pick(mediaSelectionType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The result list goes to the view model even when it is empty. Error types not listed are
        // only logged. The subscription is added to autoDisposable.
        mediaSingle.subscribeBy(
            onSuccess = {
                viewModel.addMediaToField(scoopField, it, mediaSelectionType)
                if(mediaSelectionType == MediaSelectionType.PICTURE_FROM_CAMERA && it.isNotEmpty()) {
                    // After each photo the user may take another; "yes" calls cameraBasedPick
                    // directly because the camera permission is already granted, so this repeats
                    // until "no". Videos and a cancelled shot get no such prompt.
                    dialogManager.showTwoButtonsDialog(
                        this,
                        R.string.take_more_pictures,
                        R.string.take_more_picture,
                        R.string.no,
                        R.string.yes,
                        { cameraBasedPick(mediaSelectionType, scoopField) }
                    )
                }
            },
            onError = {
                Timber.e(it)
                when (it) {
                    is FileNotSupportedException -> {
                        Toast.makeText(
                            this,
                            getString(R.string.invalid_file_type),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is PictureTooLargeException -> {
                        Toast.makeText(this, R.string.picture_not_saved_large_file, Toast.LENGTH_LONG).show()
                    }
                    is VideoTooLargeException -> {
                        Toast.makeText(
                            this,
                            R.string.video_not_saved,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is NoSpaceLeftOnDeviceException -> {
                        Toast.makeText(
                            this,
                            R.string.no_space_on_device_error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        ).addTo(autoDisposable)
    }

    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Same flow as cameraBasedPick without the location check or the prompt for more pictures. It
     * needs the listed storage permissions and handles the same error types in the same way.
     */
    fun storageBasedPick(mediaSelectionType: MediaSelectionType, scoopField: ScoopField) {
        val mediaSingle = mediaNavManager.pick(mediaSelectionType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Every successful result, including an empty list, is passed to addMediaToField with the
        // requested selection type.
        mediaSingle.subscribeBy(
            onSuccess = {
                viewModel.addMediaToField(scoopField, it, mediaSelectionType)
            },
            onError = {
                Timber.e(it)
                when (it) {
                    is FileNotSupportedException -> {
                        Toast.makeText(
                            this,
                            getString(R.string.invalid_file_type),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is PictureTooLargeException -> {
                        Toast.makeText(this, R.string.picture_not_saved_large_file, Toast.LENGTH_LONG).show()
                    }
                    is VideoTooLargeException -> {
                        Toast.makeText(
                            this,
                            R.string.video_not_saved,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is NoSpaceLeftOnDeviceException -> {
                        Toast.makeText(
                            this,
                            R.string.no_space_on_device_error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        ).addTo(autoDisposable)
    }

    /**
     * The input dialog starts with the field's current name, and the entered text is handed to the
     * view model.
     */
    fun showEditName(scoopField: ScoopField) {
        dialogManager.inputDialog(this, scoopField.name) {
            viewModel.editName(scoopField, it)
        }
    }

    /**
     * Same flow as showEditName, applied to a section's name.
     */
    fun showEditSectionName(scoopFormSection: ScoopFormSection) {
        dialogManager.inputDialog(this, scoopFormSection.name) {
            viewModel.updateSectionName(scoopFormSection, it)
        }
    }

    companion object {

        /**
         * Extra key shared by createIntent and the arguments property. Changing it on only one
         * side makes the !! there throw.
         */
        private const val ARGUMENTS = "ScoopFormSectionFieldsActivity.arguments"

        /**
         * The only shown way to build an intent that carries the arguments this activity requires.
         */
        fun createIntent(
            context: Context,
            scoopFormFieldArguments: ScoopFormSectionInitArguments
        ): Intent {
            return Intent(
                context,
                ScoopFormSectionFieldsActivity::class.java
            ).putExtra(
                ARGUMENTS,
                scoopFormFieldArguments
            )
        }
    }
}
