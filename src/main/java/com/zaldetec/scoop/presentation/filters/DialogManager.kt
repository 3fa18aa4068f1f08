/*
 * Builds and shows the app's AlertDialogs and option lists, and turns list choices into activity
 * launches or caller callbacks. Most dialogs wrap the context in CustomDialogTheme and show their
 * rows through DialogListAdapter from a list of DialogListAction entries. Each click handler maps
 * the clicked index back to an action, either by position when the rows are fixed or by the
 * entry's icon string when rows are added conditionally. The Int-resource showTwoButtonsDialog
 * resolves its strings and delegates to the String version, which the location and information
 * helpers reuse. The class has no fields, so one injected instance can serve any screen.
 */
package com.zaldetec.scoop.presentation.filters

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.joanzapata.android.iconify.Iconify
import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.CommentListActivity
import com.zaldetec.scoop.activities.MediaActivity
import com.zaldetec.scoop.activities.ScoopFilterActivity
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity
import com.zaldetec.scoop.activities.TextMarkupActivity
import com.zaldetec.scoop.activities.VoiceIntroActivity
import com.zaldetec.scoop.adapters.DialogListAdapter
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldAdditionalActions
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldRelatedData
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.presentation.login.dialog.LoginDialog
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog
import com.zaldetec.scoop.util.DialogListAction
import javax.inject.Inject

/**
 * All launches from showFilterSelectionDialog use this code, so results from the new, edit and
 * choose rows come back under the same request code.
 */
const val FILTER_REQUEST_CODE = 103

const val EXTRA_FILTER_SORT_BY = "Filters.sortBy"

class DialogManager @Inject constructor() {

    /**
     * Not cancelable, so neither back nor an outside touch closes it; the caller must dismiss the
     * returned dialog itself when the work ends.
     */
    fun showDownloadingDialog(context: Context, textId: Int): AlertDialog {

        val builder = AlertDialog.Builder(context)

        // Inflated with a null parent because the dialog supplies the container, so layout params
        // on the root of dialog_progress are not applied.
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);

        val label : TextView = dialogView.findViewById(R.id.label) as TextView
        label.setText(textId)
        builder.setView(dialogView)
        builder.setCancelable(false)
        return builder.show()

    }

    /**
     * The title is set only when given. No buttons are added, so the user closes the dialog with
     * back or an outside touch.
     */
    fun showInfoDialog(context: Context, messageId: Int, titleId: Int? = null): AlertDialog {

        val builder = AlertDialog.Builder(context)
        titleId?.let { builder.setTitle(it) }
        builder.setMessage(messageId)
        return builder.show()
    }

    fun showLoginDialog(supportFragmentManager: FragmentManager) {
        val loginDialog = LoginDialog()
        loginDialog.show(supportFragmentManager, "login_dialog")
    }

    /**
     * String counterpart of the resource-id overload above, with the same behavior.
     */
    fun showInfoDialog(context: Context, message: String, title: String? = null): AlertDialog {

        val builder = AlertDialog.Builder(context)
        title?.let { builder.setTitle(it) }
        builder.setMessage(message)
        return builder.show()
    }

    /**
     * Rows exist only for the enabled actions, so the click is read against the same flags. With
     * both flags, row 0 is edit and any other row is remove; with one flag, any click runs that
     * action. For example, showEdit=false and showDelete=true gives a single trash row at index 0,
     * which calls removeListener.
     */
    fun showEditDeleteOptionsDialog(
        context: Context,
        title: String,
        showEdit: Boolean,
        showDelete: Boolean,
        editNameListener: () -> Unit,
        removeListener: () -> Unit
    ) {
        val options = ArrayList<DialogListAction>()
        if (showEdit)
            options.add(DialogListAction(context.getString(R.string.popup_edit_name), Iconify.IconValue.fa_edit.formattedName()))
        if (showDelete)
            options.add(DialogListAction(context.resources.getString(R.string.delete_string), Iconify.IconValue.fa_trash_o.formattedName()))

        val adapter = DialogListAdapter(context, options)

        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))

        builder.setTitle(title)
        builder.setAdapter(adapter) { _: DialogInterface, option: Int ->
            if (showDelete && showEdit) {
                when (option) {
                    0 -> editNameListener.invoke()
                    else -> removeListener.invoke()
                }
            } else if (showEdit){
                editNameListener.invoke()
            } else if (showDelete) {
                removeListener.invoke()
            }
        }

        val dialog = builder.create()

        // Tapping outside dismisses the dialog without calling either listener.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * The row order depends on actualFilter. With a filter the rows are new (0), edit current (1)
     * and choose (2); without one they are new (0) and choose (1). The click handler repeats this
     * split so its indexes match the rows built here.
     */
    fun showFilterSelectionDialog(fragment: Fragment, actualFilter: ScoopFilter? = null) {

        val options = ArrayList<DialogListAction>()
        options.add(DialogListAction(fragment.getString(R.string.new_filter)))
        if (actualFilter != null) {
            options.add(DialogListAction(fragment.getString(R.string.edit_current_filter)))
        }
        options.add(DialogListAction(fragment.getString(R.string.choose_a_filter)))

        val builder = AlertDialog.Builder(ContextThemeWrapper(fragment.requireContext(), R.style.CustomDialogTheme))
        builder.setTitle(fragment.resources.getString(R.string.select_an_option))
        builder.setAdapter(DialogListAdapter(fragment.requireContext(), options)) { _: DialogInterface, option: Int ->
            if (actualFilter != null) {
                when (option) {
                    0 -> {
                        val editorIntent = Intent(fragment.requireContext(), ScoopFilterEditorActivity::class.java)
                        // filter_type 0 is sent for both the new and the edit launch; the edit
                        // launch differs only by also sending scoop_filter_id.
                        editorIntent.putExtra("filter_type", 0)
                        fragment.startActivityForResult(editorIntent, FILTER_REQUEST_CODE)
                    }
                    1 -> {
                        val editorIntent = Intent(fragment.requireContext(), ScoopFilterEditorActivity::class.java)
                        editorIntent.putExtra("scoop_filter_id", actualFilter.uuid)
                        editorIntent.putExtra("filter_type", 0)
                        fragment.startActivityForResult(editorIntent, FILTER_REQUEST_CODE)
                    }
                    2 -> {
                        val filterListIntent = Intent(fragment.requireContext(), ScoopFilterActivity::class.java)
                        // Only this branch sends the current filter's uuid as selected_filter_id;
                        // the list launch in the no-filter branch below sends no extras.
                        filterListIntent.putExtra("selected_filter_id", actualFilter.uuid)
                        fragment.startActivityForResult(filterListIntent, FILTER_REQUEST_CODE)
                    }
                }
            } else {
                when (option) {
                    0 -> {
                        val editorIntent = Intent(fragment.requireContext(), ScoopFilterEditorActivity::class.java)
                        editorIntent.putExtra("filter_type", 0)
                        fragment.startActivityForResult(editorIntent, FILTER_REQUEST_CODE)
                    }
                    1 -> {
                        val filterListIntent = Intent(fragment.requireContext(), ScoopFilterActivity::class.java)
                        fragment.startActivityForResult(filterListIntent, FILTER_REQUEST_CODE)
                    }
                }
            }
        }

        val dialog = builder.create()

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Returns the dialog already shown. changeListener receives the text only on OK, with trailing
     * whitespace removed but leading whitespace and inner line breaks kept. Cancel and an outside
     * touch report nothing.
     */
    fun inputDialog(context: Context, initialText: String, changeListener: (String) -> Unit): AlertDialog {
        val alertBuilder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))
        alertBuilder.setTitle(context.getString(R.string.popup_edit_title))

        val titleText = EditText(context)
        titleText.setText(initialText)
        // Places the cursor after the initial text.
        titleText.setSelection(initialText.length)
        titleText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Limits the input to 256 characters.
        titleText.filters = Array<InputFilter>(1) { InputFilter.LengthFilter(256) }

        val scrollView = ScrollView(context)
        scrollView.setPadding(10, 10, 10, 0)
        scrollView.addView(titleText)
        alertBuilder.setView(scrollView)

        // The regex removes only the final run of whitespace, so "  Title \n " is passed on as "
        // Title".
        alertBuilder.setPositiveButton(context.getString(R.string.ok)) { _, _ ->
            changeListener((titleText.text.toString().replaceFirst("\\s+$".toRegex(), "")))
        }

        // Empty handler: the button's default dismissal closes the dialog and nothing is reported.
        alertBuilder.setNegativeButton(context.getString(R.string.cancel_string)) { _, _ ->

        }

        // Created before the watcher is attached, so the watcher can reach this dialog's positive
        // button.
        val alertDialog = alertBuilder.create()

        // The OK button is only enabled while the text has content other than trailing whitespace
        titleText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // getButton works here because edits can only happen after show() has created the
                // dialog's buttons.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                    s.toString().replaceFirst("\\s+$".toRegex(), "").isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })

        // Forces the soft keyboard open so typing can start right away; window is present once the
        // dialog has been created.
        alertDialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
        // Must run after show(), because the button does not exist before that. It sets the
        // starting state, since the watcher only reacts to later edits. For example, an
        // initialText of "  " opens with OK disabled.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
            initialText.replaceFirst("\\s+$".toRegex(), "").isNotEmpty()
        return alertDialog
    }

    /**
     * Needs an activity or a fragment and shows nothing with neither. The activity is preferred
     * for the context and for the launch, so the settings result goes back to whichever owner was
     * used, under request code 142.
     */
    fun showLocationTurnedOffDialog(activity: Activity? = null, fragment: Fragment? = null) {
        if (activity == null && fragment == null)
            return

        val context = activity ?: fragment?.requireContext() ?: return

        // Only the positive button acts, by opening the system location settings screen; Close
        // just dismisses the dialog.
        showTwoButtonsDialog(context,
            title = R.string.required_location_service_alert_title_off,
            message = R.string.required_location_service_alert_body_off,
            negativeText = R.string.close,
            positiveText = R.string.required_location_service_alert_turnon,
            positiveListener = {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (activity != null)activity.startActivityForResult(intent, 142)
                else fragment?.startActivityForResult(intent, 142)
            }
        )
    }

    /**
     * The listener runs only on the allow button; closing the dialog calls nothing.
     */
    fun showFieldPictureLocationDialog(context: Context, listener: () -> Unit) {
        showTwoButtonsDialog(context,
            title = R.string.required_location_service_alert_title,
            message = R.string.required_location_service_alert_body,
            negativeText = R.string.close,
            positiveText = R.string.required_location_service_alert_allow,
            positiveListener = {
                listener.invoke()
            }
        )
    }

    /**
     * Shows one button: OK is passed as the negative text and positiveText stays null, so no
     * positive button is added.
     */
    fun showInformationWithButtonDialog(context: Context, message: Int, title: Int? = null) {
        showTwoButtonsDialog(context, title, message, R.string.ok)
    }

    fun showInformationWithButtonDialog(context: Context, message: String, title: String? = null) {
        val okMsg = context.getString(R.string.ok)
        showTwoButtonsDialog(context, title, message, okMsg)
    }

    /**
     * Resolves every resource id to a string, keeping null for a missing title or positive text,
     * and delegates so both overloads build the same dialog.
     */
    fun showTwoButtonsDialog(context: Context, title: Int? = null, message: Int, negativeText: Int,
                                     positiveText: Int? = null, positiveListener: (() -> Unit)? = null,
                                     negativeListener: (() -> Unit)? = null) {
        showTwoButtonsDialog(context,
            title = if (title == null) null else context.getString(title),
            message = context.getString(message),
            negativeText = context.getString(negativeText),
            positiveText = if (positiveText == null) null else context.getString(positiveText),
            positiveListener = positiveListener,
            negativeListener = negativeListener)
    }

    /**
     * The positive button is added only when positiveText is given; the negative button is always
     * present. Both listeners are optional and run on their button's tap, and the dialog dismisses
     * itself either way.
     */
    fun showTwoButtonsDialog(context: Context, title: String? = null, message: String, negativeText: String,
                                     positiveText: String? = null, positiveListener: (() -> Unit)? = null,
                                     negativeListener: (() -> Unit)? = null) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))
        title?.let { builder.setTitle(it) }
        builder.setMessage(message)
        positiveText?.let { builder.setPositiveButton(positiveText){ dialogInterface: DialogInterface, id: Int ->
            positiveListener?.invoke()
        } }
        builder.setNegativeButton(negativeText){ dialogInterface: DialogInterface, id: Int ->
            negativeListener?.invoke()
        }
        builder.show()
    }

    /**
     * Row 0 opens TextMarkupActivity for a written comment and row 1 opens VoiceIntroActivity;
     * both receive the scoop and field ids.
     */
    fun showCreateCommentDialog(context: Context, scoopId: String, scoopFieldId: String) {

        val options = ArrayList<DialogListAction>()
        options.add(DialogListAction(context.getString(R.string.write_text_comment), Iconify.IconValue.fa_comment_o.formattedName()))
        options.add(DialogListAction(context.getString(R.string.record_voice_comment), Iconify.IconValue.fa_microphone.formattedName()))

        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))

        builder.setTitle(R.string.add_comment)
        builder.setAdapter(DialogListAdapter(context, options)) { _: DialogInterface, option: Int ->
            when (option) {
                0 -> {
                    val commentIntent = Intent(context, TextMarkupActivity::class.java)
                    commentIntent.putExtra("scoop_id", scoopId)
                    commentIntent.putExtra("scoop_field_id", scoopFieldId)
                    context.startActivity(commentIntent)
                }
                1 -> {
                    val commentIntent = Intent(context, VoiceIntroActivity::class.java)
                    commentIntent.putExtra("scoop_id", scoopId)
                    commentIntent.putExtra("scoop_field_id", scoopFieldId)
                    commentIntent.putExtra("is_voice_comment", "")
                    context.startActivity(commentIntent)
                }
            }
        }

        builder.show()
    }

    /**
     * A count is appended only when it is positive, so relatedComments = 3 gives the comments
     * label followed by " (3)", and 0 leaves it plain. Each row appears only when its permission
     * flag is set.
     */
    fun showFieldRelatedData(context: Context, scoopFieldRelatedData: ScoopFieldRelatedData) {

        val options = ArrayList<DialogListAction>()

        var commentsTxt = context.resources.getString(R.string.view_related_comments)
        var mediaTxt = context.resources.getString(R.string.view_related_media)
        var tasksTxt = context.resources.getString(R.string.view_related_tasks)

        if (scoopFieldRelatedData.relatedComments > 0) { commentsTxt += " (" + scoopFieldRelatedData.relatedComments + ")" }
        if (scoopFieldRelatedData.relatedMedia > 0) { mediaTxt += " (" + scoopFieldRelatedData.relatedMedia + ")" }
        if (scoopFieldRelatedData.relatedTasks > 0) { tasksTxt += " (" + scoopFieldRelatedData.relatedTasks + ")" }

        if (scoopFieldRelatedData.canViewComment) { options.add(DialogListAction(commentsTxt, Iconify.IconValue.fa_comment_o.formattedName())) }
        // Tasks have no Iconify icon, so the literal "scoop-reserved-tasks" serves as both the
        // icon value and the dispatch key; askForScoopFieldActions matches the same literal.
        if (scoopFieldRelatedData.canViewTasks) { options.add(DialogListAction(tasksTxt, "scoop-reserved-tasks")) }
        if (scoopFieldRelatedData.canViewMedia) { options.add(DialogListAction(mediaTxt, Iconify.IconValue.fa_camera_retro.formattedName()))  }

        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))

        builder.setTitle(R.string.view_related)
        builder.setAdapter(DialogListAdapter(context, options)) { _: DialogInterface, option: Int ->
            // Options are added conditionally, so dispatch on the icon of the chosen entry
            when (options[option].icon) {
                Iconify.IconValue.fa_comment_o.formattedName() -> {
                    val commentListIntent = Intent(context, CommentListActivity::class.java)
                    commentListIntent.putExtra("scoop_id", scoopFieldRelatedData.scoopId)
                    commentListIntent.putExtra("scoop_field_id", scoopFieldRelatedData.scoopFieldId)
                    commentListIntent.putExtra("filter_by", "comments")
                    context.startActivity(commentListIntent)
                }
                "scoop-reserved-tasks" -> {
                    // Tasks open the same comment list as comments; only the filter_by value
                    // differs.
                    val commentListIntent = Intent(context, CommentListActivity::class.java)
                    commentListIntent.putExtra("scoop_id", scoopFieldRelatedData.scoopId)
                    commentListIntent.putExtra("scoop_field_id", scoopFieldRelatedData.scoopFieldId)
                    commentListIntent.putExtra("filter_by", "tasks")
                    context.startActivity(commentListIntent)
                }
                Iconify.IconValue.fa_camera_retro.formattedName() -> {
                    val viewIntent = Intent(context, MediaActivity::class.java)
                    viewIntent.putExtra("scoop_id", scoopFieldRelatedData.scoopId)
                    viewIntent.putExtra("scoop_field_id", scoopFieldRelatedData.scoopFieldId)
                    context.startActivity(viewIntent)
                }
            }
        }

        builder.show()
    }

    /**
     * Opens the comment chooser for this field.
     */
    private fun addComment(context: Context, field: ScoopField) {
        showCreateCommentDialog(context, field.scoopId, field.id)
    }

    /**
     * A task is written in the same TextMarkupActivity as a text comment and is marked by is_task
     * = true.
     */
    private fun addTask(context: Context, field: ScoopField) {
        val commentIntent = Intent(context, TextMarkupActivity::class.java)
        commentIntent.putExtra("scoop_id", field.scoopId)
        commentIntent.putExtra("scoop_field_id", field.id)
        commentIntent.putExtra("is_task", true)
        context.startActivity(commentIntent)
    }

    /**
     * With a mandatory action pending, it lists only the needed actions and offers no skip.
     * Otherwise, and only when showOptionalPrompt is set, it lists all three actions plus a skip
     * row that calls skipListener. With neither flag set, nothing is shown and skipListener is not
     * called.
     */
    fun askForScoopFieldActions(context: Context, fragmentManager: FragmentManager, fieldActions: ScoopFieldAdditionalActions,
                                scoopField: ScoopField, skipListener: () -> Unit) {

        // Numbers the shown rows from 1 whatever flags are set. For example, needComment=false,
        // needMedia=true and needTask=true gives "1." for media and "2." for the task.
        var optionPos = 0
        val options = ArrayList<DialogListAction>()

        if (fieldActions.gotMandatoryAction) {

            if (fieldActions.needComment) {
                optionPos++
                options.add(DialogListAction("$optionPos. " + context.getString(R.string.add_comment_to_field), Iconify.IconValue.fa_comment_o.formattedName()))
            }
            if (fieldActions.needMedia) {
                optionPos++
                options.add(DialogListAction("$optionPos. " + context.resources.getString(R.string.add_media_to_field), Iconify.IconValue.fa_camera_retro.formattedName()))
            }

            if (fieldActions.needTask) {
                optionPos++
                options.add(DialogListAction("$optionPos. " + context.resources.getString(R.string.add_task_to_field), "scoop-reserved-tasks"))
            }

            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))

            builder.setTitle(context.getString(R.string.more_info_needed))
            // The rows vary with the flags, so the choice is read from the clicked row's icon
            // rather than its index.
            builder.setAdapter(DialogListAdapter(context, options)) { _: DialogInterface, option: Int ->

                val selectedOption = options[option].icon

                when {
                    selectedOption == Iconify.IconValue.fa_comment_o.formattedName() -> { addComment(context, scoopField) }
                    // Media goes through MediaSelectionDialog on the given fragment manager
                    // instead of an activity launch.
                    selectedOption == Iconify.IconValue.fa_camera_retro.formattedName() -> { MediaSelectionDialog.showDialog(fragmentManager) }
                    selectedOption == "scoop-reserved-tasks" -> { addTask(context, scoopField) }
                }
            }

            builder.show()
        } else {
            if (fieldActions.showOptionalPrompt) {

                // These four rows are fixed, so the handler below can dispatch by index.
                options.add(DialogListAction("1. " + context.getString(R.string.add_comment_to_field), Iconify.IconValue.fa_comment.formattedName()))
                options.add(DialogListAction("2. " + context.getString(R.string.add_media_to_field), Iconify.IconValue.fa_camera_retro.formattedName()))
                options.add(DialogListAction("3. " + context.getString(R.string.add_task_to_field), "scoop-reserved-tasks"))
                options.add(DialogListAction(context.getString(R.string.skip_this), Iconify.IconValue.fa_mail_forward.formattedName()))

                val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomDialogTheme))

                builder.setTitle(context.getString(R.string.prompted_actions))
                builder.setAdapter(DialogListAdapter(context, options)) { _: DialogInterface, option: Int ->

                    when (option) {
                        0 -> addComment(context, scoopField)
                        1 -> MediaSelectionDialog.showDialog(fragmentManager)
                        2 -> addTask(context, scoopField)
                        3 -> skipListener.invoke()
                    }
                }

                builder.show()
            }
        }
    }
}
