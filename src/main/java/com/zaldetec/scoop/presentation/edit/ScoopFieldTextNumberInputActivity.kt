/*
 * Edits the value of one scoop field as text, a whole number or a decimal, with every setting read
 * from intent extras built by createTextInputActivity. On save the typed text is parsed according
 * to TextNumberInputType into a ScoopFieldValue and passed to FormFieldValueEditViewModel. The
 * view model answers through resultEvent and errorEvent, and only a Success result closes the
 * screen. Failures become dialogs or toasts via DialogManager. MediaSelectionViewModel passes
 * selected media to the same field view model, and the bottom bar is rebuilt from
 * relatedDataViewState.
 */
package com.zaldetec.scoop.presentation.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.elmevex.app.domain.gpstracking.LocationNotAvailableException
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.exceptions.FieldValueTooLargeException
import com.zaldetec.scoop.domain.exceptions.NoLocationInFileException
import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.extensions.getString
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldBottomBar
import com.zaldetec.scoop.presentation.edit.TextNumberInputType.DECIMAL
import com.zaldetec.scoop.presentation.edit.TextNumberInputType.NUMBER
import com.zaldetec.scoop.presentation.edit.TextNumberInputType.TEXT
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel
import dagger.android.support.DaggerAppCompatActivity
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject

private const val EXTRA_SCREEN_TITLE = "ScoopFieldTextNumberInputActivity.title"
private const val EXTRA_INIT_VALUE = "ScoopFieldTextNumberInputActivity.initValue"
private const val EXTRA_TYPE = "ScoopFieldTextNumberInputActivity.type"
private const val EXTRA_FIELD_ID = "ScoopFieldTextNumberInputActivity.scoopFieldId"
/**
 * These two keys have no class prefix. Their readers default to not mandatory and editable when
 * the extra is missing.
 */
private const val EXTRA_FIELD_MANDATORY = "isMandatory"
private const val EXTRA_CAN_EDIT = "editable"

/**
 * type defaults to TEXT. It is stored as a Serializable enum and read back with
 * getSerializableExtra.
 */
fun createTextInputActivity(context: Context, title: String?, initValue: String?, type: TextNumberInputType = TextNumberInputType.TEXT, scoopFieldId: String, isMandatory: Boolean, isEditable: Boolean): Intent{
    return Intent(context, ScoopFieldTextNumberInputActivity::class.java)
        .putExtra(EXTRA_SCREEN_TITLE, title)
        .putExtra(EXTRA_INIT_VALUE, initValue)
        .putExtra(EXTRA_TYPE, type)
        .putExtra(EXTRA_FIELD_ID, scoopFieldId)
        .putExtra(EXTRA_FIELD_MANDATORY, isMandatory)
        .putExtra(EXTRA_CAN_EDIT, isEditable)
}

/**
 * The layout is set through the constructor argument, so onCreate does not call setContentView.
 */
class ScoopFieldTextNumberInputActivity : DaggerAppCompatActivity(R.layout.activity_text_input) {

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var mainVmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var vmFactory: FormFieldValueEditViewModel.Factory

    /**
     * Each extra is read lazily on first access, when the launching intent is available, and is
     * then cached for the activity's lifetime.
     */
    private val screenTitle: String? by lazy {
        intent.getStringExtra(EXTRA_SCREEN_TITLE)
    }
    private val initValue: String? by lazy {
        intent.getStringExtra(EXTRA_INIT_VALUE)
    }
    private val type: TextNumberInputType by lazy {
        // The unchecked cast requires the extra to be present. createTextInputActivity always sets
        // it.
        intent.getSerializableExtra(EXTRA_TYPE) as TextNumberInputType
    }

    private val scoopFieldId: String by lazy {
        // A missing field id throws here. The id is also the key used to create the view model.
        intent.getStringExtra(EXTRA_FIELD_ID)!!
    }

    private val isMandatory: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_FIELD_MANDATORY, false)
    }

    private val canEdit: Boolean by lazy { intent.getBooleanExtra(EXTRA_CAN_EDIT, true) }

    /**
     * Looked up again on every access rather than cached.
     */
    private val input: EditText
        get() = findViewById(R.id.input)

    /**
     * Created on first access in onCreate, by which point the injected vmFactory is set. The view
     * model is bound to this field's id.
     */
    private val viewModel: FormFieldValueEditViewModel by viewModels {
        AssistedViewModelFactory {
            vmFactory.create(scoopFieldId)
        }
    }

    private val mediaViewModel: MediaSelectionViewModel by viewModels {
        mainVmFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = screenTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        input.setText(initValue)
        // A read-only field gets no focus and is disabled below, so its value shows but cannot be
        // changed.
        if (canEdit) {
            input.requestFocus()
        }
        input.isEnabled = canEdit
        when (type) {
            TEXT -> input.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE

            // Only NUMBER allows a sign. DECIMAL permits a decimal point but not the signed flag.
            NUMBER -> input.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
            DECIMAL -> input.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // Any other result is ignored, so the screen stays open.
        viewModel.resultEvent.observe(this) {
            when (it) {
                FormFieldValueEditViewModel.FieldChangeResult.Success -> {
                    finish()
                }
                FormFieldValueEditViewModel.FieldChangeResult.MissingRequiredValueError -> {
                    dialogManager.showInformationWithButtonDialog(this, R.string.mandatory_field)
                }
                else -> {}
            }
        }
        // Exception types not listed here are silently dropped.
        viewModel.errorEvent.observe(this) {
            when (it) {
                is FieldValueTooLargeException ->
                    dialogManager.showInformationWithButtonDialog(
                        this,
                        R.string.number_too_large
                    )

                is NoLocationInFileException,
                is LocationNotAvailableException ->
                    dialogManager.showTwoButtonsDialog(
                        this,
                        R.string.required_location_service_alert_title_missing_gps,
                        R.string.required_location_service_alert_body_missing_GPS,
                        R.string.close
                    )

                is PictureTooLargeException -> {
                    Toast.makeText(
                        this,
                        R.string.picture_not_saved_large_file,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                is VideoTooLargeException -> {
                    Toast.makeText(
                        this,
                        R.string.video_not_saved,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The bottom bar is set up again on every emission of related data.
        viewModel.relatedDataViewState.observe(this) { data ->
            findViewById<ScoopFieldBottomBar>(R.id.bottomBar)
                .setupScoopFieldsRelatedData(data, dialogManager, supportFragmentManager)
        }

        // A single selection is wrapped in a one-element list, so both cases reach addMediaToField
        // the same way.
        mediaViewModel.resultEvent.observe(this) { result ->
            when (result) {
                is MediaSelectionViewModel.MediaSelectedResult.MediaSelected ->
                    viewModel.addMediaToField(listOf(result.media), result.selectionType)

                is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected ->
                    viewModel.addMediaToField(result.mediaList, result.selectionType)
                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When the field is not editable the menu stays empty and no save action appears.
        // Returning true still displays the menu.
        if (canEdit) menuInflater.inflate(R.menu.save_action_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation behaves like back and discards unsaved input.
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.save -> {
                returnValue()
            }
        }
        // Every item is reported as handled, including ones not matched above.
        return true
    }

    /**
     * Does nothing until viewState holds a value. Returning early after a range dialog means
     * changeFieldValue is never called, so the screen stays open.
     */
    private fun returnValue() {
        viewModel.viewState.value?.let {
            val value: ScoopFieldValue = when (type) {
                TEXT -> ScoopFieldValue.Text(input.getString())
                NUMBER -> {
                    // Non-numeric or empty text gives null and skips the range check. For example,
                    // "abc" then becomes Integer(null) below.
                    val inputInteger = input.getString().toBigIntegerOrNull()
                    // toLongOrNull returns null outside the Long range, so such input would silently
                    // become empty; e.g. 9223372036854775808 is rejected here instead.
                    if (inputInteger != null && (inputInteger > BigInteger.valueOf(Long.MAX_VALUE) ||
                                inputInteger < BigInteger.valueOf(Long.MIN_VALUE))
                    ) {
                        dialogManager.showInformationWithButtonDialog(
                            this,
                            R.string.number_too_large
                        )
                        return
                    }
                    // After the range check, any parsable input fits in a Long, so this matches
                    // the BigInteger value. For example, "-42" gives -42.
                    val inputLong = input.getString().toLongOrNull()
                    ScoopFieldValue.Integer(inputLong)
                }

                DECIMAL -> {
                    val inputBigDecimal = input.getString().toBigDecimalOrNull()
                    // Only the upper bound is checked. For example, "1e309" shows the too-large
                    // dialog, while "1.5" passes.
                    if (inputBigDecimal != null && inputBigDecimal > BigDecimal(

                            // Compare against the decimal string form of the largest double
                            Double.MAX_VALUE.toString()

                        )
                    ) {
                        dialogManager.showInformationWithButtonDialog(
                            this,
                            R.string.number_too_large
                        )
                        return
                    }
                    // Unparsable text gives Floating(null).
                    ScoopFieldValue.Floating(input.getString().toDoubleOrNull())
                }
            }
            // The current view state is passed together with the new value. The outcome arrives
            // later through resultEvent.
            viewModel.changeFieldValue(it, value, isMandatory)
        }
    }
}
