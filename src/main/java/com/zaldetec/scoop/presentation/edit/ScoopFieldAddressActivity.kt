/*
 * Lets the user view and, when allowed, set the address of one geolocation scoop field by typing
 * into a place autocomplete, picking a suggestion, or long-pressing the map. Intent extras from
 * createIntent fix the field id, the mandatory and editable flags and an optional start
 * coordinate. FormFieldValueEditViewModel supplies the field's current value and saves the new
 * one, while ScoopFieldAddressViewModel turns place ids and coordinates into addresses and reports
 * the last known location. Those results all land in actualAdress, which the text watcher clears
 * on user edits and the save action writes back. The views are bound only after the first view
 * state arrives, and the map only when online.
 */
package com.zaldetec.scoop.presentation.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.elmevex.app.domain.gpstracking.LocationNotAvailableException
import com.zaldetec.scoop.R
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.adapters.PlaceArrayAdapter
import com.zaldetec.scoop.domain.exceptions.NoLocationInFileException
import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.extensions.setDisplayHomeAsUp
import com.zaldetec.scoop.extensions.setRightIconClick
import com.zaldetec.scoop.extensions.string
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.models.ScoopFieldAddress
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_form_field_address.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * Marked for PermissionsDispatcher, so initLocation is reached through
 * initLocationWithPermissionCheck and the grant result is routed back through
 * onRequestPermissionsResult.
 */
@RuntimePermissions
class ScoopFieldAddressActivity :
    DaggerAppCompatActivity(R.layout.activity_form_field_address) {

    /**
     * Lazy because the fragment exists only after the layout passed to the constructor is
     * inflated; the cast throws if R.id.map holds another fragment type.
     */
    private val mapFragment: SupportMapFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    }

    /**
     * The !! throws when the intent lacks this extra, so the screen must be started through
     * createIntent.
     */
    private val scoopFieldId: String by lazy { intent.getStringExtra(SCOOP_FIELD_ID)!! }
    /**
     * Missing flags read as false, so a bare intent opens an optional, read-only field.
     */
    private val isMandatory: Boolean by lazy { intent.getBooleanExtra(IS_MANDATORY, false) }
    private val isEditable: Boolean by lazy { intent.getBooleanExtra(EDIT_FLAG, false) }

    /**
     * Null unless both extras are present; the hasExtra check keeps a real 0.0, 0.0 apart from a
     * missing value, since getDoubleExtra returns the 0.0 default in both cases.
     */
    private val initLatLng by lazy {
        val lat = intent.getDoubleExtra(LAT, 0.0)
        val lng = intent.getDoubleExtra(LNG, 0.0)
        val hasLatLng = intent.hasExtra(LAT) && intent.hasExtra(LNG)
        if (hasLatLng) LatLng(lat, lng) else null
    }

    /**
     * Set only in the getMapAsync callback and never in offline mode, so every use goes through a
     * safe call.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created only when a last-location event arrives; until then the autocomplete has no adapter
     * and offers no suggestions.
     */
    private var placeArrayAdapter: PlaceArrayAdapter? = null
    private var isViewBound = false

    @Inject
    lateinit var vmFactory: FormFieldValueEditViewModel.Factory
    /**
     * Keyed by scoopFieldId through the assisted factory, so it loads and saves this one field.
     */
    private val fieldEditViewModel: FormFieldValueEditViewModel by viewModels {
        AssistedViewModelFactory { vmFactory.create(scoopFieldId) }
    }

    @Inject
    lateinit var mainVmFactory: ViewModelProvider.Factory
    private val viewModel: ScoopFieldAddressViewModel by viewModels { mainVmFactory }

    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * Media picked here is attached to the same field through fieldEditViewModel.
     */
    private val mediaViewModel: MediaSelectionViewModel by viewModels { mainVmFactory }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayHomeAsUp()

        // init() runs on the first view state emission only, so the views are bound and the map
        // is requested once.
        fieldEditViewModel.viewState.observe(this) {
            if (!isViewBound) {
                isViewBound = true
                init()
            }
            // Copies the stored value in only while actualAdress is null, so later emissions do
            // not overwrite an address already shown or picked.
            if (it.value is ScoopFieldValue.GeoLocation && actualAdress == null) {
                it.value.value?.let { autoCompleteTextView.setText(it.adddress) }
                title = it.name
                actualAdress = it.value.value
            }
        }
        fieldEditViewModel.resultEvent.observe(this) {
            // Only Success closes the screen; a missing mandatory value keeps it open behind a
            // dialog, and other results are ignored.
            if (it == FormFieldValueEditViewModel.FieldChangeResult.Success) {
                finish()
            } else if (it == FormFieldValueEditViewModel.FieldChangeResult.MissingRequiredValueError) {
                dialogManager.showInformationWithButtonDialog(this, R.string.mandatory_field)
            }
        }
        fieldEditViewModel.errorEvent.observe(this) {
            // Both location errors share one dialog; errors of other types get no feedback here.
            if (it is NoLocationInFileException || it is LocationNotAvailableException) {
                dialogManager.showTwoButtonsDialog(this,
                    R.string.required_location_service_alert_title_missing_gps,
                    R.string.required_location_service_alert_body_missing_GPS,
                    R.string.close)
            } else if (it is PictureTooLargeException) {
                Toast.makeText(this, R.string.picture_not_saved_large_file, Toast.LENGTH_SHORT)
                    .show()
            } else if (it is VideoTooLargeException) {
                Toast.makeText(this, R.string.video_not_saved, Toast.LENGTH_SHORT).show()
            }
        }
        fieldEditViewModel.relatedDataViewState.observe(this) {
            bottomBar.setupScoopFieldsRelatedData(
                it,
                dialogManager,
                supportFragmentManager
            )
        }
        // Each event replaces the adapter with one whose bounds are the single point lastLoc, and
        // moves the camera only when neither the stored value nor the intent gave a coordinate, so
        // a saved location stays in view.
        viewModel.lastLocationEvent.observe(this) {
            val lastLoc = LatLng(it.latitude, it.longitude)
            placeArrayAdapter = PlaceArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                null,
                LatLngBounds(lastLoc, lastLoc)
            )
            autoCompleteTextView.setAdapter(placeArrayAdapter)
            googleMap?.uiSettings?.isMyLocationButtonEnabled = true
            if (actualAdress?.lattitude == null && initLatLng == null) googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(lastLoc, 15F)
            )
        }
        viewModel.locationByIdResult.observe(this) {
            updateActualAddress(it)
        }
        viewModel.geolocationAddressResult.observe(this) {
            if (it is ScoopFieldAddressViewModel.GeolocationAddressResult.Success) {
                updateActualAddress(it.data)
            } else if (it == ScoopFieldAddressViewModel.GeolocationAddressResult.NetworkProblem) {
                Toast.makeText(
                    this,
                    R.string.status_no_internet_connection,
                    Toast.LENGTH_LONG
                ).show()
            } else if (it == ScoopFieldAddressViewModel.GeolocationAddressResult.InvalidCoordinate) {
                Toast.makeText(this, R.string.invalid_lat_long_used, Toast.LENGTH_LONG).show()
            } else if (it == ScoopFieldAddressViewModel.GeolocationAddressResult.NoAddressFound) {
                Toast.makeText(this, R.string.no_address_found, Toast.LENGTH_LONG).show()
            }
        }
        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Edits made while the field has focus drop the picked address and the marker, so
                // a later save falls back to the typed text without coordinates.
                if (autoCompleteTextView.hasFocus()) {
                    actualAdress = null
                    googleMap?.clear()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mediaViewModel.resultEvent.observe(this) {
            // Single and multiple selections both end in addMediaToField; any other result does
            // nothing.
            when (it) {
                is MediaSelectionViewModel.MediaSelectedResult.MediaSelected ->
                    fieldEditViewModel
                        .addMediaToField(listOf(it.media), it.selectionType)
                is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected ->
                    fieldEditViewModel
                        .addMediaToField(it.mediaList, it.selectionType)
                else -> {}
            }
        }
    }

    /**
     * Runs only once fine location is granted; the location it starts comes back on
     * lastLocationEvent.
     */
    @NeedsPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    fun initLocation() {
        viewModel.initLocation()
    }

    /**
     * Shared by place-id lookups and reverse geocoding. When lattitude is set, longitude must be
     * too, or the !! throws; an address without coordinates only updates the text.
     */
    private fun updateActualAddress(it: ScoopFieldAddress) {
        // This runs before actualAdress is assigned, so the watcher cannot reset the new value
        // while the field still has focus.
        autoCompleteTextView.setText(it.adddress)
        actualAdress = it
        if (it.lattitude != null) {
            val latLng = LatLng(it.lattitude!!, it.longitude!!)
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15F))
            addMarker(latLng)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to PermissionsDispatcher, which calls initLocation if the
        // permission was given.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun init() {
        // Connectivity is read once here; a later change does not rebind the views.
        val isOfflineMode = !ScoopApp.isOnline()
        if (isOfflineMode) {
            bindOfflineView()
        } else {
            bindOnlineView()
        }
    }

    @SuppressLint("MissingPermission")
    private fun bindOnlineView() {
        supportFragmentManager.findFragmentById(R.id.map)!!.view?.visibility = View.VISIBLE
        offline_area.visibility = View.GONE
        // The long-press handler, initial marker and location request all wait for the map, so
        // they run with googleMap already set.
        mapFragment.getMapAsync { googleMap ->
            this.googleMap = googleMap
            // Checked again because the connection can drop between binding and map readiness;
            // MAP_TYPE_NONE shows no tiles.
            if (ScoopApp.isOnline()) {
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            } else {
                googleMap.mapType = GoogleMap.MAP_TYPE_NONE
            }
            if (isEditable) {
                // The marker appears at once; the address follows on geolocationAddressResult and
                // then goes through updateActualAddress.
                googleMap.setOnMapLongClickListener {
                    addMarker(it)
                    viewModel.loadPlaceByLatLong(it.latitude, it.longitude)
                }
            }
            addInitialMarker()
            // Requested after googleMap is set, so the location event that follows can enable the
            // my-location button and move the camera.
            initLocationWithPermissionCheck()
        }
        autoCompleteTextView.setHint(R.string.address_field_hint)
        autoCompleteTextView.isEnabled = isEditable
        // Suggestions start only after three characters are typed.
        autoCompleteTextView.threshold = 3
        autoCompleteTextView.isLongClickable = false

        val imgCancel: Drawable? = ContextCompat.getDrawable(this, R.drawable.places_ic_clear)
        autoCompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, imgCancel, null
        )
        // Emptying the text while focused also fires the watcher, which drops the picked address
        // and marker.
        autoCompleteTextView.setRightIconClick {
            autoCompleteTextView.setText("")
        }

        // The lookup by place id answers on locationByIdResult; an item without a place id only
        // hides the keyboard.
        autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            val item = placeArrayAdapter?.getItem(position)
            val placeId: String? = item?.placeId?.toString()
            autoCompleteTextView.clearFocus()
            // Focus moves to root first, so the keyboard is hidden with the window token of the
            // view that now holds focus.
            root.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                0
            )
            placeId?.let {
                viewModel.loadPlaceById(it)
            }
        }
    }

    /**
     * The intent coordinate wins; the stored value adds a marker only when both its coordinates
     * are present.
     */
    private fun addInitialMarker() {
        if (initLatLng != null) {
            addMarker(initLatLng!!)
        } else {
            // Read synchronously; init runs inside the first view state emission, so a value is
            // already there when the map callback gets here.
            val scoopFieldViewState = fieldEditViewModel.viewState.value
            val scoopFieldValue: ScoopFieldValue? = scoopFieldViewState?.value
            if (scoopFieldValue != null && scoopFieldValue is ScoopFieldValue.GeoLocation &&
                scoopFieldValue.value != null &&
                scoopFieldValue.value?.lattitude != null &&
                scoopFieldValue.value?.longitude != null
            ) {
                addMarker(LatLng(scoopFieldValue.value!!.lattitude!!, scoopFieldValue.value.longitude!!))
            }
        }
    }

    /**
     * Disabling the field blocks typing and suggestions while offline.
     */
    private fun bindOfflineView() {
        supportFragmentManager.findFragmentById(R.id.map)!!.view?.visibility = View.GONE
        autoCompleteTextView.isEnabled = false
        autoCompleteTextView.setHint(R.string.address_field_hint_no_connection)
        offline_area.visibility = View.VISIBLE
        offline_text.setText(R.string.map_offline)
    }

    private fun addMarker(latLng: LatLng) {
        // Clearing first leaves at most one marker; the title is the current text, which after a
        // long press is still the text from before the lookup.
        googleMap?.clear()
        googleMap?.addMarker(
            MarkerOptions().position(latLng).title(autoCompleteTextView.text.toString())
        )
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15F))
    }

    /**
     * The address currently picked or loaded; null means nothing picked or the user has since
     * edited the text.
     */
    private var actualAdress: ScoopFieldAddress? = null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Read-only viewers get no save action.
        if (isEditable) {
            menuInflater.inflate(R.menu.save_action_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                // Until the field's state has loaded, the click is consumed and nothing is saved.
                val viewState = fieldEditViewModel.viewState.value ?: return true

                // Typed text without a picked place is saved as an address without coordinates
                val value = if (actualAdress == null && autoCompleteTextView.string.isNotEmpty()) {
                    ScoopFieldAddress(autoCompleteTextView.string, null, null)
                } else if (autoCompleteTextView.string.isEmpty()) {
                    null
                } else {
                    // Non-empty text with a picked address keeps its coordinates.
                    actualAdress
                }
                fieldEditViewModel.changeFieldValue(
                    viewState,
                    ScoopFieldValue.GeoLocation(value),
                    isMandatory
                )
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Keys shared by createIntent and the lazy extras above; the longitude key is "long".
     */
    companion object {
        private const val SCOOP_FIELD_ID = "scoopFieldId"
        private const val IS_MANDATORY = "isMandatory"
        private const val EDIT_FLAG = "editable"
        private const val LAT = "lat"
        private const val LNG = "long"

        /**
         * The coordinate is added only when both lat and lng are given, matching initLatLng's
         * check; one alone is dropped.
         */
        fun createIntent(
            context: Context,
            scoopFieldId: String,
            isMandatory: Boolean,
            canEdit: Boolean,
            lat: Double? = null,
            lng: Double? = null
        ): Intent {
            val intent = Intent(
                context,
                ScoopFieldAddressActivity::class.java
            ).putExtra(SCOOP_FIELD_ID, scoopFieldId)
                .putExtra(IS_MANDATORY, isMandatory)
                .putExtra(EDIT_FLAG, canEdit)
            if (lat != null && lng != null) {
                intent.putExtra(LAT, lat)
                intent.putExtra(LNG, lng)
            }
            return intent
        }
    }
}
