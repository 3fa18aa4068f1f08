/*
 * Shows the per-scoop "more options" list dialog and carries out the chosen action.
 * showMoreOptionsFor builds the action list, and showCustomActionsDialog and showCustomDialog
 * render it as a themed AlertDialog whose row index maps back into that list. Delete asks for
 * confirmation and then hands the scoop to the caller's callback. Export either warns that a
 * connection is needed, or fetches templates through APIConnection on an IO thread and opens
 * TemplateSelectorActivity with the result on the main thread.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.TextView

import com.joanzapata.android.iconify.Iconify
import com.zaldetec.scoop.R
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.activities.BaseActivity
import com.zaldetec.scoop.activities.TemplateSelectorActivity
import com.zaldetec.scoop.adapters.DialogListAdapter
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.util.DialogListAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class ScoopMoreOptionsDialogBuilder @Inject constructor(
    private val apiConnection: APIConnection
) {

    /**
     * deleteClick runs only after the user confirms with the positive button; this class performs
     * no deletion itself.
     */
    fun showMoreOptionsFor(
        context: Context,
        scoop: SearchScoop,
        deleteClick: (scoop: SearchScoop) -> Unit) {

        // These localized strings also identify each action: the click handler compares labels,
        // not positions, to decide what was tapped.
        val deleteAction = context.getString(R.string.popup_menu_delete)
        val exportStr = context.getString(R.string.popup_menu_export_to_pdf)

        val dialogActions = mutableListOf<DialogListAction>()

        // Export is added first, so it is always index 0; delete, when couldBeDeleted allows it,
        // is index 1.
        dialogActions.add(DialogListAction(exportStr, Iconify.IconValue.fa_file_pdf_o.formattedName()))

        if (scoop.couldBeDeleted) {
            dialogActions.add(DialogListAction(deleteAction, Iconify.IconValue.fa_trash_o.formattedName()))
        }

        // which is the tapped row's index, and it is valid for dialogActions because the same list
        // backs DialogListAdapter.
        showCustomActionsDialog(
                context,
                R.string.scoop_actions,
                dialogActions,
                DialogInterface.OnClickListener { dialog, which ->
                    val scoopName = scoop.name
                    // Used only by the delete confirmation. For a scoop named "Site A" it reads
                    // the prompt followed by " Site A?".
                    val deletionMessage = context.getString(R.string.dialog_delete_prompt) + " " + scoopName + "?"

                    val yesString = context.getString(android.R.string.yes)
                    val cancel = context.getString(android.R.string.no)
                    val deleted = context.getString(R.string.deleted)

                    if (dialogActions[which].label == deleteAction) {
                        // Shared by both buttons; only BUTTON_POSITIVE triggers deletion, so the
                        // negative button just closes the dialog.
                        val clickListener = DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                deleteClick(scoop)
                            }
                        }
                        // Each dialog here is built on a ContextThemeWrapper so it takes
                        // CustomDialogTheme instead of the context's own theme.
                        val wrapper = ContextThemeWrapper(context, R.style.CustomDialogTheme)
                        AlertDialog.Builder(wrapper)
                                .setMessage(deletionMessage)
                                .setPositiveButton(yesString, clickListener)
                                .setTitle(context.resources.getString(R.string.delete_string))
                                .setNegativeButton(cancel, clickListener).show()
                    } else if (dialogActions[which].label == exportStr) {
                        // When offline, show an informational dialog instead of starting the
                        // request.
                        if (!ScoopApp.isOnline()) {
                            val message = context.getString(R.string.connection_needed_message)
                            val title = context.getString(R.string.connection_needed_title)
                            val closeStr = context.getString(R.string.close)
                            val clickListener = DialogInterface.OnClickListener { dialog, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    dialog.dismiss()
                                }
                            }
                            val wrapper = ContextThemeWrapper(context, R.style.CustomDialogTheme)
                            val builder = AlertDialog.Builder(wrapper)
                            builder.setMessage(message)
                                    .setTitle(title)
                                    .setPositiveButton(closeStr, clickListener)

                            // create() is called explicitly so that outside-touch cancelling can
                            // be set before showing.
                            val dialog = builder.create()
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.show()
                        } else {
                            val appId = scoop.appId
                            val wrapper =
                                    ContextThemeWrapper(context, R.style.CustomDialogTheme)
                            val builder = AlertDialog.Builder(wrapper).apply {
                                setTitle(context.getString(R.string.fetching_templates_title))
                                setMessage(context.getString(R.string.please_wait_message))
                            }
                            // The wait dialog stays up until the request finishes; both callbacks
                            // dismiss it first.
                            val dialog = builder.create()
                            dialog.show()
                            // The message view is looked up after show(), since the dialog's
                            // content views exist only once it is shown.
                            val messageText =
                                    dialog.findViewById<TextView>(android.R.id.message)
                            messageText.gravity = Gravity.CENTER

                            // The request runs on Schedulers.io() and results are delivered on the
                            // main thread, because both callbacks touch dialogs or start an
                            // activity. On success the result's toString() goes into the JSON_data
                            // extra along with scoopId. On error it is logged and replaced by a
                            // warning-themed dialog.
                            apiConnection.getTemplatesJSON(appId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                            onSuccess = {
                                                dialog.dismiss()
                                                val intent = Intent(
                                                        context, TemplateSelectorActivity::class.java
                                                )
                                                intent.putExtra("JSON_data", it.toString())
                                                intent.putExtra("scoopId", scoop.id)
                                                context.startActivity(intent)
                                            },
                                            onError = {
                                                Timber.e(it)
                                                dialog.dismiss()
                                                val wrapper = ContextThemeWrapper(context,
                                                        R.style.CustomDialogWarningTheme)
                                                val builder =
                                                        AlertDialog.Builder(wrapper).apply {
                                                            setMessage(context.getString(
                                                                    R.string.status_report_templates_not_received)
                                                            )
                                                            setTitle(
                                                                    context.getString(R.string.could_not_retreive_templates)
                                                            )
                                                            // Close only dismisses the warning; nothing is
                                                            // retried.
                                                            setPositiveButton(
                                                                    context.getString(R.string.close)
                                                            ) { dialog, _ -> dialog.dismiss() }
                                                        }
                                                val dialog = builder.create()
                                                dialog.setCanceledOnTouchOutside(true)
                                                dialog.show()
                                            }
                                    )
                        }
                    }
                })
    }

    /**
     * Titles the dialog and fills it through DialogListAdapter, routing row taps to
     * onActionClickListener.
     */
    private fun showCustomActionsDialog(
        context: Context,
        titleResId: Int,
        actions: List<DialogListAction>,
        onActionClickListener: DialogInterface.OnClickListener
    ) {
        // The lambda is passed as a BaseActivity.OnCreateDialogListener.
        showCustomDialog(context) { alertDialogBuilder ->
            alertDialogBuilder
                    .setTitle(titleResId)
                    .setAdapter(DialogListAdapter(context, actions), onActionClickListener)
        }
    }

    /**
     * Builds a themed AlertDialog, lets the caller configure the builder, then shows it so that a
     * touch outside cancels it.
     */
    private fun showCustomDialog(context: Context, onCreateDialogListener: BaseActivity.OnCreateDialogListener) {
        val wrapper = ContextThemeWrapper(context, R.style.CustomDialogTheme)
        val alertDialogBuilder = AlertDialog.Builder(wrapper)

        // Configuration must happen before create(); later builder changes would not reach the
        // created dialog.
        onCreateDialogListener.onCreateDialog(alertDialogBuilder)

        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(true)

        alertDialog.show()
    }
}
