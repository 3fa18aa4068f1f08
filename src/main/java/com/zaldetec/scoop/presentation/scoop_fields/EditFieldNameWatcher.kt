/*
 * Enables the dialog's positive button only while the watched text is not blank, rechecking it on
 * every edit.
 */
package com.zaldetec.scoop.presentation.scoop_fields

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher

class EditFieldNameWatcher (private val dialog: AlertDialog) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only trailing whitespace is stripped, yet an all-blank string is entirely trailing: "
        // " becomes empty and disables the button, while " a" keeps it enabled.
        if (s.toString().replaceFirst("\\s+$".toRegex(), "").isEmpty())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        else
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
    }
    /**
     * Only the change itself matters, so the before and after callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
