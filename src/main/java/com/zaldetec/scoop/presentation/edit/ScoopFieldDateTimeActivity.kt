/*
 * Edits one date, time or date-time form field, identified by an id passed in the launching
 * intent. The edit view model, built per field id, pushes a view state that decides which pickers
 * are shown, enabled and preset, and whether the done action appears. Saving reads the pickers
 * back into a value of the same kind as the current one and hands it to the view model, whose
 * result event either closes the screen or shows a mandatory-field dialog. Media picked through
 * the shared selection view model is forwarded to the edit view model, and its error event becomes
 * dialogs or toasts.
 */
package com.zaldetec.scoop.presentation.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider

import com.elmevex.app.domain.gpstracking.LocationNotAvailableException
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.exceptions.NoLocationInFileException
import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_date_time_field.*

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

private const val EXTRA_FIELD_MANDATORY = "isMandatory"
private const val EXTRA_SCOOP_FIELD_ID = "scoopFieldId"

class ScoopFieldDateTimeActivity : DaggerAppCompatActivity(R.layout.activity_date_time_field) {
    @Inject
    lateinit var vmFactory: FormFieldValueEditViewModel.Factory
    @Inject
    lateinit var mainVmFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * Read on first use; the non-null assertion throws if the extra is absent, so the activity has
     * to be launched with the intent from createIntent.
     */
    internal val scoopfieldId: String by lazy { intent.getStringExtra(EXTRA_SCOOP_FIELD)!! }
    /**
     * Without the extra the field is treated as optional.
     */
    private val isMandatory: Boolean by lazy { intent.getBooleanExtra(EXTRA_MANDATORY, false) }
    /**
     * The factory lambda runs on first access to the view model, when the intent and injected
     * fields are already available, and passes the field id to the assisted factory.
     */
    private val viewModel by viewModels<FormFieldValueEditViewModel> {
        AssistedViewModelFactory {
            vmFactory.create(scoopfieldId)
        }
    }
    /**
     * Built by the injected general factory, separately from the field-specific view model above.
     */
    private val mediaViewModel by viewModels<MediaSelectionViewModel> { mainVmFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.viewState.observe(this, { field ->
            date_picker.isEnabled = field.canEdit
            time_picker.isEnabled = field.canEdit

            // Makes onCreateOptionsMenu run again so the done item follows the latest canEdit
            // flag.
            invalidateOptionsMenu()

            when (val value = field.value) {
                is ScoopFieldValue.DateTime -> {
                    date_picker.visibility = View.VISIBLE
                    time_picker.visibility = View.VISIBLE
                    // An empty field presets the pickers with the current date and time.
                    val date = value.value ?: LocalDateTime.now()
                    // DatePicker months run 0 to 11 while LocalDateTime uses 1 to 12, so March (3)
                    // becomes 2; the null listener means picker changes are only read when saving.
                    date_picker.init(date.year, date.monthValue - 1, date.dayOfMonth, null)
                    time_picker.hour = date.hour
                    time_picker.minute = date.minute
                }
                is ScoopFieldValue.Date -> {
                    date_picker.visibility = View.VISIBLE
                    // GONE rather than INVISIBLE, so the hidden picker takes no space in the
                    // layout.
                    time_picker.visibility = View.GONE
                    val date = value.value ?: LocalDate.now()
                    date_picker.init(date.year, date.monthValue - 1, date.dayOfMonth, null)
                }
                is ScoopFieldValue.Time -> {
                    date_picker.visibility = View.GONE
                    time_picker.visibility = View.VISIBLE
                    val time = value.value ?: LocalTime.now()
                    time_picker.hour = time.hour
                    time_picker.minute = time.minute
                }
                else -> {}
            }
        })
        viewModel.resultEvent.observe(this, { result ->
            when (result) {
                // Only a successful change closes the screen; other results leave it open.
                FormFieldValueEditViewModel.FieldChangeResult.Success -> finish()
                FormFieldValueEditViewModel.FieldChangeResult.MissingRequiredValueError -> dialogManager.showInformationWithButtonDialog(
                    this,
                    R.string.mandatory_field
                )
                else -> {
                }
            }
        })
        // The location errors share one dialog; any other throwable type is not shown.
        viewModel.errorEvent.observe(this, { throwable ->
            when (throwable) {
                is NoLocationInFileException,
                is LocationNotAvailableException -> {
                    dialogManager.showTwoButtonsDialog(
                        this,
                        R.string.required_location_service_alert_title_missing_gps,
                        R.string.required_location_service_alert_body_missing_GPS,
                        R.string.close
                    )
                }
                is PictureTooLargeException -> Toast.makeText(
                    this,
                    R.string.picture_not_saved_large_file,
                    Toast.LENGTH_SHORT
                ).show()
                is VideoTooLargeException -> Toast.makeText(
                    this,
                    R.string.video_not_saved,
                    Toast.LENGTH_SHORT
                ).show()
            }


        })
        viewModel.relatedDataViewState.observe(this, { relatedData ->
            bottomBar.setupScoopFieldsRelatedData(
                relatedData,
                dialogManager,
                supportFragmentManager
            )
        })
        // A single selected item is wrapped in a one-element list so both cases reach the edit
        // view model through the same call.
        mediaViewModel.resultEvent.observe(this, { result ->
            when (result) {
                is MediaSelectionViewModel.MediaSelectedResult.MediaSelected -> viewModel.addMediaToField(
                    listOf(result.media),
                    result.selectionType
                )
                is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected -> viewModel.addMediaToField(
                    result.mediaList,
                    result.selectionType
                )
                else -> {}
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Before the view state's first emission, value is null and the done item is left out; the
        // invalidateOptionsMenu call in the observer adds it later.
        if (viewModel.viewState.value?.canEdit == true) {
            menuInflater.inflate(R.menu.done_action_menu, menu)
        }
        // Returning true keeps the menu shown even when no item was inflated.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                saveValue()
                true
            }
            android.R.id.home -> {
                // The up arrow behaves like the back button instead of navigating to a parent
                // activity.
                onBackPressed(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The kind of the new value follows the kind of the current one, so a field never changes
     * between date, time and date-time. A null view state or any other value kind saves nothing.
     */
    private fun saveValue() {
        val viewState = viewModel.viewState.value
        val value = viewState?.value
        if (value is ScoopFieldValue.DateTime) {
            // The month gets back the 1 subtracted when the picker was preset, so picker month 2
            // becomes March; seconds and nanoseconds are zero.
            val newValue = ScoopFieldValue.DateTime(
                LocalDateTime.of(
                    date_picker.year,
                    date_picker.month + 1,
                    date_picker.dayOfMonth,
                    time_picker.hour,
                    time_picker.minute
                )
            )
            viewModel.changeFieldValue(viewState, newValue, isMandatory)
        } else if (value is ScoopFieldValue.Date) {
            val newValue = ScoopFieldValue.Date(
                LocalDate.of(
                    date_picker.year,
                    date_picker.month + 1,
                    date_picker.dayOfMonth
                )
            )
            viewModel.changeFieldValue(viewState, newValue, isMandatory)
        } else if (value is ScoopFieldValue.Time) {
            val newValue = ScoopFieldValue.Time(LocalTime.of(time_picker.hour, time_picker.minute))
            viewModel.changeFieldValue(viewState, newValue, isMandatory)
        }
    }


    companion object {
        private const val EXTRA_SCOOP_FIELD = "scoopFieldId"
        private const val EXTRA_MANDATORY = "isMandatory"

        /**
         * The only way the shown code builds the launch intent; it sets both extras that the lazy
         * properties read.
         */
        fun createIntent(context: Context, scoopFieldId: String, isMandatory: Boolean): Intent {
            return Intent(
                context,
                ScoopFieldDateTimeActivity::class.java
            ).putExtra(EXTRA_SCOOP_FIELD, scoopFieldId).putExtra(EXTRA_MANDATORY, isMandatory)
        }
    }
}
