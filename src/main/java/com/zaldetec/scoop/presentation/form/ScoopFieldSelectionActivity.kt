/*
 * A screen that shows a field's choices (single selection, multi selection or yes/no) as a list
 * and saves the chosen value through FormFieldValueEditViewModel. The field id and mandatory flag
 * arrive as intent extras built by createIntent. Observers on the ViewModel set up the adapter for
 * the field type, close the screen on success, show dialogs or toasts for failures, and, when
 * related data arrives, install a listener that can ask for missing comments, media or tasks
 * before saving. Single-selection and yes/no taps save at once, while multi selection saves from
 * the done menu item. Media picked through MediaSelectionViewModel is passed on to the field.
 */
package com.zaldetec.scoop.presentation.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elmevex.app.domain.gpstracking.LocationNotAvailableException
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.exceptions.NoLocationInFileException
import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldAdditionalActions
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.SelectionItem
import com.zaldetec.scoop.domain.scoopfields.YesNo
import com.zaldetec.scoop.domain.scoopfields.merge
import com.zaldetec.scoop.extensions.setDisplayHomeAsUp
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldBottomBar
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.media.MediaSelectionViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

private const val EXTRA_SCOOP_FIELD_ID = "scoopFieldId"
private const val EXTRA_FIELD_MANDATORY = "isMandatory"

class ScoopFieldSelectionActivity : DaggerAppCompatActivity(R.layout.activity_scoop_field_selection) {

    /**
     * Read lazily from the intent on first use; the !! throws if the activity was started without
     * this extra, as createIntent always adds it.
     */
    internal val scoopFieldId by lazy { intent.getStringExtra("scoopFieldId")!! }
    /**
     * Falls back to false, meaning not mandatory, when the extra is absent.
     */
    private val isMandatory by lazy { intent.getBooleanExtra("isMandatory", false) }

    @Inject
    lateinit var vmFactory: FormFieldValueEditViewModel.Factory

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var mainVmFactory: ViewModelProvider.Factory

    /**
     * Activity-scoped, so it survives configuration changes; the lambda creating it through the
     * assisted factory runs only when no instance exists yet, which fixes the ViewModel to this
     * screen's scoopFieldId.
     */
    private val viewModel by viewModels<FormFieldValueEditViewModel> {
        AssistedViewModelFactory {
            vmFactory.create(scoopFieldId)
        }
    }

    /**
     * Built by the general injected factory; only its resultEvent is used here, to forward
     * selected media.
     */
    private val mediaViewModel: MediaSelectionViewModel by viewModels { mainVmFactory }

    private val adapter = ScoopFieldSelectionAdapter()

    companion object {

        // Adds both extras under the same keys the lazy properties read back.
        fun createIntent(context: Context, scoopFieldId: String, isMandatory: Boolean): Intent {
            return Intent(context, ScoopFieldSelectionActivity::class.java)
                .putExtra("scoopFieldId", scoopFieldId)
                .putExtra("isMandatory", isMandatory)
        }
    }

    // Asks for still missing comments, media or tasks before the value is saved
    private var promptCheckListner: ((List<ScoopFieldAdditionalActions>, ScoopField) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayHomeAsUp()
        findViewById<RecyclerView>(R.id.formList).adapter = adapter

        // invalidateOptionsMenu is called so onCreateOptionsMenu runs again now that the field is
        // known, which lets the done item appear for editable fields.
        viewModel.viewState.observe(this) { scoopField ->
            invalidateOptionsMenu()
            if (scoopField.value is ScoopFieldValue.SingleSelection) {
                setupSingleSelection(scoopField.value, scoopField)
            } else if (scoopField.value is ScoopFieldValue.MultiSelection) {
                // A null stored multi-selection is shown as nothing selected.
                adapter.swapData(scoopField.value.choices, scoopField.value.value ?: emptyList(), true, scoopField.canEdit)
            } else if (scoopField.value is ScoopFieldValue.YesNoSelection) {
                setupYesNo(scoopField)
            }
        }

        // Only Success and MissingRequiredValueError have a reaction here; the screen stays open
        // for any other result.
        viewModel.resultEvent.observe(this) { result ->
            if (result == FormFieldValueEditViewModel.FieldChangeResult.Success) {
                finish()
            } else if (result == FormFieldValueEditViewModel.FieldChangeResult.MissingRequiredValueError) {
                dialogManager.showInformationWithButtonDialog(this, R.string.mandatory_selection)
            }
        }

        // Location failures get a dialog, oversized pictures and videos get a toast, and any other
        // error shows nothing.
        viewModel.errorEvent.observe(this) { ex ->

            if (ex is NoLocationInFileException || ex is LocationNotAvailableException) {
                dialogManager.showTwoButtonsDialog(this, R.string.required_location_service_alert_title_missing_gps, R.string.required_location_service_alert_body_missing_GPS, R.string.close)
            } else if (ex is PictureTooLargeException) {
                Toast.makeText(this, R.string.picture_not_saved_large_file, Toast.LENGTH_SHORT).show()
            } else if (ex is VideoTooLargeException) {
                Toast.makeText(this, R.string.video_not_saved, Toast.LENGTH_SHORT).show()
            }
        }

        // Each emission refreshes the bottom bar and replaces promptCheckListner with a closure
        // over the latest counts; until the first emission the listener is null, and the ?.invoke
        // calls do nothing.
        viewModel.relatedDataViewState.observe(this) { additionalData ->

            findViewById<ScoopFieldBottomBar>(R.id.bottomBar).setupScoopFieldsRelatedData(additionalData, dialogManager, supportFragmentManager)

            // An action is asked for only if it is required and nothing of that kind exists yet.
            // For example, needComment true with relatedComments 0 asks for a comment, while
            // relatedComments 2 skips it. The optional prompt needs the total count to be 0.
            promptCheckListner = { additionalActionsList, scoopField ->
                val merged = additionalActionsList.merge()
                val actions = ScoopFieldAdditionalActions(
                    merged.needComment && additionalData.relatedComments == 0,
                    merged.needMedia && additionalData.relatedMedia == 0,
                    merged.needTask && additionalData.relatedTasks == 0,
                    merged.showOptionalPrompt && additionalData.count == 0
                )

                if (actions.hasAction) {
                    // The value is saved only from the dialog's callback, after the user has dealt
                    // with the requested actions.
                    dialogManager.askForScoopFieldActions(this, supportFragmentManager, actions, scoopField) {
                        saveValues(scoopField)
                    }
                } else {
                    saveValues(scoopField)
                }
            }
        }

        // A single picked item is wrapped in a one-element list, so both cases reach
        // addMediaToField the same way.
        mediaViewModel.resultEvent.observe(this) { result ->

            if (result is MediaSelectionViewModel.MediaSelectedResult.MediaSelected) {
                viewModel.addMediaToField(listOf(result.media), result.selectionType)

            } else if (result is MediaSelectionViewModel.MediaSelectedResult.MultipleMediaSelected) {
                viewModel.addMediaToField(result.mediaList, result.selectionType)
            }
        }
    }

    /**
     * The value is built from the adapter's current selection: a single selection takes the first
     * selected item or null, and a multi selection takes all of them. Yes/no values are saved by
     * setupYesNo's click listener instead.
     */
    internal fun saveValues(scoopField: ScoopField) {
        if (scoopField.value is ScoopFieldValue.SingleSelection) {
            viewModel.changeFieldValue(scoopField, scoopField.value.copy(adapter.selectedItems.firstOrNull()), isMandatory)
        } else if (scoopField.value is ScoopFieldValue.MultiSelection) {
            viewModel.changeFieldValue(scoopField, scoopField.value.copy(adapter.selectedItems), isMandatory)
        }
    }

    private fun setupSingleSelection(
        value: ScoopFieldValue.SingleSelection,
        scoopField: ScoopField
    ) {

        // A tap saves at once unless the tapped item requires additional actions; in that case it
        // goes through promptCheckListner, which ends in saveValues.
        adapter.clickListener = {
            if (it.additionalActions.hasAction) {
                promptCheckListner?.invoke(listOf(it.additionalActions), scoopField)
            } else {
                viewModel.changeFieldValue(scoopField, ScoopFieldValue.SingleSelection(it, value.choices), isMandatory)
            }
        }

        // listOfNotNull turns a missing stored value into an empty selection.
        adapter.swapData(value.choices, listOfNotNull(value.value), false, scoopField.canEdit)
    }

    private fun setupYesNo(scoopField: ScoopField) {

        val items = listOf(
            SelectionItem(null, getString(R.string.blank)),
            SelectionItem(YesNo.YES.name, getString(R.string.yes)),
            SelectionItem(YesNo.NO.name, getString(R.string.no))
        )
        // Yes/No starts with the stored value selected, or nothing selected when none is stored.
        val stored = (scoopField.value as ScoopFieldValue.YesNoSelection).value
        // The blank item, whose id is null, is never preselected; with stored = NO, only the "no"
        // item matches by enum name.
        adapter.swapData(items, items.filter { stored != null && it.id == stored.name }, false, scoopField.canEdit)
        // Tapping the blank item maps its null id to a null value, which clears the answer; every
        // tap saves straight away, with no prompt for additional actions.
        adapter.clickListener = { item ->
            val value = when (item.id) {
                YesNo.YES.name -> YesNo.YES
                YesNo.NO.name -> YesNo.NO
                else -> null
            }

            viewModel.changeFieldValue(scoopField, ScoopFieldValue.YesNoSelection(value), isMandatory)
        }
    }

    /**
     * The done item is added only once the field is loaded and editable; returning true still
     * shows the menu, empty or not.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        viewModel.viewState.value?.let { scoopField ->
            if (scoopField.canEdit) {
                menuInflater.inflate(R.menu.done_action_menu, menu)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        viewModel.viewState.value?.let { scoopField ->
            if (item.itemId == R.id.done) {
                if (scoopField.value is ScoopFieldValue.MultiSelection || scoopField.value is ScoopFieldValue.SingleSelection) {

                    // If any selected item requires actions, only the items that have actions are
                    // merged by the prompt; for example, two selected items where one needs media
                    // are checked against that one item's needs.
                    if (adapter.selectedItems.any { it.additionalActions.hasAction }) {

                        promptCheckListner?.invoke(
                            adapter.selectedItems.asSequence()
                                .map { it.additionalActions }
                                .filter { it.hasAction }
                                .toList(),
                            scoopField
                        )
                    } else {

                        saveValues(scoopField)
                    }
                }
            }
        }

        // Home acts like back, and the item still goes on to the superclass handler afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
